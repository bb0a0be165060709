/*
 * A resizable AWT window that counts hits and tries for a fixed list of items and shows each item
 * as a "hits / tries" count and a rounded percentage, with optional total rows. Callers report
 * results through recordHit or recordTry, which update the per-item counts and running totals and
 * then call refresh to rewrite the labels. A non-null title adds a second, grouped section whose
 * counts grow with the primary ones but can be cleared on their own by resetSecondary. The
 * constructor must set the counts and hasTitle before initUi builds the label rows, because
 * refresh writes into those rows by item index.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is a vehicle for displaying an overall statistic as a percentage.
 */

public class StatsFrame extends Frame implements ActionListener {
    protected String title = null; // heading above the secondary rows
    protected String heading = null; // heading above the primary rows
    protected String[] itemNames; // labels for the rows of stats
    /**
     * Per-item counts indexed like itemNames; recordHit raises both hits and tries, so through the
     * record methods hits[n] never exceeds tries[n].
     */
    protected int[] hits;
    protected int[] tries;
    /**
     * Allocated only when a title was given and null otherwise, so every access is guarded by
     * hasTitle.
     */
    protected int[] hits2;
    protected int[] tries2;
    /**
     * Running totals over all items, changed in the same places as the per-item counts, so they
     * stay equal to the array sums while only the record and reset methods touch them.
     */
    protected int totalHits;
    protected int totalTries;
    protected int totalHits2;
    protected int totalTries2;
    /**
     * When false, or when there is only one item, no total row is built and the total labels stay
     * null.
     */
    protected boolean showTotals = true;

