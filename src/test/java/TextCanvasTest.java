/*
 * Checks that redraw puts ink into a white-filled off-screen buffer for short text. Also checks
 * that the tokenizer keeps each character of short text, tagged with the kind it was given.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Test;

public class TextCanvasTest {
    @After
    public void closeWindows() {
        Gui.closeAll();
    }

    private static int inkedPixels(TextCanvas canvas) {
        // The buffer must be a BufferedImage, or this cast throws.
        BufferedImage image = (BufferedImage) canvas.buffer;
        int inked = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // The mask drops the alpha byte, so only the colour decides whether a pixel counts
                // as inked.
                if ((image.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) inked++;
            }
        }
        return inked;
    }

    @Test
    public void shortTextIsDrawnIntoTheBuffer() {
        TextCanvas canvas = new TextCanvas("ab", 120, 40);
        Gui.show(canvas);
        // The buffer is whitened first so any ink found afterwards can only come from redraw.
        canvas.bufferGraphics.setColor(java.awt.Color.white);
        canvas.bufferGraphics.fillRect(0, 0, 120, 40);
        assertEquals(0, inkedPixels(canvas));
        canvas.redraw();
        assertTrue(inkedPixels(canvas) > 0);
    }

    @Test
    public void tokenizerKeepsShortTextWithItsKind() {
        ValueTokenizer tokenizer = new ValueTokenizer("x2", 7);
        TaggedChar[] chars = tokenizer.toArray();
        assertEquals(2, chars.length);
        assertEquals('x', chars[0].value);
        assertEquals('2', chars[1].value);
        assertEquals(7, chars[0].tag);
        assertEquals(7, chars[1].tag);
        assertEquals(7, tokenizer.getKind());
    }
}
