import java.awt.Canvas;
import java.awt.Dimension;

// An empty component that leaves a small gap between rows
public class Spacer extends Canvas {
    public Spacer() {
        // Only the 8 px height acts as the gap; 1 px of width adds next to nothing to a row.
        setPreferredSize(new Dimension(1, 8));
    }
}
