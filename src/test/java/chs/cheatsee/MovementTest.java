/*
 * Drives one movement check per test through Steve's moves. The checks are horizontal speed,
 * speeding up in the air, rising, hovering, false ground claims, sneaking, pitch past the limit,
 * blocking, cobweb, water walking and a move limit, plus the exemptions after a hit. Each test
 * looks for the expected notice at the expected level.
 */
package chs.cheatsee;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Players join at 0.5 1 0.5 over air unless a test lays blocks. */
class MovementTest extends HostTest {
    @Test
    void speedTypeA() {
        // A whole block along X in one move flags Speed TypeA.
        assertTrue(run("join Steve", "move Steve 1.5 1 0.5").contains(notice("Speed TypeA", 1)));
    }

    @Test
    void speedTypeBFlagsSpeedingUpInTheAir() {
        // Steps of 0.3 then 0.4 blocks over air: the faster second step flags Speed TypeB.
        assertTrue(run("join Steve", "move Steve 0.5 1 0.8", "move Steve 0.5 1 1.2").contains(notice("Speed TypeB", 1)));
    }

    @Test
    void anotherPlayersMovesLeaveTheLastMoveAlone() {
        // Alex's move falls between Steve's two small steps; no TypeB flag shows that the last
        // move is kept per player.
        assertFalse(run("join Steve", "join Alex", "move Steve 0.5 1 0.6", "move Alex 0.5 1 0.5", "move Steve 0.5 1 0.7")
                .contains(hack("Speed TypeB")));
    }

    @Test
    void highJump() {
        // A rise of 0.6 blocks in one move flags HighJump.
        assertTrue(run("join Steve", "move Steve 0.5 1.6 0.5").contains(notice("HighJump", 1)));
    }

    @Test
    void flyAtTheEighthMoveWithoutFalling() {
        run("join Steve");
        // Seven moves in place over air stay unflagged; the eighth flags Fly at level 1.
        for (int i = 0; i < 7; i++)
            run("move Steve 0.5 1 0.5");
        assertFalse(run().contains(hack("Fly")));
        assertTrue(run("move Steve 0.5 1 0.5").contains(notice("Fly", 1)));
    }

    @Test
    void knockbackWithin500msOfAHitIsNotFlagged() {
        // Alex hits Steve first, so eight large moves up and across, made within 500 ms, draw none
        // of Speed TypeA, HighJump or Fly.
        run("join Steve", "join Alex", "hit Alex Steve");
        for (int i = 0; i < 8; i++)
            run("move Steve 1.5 1.7 0.5");
        String out = run();
        assertFalse(out.contains(hack("Speed TypeA")) || out.contains(hack("HighJump")) || out.contains(hack("Fly")));
    }

    @Test
    void aHitFromAPlayerWithCheatPassExemptsTheKnockback() {
        // The hitter holds cheat.pass, yet Steve's next fast move is still exempt.
        assertFalse(run("join Steve", "join Alex cheat.pass", "hit Alex Steve", "move Steve 1.5 1 0.5")
                .contains(hack("Speed TypeA")));
    }

    @Test
    void nofallWhenTheClientClaimsGroundInTheAir() {
        // The client claims ground while air lies below, and these two moves flag Nofall.
        assertTrue(run("join Steve", "set Steve onground true", "move Steve 0.5 1 0.5", "move Steve 0.5 1 0.5")
                .contains(notice("Nofall", 1)));
    }

    @Test
    void sneak() {
        assertTrue(run("join Steve", "set Steve sneaking true", "move Steve 0.5 1 0.8").contains(notice("Sneak", 1)));
    }

    @Test
    void noPitchLimit() {
        // The extra number gives a pitch of 95, past straight down at 90.
        assertTrue(run("join Steve", "move Steve 0.5 1 0.5 95").contains(notice("NoPitchLimit", 1)));
    }

    @Test
    void noSlowWhileBlocking() {
        assertTrue(run("join Steve", "set Steve blocking true", "set Steve onground true", "move Steve 0.5 1 0.8")
                .contains(notice("NoSlow", 1)));
    }

    @Test
    void noWeb() {
        // The cobweb fills the block at Steve's feet, 0 1 0.
        assertTrue(run("block 0 1 0 COBWEB", "join Steve", "move Steve 0.5 1 0.8").contains(notice("NoWeb", 1)));
    }

    @Test
    void liquidWalkAtTheTwentyFifthMoveOnWater() {
        run("block 0 0 0 WATER", "join Steve");
        // Moves on water alternate x between 0.3 and 0.5, with a 550 ms wait after the twelfth;
        // exactly one LiquidWalk notice is expected over the 25 moves.
        for (int i = 1; i <= 25; i++)
            run("move Steve " + (i % 2 == 1 ? "0.3" : "0.5") + " 1 0.5", i == 12 ? "wait 550" : "");
        String out = run();
        assertTrue(out.contains(notice("LiquidWalk", 1)) && !out.contains(notice("LiquidWalk", 2)));
    }

    @Test
    void moveLimitSetsBackAfterTwelveAndKicksAfterFifty() {
        run("block 0 0 0 STONE", "join Steve");
        // Twelve alternating moves on stone bring no setback; the thirteenth sends Steve back to
        // 0.5 1.0 0.5.
        for (int i = 1; i <= 12; i++)
            run("move Steve " + (i % 2 == 1 ? "0.6" : "0.5") + " 1 0.5");
        assertFalse(run().contains(" is at "));
        assertTrue(run("move Steve 0.6 1 0.5").contains("Steve is at 0.5 1.0 0.5"));
        // Moves 14 to 50 bring no kick; the fifty-first kicks Steve with the given reason, and he
        // leaves.
        for (int i = 14; i <= 50; i++)
            run("move Steve 0.6 1 0.5");
        assertFalse(run().contains("kicked"));
        assertTrue(run("move Steve 0.6 1 0.5").contains("[Steve] kicked: Ддосим пакетами?\nSteve left"));
    }
}
