// Lays the components left to right in one row, in the order added, each at its
// preferred size. Any alignment or constraint name is taken.
public class NamedBorderLayout extends NamedFlowLayout {
    public NamedBorderLayout(String alignment) {
        super(alignment);
        // Set after super so the same sizing and placing code runs along x instead of y.
        horizontal = true;
    }
}
