/*
 * Checks that parseValue trims the field's text, writes the trimmed text back, and throws
 * NumberFormatException on blank or non-numeric input. Also checks that Enter moves focus to the
 * field given at construction and Shift+Tab moves it back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import org.junit.Test;

public class NumericFieldTest {
    @Test
    public void numberWithBlanksParsesAndIsTrimmed() {
        NumericField field = new NumericField("  12.5 ", 6);
        assertEquals(12.5, field.parseValue(), 0);
        assertEquals("12.5", field.getText());
    }

    @Test(expected = NumberFormatException.class)
    public void emptyFieldThrows() {
        new NumericField("   ", 6).parseValue();
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumberThrows() {
        new NumericField("12a", 6).parseValue();
    }

    private static boolean gainsFocus(NumericField field) throws InterruptedException {
        // Focus changes arrive asynchronously, so this polls up to 50 times at 40 ms, about two
        // seconds at most.
        for (int k = 0; k < 50 && !field.isFocusOwner(); k++) Thread.sleep(40);
        return field.isFocusOwner();
    }

    @Test
    public void enterMovesToTheNextFieldAndShiftTabBack() throws InterruptedException {
        NumericField second = new NumericField("", 6);
        NumericField first = new NumericField("", 6, 4, second);
        Panel panel = new Panel();
        panel.add(first);
        panel.add(second);
        Gui.show(panel);
        try {
            first.requestFocus();
            assertTrue(gainsFocus(first));
            // keyPressed is called directly, so the field's key handling runs without a real
            // keystroke.
            first.keyPressed(new KeyEvent(first, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            assertTrue(gainsFocus(second));
            second.keyPressed(new KeyEvent(second, KeyEvent.KEY_PRESSED, 0, InputEvent.SHIFT_DOWN_MASK,
                    KeyEvent.VK_TAB, '\t'));
            assertTrue(gainsFocus(first));
        } finally {
            // The windows are closed even when an assertion fails, since this class has no @After.
            Gui.closeAll();
        }
    }
}
