/*
 * A text field for numeric entry that selects its text on focus, moves focus along a chain of
 * fields on Tab or Enter, and parses its trimmed text as a double on demand. Each field links
 * forward to the next field given in its constructor, and that field links back to it, so a chain
 * is built from its last field to its first. Three message strings are decoded once in the static
 * initialiser by XOR with the key cycle 93, 5, 90, 86, 57.
 */
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class NumericField extends TextField implements KeyListener, FocusListener {
    private static int maxCharCode = 127;
    private static int backspaceKey = KeyEvent.VK_BACK_SPACE;
    public static int kindOne = 1;
    public static int kindTwo = 2;
    public static int kindThree = 3;
    public static int defaultColumns = 4;
    public static int kindFive = 5;
    public static int kindSix = 6;
    public static int kindSeven = 7;
    public static int kindEight = 8;
    /**
     * Action id for the event fired on Tab, letting listeners tell a Tab apart from an ordinary
     * action event.
     */
    public static int tabActionId = -100;
    private NumericField nextField;
    private NumericField previousField;
    private int columns;
    public static String emptyMessage;
    public static String infoText;
    public static String hintText;

    /**
     * visibleColumns sizes the TextField, while cols is stored separately. Passing next also sets
     * next's back link to this field, replacing any earlier one.
     */
    public NumericField(String text, int visibleColumns, int cols, NumericField next) {
        super(text, visibleColumns);
        this.addFocusListener(this);
        this.columns = cols;
        this.nextField = next;
        if (next != null) next.previousField = this;
        this.addKeyListener(this);
    }

    public NumericField(String text, int visibleColumns) {
        // Uses defaultColumns (4) and no next field.
        this(text, visibleColumns, defaultColumns, null);
        this.addFocusListener(this);
    }

    public double parseValue() throws NumberFormatException {
        // The trimmed text is written back into the field before parsing, so the visible text
        // changes even when parsing then fails.
        this.setText(CharTypes.trimInput(this.getText()));
        if (this.getText().length() == 0) {
            // Empty input gets its own NumberFormatException carrying emptyMessage; any other bad
            // text fails inside Double.parseDouble.
            throw new NumberFormatException(emptyMessage);
        } else {
            return Double.parseDouble(this.getText());
        }
    }

    public void focusLost(FocusEvent event) {
        try {
            // Moves the caret to the end when focus leaves; any exception from setCaretPosition is
            // swallowed.
            this.setCaretPosition(this.getText().length());
        } catch (Exception ignored) {
        }

    }

    public void focusGained(FocusEvent event) {
        // Selecting everything on focus lets typing replace the old value.
        this.selectAll();
    }

    public void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_TAB || event.getKeyCode() == KeyEvent.VK_ENTER) {
            if (event.getKeyCode() == KeyEvent.VK_TAB) {
                // Tab fires an action event with tabActionId so action listeners are notified as
                // AWT notifies them on Enter; Enter gets no extra event here.
                this.processActionEvent(new ActionEvent(this, tabActionId, ""));
            }

            // With Shift held and a previous field present, focus goes back to it and the method
            // returns, unless OffscreenCanvas.enabled is true, in which case focus is then
            // requested for the next field as well.
            if (event.isShiftDown()) {
                if (this.previousField != null) {
                    this.previousField.requestFocus();
                    if (!OffscreenCanvas.enabled) {
                        return;
                    }
                }
            }

            if (this.nextField != null) {
                this.nextField.requestFocus();
            }
        }

    }

    public void keyReleased(KeyEvent event) {
    }

    public void keyTyped(KeyEvent event) {
    }

    static {
        // Each of the three strings is decoded in place with the same five-key cycle, so index 6
        // uses key 5.
        char[] chars = "".toCharArray();
        int length = chars.length;

        for(int index = 0; length > index; ++index) {
            char current = chars[index];
            int key;
            switch(index % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 57;
            }

            chars[index] = (char)(current ^ key);
        }

        // Interning makes equal decoded strings share one instance.
        emptyMessage = (new String(chars)).intern();
        chars = "".toCharArray();
        length = chars.length;

        for(int index = 0; length > index; ++index) {
            char current = chars[index];
            int key;
            switch(index % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 57;
            }

            chars[index] = (char)(current ^ key);
        }

        infoText = (new String(chars)).intern();
        chars = "".toCharArray();
        length = chars.length;

        for(int index = 0; length > index; ++index) {
            char current = chars[index];
            int key;
            switch(index % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 57;
            }

            chars[index] = (char)(current ^ key);
        }

        hintText = (new String(chars)).intern();
    }
}
