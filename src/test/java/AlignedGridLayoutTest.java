import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;
import org.junit.Test;

public class AlignedGridLayoutTest {
    /**
     * Width and height of the cell at each index, so columns and rows get different widest and
     * tallest cells.
     */
    private static final int[][] SIZES = {{10, 20}, {30, 5}, {15, 8}, {5, 40}};

    private static Panel grid(AlignedGridLayout layout, int count) {
        Panel panel = new Panel(layout);
        for (int k = 0; k < count; k++) {
            Canvas cell = new Canvas();
            cell.setPreferredSize(new Dimension(SIZES[k][0], SIZES[k][1]));
            panel.add(cell);
        }
        return panel;
    }

    private static void assertBounds(Component component, int x, int y, int width, int height) {
        assertEquals(new Rectangle(x, y, width, height), component.getBounds());
    }

    @Test
    public void preferredSizeAndPlacementOfAGrid() {
        AlignedGridLayout layout = new AlignedGridLayout(2, 2);
        Panel panel = grid(layout, 4);
        // columns 15 and 30 wide, rows 20 and 40 high, 2 px gaps
        assertEquals(new Dimension(47, 62), layout.preferredLayoutSize(panel));
        // 67 is 20 px more than the preferred 47 wide, which centring splits 10 on each side.
        panel.setSize(67, 62);
        layout.layoutContainer(panel);
        // the grid sits at the top, centred across: 10 px in
        assertBounds(panel.getComponent(0), 10, 0, 15, 20);
        // 27 = 10 in + 15 for column 0 + 2 px gap.
        assertBounds(panel.getComponent(1), 27, 0, 30, 20);
        // 22 = 20 for row 0 + 2 px gap.
        assertBounds(panel.getComponent(2), 10, 22, 15, 40);
        assertBounds(panel.getComponent(3), 27, 22, 30, 40);
    }

    private static Dimension preferred(int rows, int columns, int count) {
        AlignedGridLayout layout = new AlignedGridLayout(rows, columns);
        return layout.preferredLayoutSize(grid(layout, count));
    }

    @Test
    public void zeroRowsOrColumnsAndOverflowCountFromTheComponents() {
        // no rows: 3 components in 2 columns make 2 rows; no columns: likewise 2 columns
        assertEquals(new Dimension(47, 30), preferred(0, 2, 3));
        assertEquals(new Dimension(47, 30), preferred(2, 0, 3));
        // more components than cells: one row of 3 columns
        assertEquals(new Dimension(59, 20), preferred(1, 2, 3));
    }

    @Test
    public void stretchSpreadsTheExtraSpace() {
        AlignedGridLayout layout = new AlignedGridLayout(1, 2, 2, 2, true, "");
        Panel panel = grid(layout, 2);
        panel.setSize(100, 30);
        layout.layoutContainer(panel);
        // 58 px spare across go 29 to each column; 10 px spare down go to the row
        assertBounds(panel.getComponent(0), 0, 0, 39, 30);
        // 41 = 39 + 2 px gap; 59 = 30 preferred + 29 spare.
        assertBounds(panel.getComponent(1), 41, 0, 59, 30);
    }
}
