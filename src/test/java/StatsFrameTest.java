/*
 * Drives StatsFrame through its record, reset, counting and button methods and reads the resulting
 * count and percent cells. Each percent cell shows the whole-number hit rate. A secondary title
 * adds a second set of cells with its own reset.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import org.junit.After;
import org.junit.Test;

public class StatsFrameTest {
    private StatsFrame frame;

    // the count cells read hits then tries: their separator is a hidden string, empty here
    private StatsFrame shown(String secondaryTitle, Applet applet) {
        frame = new StatsFrame(secondaryTitle, "heading", new String[] {"first", "second"},
                "stats", true, applet, null);
        frame.setVisible(true);
        return frame;
    }

    private static void assertRow(StatRow count, StatRow percent, String counts, String percentText) {
        assertEquals(counts, count.getText());
        assertEquals(percentText, percent.getText());
    }

    @After
    public void closeWindows() {
        Gui.closeAll();
    }

    @Test
    public void recordsShowInCountPercentAndTotals() {
        shown(null, null);
        frame.recordHit(0);
        frame.recordTry(0);
        frame.recordTry(0);
        frame.recordHit(1);
        // A hit also counts as a try: row 0 has 1 hit in 3 tries, shown as 33 percent; row 1 has 1
        // in 1; the totals of 2 in 4 give 50.
        assertRow(frame.countFields[0], frame.percentFields[0], "13", "33");
        assertRow(frame.countFields[1], frame.percentFields[1], "11", "100");
        assertRow(frame.totalCountField, frame.totalPercentField, "24", "50");
    }

    @Test
    public void secondaryResetClearsOnlyTheSecondarySection() {
        shown("session", null);
        frame.recordHit(0);
        frame.recordTry(1);
        // Before this, row 0 has one hit and row 1 one try in both sections, so the primary total
        // reads 1 hit in 2 tries.
        frame.resetSecondary();
        assertRow(frame.countFields2[0], frame.percentFields2[0], "00", "0");
        assertRow(frame.totalCountField2, frame.totalPercentField2, "00", "0");
        assertRow(frame.countFields[0], frame.percentFields[0], "11", "100");
        assertRow(frame.totalCountField, frame.totalPercentField, "12", "50");
        frame.recordHit(1);
        assertRow(frame.countFields2[1], frame.percentFields2[1], "11", "100");
        // reset clears the primary and secondary cells together.
        frame.reset();
        assertRow(frame.countFields[0], frame.percentFields[0], "00", "0");
        assertRow(frame.countFields2[1], frame.percentFields2[1], "00", "0");
        assertRow(frame.totalCountField, frame.totalPercentField, "00", "0");
    }

    @Test
    public void secondaryResetWithoutTitleChangesNothing() {
        shown(null, null);
        frame.recordHit(0);
        frame.resetSecondary();
        assertRow(frame.countFields[0], frame.percentFields[0], "11", "100");
    }

    @Test
    public void recordsAreIgnoredWhenNotCountingOrPastTheItems() {
        shown(null, null);
        frame.setCounting(false);
        frame.recordHit(0);
        frame.setCounting(true);
        // With two items, indexes 2 and 5 are out of range and are dropped without an exception.
        frame.recordHit(2);
        frame.recordTry(5);
        assertRow(frame.totalCountField, frame.totalPercentField, "00", "0");
    }

    @Test
    public void resetAndCloseButtons() {
        shown(null, new Applet());
        frame.recordHit(0);
        // The reset button zeroes the counts but leaves the frame showing; the close button then
        // hides it.
        Gui.press(frame.resetButton);
        assertRow(frame.countFields[0], frame.percentFields[0], "00", "0");
        assertTrue(frame.isShowing());
        Gui.press(frame.closeButton);
        assertFalse(frame.isShowing());
    }
}
