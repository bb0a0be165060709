/*
 * Checks that two generators seeded alike give the same 1000 values, each in [0, 1), and that
 * nextInRange returns values inclusive of both bounds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FixedPointRandomTest {
    @Test
    public void sameSeedGivesSameSequenceInUnitRange() {
        FixedPointRandom first = new FixedPointRandom();
        FixedPointRandom second = new FixedPointRandom();
        first.setSeed(17, 2024, 9, 4095);
        second.setSeed(17, 2024, 9, 4095);
        for (int k = 0; k < 1000; k++) {
            double value = first.nextUnit();
            assertEquals(value, second.nextUnit(), 0);
            assertTrue(value >= 0 && value < 1);
        }
    }

    @Test
    public void nextInRangeStaysWithinItsBounds() {
        FixedPointRandom random = new FixedPointRandom();
        boolean[] seen = new boolean[4];
        for (int k = 0; k < 1000; k++) {
            int value = random.nextInRange(3, 6);
            assertTrue(value >= 3 && value <= 6);
            seen[value - 3] = true;
        }
        // Over 1000 draws from four possible values, both ends, 3 and 6, must appear at least
        // once.
        assertTrue(seen[0] && seen[3]);
        // Equal bounds leave a single possible result.
        assertEquals(5, random.nextInRange(5, 5));
    }
}
