/*
 * Checks what a flag does beyond the check itself: who receives the notice, that cheat.pass skips
 * every check, and that the fifteenth violation bans the player so that he cannot rejoin.
 */
package chs.cheatsee;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chs.cheatsee.user.DataProvider;

import org.junit.jupiter.api.Test;

class ViolationTest extends HostTest {
    @Test
    void flagNotifiesPlayersWithSimpleNotifyAndTheConsole() {
        // Mod, with simple.notify, gets the notice and the console prints it on its own line,
        // while Steve gets no prefixed message.
        String out = run("join Mod simple.notify", "join Steve", "move Steve 1.5 1 0.5");
        assertTrue(out.contains("[Mod] " + notice("Speed TypeA", 1)));
        assertTrue(out.contains("\n" + notice("Speed TypeA", 1)));
        assertFalse(out.contains("[Steve] " + DataProvider.prefix));
    }

    @Test
    void cheatPassIsNeverChecked() {
        // A fast, high move at pitch 95, a hit and two quick placements all stay silent for a
        // player with cheat.pass.
        assertFalse(run("join Alex", "join Steve cheat.pass", "move Steve 1.5 3 0.5 95", "hit Steve Alex",
                "place Steve", "place Steve").contains("is Faling"));
    }

    @Test
    void fifteenthViolationBansThePlayer() {
        run("block 0 0 0 STONE", "join Alex", "join Steve");
        // Fifteen moves at pitch 95 on stone raise NoPitchLimit to level 15.
        for (int i = 0; i < 15; i++)
            run("move Steve 0.5 1 0.5 95");
        String out = run("join Steve");
        String ban = DataProvider.prefix + "§6Player Steve§c Was banned for cheats!";
        int fifteenth = out.indexOf(notice("NoPitchLimit", 15));
        // The ban broadcast to Alex must come after the fifteenth notice, and the refused rejoin
        // must be the last line printed.
        assertTrue(fifteenth > 0 && out.indexOf("[Alex] " + ban) > fifteenth);
        assertTrue(out.contains("[Steve] banned: " + DataProvider.prefix + "§cYou have been banned for cheats!"));
        assertTrue(out.endsWith("Steve cannot join: banned\n"));
    }
}
