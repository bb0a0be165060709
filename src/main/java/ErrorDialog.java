/*
 * Shows a message with an OK button in a dialog tied to an owner frame. The button's action and
 * the window's close request both dispose it. findFrame supplies an owner by climbing from a
 * component to its enclosing Frame.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// A non-modal dialog that shows a message and a button that closes it
public class ErrorDialog extends Dialog implements ActionListener {
    public ErrorDialog(Frame owner, String title, String message) {
        super(owner, title, false);
        // The label is added first, so it is child 0, which is where the test helper reads the
        // message from.
        add(new Label(message, Label.CENTER), BorderLayout.CENTER);
        Button button = new Button("OK");
        button.addActionListener(this);
        Panel buttons = new Panel();
        buttons.add(button);
        add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                dispose();
            }
        });
        // Packing comes before placement so the dialog's size is known when it is centred on the
        // owner.
        pack();
        setLocationRelativeTo(owner);
    }

    public void actionPerformed(ActionEvent event) {
        dispose();
    }

    // the Frame that holds the component, up the parent chain; null if none
    public static Frame findFrame(Container container) {
        // The walk starts at the container itself, so a Frame passed in is returned as it is.
        for (Component c = container; c != null; c = c.getParent()) {
            if (c instanceof Frame) return (Frame) c;
        }
        return null;
    }
}
