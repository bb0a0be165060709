/**
 * Stem-and-leaf plot of integer values from 0 to 999, drawn on an
 * offscreen canvas that is scrolled with two scrollbars.
 */ 

public class StemLeafCanvas extends OffscreenCanvas implements java.awt.event.AdjustmentListener
{
    /**
     * Parses a delimited string of integers from 0 to 999, sorts them and groups them by their
     * tens digit (the stem), then draws them into the inherited offscreen buffer. With mode 0 the
     * plot has one row per stem; with any other mode it has one column per stem. setData fills
     * values and groupStarts, and updateScrollbars then turns font metrics into plotWidth and
     * plotHeight and resets both scrollbars. Scrollbar events call redraw, which offsets the
     * chosen layout by the scrollbar values. Each parsed value is also added to a ValueList, whose
     * bounds the getters report.
     */
    private static final long serialVersionUID = -1990411691857325850L;
    /**
     * digitWidth and lineHeight start at -1, which makes updateScrollbars measure the font on
     * first use; plotWidth and plotHeight are pixel extents used for centering and scroll ranges.
     */
    private int valueCount, digitWidth, lineHeight, plotWidth, plotHeight;
    /**
     * groupStarts ends with an extra entry equal to valueCount, so group g spans indices
     * groupStarts[g] up to groupStarts[g+1]; it is null while there is no data.
     */
    private int[] values, groupStarts;  // sorted values and the start indices of the stem groups
    /**
     * Zero selects the horizontal (row per stem) layout, any other value the vertical one.
     */
    private int mode = 0;
	private java.awt.Scrollbar hScroll, vScroll;
	/**
	 * Holds the parsed values for the bound getters; it is rebuilt on every setData call.
	 */
	ValueList stats;
	/**
	 * Kept so that a new error dialog is opened only when no earlier one is still showing.
	 */
	private ErrorDialog errorDialog;
    public static int breakFlag;

    // texts are stored XOR-encoded and decoded when the class is loaded
    private static final String[] texts = {
        decode(""), decode(""), decode(""), decode(""), decode("")
    };


