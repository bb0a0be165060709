import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Hides the frame when its window is closed
public class WindowCloser extends WindowAdapter {
    private Frame frame;

    public WindowCloser(Frame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent event) {
        // Hidden rather than disposed, so the same frame can be shown again with its contents
        // intact.
        frame.setVisible(false);
    }
}
