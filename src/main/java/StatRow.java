import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;

// A text cell of a fixed preferred size, aligned as a Label is (Label.LEFT, CENTER, RIGHT)
public class StatRow extends Label {
    public StatRow(String text, int width, int height, int alignment) {
        super(text, alignment);
        // A fixed preferred size gives every cell the same room whatever its text, so columns of
        // these cells line up.
        setPreferredSize(new Dimension(width, height));
    }

    public void updateText(String text) {
        setText(text);
    }

    public void applyFont(Font font) {
        setFont(font);
    }
}
