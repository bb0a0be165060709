/**
 * A character paired with an integer tag, as the tokenizer returns them.
 */
public class TaggedChar {
    public char value;
    public int tag;

    public TaggedChar(char value, int tag) {
        this.value = value;
        this.tag = tag;
    }
}