    protected StatRow[] nameFields; // name labels of the primary rows
    protected StatRow[] countFields; // "hits of tries" labels of the primary rows
    protected StatRow[] percentFields; // percentage labels of the primary rows
    protected StatRow[] nameFields2; // name labels of the secondary rows
    protected StatRow[] countFields2;
    protected StatRow[] percentFields2;
    /**
     * Null unless a total row was built; refresh and setVisible check this before using them.
     */
    protected StatRow totalNameField;
    protected StatRow totalCountField;
    protected StatRow totalPercentField;
    protected StatRow totalNameField2;
    protected StatRow totalCountField2;
    protected StatRow totalPercentField2;
    protected Button resetButton;
    protected Button closeButton;
    /**
     * Set after setVisible has applied the bold font to the total rows, so that styling happens
     * once.
     */
    protected boolean styled = false;
    protected boolean hasApplet = false;
    public Applet applet;
    protected ActionListener listener;
    /**
     * Width of the name column; section headings span 20 + fieldWidth + 101 + 51, which is 372
     * with the default 200, to line up with the indent, name, count and percent columns.
     */
    int fieldWidth = 200;
    int windowWidth = 200;
    int windowHeight = 200;
    public final static String[] titles = {
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode(""))};
    boolean hasTitle = false;

    /**
     * Delegates with a default size of 200 by 200.
     */
    public StatsFrame(String title, String heading, String[] columnHeads,
                      String windowTitle, boolean showTotals, Applet a, ActionListener l) {
        this(title, heading, columnHeads, windowTitle, showTotals, a, l,
                200, 200);
    }

    public StatsFrame(String title, String heading, String[] columnHeads,
                      String windowTitle, boolean showTotals, Applet a,
                      ActionListener l, int width, int height) {
        super();
        boolean enabled = OffscreenCanvas.enabled;
        hasTitle = false;
        // A non-null title alone switches on the secondary counts and the grouped layout.
        if (title != null)
            hasTitle = true;
        this.title = title;
        this.heading = heading;
        windowWidth = width;
        windowHeight = height;
        setTitle(windowTitle);
        itemNames = new String[columnHeads.length];
        for (int n = 0; n < columnHeads.length; n++) {
            itemNames[n] = columnHeads[n];
            if (enabled) {
                Config.toggleFlag = !Config.toggleFlag;
                break;
            }
        }
        this.showTotals = showTotals;

        // Arrays are sized once from columnHeads, so the item count is fixed for the frame's life
        // and the record methods ignore indexes at or beyond it.
        hits = new int[columnHeads.length];
        tries = new int[hits.length];
        for (int n = 0; n < tries.length; n++) {
            tries[n] = 0;
            if (enabled)
                break;
        }
        totalHits = 0;
        totalTries = 0;

        if (hasTitle) {
            hits2 = new int[columnHeads.length];
            tries2 = new int[hits2.length];
            for (int n = 0; n < tries2.length; n++) {
                tries2[n] = 0;
                if (enabled)
                    break;
            }
            totalHits2 = 0;
            totalTries2 = 0;
        }

        hasApplet = false;
        if (a != null) {
            hasApplet = true;
            applet = a;
        }
        if (l != null) {
            listener = l;
        }

        setResizable(true);

        // Set before initUi because every row label width is computed from it.
        fieldWidth = 200;

        // Must run after hasTitle and itemNames are set, since it picks the layout from hasTitle
        // and sizes the label arrays from itemNames.
        initUi();

        addWindowListener(new WindowCloser(this));
    }

    public void recordHit(int whichPercent) {
        recordHit(whichPercent, true);
    }

    /**
     * A hit counts as both a hit and a try, in the primary section and, when present, the
     * secondary one; nothing changes while counting is off.
     */
    public void recordHit(int whichPercent, boolean doRefresh) {
        if (!counting)
            return;

        if (whichPercent >= hits.length)
            return;

        hits[whichPercent]++;
        tries[whichPercent]++;

        totalHits++;
        totalTries++;

        if (hasTitle) {
            hits2[whichPercent]++;
            tries2[whichPercent]++;

            totalHits2++;
            totalTries2++;
        }

        // Skips relabelling a hidden window; setVisible calls refresh on showing, so labels catch
        // up then. Passing false lets a caller record many results and refresh once.
        if (isShowing() && doRefresh)
            refresh();
    }

    public void recordTry(int whichPercent) {
        recordTry(whichPercent, true);
    }

    /**
     * Raises only tries, which lowers the shown percentage for that item.
     */
    public void recordTry(int whichPercent, boolean doRefresh) {
        if (!counting)
            return;

        if (whichPercent >= hits.length)
            return;

        tries[whichPercent]++;

        totalTries++;

        if (hasTitle) {
            tries2[whichPercent]++;

            totalTries2++;
        }

        if (isShowing() && doRefresh)
            refresh();
    }

    /**
     * Clears the primary and the secondary counts together; this is what the reset button runs.
     */
    public void reset() {
        boolean enabled = OffscreenCanvas.enabled;
        for (int n = 0; n < hits.length; n++) {
            hits[n] = 0;
            tries[n] = 0;
            if (hasTitle) {
                hits2[n] = 0;
                tries2[n] = 0;
            }
            if (enabled)
                break;
        }
        totalHits = 0;
        totalTries = 0;
        if (hasTitle) {
            totalHits2 = 0;
            totalTries2 = 0;
        }
        refresh();
    }

    public void resetSecondary() {
        boolean enabled = OffscreenCanvas.enabled;
        // Without a title there are no secondary arrays, so it prints a message and leaves every
        // count alone.
        if (!hasTitle) {
            System.out.println(strings[8]);
            return;
        }
        // Clears only the secondary counts, so that section restarts while the primary one keeps
        // its history.
        for (int n = 0; n < hits2.length; n++) {
            hits2[n] = 0;
            tries2[n] = 0;
            if (enabled)
                break;
        }
        totalHits2 = 0;
        totalTries2 = 0;
        refresh();
    }

    /**
     * Rewrites every count and percentage label from the current counts. A percentage is hits /
     * tries * 100 rounded to the nearest whole number, e.g. 2 hits of 3 tries gives 66.67 and
     * shows 67; zero tries shows 0 instead of dividing by zero.
     */
    protected void refresh() {
        boolean enabled = OffscreenCanvas.enabled;
        for (int n = 0; n < itemNames.length; n++) {
            countFields[n].updateText(hits[n] + strings[9]
                    + tries[n]);
            int percent = 0;
            if (tries[n] != 0) {
                percent = (int) Math.round
                        (hits[n] / (double) tries[n] * 100);
                if (enabled)
                    percent = 0;
            }
            percentFields[n].updateText(percent + "");
            if (hasTitle) {
                countFields2[n].updateText(hits2[n] + strings[9]
                        + tries2[n]);
                percent = 0;
                if (tries2[n] != 0) {
                    percent = (int) Math.round
                            (hits2[n] / (double) tries2[n] * 100);
                    if (enabled)
                        percent = 0;
                }
                percentFields2[n].updateText
                        (percent + "");
            }
            if (enabled)
                break;
        }
        // The total labels exist only when a total row was built, hence the null checks inside.
        if (showTotals) {
            if (totalCountField != null) {
                totalCountField.updateText
                        (totalHits + strings[9]
                                + totalTries);
            }
            if (totalPercentField != null) {
                int percent = 0;
                if (totalTries != 0) {
                    percent = (int) Math.round
                            (totalHits / (double) totalTries * 100);
                    if (enabled)
                        percent = 0;
                }
                totalPercentField.updateText
                        (percent + "");
            }
            if (hasTitle) {
                if (totalCountField2 != null) {
                    totalCountField2.updateText
                            (totalHits2 + strings[9]
                                    + totalTries2);
                }
                if (totalPercentField2 != null) {
                    int percent = 0;
                    if (totalTries2 != 0) {
                        percent = (int) Math.round
                                (totalHits2 / (double) totalTries2 * 100);
                        if (enabled)
                            percent = 0;
                    }
                    totalPercentField2.updateText(percent + "");
                }
            }
        }
        // Repacking after the text changes lets the window grow or shrink to fit longer counts.
        validate();
        pack();
    }

    /**
     * Builds the rows, then a panel with the reset and close buttons, both handled by
     * actionPerformed.
     */
    protected void initUi() {
        setLayout(new NamedFlowLayout(strings[4]));

        nameFields = new StatRow[itemNames.length];
        countFields = new StatRow[itemNames.length];
        percentFields = new StatRow[itemNames.length];
        if (hasTitle) {
            // With a title, the grouped section goes on top and its row count is passed on, so
            // addOffsetRows can add the primary rows below it.
            addOffsetRows(addGroupedRows());
            if (OffscreenCanvas.enabled)
                addPrimaryRows();
        } else {
            // Without a title only the plain primary rows are built, and the secondary label
            // arrays stay null.
            addPrimaryRows();
        }

        resetButton = new Button(strings[13]);
        resetButton.addActionListener(this);
        Panel p = new Panel(new NamedBorderLayout(strings[4]));
        p.add(strings[1], resetButton);
        closeButton = new Button(strings[12]);
        closeButton.addActionListener(this);
        p.add(strings[1], closeButton);
        add(strings[1], p);

        validate();
        pack();
    }

    /**Adds the rows for the primary items, followed by a total row when there is more than one item*/
    protected int addPrimaryRows() {
        boolean enabled = OffscreenCanvas.enabled;
        int rowN = 0;
        // A total row appears only for two or more items; with one item the total would just
        // repeat that item's row.
        boolean showTotalRow = itemNames.length > 1 && showTotals;
        // One grid row per item with name, count and percent cells, which must be added in that
        // order to fill the three columns.
        final Panel panel = new Panel(new AlignedGridLayout(itemNames.length, 3));
        for (int n = 0; n < itemNames.length; n++) {
            rowN++;
            nameFields[n] = new StatRow(itemNames[n], fieldWidth, 30, Label.LEFT);
            countFields[n] = new StatRow(strings[3], 101, 30, Label.CENTER);
            percentFields[n] = new StatRow(strings[6], 51, 30, Label.CENTER);
            panel.add(strings[2], nameFields[n]);
            panel.add(strings[1], countFields[n]);
            panel.add(strings[0], percentFields[n]);
            if (enabled)
                break;
        }
        add(strings[7], panel);
        if (showTotalRow) {

            add(strings[7], new Spacer());
            // The total row adds two to the count, once here and once below: for 3 items the
            // method returns 3 + 2 = 5.
            ++rowN;
            totalNameField = new StatRow(strings[10], fieldWidth, 30, Label.LEFT);
            totalCountField = new StatRow(strings[3], 101, 30, Label.CENTER);
            totalPercentField = new StatRow(strings[6], 51, 30, Label.CENTER);
            ++rowN;
            Panel totalsPanel = new Panel(new AlignedGridLayout(1, 3));
            totalsPanel.add(strings[2], totalNameField);
            totalsPanel.add(strings[1], totalCountField);
            totalsPanel.add(strings[0], totalPercentField);
            add(strings[7], totalsPanel);
        }
        return rowN;
    }

    /**Adds the rows for the secondary (grouped) section: the title is on top, and the items under it
     * are indented.*/
    protected int addGroupedRows() {
        // Returns one per item, plus one for a total row, plus two at the end; 3 items with totals
        // give 3 + 1 + 2 = 6.
        boolean enabled = OffscreenCanvas.enabled;
        int rowN = 0;
        // Heading across the full width of the three columns plus the 20-pixel indent.
        add(strings[2],
                new StatRow(title, 20 + fieldWidth + 101 + 51, 30, Label.LEFT));
        nameFields2 = new StatRow[itemNames.length];
        countFields2 = new StatRow[itemNames.length];
        percentFields2 = new StatRow[itemNames.length];

        // Four columns, because each row starts with an empty 20-pixel cell that indents the item
        // under the heading.
        final Panel panel = new Panel(new AlignedGridLayout(itemNames.length, 4));
        for (int n = 0; n < itemNames.length; n++) {
            rowN++;
            nameFields2[n] = new StatRow(itemNames[n], fieldWidth, 30, Label.LEFT);
            countFields2[n] = new StatRow(strings[3], 101, 30, Label.CENTER);
            percentFields2[n] = new StatRow(strings[6], 51, 30, Label.CENTER);
            panel.add(strings[2], new StatRow("", 20, 30, Label.RIGHT));
            panel.add(strings[2], nameFields2[n]);
            panel.add(strings[1], countFields2[n]);
            panel.add(strings[0], percentFields2[n]);
            if (enabled)
                break;
        }
        add(strings[7], panel);

        // The total name label is 20 + fieldWidth wide so it covers both the indent cell and the
        // name column.
        if (itemNames.length > 1 && showTotals) {
            add(strings[7], new Spacer());
            ++rowN;
            totalNameField2 = new StatRow(strings[5], 20 + fieldWidth, 30, Label.LEFT);
            totalCountField2 = new StatRow(strings[3], 101, 30, Label.CENTER);
            totalPercentField2 = new StatRow(strings[6], 51, 30, Label.CENTER);

            Panel totalsPanel = new Panel(new NamedBorderLayout(strings[4]));
            totalsPanel.add(strings[2], totalNameField2);
            totalsPanel.add(strings[1], totalCountField2);
            totalsPanel.add(strings[0], totalPercentField2);

            add(strings[7], totalsPanel);
        }
        // The count includes two extra rows on top of the item rows and the total row.
        rowN += 2;
        return rowN;
    }

    /**Adds the heading and the indented rows for the primary items below the secondary section;
     * returns the given row count plus the rows added.
     **/
    protected int addOffsetRows(int rowN) {
        boolean enabled = OffscreenCanvas.enabled;
        add(strings[2],
                new StatRow(heading, 20 + fieldWidth + 101 + 51, 30, Label.LEFT));
        // Replaces the arrays allocated in initUi, so refresh writes to these indented labels.
        nameFields = new StatRow[itemNames.length];
        countFields = new StatRow[itemNames.length];
        percentFields = new StatRow[itemNames.length];

        final Panel panel = new Panel(new AlignedGridLayout(itemNames.length, 4));
        for (int n = 0; n < itemNames.length; n++) {
            rowN++;
            nameFields[n] = new StatRow(itemNames[n], fieldWidth, 30, Label.LEFT);
            countFields[n] = new StatRow(strings[3], 101, 30, Label.CENTER);
            percentFields[n] = new StatRow(strings[6], 51, 30, Label.CENTER);
            panel.add(strings[2], new StatRow("", 20, 30, Label.RIGHT));
            panel.add(strings[2], nameFields[n]);
            panel.add(strings[1], countFields[n]);
            panel.add(strings[0], percentFields[n]);
            if (enabled)
                break;
        }
        add(strings[7], panel);

        if (itemNames.length > 1 && showTotals) {
            add(strings[7], new Spacer());
            ++rowN;
            // Assigns the primary total labels, which refresh and setVisible then use as in the
            // untitled layout.
            totalNameField = new StatRow(strings[5], 20 + fieldWidth, 30, Label.LEFT);
            totalCountField = new StatRow(strings[3], 101, 30, Label.CENTER);
            totalPercentField = new StatRow(strings[6], 51, 30, Label.CENTER);

            Panel totalsPanel = new Panel(new NamedBorderLayout(strings[4]));
            totalsPanel.add(strings[2], totalNameField);
            totalsPanel.add(strings[1], totalCountField);
            totalsPanel.add(strings[0], totalPercentField);

            add(strings[7], totalsPanel);
        }
        rowN += 2;
        return rowN;
    }

    /**
     * Reset clears every count; close only hides the window, so the counts are kept and show again
     * when it is reopened.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == resetButton) {
            reset();
            return;
        }
        if (e.getSource() == closeButton) {
            setVisible(false);
        }
    }

    /**
     * Showing a frame that is already visible hides it first, then shows it again.
     */
    public void setVisible(boolean vis) {
        if (vis && (isShowing() || isVisible()))
            setVisible(false);
        // Makes the total-row labels bold once, only after they exist; the secondary ones are
        // styled only if built.
        if (!styled && totalNameField != null) {
            Font bf = new Font(strings[11], Font.BOLD, 12);
            totalNameField.applyFont(bf);
            totalCountField.applyFont(bf);
            totalPercentField.applyFont(bf);
            if (hasTitle && totalNameField2 != null) {
                totalNameField2.applyFont(bf);
                totalCountField2.applyFont(bf);
                totalPercentField2.applyFont(bf);
            }
            styled = true;
        }
        // After the visibility change the frame is repacked and refreshed, so it shows the current
        // counts, including any recorded while hidden.
        super.setVisible(vis);
        validate();
        pack();
        refresh();
    }

    public boolean isCounting() {
        return counting;
    }

    /**
     * Turning counting off makes recordHit and recordTry return at once, so results are dropped,
     * not queued.
     */
    public void setCounting(boolean counting) {
        this.counting = counting;
    }

    /**
     * Starts true, so results count from construction.
     */
    protected boolean counting = true;

    /**
     * Changes only a one-character string, XORing its single character with a fixed constant;
     * longer or empty strings pass through unchanged.
     */
    private static char[] xorEncode(String clearText) {
        char[] chars = clearText.toCharArray();
        if (chars.length == 1) chars[0] = (char) (chars[0] ^ 0x53);
        return chars;
    }

    /**
     * XORs each character with a five-value key chosen by position, e.g. index 7 uses 7 % 5 = 2
     * and so key 79, then interns the result. It changes the given array in place.
     */
    private static String unXor(char[] chars) {
        for (int n = 0; n < chars.length; n++) {
            chars[n] = (char) (chars[n]
                    ^ ((n % 5 == 0) ? (char) 93
                    : ((n % 5 == 1) ? (char) 15
                    : ((n % 5 == 2) ? (char) 79
                    : ((n % 5 == 3) ? (char) 88
                    : (char) 83)))));
        }
        return (new String(chars)).intern();
    }

    /**
     * Label texts and layout constraint names, looked up by index throughout the class; built once
     * when the class loads.
     */
    private static final String[] strings = {
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode("")),
            unXor(xorEncode("")),
    };

}
