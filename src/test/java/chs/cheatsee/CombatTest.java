/*
 * Exercises the combat checks through hits between two players. It covers reach and hitbox by
 * distance and look direction, the broadcast after sprint hits without a slowdown, and the Gotcha
 * Stick's title, sound and slowness on its target.
 */
package chs.cheatsee;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CombatTest extends HostTest {
    @Test
    void hitReachFromAfarAndHitboxWhenLookingAway() {
        // Alex holds cheat.pass, so only Steve, the attacker, is checked; two blocks apart along X
        // the hit draws no notice.
        run("join Alex cheat.pass", "join Steve", "move Steve 0.5 1 0.5 0 -90", "move Alex 2.5 1 0.5");
        assertFalse(run("hit Steve Alex").contains("is Faling"));
        // At five blocks apart the hit raises HitReach at level 1 and no Hitbox notice.
        String out = run("move Alex 5.5 1 0.5", "hit Steve Alex");
        assertTrue(out.contains(notice("HitReach", 1)) && !out.contains(hack("Hitbox")));
        // Only Steve's look changes here, and the same hit now flags Hitbox.
        assertTrue(run("move Steve 0.5 1 0.5 0 90", "hit Steve Alex").contains(notice("Hitbox", 3)));
    }

    /** On a floor, steps of 0.5 blocks keep the same speed, so four checked moves in a row are broadcast. */
    @Test
    void sprintingWithoutTheHitSlowdownIsBroadcast() {
        // Stone under x 0 and 1 gives a floor, so the sprinting steps are made on ground.
        run("block 0 0 0 STONE", "block 1 0 0 STONE", "join Alex", "join Steve", "set Steve sprinting true");
        String out = run("move Steve 1 1 0.5", "move Steve 0.5 1 0.5", "hit Steve Alex", "move Steve 1 1 0.5",
                "move Steve 0.5 1 0.5", "hit Steve Alex", "move Steve 1 1 0.5");
        // Alex, as an online player, receives the broadcast line ending in " L".
        assertTrue(out.contains("[Alex] 0.0 L\n"));
    }

    @Test
    void aSprintSlowdownStartsTheCountAgain() {
        run("block 0 0 0 STONE", "block 1 0 0 STONE", "join Alex", "join Steve", "set Steve sprinting true");
        // After the second hit the steps shrink from 0.5 to 0.3 blocks, so no line ending in " L"
        // is sent.
        assertFalse(run("move Steve 1 1 0.5", "move Steve 0.5 1 0.5", "hit Steve Alex", "move Steve 1 1 0.5",
                "move Steve 0.7 1 0.5", "hit Steve Alex", "move Steve 0.4 1 0.5", "move Steve 0.7 1 0.5",
                "hit Steve Alex", "move Steve 0.4 1 0.5").contains(" L\n"));
    }

    @Test
    void gotchaStickStopsTheTarget() {
        // Steve hits while holding the stick the command gave him; Alex gets the title, the sound
        // and 1200 ticks of slowness at amplifier 255, in that order.
        assertTrue(run("join Steve cheat.stick", "join Alex", "cmd Steve cheat stick", "hit Steve Alex")
                .contains("[Alex] title: §cGOTCHA! / Time to check you for cheats\n[Alex] sound: ENTITY_WARDEN_EMERGE\n"
                        + "[Alex] effect: SLOW for 1200 ticks, amplifier 255\n"));
    }

    @Test
    void anyOtherItemIsNoGotchaStick() {
        // A stick with another display name triggers nothing, so the check does not go by material
        // alone.
        assertFalse(run("join Steve cheat.stick", "join Alex", "hold Steve STICK Other Stick", "hit Steve Alex")
                .contains("GOTCHA"));
    }
}
