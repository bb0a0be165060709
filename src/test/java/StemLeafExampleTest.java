/*
 * Checks through the applet's field that " 42 " is plotted and counted as a hit. Empty text then
 * counts only a try and leaves the plot's bounds at 42.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class StemLeafExampleTest {
    @After
    public void closeWindows() {
        Gui.closeAll();
    }

    @Test
    public void enterPlotsTheValueOrCountsATry() {
        StemLeafExample applet = new StemLeafExample();
        applet.init();
        Gui.show(applet);
        applet.field.setText(" 42 ");
        Gui.press(applet.field);
        assertEquals(42.0, applet.plot.getLeftBound(), 0);
        applet.field.setText("");
        Gui.press(applet.field);
        assertEquals(42.0, applet.plot.getRightBound(), 0);
        assertEquals(1, applet.stats.totalHits);
        assertEquals(2, applet.stats.totalTries);
    }
}
