/*
 * Sums the children's preferred sizes along one axis and takes the largest across it, then places
 * them end to end from the top-left inset corner. A subclass that sets horizontal swaps the axes,
 * and the container's actual size is never consulted.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

// Stacks the components top to bottom in the order added, each at its preferred
// size, left-aligned. Any alignment or constraint name is taken and placement
// goes by order alone.
public class NamedFlowLayout implements LayoutManager {
    /**
     * False lays children down a column; true, as the row subclass sets it, lays them across.
     */
    protected boolean horizontal = false;

    public NamedFlowLayout(String alignment) {
    }

    public void addLayoutComponent(String name, Component component) {
    }

    public void removeLayoutComponent(Component component) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int along = 0, across = 0;
        for (int k = 0; k < parent.getComponentCount(); k++) {
            Dimension d = parent.getComponent(k).getPreferredSize();
            // Example, vertical: children of 10x20 and 30x5 give along 25 and across 30, so 30x25
            // before insets.
            along += horizontal ? d.width : d.height;
            across = Math.max(across, horizontal ? d.height : d.width);
        }
        int width = horizontal ? along : across;
        int height = horizontal ? across : along;
        return new Dimension(insets.left + insets.right + width, insets.top + insets.bottom + height);
    }

    /**
     * Minimum equals preferred, so an enclosing layout is offered no smaller size to shrink to.
     */
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int x = insets.left, y = insets.top;
        for (int k = 0; k < parent.getComponentCount(); k++) {
            Component component = parent.getComponent(k);
            Dimension d = component.getPreferredSize();
            // Children keep their preferred size even when the parent is smaller, so they may run
            // past its edge.
            component.setBounds(x, y, d.width, d.height);
            if (horizontal) x += d.width;
            else y += d.height;
        }
    }
}