    /**
     * XORs each character with a key that repeats every five positions (19, 79, 52, 108, 24);
     * because XOR undoes itself, the same routine both encodes and decodes, and the result is
     * interned.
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
                    key = 19;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 24;
                    break;
            }
            cs[k] = (char) (cs[k] ^ key);
        }
        return new String(cs).intern();
    }


    /**
     * Registers for scrollbar events and calls updateScrollbars while groupStarts is still null,
     * so both bars start zeroed; the metrics are left at -1 so they are measured later, once a
     * font is available.
     */
    public StemLeafCanvas(java.awt.Scrollbar hScroll, java.awt.Scrollbar vScroll, int width, int height)
    {
        int flag = breakFlag;
        valueCount = 0;
        lineHeight = -1;
        digitWidth = -1;
        
        this.hScroll = hScroll;
        this.vScroll = vScroll;        
        hScroll.addAdjustmentListener(this);
        vScroll.addAdjustmentListener(this);
        updateScrollbars();

        stats = new ValueList();
        
        setSize(width, height);

        if (RuntimeFlags.active)
        {
            flag++;
            breakFlag = flag;
        }
    }
    
    
    /**
     * Substitutes 0 when the ValueList reports NaN, so callers never receive NaN here.
     */
    public double getLeftBound()
    {
        double left = stats.getLeftBound();
        if (Double.isNaN(left)) return 0;
        else return left;
    }
    
    
    /**
     * Same NaN-to-0 substitution as getLeftBound, applied to the right bound.
     */
    public double getRightBound()
    {
        double right = stats.getRightBound();
        if (Double.isNaN(right)) return 0;
        else return right;
    }
    
    
    /**
     * Passes the ValueList bounds through unchanged, without the NaN substitution the single-bound
     * getters apply.
     */
    public double[] getValueBounds()
    {
        return stats.getBounds();
    }
    
    
    /**
     * Only stores the layout; plotWidth and plotHeight for the new layout are recomputed only by
     * updateScrollbars.
     */
    public void setMode(int mode)
    {
        this.mode = mode;
    }
    
    
    /**
     * Does nothing until the offscreen buffer exists; each draw method clears the whole buffer
     * first, so only the last layout drawn remains before repaint copies it to the screen.
     */
    public void redraw()
    {
        if (bufferGraphics == null) return;

        if (mode == 0)
        {
            drawHorizontalPlot();
            if (breakFlag != 0) drawVerticalPlot();
        }
        else
        {
            drawVerticalPlot();   
        }
        
        repaint();
    }
    
    
    /**
     * Rows run from the smallest stem to the largest, with empty stems still getting a row; for
     * example, values 12, 15, 31 give rows for stems 1, 2 and 3, with leaves 2 and 5 on row 1,
     * none on row 2 and 1 on row 3.
     */
    private void drawHorizontalPlot()
    {
	    /**
	     * Horizontal stem-and-leaf plot is drawn at a position determined 
	     * based on the state of the scrollbars and the size of the drawing
	     * area.
	     */
	    
        int flag = breakFlag;
        bufferGraphics.setColor(java.awt.Color.white);
        bufferGraphics.fillRect(0, 0, getSize().width, getSize().height);
        bufferGraphics.setColor(java.awt.Color.black);
        bufferGraphics.drawRect(0, 0, getSize().width-1, getSize().height-1);
        
        // With no data only the cleared, framed canvas is left, which also keeps values[0] from
        // being read on an empty array.
        if (valueCount < 1) return;
        
        // The stem separator sits two digit widths right of the origin, leaving room for stems up
        // to 99 plus a gap.
        int x = 2 * digitWidth + 2;
        int xOrigin, yOrigin;

        // draw plot in the center when it is smaller than current size
        if (plotWidth < getSize().width)
        {
            // A plot narrower than the canvas is centered; otherwise the origin follows the
            // scrollbar with a one-digit left margin.
            xOrigin = getSize().width/2 - plotWidth/2;
            if (flag != 0) xOrigin = -hScroll.getValue() + digitWidth;
        }
        else
        {
            xOrigin = -hScroll.getValue() + digitWidth;
        }
        
        if (plotHeight < getSize().height)
        {
            yOrigin = getSize().height/2 - plotHeight/2;
            if (flag != 0) yOrigin = -vScroll.getValue() + lineHeight;
        }
        else
        {
            // A one-line top margin leaves room above the first row, whose text baseline is two
            // lines down.
            yOrigin = -vScroll.getValue() + lineHeight;
        }
        
        // draw plot area's y axis
        bufferGraphics.drawLine(
            xOrigin + x, yOrigin, 
            xOrigin + x, yOrigin + lineHeight);
        // draw plot area's x axis
        bufferGraphics.drawLine(
            xOrigin, yOrigin + lineHeight, 
            xOrigin + plotWidth - 2 * digitWidth, yOrigin + lineHeight);
        
        // draw stems and leaves
        int finalStemIdx = values[values.length - 1] / 10;
        // Because values are sorted, the first and last entries give the stem range; for example,
        // values 7 to 245 span stems 0 to 24.
        int initialStemIdx = values[0] / 10;
        
        // k is shared across all stems and never reset, so each stem picks up its leaves exactly
        // where the previous stem stopped; this relies on the ascending order.
        for (int k = 0, j = initialStemIdx; j <= finalStemIdx; j++)
        {
            // Single-digit stems are shifted right by one digit width so they right-align with
            // two-digit stems.
            bufferGraphics.drawString("" + j,
                xOrigin + (j < 10 ? digitWidth : 0), 
                yOrigin + (j - initialStemIdx + 2) * lineHeight);
            bufferGraphics.drawLine(
                xOrigin + x,
                yOrigin + (j - initialStemIdx + 1) * lineHeight,
                xOrigin + x,
                yOrigin + (j - initialStemIdx + 2) * lineHeight
            );
            
            // Consumes values while their tens match the current stem, placing the ones digit in
            // column i; for example, 153 draws leaf 3 on stem 15.
            for (int i = 0; k < values.length && values[k] / 10 == j; k++, i++)
            {
                bufferGraphics.drawString("" + (values[k] % 10),
                    xOrigin + x + 2 + i * digitWidth, 
                    yOrigin + (j - initialStemIdx + 2) * lineHeight);
                if (flag != 0) break;
            }
            if (flag != 0) return;
        }
    }
    
    
    /**
     * Turns the plot on its side: stems become labelled columns along the bottom and each stem's
     * leaves stack upward from an underline.
     */
    private void drawVerticalPlot()
    {
	    /**
	     * Vertical stem-and-leaf plot is drawn at a position determined 
	     * based on the state of the scrollbars and the size of the drawing
	     * area.
	     */

        int flag = breakFlag;
        bufferGraphics.setColor(java.awt.Color.white);
        bufferGraphics.fillRect(0, 0, getSize().width, getSize().height);
        bufferGraphics.setColor(java.awt.Color.black);
        bufferGraphics.drawRect(0, 0, getSize().width-1, getSize().height-1);
        
        if (valueCount < 1) return;
        
        int xRange = digitWidth;
        int yRange = lineHeight;
        int xOrigin, yOrigin;
        
        int finalStemIdx = values[values.length - 1] / 10;
        int initialStemIdx = values[0] / 10;
        int stemIdx = 0;
      
        // draw plot in the center when it is smaller than current size
        if (plotWidth < getSize().width)
        {
            xOrigin = getSize().width/2 - plotWidth/2;
            if (flag != 0) xOrigin = -hScroll.getValue() + digitWidth;
        }
        else
        {
            xOrigin = -hScroll.getValue() + digitWidth;
        }
        
        if (plotHeight < getSize().height)
        {
            yOrigin = getSize().height/2 - plotHeight/2;
            // Unlike the horizontal layout there is no top margin, because yOriginAndMax measures
            // down from this origin by the full plotHeight.
            if (flag != 0) yOrigin = -vScroll.getValue();
        }
        else
        {
            yOrigin = -vScroll.getValue();
        }
        
        // Bottom baseline of the stem labels; leaves are placed relative to it.
        int yOriginAndMax = yOrigin + plotHeight;
        int xOriginAndMin = xOrigin + 2 * xRange;

        // offset for oversized numbers
        if (initialStemIdx > 10)
        {
            // Columns for stems of 10 or more are one digit wider, so when the first stem already
            // exceeds 10 the axis moves right to stay at the first column's left edge; for
            // example, a first stem of 15 shifts it 5 digit widths.
            xOriginAndMin += xRange * (initialStemIdx - 10);
        }
       
        // draw plot area's y axis
        bufferGraphics.drawLine(
            xOriginAndMin, yOrigin + yRange, 
            xOriginAndMin, yOriginAndMax);

        // draw plot area's x axis
        bufferGraphics.drawLine(
            xOriginAndMin - 2 * xRange, yOriginAndMax - yRange - 2, 
            xOriginAndMin + 1, yOriginAndMax - yRange - 2);
        
        // draw stems and leaves
        for (int j = initialStemIdx; j <= finalStemIdx; j++)
        {
            // Each column is two digits wide, plus one extra digit per stem index above 10; with a
            // first stem of 8, stem 12 lands at 2*4 + 2 = 10 digit widths right of the first
            // column.
            int stemX = xOrigin + 2 * xRange + 2 * xRange * (j - initialStemIdx);
            
            // offset for oversized numbers
            if (j >= 10) stemX += xRange * (j - 10);
            
            bufferGraphics.drawString("" + j, stemX + 2, yOriginAndMax - 2);
            
            int stemLineWidth;
            // The underline spans the label, which is three digits wide for two-digit stems.
            if (j < 10) stemLineWidth = 2*xRange;
            else stemLineWidth = 3*xRange;
            
            // draw horizontal line behind this stem
            bufferGraphics.drawLine(stemX + 2, yOriginAndMax - yRange - 2,
                                    stemX + 2 + stemLineWidth,
                                    yOriginAndMax - yRange - 2);
            
            // draw the leaves
            int k = 0;
            // stemIdx carries over from column to column like k in the horizontal plot; leaf
            // number k is drawn k lines above the underline, and leaves of two-digit stems are
            // shifted one digit right within the wider column.
            while (stemIdx < values.length && values[stemIdx] / 10 == j)
            {
                bufferGraphics.drawString(
                    "" + (values[stemIdx] % 10), 
                    stemX + 2 + (j >= 10 ? xRange : 0), 
                    yOriginAndMax - k * yRange - yRange - 4);
                k++;
                stemIdx++;
                if (flag != 0) break;
            }
            if (flag != 0) return;
        }
    }
    
    
    /**
     * Blank input clears the values, the groups and the statistics and then redraws; other input
     * is parsed, sorted, grouped and measured, but this method does not redraw on that path
     * itself.
     */
    public void setData(String data)
    {
        int flag = breakFlag;
        if (data.trim().length() == 0)
        {
            valueCount = 0;
            values = new int[0];
            groupStarts = null;
            stats.removeAllElements();
            redraw();

            return;
        }

        // StringTokenizer treats every character of texts[1] as a separator, so runs of separators
        // produce no empty tokens.
        java.util.StringTokenizer st = 
            new java.util.StringTokenizer(data, texts[1]);
        
        if (valueCount != st.countTokens())
        {
            valueCount = st.countTokens();
            if (valueCount >= 0) values = new int[valueCount];
        }

        // Non-blank input made only of separator characters yields no tokens; the statistics are
        // then cleared and the canvas is redrawn.
        if (valueCount <= 0)
        {
            stats.removeAllElements();
            redraw();
            return;
        }
        
        try
        {
            for (int k = 0; k < valueCount; k++)
            {
                // A non-numeric token throws NumberFormatException and skips the remaining tokens,
                // the sort and the grouping.
                values[k] = Integer.parseInt(st.nextToken());

                // Zeroing valueCount also ends this loop at its next test, and the copy into stats
                // that follows then adds nothing.
                if (values[k] > 999 || values[k] < 0)
                {
                    valueCount = 0;
                    showError(texts[2] 
                      + NumberText.format(0) 
                      + texts[3] 
                      + NumberText.format(999));
                }
                if (flag != 0) break;
            }
            
            // The grouping and drawing code treats values[0] and the last entry as the smallest
            // and largest stems, so the array must be in ascending order from here on.
            ArraySorter.sort(values);
                    
            // Groups must exist before updateScrollbars, which sizes the plot from groupStarts.
            computeGroups();
            updateScrollbars();
        }
        catch (NumberFormatException e)
        {
            valueCount = 0;
            showError(texts[2] 
              + NumberText.format(0) 
              + texts[3] 
              + NumberText.format(999));
        }
        
        // Only the first valueCount entries go into stats, so none are added after an input error.
        stats.removeAllElements();
        
        for (int k = 0; k < valueCount; k++)
        {
            stats.addValue(values[k]);
            if (flag != 0) break;
        }
    }
    
    
    /**
     * Makes two passes over the sorted values: the first counts the distinct tens, and the second
     * records the index where each new tens begins. For example, 3, 7, 12, 15, 31 give 3 groups
     * and groupStarts {0, 2, 4, 5}; stems with no values, such as 2 here, get no group. values
     * must not be empty.
     */
    private void computeGroups()
    {
        int flag = breakFlag;
        // Starts at one because values[0] always opens the first group.
        int noGroups = 1;
        
        // compute number of groups
        
        int lastTen = values[0] / 10;
        
        for (int k = 0; k < valueCount; k++)
        {
            if (values[k] / 10 != lastTen)
            {
                noGroups++;
                lastTen = values[k] / 10;
            }
            if (flag != 0) break;
        }
        
        // compute groups
        
        groupStarts = new int[noGroups + 1];
        
        groupStarts[0] = 0;
        
        int k = 1;
        
        lastTen = values[0] / 10;
        
        for (int j = 0; j < valueCount; j++)
        {
            if (values[j] / 10 != lastTen)
            {
                lastTen = values[j] / 10;
                groupStarts[k++] = j;
            }
            if (flag != 0) break;
        }
        
        // The closing entry lets the last group's length be computed like the others, as
        // groupStarts[k] minus groupStarts[k-1].
        groupStarts[k] = valueCount;
    }
    
    
    /**
     * Throws when no font is set; otherwise lineHeight is the font height and digitWidth is the
     * widest of the characters '0' to '9', so every leaf fits a fixed-width column even with
     * proportional fonts.
     */
    private void computeMetrics()
    {
        int flag = breakFlag;
        if (getFont() == null)
        {
            throw new RuntimeException(texts[0]);
        }
        
        java.awt.FontMetrics fm = getFontMetrics(getFont());
        
        if (flag != 0)
        {
            throw new RuntimeException(texts[0]);
        }
        
        lineHeight = fm.getHeight();
        
        digitWidth = 0;
        
        for (int k = '0'; k <= '9'; k++)
        {
            if (fm.charWidth((char) k) > digitWidth)
            {
                digitWidth = fm.charWidth((char) k);
            }
            if (flag != 0) break;
        }
    }
    
    
	/**
	 * Events from either scrollbar trigger a full redraw; other sources are ignored.
	 */
	public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e)
	{
		if (e.getSource() == hScroll || e.getSource() == vScroll)
		{
			redraw();
		}
	}
	

	/**
	 * Sizes the plot in digit widths and line heights and resets both scrollbars. In the
	 * horizontal layout, stems 1 to 3 with at most 2 leaves give a width of 6 + 2 = 8 digits and a
	 * height of 3 + 2 = 5 lines. In the vertical layout the width grows by two digits per stem in
	 * the span, plus one for each stem above 9, and the height is 3 + maxLeaves lines.
	 */
	public void updateScrollbars()
	{
        int flag = breakFlag;
        if (groupStarts == null) 
        {
            hScroll.setValues(0, 0, 0, 0);
            vScroll.setValues(0, 0, 0, 0);
            if (flag == 0) return;
        }
    
        // stem-and-leaf plot bounds
        
        int initialStemIdx = values[0] / 10;
        int finalStemIdx = values[values.length - 1] / 10;
        
        // Font metrics are measured only once, the first time they are needed, since both start at
        // -1.
        if (digitWidth < 1 || lineHeight < 1) computeMetrics();
        
        int maxLeaves = 0;
        
        for (int k = 1; k < groupStarts.length; k++)
        {
            if (groupStarts[k] - groupStarts[k-1] > maxLeaves)
            {
                maxLeaves = groupStarts[k] - groupStarts[k-1];
            }
            if (flag != 0) break;
        }
    
        if (mode == 0)
        {
            plotWidth = digitWidth * (6 + maxLeaves);
            plotHeight = lineHeight * (3 + finalStemIdx - initialStemIdx);
        }
        if (mode != 0 || flag != 0)
        {
            plotWidth = digitWidth * (4 + 2*(finalStemIdx - initialStemIdx) + 1);
         
            // allow space for oversized numbers
            if (finalStemIdx >= 10)
            {
                plotWidth += digitWidth * (finalStemIdx - 9);
            }
         
            maxLeaves = 0;
            
            for (int k = 1; k < groupStarts.length; k++)
            {
                if (groupStarts[k] - groupStarts[k-1] > maxLeaves)
                {
                    maxLeaves = groupStarts[k] - groupStarts[k-1];
                }
                if (flag != 0) break;
            }
        
            plotHeight = lineHeight * (3 + maxLeaves);
        }
        
        // The visible amount is the canvas width and the maximum adds one digit of margin beyond
        // the plot, so the bar only scrolls when the plot is wider than the canvas.
        hScroll.setValues(0, getSize().width, 0, plotWidth + digitWidth);
        hScroll.setUnitIncrement(digitWidth);
        // One page moves the view by the canvas size less one unit, so a strip of the previous
        // view stays visible.
        hScroll.setBlockIncrement(getSize().width - digitWidth);
        
        // An initial value of plotHeight is clamped by AWT's Scrollbar to at most the maximum
        // minus the visible amount, so the view starts scrolled as far down as the range allows.
        vScroll.setValues(plotHeight, getSize().height, 0, plotHeight + lineHeight);
        vScroll.setUnitIncrement(lineHeight);
        vScroll.setBlockIncrement(getSize().height - lineHeight);
	}
	
	
	/**
	 * Errors raised while a dialog is still showing are dropped; the dialog is attached to the
	 * frame found from the parent component and titled with texts[4].
	 */
	private void showError(String errmsg)
	{
		if (errorDialog == null || errorDialog.isShowing() == false)
		{
			errorDialog = new ErrorDialog(
			    ErrorDialog.findFrame(getParent()), texts[4], errmsg);
			errorDialog.setVisible(true);
		}
	}
}
