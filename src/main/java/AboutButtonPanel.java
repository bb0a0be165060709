/*
 * Shows one button in an AWT panel; pressing it opens an ErrorDialog whose title and body come
 * from static strings built once when the class loads. Every label is recovered at run time by
 * XOR-decoding character arrays through toXorChars and then xorDecode. The body text embeds the
 * calendar year read during class initialisation.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

public class AboutButtonPanel extends Panel implements ActionListener {
    public static final String copyright;
    protected Button button;
    /**
     * The last dialog opened, kept so that a second press while it is still showing does not open
     * another.
     */
    ErrorDialog dialog;
    Applet applet = null;
    /**
     * Set to null here and not assigned elsewhere in this class, so actionPerformed always finds
     * the owning frame from the applet's parent.
     */
    Frame frame = null;
    /**
     * Index 0 is the button caption and index 1 the dialog title, both decoded once at class load.
     */
    private static final String[] labels = {xorDecode(toXorChars("")), xorDecode(toXorChars(""))};

    public AboutButtonPanel(Applet applet) {
        this.applet = applet;
        this.frame = null;
        this.button = new Button(labels[0]);
        this.button.addActionListener(this);
        this.add(this.button);
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == this.button && (this.dialog == null || !this.dialog.isShowing())) {
            // A new dialog is built on each accepted press rather than the old one being reused.
            this.dialog = new ErrorDialog(this.frame == null ? ErrorDialog.findFrame(this.applet.getParent()) : this.frame, labels[1], copyright);
            this.dialog.setVisible(true);
            this.dialog.requestFocus();
            this.dialog.requestFocusInWindow();
        }

    }

    /**
     * Applies an extra XOR with 89 only when the input is exactly one character long; longer or
     * empty inputs pass through unchanged. toCharArray returns a new array, so the later in-place
     * XOR does not touch the source string.
     */
    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 89);
        }

        return chars;
    }

    /**
     * XORs each character with a key that cycles every five positions (79, 9, 111, 75, 89), so
     * index 7 uses 111. The result is interned, so equal decoded labels share one instance.
     */
    private static String xorDecode(char[] chars) {
        int length = chars.length;

        for(int index = 0; length > index; ++index) {
            char current = chars[index];
            int key;
            switch(index % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 89;
            }

            chars[index] = (char)(current ^ key);
        }

        return (new String(chars)).intern();
    }

    static {
        // text with the current year inserted
        copyright = new StringBuffer().append(xorDecode(toXorChars(""))).append(Calendar.getInstance().get(Calendar.YEAR))
                .append(xorDecode(toXorChars("")))
                .append(xorDecode(toXorChars("")))
                .append(xorDecode(toXorChars("")))
                .toString();
    }
}
