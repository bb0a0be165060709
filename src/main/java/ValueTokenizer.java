/*
 * Walks a string one character at a time and turns it into TaggedChar objects, each pairing a
 * character with the tag in force at that point. The tag starts as the constructor's kind and
 * switches to -1, -2 or -3 when the five or six characters at the current position contain one of
 * the marker texts. The scan skips past the matched window, so marker characters are not emitted.
 * getKind reports the tag in force after the last character.
 */
import java.util.Vector;

// Splits a string into tagged characters. Certain marker words in
// the text change the tag given to the characters that follow them.

public class ValueTokenizer
{
    /**
     * Tagged characters in input order.
     */
    private Vector items;
    private int kind;

    // texts are stored XOR-encoded and decoded when the class is loaded
    private static final String[] texts = {
        decode(""), decode(""), decode(""), decode(""), decode("")
    };

    /**
     * Same XOR scheme as StemLeafCanvas.decode, but with its own five-position key cycle.
     */
    private static String decode(String s)
    {
        char[] cs = s.toCharArray();
        for (int k = 0; k < cs.length; k++)
        {
            int key;
            switch (k % 5)
            {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 15;
                    break;
                default:
                    key = 35;
                    break;
            }
            cs[k] = (char) (cs[k] ^ key);
        }
        return new String(cs).intern();
    }

    public ValueTokenizer(String s, int kind)
    {
        boolean stop = OffscreenCanvas.abortLoops;
        this.kind = kind;
        items = new Vector();

        for (int k = 0; k < s.length(); k++)
        {
            String fiveChars = texts[3];
            String sixChars = texts[3];

            // Near the end of the string fewer than five or six characters remain, so the windows
            // keep the texts[3] default and the length guards below stop any marker test.
            if (k <= s.length() - 5)
            {
                fiveChars = s.substring(k, k+5);
            }

            if (k <= s.length() - 6)
            {
                sixChars = s.substring(k, k+6);
            }

            if (k <= s.length() - 5 && fiveChars.toLowerCase().indexOf(texts[2]) != -1)
            {
                this.kind = -1;
                // Skipping five positions drops the window's characters; the character just after
                // the window is then tagged with the new kind.
                k += 5;
            }

            if (k <= s.length() - 5 && fiveChars.toLowerCase().indexOf(texts[4]) != -1)
            {
                this.kind = -2; 
                k += 5;
            }

            if (k <= s.length() - 6 && sixChars.toLowerCase().indexOf(texts[0]) != -1)
            {
                this.kind = -3; 
                k += 6;
            }

            if (k <= s.length() - 6 && sixChars.toLowerCase().indexOf(texts[1]) != -1)
            {
                this.kind = -3; 
                k += 6;
            }

            // A skip can move k past the end of the string, so no character is added then.
            if (k < s.length())
            {
            	TaggedChar item = 
                    new TaggedChar(s.charAt(k), this.kind);
                items.addElement(item);
            }
            if (stop) break;
        }
    }

    /**
     * Copies the tagged characters into an array in input order.
     */
    public TaggedChar[] toArray()
    {
        boolean stop = OffscreenCanvas.abortLoops;
        TaggedChar[] result = new TaggedChar[items.size()];
                
        for (int k = 0; k < result.length; k++)
        {
            result[k] = (TaggedChar) items.elementAt(k);
            if (stop) break;
        }
        
        return result;
    }

    public int getKind() { return kind; }
}
