/*
 * Checks that pressing the about button shows one message dialog containing the current year, and
 * that a second press still leaves only one dialog showing. Windows are closed after each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.util.Calendar;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class AboutButtonPanelTest {
    @After
    public void closeWindows() {
        Gui.closeAll();
    }

    @Test
    public void pressOpensOneDialogWithTheYear() {
        Applet applet = new Applet();
        AboutButtonPanel about = new AboutButtonPanel(applet);
        applet.add(about);
        Gui.show(applet);
        Gui.press(about.button);
        List<String> messages = Gui.openDialogMessages();
        assertEquals(1, messages.size());
        // The year is read from the clock when the test runs.
        assertTrue(messages.get(0).contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        Gui.press(about.button);
        assertEquals(1, Gui.openDialogMessages().size());
    }
}
