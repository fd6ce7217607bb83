/*
 * Covers checks tied to placing blocks and eating. Fast placements with air below raise Scaffold.
 * Moving between starting to eat bread and finishing raises NoSlow.
 */
package chs.cheatsee;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class InteractionTest extends HostTest {
    @Test
    void quickPlacementsOverAirAreScaffold() {
        assertTrue(run("join Steve", "place Steve", "place Steve").contains(notice("Scaffold", 1)));
        // With stone laid at 0 -1 0 the next placement raises no second Scaffold notice.
        assertFalse(run("block 0 -1 0 STONE", "place Steve").contains(notice("Scaffold", 2)));
    }

    @Test
    void walkingWhileEatingIsNoSlow() {
        // Right-clicking air while holding bread, then waiting 350 ms, opens the eating window
        // that the following moves fall in.
        run("block 0 0 0 STONE", "join Steve", "hold Steve BREAD", "click Steve air", "wait 350");
        assertTrue(run("move Steve 0.5 1 0.8", "move Steve 0.5 1 0.5", "move Steve 0.5 1 0.8", "eat Steve")
                .contains(notice("NoSlow", 4)));
    }

    @Test
    void clickingABlockWithoutFoodStartsNoEating() {
        // Clicking a block before the bread is held starts no eating, so the same moves stay
        // unflagged.
        run("block 0 0 0 STONE", "join Steve", "click Steve block", "hold Steve BREAD", "wait 350");
        assertFalse(run("move Steve 0.5 1 0.8", "move Steve 0.5 1 0.5", "move Steve 0.5 1 0.8", "eat Steve")
                .contains(hack("NoSlow")));
    }
}
