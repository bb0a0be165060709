/*
 * Shared by the GUI tests: windows shown here stay open until closeAll disposes every window the
 * process has.
 */
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

// Test helpers: show components in a Frame, press buttons, find the open dialogs
class Gui {
    static Frame show(Component component) {
        Frame frame = new Frame();
        frame.add(component);
        frame.pack();
        frame.setVisible(true);
        return frame;
    }

    static void press(Component button) {
        // dispatchEvent delivers the action on the calling thread, so the listeners have run by
        // the time press returns.
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
    }

    static List<String> openDialogMessages() {
        List<String> messages = new ArrayList<>();
        for (Window window : Window.getWindows()) {
            if (window instanceof ErrorDialog && window.isShowing()) {
                // Relies on ErrorDialog adding its message label as its first child.
                messages.add(((Label) ((ErrorDialog) window).getComponent(0)).getText());
            }
        }
        return messages;
    }

    static void closeAll() {
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }
}
