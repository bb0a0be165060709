/*
 * Places the plot canvas with its two scrollbars in a shown window and checks the bounds it
 * reports after setData. One value gives itself as both bounds, and blank text gives zero bounds.
 * Out-of-range or non-numeric text opens one error dialog and clears the earlier values.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import org.junit.After;
import org.junit.Test;

public class StemLeafCanvasTest {
    private StemLeafCanvas shownPlot() {
        Scrollbar hScroll = new Scrollbar(Scrollbar.HORIZONTAL);
        Scrollbar vScroll = new Scrollbar(Scrollbar.VERTICAL);
        // Mirrors the applet's setup: the scrollbars are passed to the canvas and placed around it
        // in a BorderLayout.
        StemLeafCanvas plot = new StemLeafCanvas(hScroll, vScroll, 200, 150);
        Panel panel = new Panel(new BorderLayout());
        panel.add(plot, BorderLayout.CENTER);
        panel.add(hScroll, BorderLayout.SOUTH);
        panel.add(vScroll, BorderLayout.EAST);
        Gui.show(panel);
        return plot;
    }

    @After
    public void closeWindows() {
        Gui.closeAll();
    }

    @Test
    public void oneValueDrawnGivesItsBounds() {
        StemLeafCanvas plot = shownPlot();
        plot.setData("42");
        plot.redraw();
        assertEquals(42.0, plot.getLeftBound(), 0);
        assertEquals(42.0, plot.getRightBound(), 0);
        assertArrayEquals(new double[] {42, 42}, plot.getValueBounds(), 0);
        // The helper counts only showing error dialogs, so zero means the value was accepted.
        assertEquals(0, Gui.openDialogMessages().size());
    }

    @Test
    public void blankTextClearsTheBounds() {
        StemLeafCanvas plot = shownPlot();
        plot.setData("42");
        plot.setData("  ");
        assertEquals(0.0, plot.getLeftBound(), 0);
        assertEquals(0.0, plot.getRightBound(), 0);
        // a mode switch after clearing lays out the empty plot
        plot.setMode(1);
        plot.updateScrollbars();
    }

    @Test
    public void outOfRangeOrNonNumberOpensTheErrorDialog() {
        // Each case gets a fresh plot and ends with closeAll, so the dialog count starts from zero
        // every time.
        for (String bad : new String[] {"1000", "-1", "4.5", "abc"}) {
            StemLeafCanvas plot = shownPlot();
            plot.setData("42");
            plot.setData(bad);
            assertEquals(bad, 1, Gui.openDialogMessages().size());
            // the rejected text leaves no values behind, neither its own nor the earlier ones
            assertArrayEquals(bad, new double[] {0, 0},
                    new double[] {plot.getLeftBound(), plot.getRightBound()}, 0);
            Gui.closeAll();
        }
    }
}
