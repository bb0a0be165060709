/*
 * Arranges a container's children in a row-major grid and sizes each cell to fit. Each column is
 * as wide as its widest child's preferred width, and each row as tall as its tallest child's
 * preferred height. preferredLayoutSize settles the grid's row and column counts and fills
 * columnWidths and rowHeights. layoutContainer then calls it and spreadExtraSpace, places the
 * whole grid block by the alignment key, and sets each child's bounds inside its cell from the
 * constraint key stored by addLayoutComponent. The chosen branches also depend on the static
 * State.counter, and layoutContainer may advance that counter when Config.toggleFlag is set.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;


public class AlignedGridLayout implements LayoutManager {
    /**
     * Pixel gaps between columns and between rows; they are added once per gap, so n cells have
     * n-1 gaps.
     */
    private int hgap, vgap;
    /**
     * Requested grid shape; zero in one of them means that dimension is derived from the child
     * count.
     */
    private int rows, columns;
    /**
     * Grid shape actually used, computed by each preferredLayoutSize call and read by
     * spreadExtraSpace and layoutContainer.
     */
    private int rowCount, columnCount;
    /**
     * Key compared against the strings table to choose where the grid block sits inside the
     * container.
     */
    private String alignment;
    /**
     * Per-column widths and per-row heights, rebuilt by every preferredLayoutSize call and then
     * widened in place by spreadExtraSpace.
     */
    private int columnWidths[];
    private int rowHeights[];
    /**
     * Parallel vectors: the constraint at index i belongs to the component at index i, so
     * additions and removals must touch both.
     */
    private Vector components;
    private Vector constraints;
    /**
     * When true, spare interior space is handed out to cells and the grid block takes the full
     * interior size.
     */
    private boolean stretch = false;
    /**
     * Key table filled once in the static initializer, holding the alignment and constraint keys
     * used by the constructor, addLayoutComponent and layoutContainer.
     */
    private static final String[] strings;
    static {
    // Each entry is built the same way: the literal's chars are XORed with a five-value key chosen
    // by position modulo 5, then interned.
    String[] s= new String[15];
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[0] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[1] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[2] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[3] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[4] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[5] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[6] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[7] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[8] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[9] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[10] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[11] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[12] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[13] = new String(c).intern();
    }
    {
        char c[] =("").toCharArray();
        for(int _i=0,_l=c.length; _i<_l; _i++) {
            switch(_i%5) {
            case 0: c[_i]^=123; break;
            case 1: c[_i]^=89; break;
            case 2: c[_i]^=77; break;
            case 3: c[_i]^=54; break;
            default: c[_i]^=78; break;
            }
        }
        s[14] = new String(c).intern();
    }
            strings = s;
    }
    /**
     * Uses gaps of 2 pixels, no stretching and the key in strings[0] as the grid alignment.
     */
    public AlignedGridLayout(int r, int c) {
        this(r, c, 2, 2, false, strings[0]);
    }
    public AlignedGridLayout(int r, int c, int hgap, int vgap, boolean stretch, String alignment) {
        // Both zero would make preferredLayoutSize divide by zero, so the grid falls back to one
        // row; with 5 children that becomes one row of 5 columns.
        if((r==0) && (c==0)) {
            r = 1;
        }
        rows = r;
        columns = c;
        this.hgap = hgap;
        this.vgap = vgap;
        this.stretch = stretch;
        this.alignment = alignment;
        components = new Vector();
        constraints = new Vector();
    }
    /**
     * A null name is stored as the key in strings[1], the same key layoutContainer uses for
     * unregistered children. Adding one component twice appends a second entry, but indexOf later
     * finds only the first.
     */
    public void addLayoutComponent(String s, Component vc) {
        if(s == null) {
            s = strings[1];
        }
        components.addElement(vc);
        constraints.addElement(s);
    }
    public Dimension preferredLayoutSize(Container parent) {
        // The shared counter is read once so every branch in this call sees the same value.
        int counter = State.counter;
        Insets cInsets = parent.getInsets();
        int fc = parent.getComponentCount();
        sizing: {
            // A zero row count derives rows from the children: 7 children in 3 columns gives
            // ceil(7/3) = 3 rows of 3.
            if(rows == 0) {
                rowCount = (int)Math.ceil((double) fc / (double)columns);
                columnCount = columns;
if(counter == 0) break sizing;
                Config.toggleFlag = !Config.toggleFlag;
            }
            // A zero column count derives columns the same way: 7 children in 2 rows gives 4
            // columns.
            if(columns == 0) {
                columnCount = (int)Math.ceil((double) fc / (double)rows);
                rowCount = rows;
if(counter == 0) break sizing;
            }
            // Too few fixed cells for the children keeps the row count and widens the grid: 2 rows
            // by 3 columns with 8 children becomes 2 rows of ceil(8/2) = 4 columns.
            if((rows * columns) < fc) {
                columnCount = (int)Math.ceil((double) fc / (double)rows);
                rowCount = rows;
if(counter != 0)columnCount= columns;
if(counter != 0)rowCount= rows;
            }
            else {
                columnCount = columns;
                rowCount = rows;
            }
        }
        // Fresh arrays start at zero and are sized to the shape just chosen, so stale sizes from
        // an earlier shape never carry over.
        columnWidths = new int[columnCount];
        for(int i=0; i<columnCount; i++) {
            columnWidths[i] = 0;
if(counter != 0)break;
        }
        rowHeights = new int[rowCount];
        for(int i=0; i<rowCount; i++) {
            rowHeights[i] = 0;
if(counter != 0)break;
        }
        loop:
        for(int row=0; row<rowCount; row++) {
            for(int col=0; col<columnCount; col++) {
// Children fill cells in row-major order, index row*columnCount+col; in a 4-column grid, row 1
// column 2 is child 6. Once the index passes the child count, the trailing empty cells are left at
// zero.
if(row*columnCount+col >= fc && counter == 0) break loop;
                Component vc = parent.getComponent(row*columnCount+col);
                Dimension d = vc.getPreferredSize();
                if (columnWidths[col] < d.width) {
                    columnWidths[col] = d.width;
                }
                if (rowHeights[row] < d.height) {
                    rowHeights[row] = d.height;
                }
if(counter != 0)break;
            }
if(counter != 0)break;
        }

        int totalX = 0, totalY = 0;
        for(int i=0; i<columnCount; i++) {
            totalX += columnWidths[i];
if(counter != 0)break;
        }
        for(int i=0; i<rowCount; i++) {
            totalY += rowHeights[i];
if(counter != 0)break;
        }
        // Sum of cells plus gaps plus insets: widths 50 and 30 with hgap 2 give 82 plus the left
        // and right insets.
        return new Dimension(cInsets.left+cInsets.right+totalX+
            ((columnCount-1)*hgap),
            cInsets.top+cInsets.bottom+totalY+((rowCount-1)*vgap));
    }
    public void layoutContainer(Container target) {
        int counter = State.counter;
        Insets cInsets = target.getInsets();
        int x = cInsets.left, y = cInsets.top;
        int fc = target.getComponentCount();
        int ix = 0;

        Dimension tSize = target.getSize();
        // Interior space actually available, excluding insets.
        int tWidth  = tSize.width - cInsets.left - cInsets.right;
        int tHeight = tSize.height - cInsets.top  - cInsets.bottom;

        // Recomputes the grid shape and cell sizes on every layout, so children added or resized
        // since the last call are accounted for.
        Dimension pSize = preferredLayoutSize(target);
        int pWidth  = pSize.width - cInsets.left - cInsets.right;
        int pHeight = pSize.height - cInsets.top - cInsets.bottom;

        // Must run after preferredLayoutSize, because it widens the arrays that call just built.
        spreadExtraSpace(target, pSize);

        int pixelWidth, pixelHeight;
        // When the preferred size exceeds the interior, the grid keeps its preferred size and
        // overflows. Otherwise, stretch makes the block fill the interior.
        if(pWidth > tWidth) {
            pixelWidth = pWidth;
if(counter != 0)pixelWidth= pWidth;
        }
        else {
            if(stretch) {
                pixelWidth = tWidth;
if(counter != 0)pixelWidth= pWidth;
            }
            else {
                pixelWidth = pWidth;
            }
        }
        if(pHeight > tHeight) {
            pixelHeight = pHeight;
if(counter != 0)pixelHeight= pHeight;
        }
        else {
            if(stretch) {
                pixelHeight = tHeight;
if(counter != 0)pixelHeight= pHeight;
            }
            else {
                pixelHeight = pHeight;
            }
        }

        int cursorX, cursorY;
        cursor: {
            // Each alignment key picks the grid block's top-left corner. Centering splits the
            // slack evenly: interior width 200, block 120 and left inset 5 give cursorX = 5 + 40 =
            // 45.
            if(alignment.equals(strings[3])) {
                cursorX = cInsets.left + ((tWidth - pixelWidth) / 2);
                cursorY = cInsets.top;
if(counter == 0) break cursor;
            }
            if(alignment.equals(strings[14])) {
                cursorX = cInsets.left + ((tWidth - pixelWidth) / 2);
                cursorY = tHeight - pixelHeight - cInsets.bottom;
if(counter == 0) break cursor;
            }
            if(alignment.equals(strings[7])) {
                cursorX = tWidth - pixelWidth - cInsets.right;
                cursorY = cInsets.top + ((tHeight - pixelHeight) / 2);
if(counter == 0) break cursor;
            }
            if(alignment.equals(strings[9])) {
                cursorX = cInsets.left;
                cursorY = cInsets.top + ((tHeight - pixelHeight) / 2);
if(counter == 0) break cursor;
            }
            if(alignment.equals(strings[4])) {
                cursorX = tWidth - pixelWidth - cInsets.right;
                cursorY = cInsets.top;
if(counter == 0) break cursor;
            }
            if(alignment.equals(strings[12])) {
                cursorX = cInsets.left;
                cursorY = cInsets.top;
if(counter == 0) break cursor;
            }
            if(alignment.equals(strings[13])) {
                cursorX = tWidth - pixelWidth - cInsets.right;
                cursorY = tHeight - pixelHeight - cInsets.bottom;
if(counter == 0) break cursor;
            }
            if(alignment.equals(strings[8])) {
                cursorX =
                    cInsets.left;
                cursorY =
                    tHeight - pixelHeight - cInsets.bottom;
if(counter != 0) {
                    cursorX = cInsets.left + ((tWidth - pixelWidth) / 2);
                    cursorY = cInsets.top + ((tHeight - pixelHeight) / 2);
}
            }
            else {
                cursorX = cInsets.left + ((tWidth - pixelWidth) / 2);
                cursorY = cInsets.top + ((tHeight - pixelHeight) / 2);
            }
        }
        Dimension compDimension;
        for(int row=0; row<rowCount; row++) {
            x = cursorX;
            int rowHeight = rowHeights[row];
            for(int col=0; col<columnCount; col++) {
                int colWidth = columnWidths[col];
// ix remembers the last index tried, so the outer loop can also stop once the children run out.
if((ix=row*columnCount+col)>= fc && counter == 0) break;
                Component vc = target.getComponent(row*columnCount+col);
                compDimension = vc.getPreferredSize();
                // Looks up the constraint registered for this child; unregistered children, or
                // ones removed from the layout, get the key in strings[1].
                int i=components.indexOf(vc);
                String s;
                if(i!=-1) {
                    s = (String)constraints.elementAt(i);
if(counter != 0)s= strings[1];
                }
                else {
                    s = strings[1];
                }
                bounds: {
                    // The key in strings[1] fills the entire cell; the keys below keep the child's
                    // preferred width or height and offset it within the cell.
                    if(s.equals(strings[1])) {
                        vc.setBounds(x, cursorY, colWidth, rowHeight);
if(counter == 0) break bounds;
                    }
                    if(s.equals(strings[0])) {
                        // Centering inside the cell: column width 60 and preferred width 40 place
                        // the child at x + 10. Column widths are maxima of preferred widths, so
                        // the offset is not negative.
                        vc.setBounds(x+((colWidth-compDimension.width)/2),
                                   cursorY+((rowHeight-compDimension.height)/2),
                                   compDimension.width, compDimension.height);
if(counter == 0) break bounds;
                    }
                    if(s.equals(strings[3])) {
                        vc.setBounds(x+((colWidth-compDimension.width)/2),
                                   cursorY, compDimension.width, compDimension.height);
if(counter == 0) break bounds;
                    }
                    if(s.equals(strings[14])) {
                        vc.setBounds(x+((colWidth-compDimension.width)/2),
                                   cursorY+rowHeight-compDimension.height,
                                   compDimension.width, compDimension.height);
if(counter == 0) break bounds;
                    }
                    if(s.equals(strings[7])) {
                        vc.setBounds(x+colWidth-compDimension.width,
                                   cursorY+((rowHeight-compDimension.height)/2),
                                   compDimension.width, compDimension.height);
if(counter == 0) break bounds;
                    }
                    if(s.equals(strings[9])) {
                        vc.setBounds(x, cursorY+((rowHeight-compDimension.height)/2),
                                   compDimension.width, compDimension.height);
if(counter == 0) break bounds;
                    }
                    if(s.equals(strings[4])) {
                        vc.setBounds(x+colWidth-compDimension.width, cursorY,
                                    compDimension.width, compDimension.height);
if(counter == 0) break bounds;
                    }
                    if(s.equals(strings[12])) {
                        vc.setBounds(x, cursorY,compDimension.width, compDimension.height);
if(counter == 0) break bounds;
                    }
                    if(s.equals(strings[13])) {
                        vc.setBounds(x+colWidth-compDimension.width, cursorY+rowHeight-compDimension.height,
                                         compDimension.width, compDimension.height);
if(counter == 0) break bounds;
                    }
                    if(s.equals(strings[8])) {
                        vc.setBounds(x, cursorY+rowHeight-compDimension.height,
                                 compDimension.width, compDimension.height);
if(counter == 0) break bounds;
                    }
                    // These three keys span the full column width at preferred height, at the
                    // cell's top, bottom or vertical middle.
                    if(s.equals(strings[5])) {
                        vc.setBounds(x,cursorY, colWidth, compDimension.height);
if(counter == 0) break bounds;
                    }
                    if(s.equals(strings[2])) {
                        vc.setBounds(x, cursorY+rowHeight-compDimension.height, colWidth,
                                 compDimension.height);
if(counter == 0) break bounds;
                    }
                    if(s.equals(strings[6])) {
                        vc.setBounds(x,cursorY+((rowHeight-compDimension.height)/2),
                                 colWidth, compDimension.height);
if(counter == 0) break bounds;
                    }
                    // These keys span the full row height at preferred width.
                    if(s.equals(strings[11])) {
                        vc.setBounds(x+colWidth-compDimension.width, cursorY,
                            compDimension.width, rowHeight);
if(counter == 0) break bounds;
                    }
                    if(s.equals(strings[10])) {
                        vc.setBounds(x, cursorY, compDimension.width, rowHeight);
if(counter != 0)vc.setBounds(x+((colWidth-compDimension.width)/2), cursorY,
                                    compDimension.width, rowHeight);
                    }
                    else {
                        vc.setBounds(x+((colWidth-compDimension.width)/2), cursorY,
                                     compDimension.width, rowHeight);
                    }
                }
                // Advances to the next cell's left edge, one gap past this column.
                x += colWidth+hgap;
if(counter != 0)break;
            }
            // Moves down one row; cursorY is reused as the row's top edge.
            cursorY += rowHeight+vgap;
if(ix>= fc && counter == 0) break;
if(counter != 0)break;
        }

// Advances the shared counter only while Config.toggleFlag is set, and stores the result back in
// State.
if(Config.toggleFlag) {
            counter++;
            State.counter = counter;
}
    }
    /**
     * Hands leftover interior space to cells one pixel at a time, using the shape and arrays left
     * by the last preferredLayoutSize call.
     */
    private void spreadExtraSpace(Container target, Dimension ps) {
        int counter = State.counter;
        int i;

        Insets cInsets = target.getInsets();
        int width  = target.getSize().width - cInsets.left - cInsets.right;
        int height = target.getSize().height - cInsets.top - cInsets.bottom;

        int prefWidth  = ps.width;
        int prefHeight = ps.height;

        // The gap terms cancel in the subtraction below, so the extra amount comes to the interior
        // size minus the size passed in.
        int wDivisor = width - ((columnCount-1) * hgap);
        int hDivisor = height - ((rowCount-1) * vgap);
        int wDividend = prefWidth - ((columnCount-1)*hgap);
        int hDividend = prefHeight - ((rowCount-1)* vgap);

        // Without stretch, cells keep their preferred sizes exactly.
        if(!stretch) {
            return;
        }
        // with no columns or rows there is nothing to hand the extra space to
        if(wDivisor > wDividend && columnCount > 0) {
            int extraX = wDivisor - wDividend;
            // Round-robin from the first column: 5 extra pixels over 3 columns add 2, 2 and 1.
            while(extraX > 0) {
                for(i=0; i<columnCount; i++) {
                    columnWidths[i]++;
            if (--extraX <= 0) {
                        break;
            }
if(counter != 0)break;
                }
        if (extraX <= 0 || counter != 0) {
            break;
        }
            }
        }
        if(hDivisor > hDividend && rowCount > 0) {
            int extraY = hDivisor - hDividend;
            // Rows receive spare height in the same round-robin order, starting from the top row.
            while(extraY > 0) {
                for(i=0; i<rowCount; i++) {
                    rowHeights[i]++;
            if (--extraY <= 0) {
                        break;
            }
if(counter != 0)break;
                }
            if (extraY <= 0 || counter != 0) {
            break;
            }
            }
        }
    }

    /**
     * Minimum equals preferred, so a container may still be sized below it and overflow as
     * layoutContainer allows.
     */
    public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
    }

    /**
     * Removes only the first matching entry from both vectors together, keeping their indices
     * aligned; an unknown component is ignored.
     */
    public void removeLayoutComponent(Component comp) {
        int i = components.indexOf(comp);
        if(i!=-1) {
            components.removeElementAt(i);
            constraints.removeElementAt(i);
        }
    }
}
