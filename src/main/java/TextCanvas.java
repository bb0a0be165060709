/**
 * Draws a text string into the inherited off-screen buffer, one character at a time, with a fixed
 * per-character advance. redraw clears the buffer and sets the font through applyFont. It then
 * either wraps words into lines by estimated width or, when wrap is set, hands off to drawLines.
 * Each line becomes a ValueTokenizer whose getKind result is passed as the tag to the next one.
 * Its TaggedChar array decides, per character, whether the glyph is drawn smaller and lowered (tag
 * -1), smaller and raised (tag -2), or enlarged.
 */
public class TextCanvas extends OffscreenCanvas
{

	/**
	 * Static, so every instance shares it; applyFont and setFontSize reset it to fontSize / 2, so
	 * a 12-point font gives 6 pixels per character.
	 */
	public static int charWidth = 6;
	java.awt.Font font;
	// -1 left, -2 centered, -3 right-aligned
	private int alignment = -1;
	private java.awt.Color foreground;
	private java.awt.Color background = java.awt.Color.white;
	private int startOffset;
	private java.util.Vector lines = new java.util.Vector();
	private String text = "";
	private int yOffset = 0;
	private boolean bold = false;

	int fontSize;
	private boolean wrap = false;
	private boolean debug = false;
	private boolean useWholeText = false;
	private char specialChars[] =
	{
		
	};

	public TextCanvas(String text, int width, int height)
	{
		super(width, height);
		this.text = replaceNewlines(text, 0);
		startOffset = -3;
		yOffset = 0;
		alignment = -1;
		foreground = java.awt.Color.black;
		background = java.awt.Color.white;
		fontSize = 12;
		wrap = false;
	}

	public void redraw()
	{
		if(bufferGraphics == null)
			return;
		// A null background falls back to white so fillRect always has a color.
		if(background == null)
			background = java.awt.Color.white;
		bufferGraphics.setColor(background);
		bufferGraphics.fillRect(0, 0, getSize().width, getSize().height);
		if(debug)
		{
			bufferGraphics.setColor(java.awt.Color.red);
			bufferGraphics.drawRect(1, 1, getSize().width - 2, getSize().height - 2);
		}
		java.awt.FontMetrics metrics = applyFont();
		bufferGraphics.setColor(foreground);
		if(wrap)
		{
			drawLines(metrics);
			return;
		}
		java.util.Vector tokenList = new java.util.Vector();
		int tag = -3;
		String line = "";
		String token;
		for(java.util.StringTokenizer st = new java.util.StringTokenizer(text, " ", false); st.hasMoreTokens();)
		{
			token = st.nextToken();
			if(token.equals(""))
			{
				ValueTokenizer tokenizer = new ValueTokenizer(line, tag);
				tokenList.addElement(tokenizer);
				tag = tokenizer.getKind();
				line = "";
			} else
			if((line + token + " ").length() * charWidth >= getSize().width)
			{
				// Flushes the current line when adding the word and a space would reach the width:
				// with charWidth 6 and width 120, "hello world " plus "again " gives 18*6=108 and
				// is kept, but adding "more " gives 23*6=138. A lone word wider than the canvas
				// still flushes the current line, even an empty one, and then overflows.
				ValueTokenizer tokenizer = new ValueTokenizer(line, tag);
				tokenList.addElement(tokenizer);
				// Passes this tokenizer's kind into the next one's constructor, linking
				// consecutive lines.
				tag = tokenizer.getKind();
				line = "" + token + " ";
			} else
			{
				line = line + token + " ";
			}
		}

		// Emits the last partial line, which the loop only adds when a later word overflows.
		if(!line.equals(""))
			tokenList.addElement(new ValueTokenizer(line, tag));
		int size = tokenList.size();
		int incrementY = 25;
		for(int i = 0; i < size; i++)
		{
			TaggedChar characters[] = ((ValueTokenizer)tokenList.elementAt(i)).toArray();
			int startX = 1;
			// Centered with width 120, 10 characters and charWidth 6 gives startX (120-60)/2 = 30;
			// right-aligned gives 120-60 = 60. A line wider than the canvas makes startX negative.
			if(alignment != -1)
			{
				if(alignment == -2)
					startX = (getSize().width - characters.length * charWidth) / 2;
				if(alignment == -3)
					startX = getSize().width - characters.length * charWidth;
			}
			for(int j = 0; j < characters.length; j++)
			{
				// Lines are a fixed 25 pixels apart whatever the font size; only the first
				// baseline depends on the font height.
				int startY = metrics.getHeight() + i * incrementY;
				// Saved and restored after each character so a size change for one character never
				// carries over to the next.
				java.awt.Font unadaptedFont = bufferGraphics.getFont();
				TaggedChar tChar = characters[j];
				if(tChar.tag == -1)
				{
					bufferGraphics.setFont(new java.awt.Font(unadaptedFont.getName(), bold ? java.awt.Font.BOLD : unadaptedFont.getStyle(), unadaptedFont.getSize() - 3));
					// Tag -1 characters are three points smaller and moved down by the font's
					// maximum descent.
					startY += metrics.getMaxDescent();
				} else
				if(tChar.tag == -2)
				{
					bufferGraphics.setFont(new java.awt.Font(unadaptedFont.getName(), bold ? java.awt.Font.BOLD : unadaptedFont.getStyle(), unadaptedFont.getSize() - 3));
					// Tag -2 characters are three points smaller and moved up by half the ascent,
					// less the glyph offset.
					startY -= metrics.getAscent() / 2 - glyphOffset(tChar.value, metrics);
				} else
				if(isSpecial(tChar.value))
					bufferGraphics.setFont(new java.awt.Font(unadaptedFont.getName(), bold ? java.awt.Font.BOLD : unadaptedFont.getStyle(), unadaptedFont.getSize() + 4));
				else
					bufferGraphics.setFont(new java.awt.Font(unadaptedFont.getName(), bold ? java.awt.Font.BOLD : unadaptedFont.getStyle(), unadaptedFont.getSize()));
				bufferGraphics.drawString("" + tChar.value, startX, startY + yOffset);
				// Advances by the fixed width, not the glyph's measured width; enlarged special
				// characters also get spacingGap.
				startX += charWidth;
				if(isSpecial(tChar.value))
					startX += spacingGap();
				bufferGraphics.setFont(unadaptedFont);
			}
		}

		repaint();
	}

	private int spacingGap()
	{
		return 3;
	}

	private boolean isSpecial(char ch)
	{
		for(int i = 0; i < specialChars.length; i++)
			if(specialChars[i] == ch)
				return true;

		return false;
	}

	private void drawLines(java.awt.FontMetrics metrics)
	{
		if(debug)
			System.out.println("" + text);
		// This local list shadows the lines field, which is left untouched here.
		java.util.Vector lines = new java.util.Vector();
		int tag = -3;
		if(useWholeText)
			lines.addElement(new ValueTokenizer(text, tag));
		else
		{
			String currentLine;
			ValueTokenizer tokenizer;
			for(java.util.StringTokenizer lineBreaker = new java.util.StringTokenizer(text, ""); lineBreaker.hasMoreTokens(); lines.addElement(tokenizer))
			{
				currentLine = lineBreaker.nextToken();
				if(debug)
					System.out.println("" + currentLine);
				tokenizer = new ValueTokenizer(currentLine, tag);
				tag = tokenizer.getKind();
			}

		}
		int lineCount = lines.size();
		if(debug)
			System.out.println("" + lineCount);
		int incrementY = 25;
		for(int linesPrinted = 0; linesPrinted < lineCount; linesPrinted++)
		{
			// Remembered so any shrink made for this line is undone after it.
			int oldFontSize = fontSize;
			java.awt.FontMetrics newMetrics = applyFont();
			TaggedChar characters[] = ((ValueTokenizer)lines.elementAt(linesPrinted)).toArray();
			// Shrink the font when the second line does not fit
			if(linesPrinted == 1 && characters.length * charWidth > getSize().width)
			{
				// Only the second line shrinks, and only from 16 or 20 points. At 20 points, 20
				// characters and width 150: 20*10=200 overflows, 16 points gives 20*8=160, still
				// over, so 12 points (20*6=120) is used; each check sees the charWidth just set by
				// setFontSize.
				if(fontSize == 16)
				{
					setFontSize(12, false);
					newMetrics = applyFont();
				}
				if(fontSize == 20)
				{
					setFontSize(16, false);
					if(characters.length * charWidth > getSize().width)
					{
						setFontSize(12, false);
					}
				}
				newMetrics = applyFont();
			}
			int startX = 1;
			if(alignment != -1)
			{
				if(alignment == -2)
					startX = (getSize().width - characters.length * charWidth) / 2;
				if(alignment == -3)
					startX = getSize().width - characters.length * charWidth;
			}
			for(int j = 0; j < characters.length; j++)
			{
				int startY = newMetrics.getHeight() + linesPrinted * incrementY;
				java.awt.Font unadaptedFont = bufferGraphics.getFont();
				TaggedChar tChar = characters[j];
				if(tChar.tag == -1)
				{
					// Same per-tag sizing as redraw, but the style comes from the current font
					// instead of the bold flag.
					bufferGraphics.setFont(new java.awt.Font(unadaptedFont.getName(), unadaptedFont.getStyle(), unadaptedFont.getSize() - 3));
					startY += newMetrics.getMaxDescent();
				} else
				if(tChar.tag == -2)
				{
					bufferGraphics.setFont(new java.awt.Font(unadaptedFont.getName(), unadaptedFont.getStyle(), unadaptedFont.getSize() - 3));
					startY -= newMetrics.getAscent() / 2 - glyphOffset(tChar.value, newMetrics);
				} else
				if(isSpecial(tChar.value))
					bufferGraphics.setFont(new java.awt.Font(unadaptedFont.getName(), unadaptedFont.getStyle(), unadaptedFont.getSize() + 4));
				bufferGraphics.drawString("" + tChar.value, startX, startY + yOffset);
				startX += charWidth;
				if(isSpecial(tChar.value))
					startX += spacingGap();
				bufferGraphics.setFont(unadaptedFont);
			}
			// Restores the remembered size and charWidth; the next iteration's applyFont rebuilds
			// the font at that size.
			setFontSize(oldFontSize, false);
		}

		repaint();
	}

	private int glyphOffset(char c, java.awt.FontMetrics metrics)
	{
		int offset = 0;
		// A '-' gets a quarter of the ascent, but CharTypes.isWide overrides it with 2. With
		// ascent 12, a tag -2 '-' rises 12/2 - 3 = 3 pixels.
		if(c == '-')
			offset = metrics.getAscent() / 4;
		if(CharTypes.isWide(c))
			offset = 2;
		return offset;
	}

	private java.awt.FontMetrics applyFont()
	{
		// Needs bufferGraphics, which redraw checks for null before anything calls this.
		charWidth = fontSize / 2;
		font = new java.awt.Font("", bold ? java.awt.Font.BOLD : java.awt.Font.PLAIN, fontSize);
		bufferGraphics.setFont(font);
		return bufferGraphics.getFontMetrics();
	}

	public void setFontSize(int size, boolean refresh)
	{
		// With refresh false only the size changes, which lets drawLines resize mid-drawing
		// without re-entering redraw.
		fontSize = size;
		charWidth = fontSize / 2;
		if(refresh)
			redraw();
	}

	protected static String replaceNewlines(String s, int count)
	{
		String shorter = "";
		// Copies every character except '\n'; count is passed by value, so its increments never
		// reach the caller.
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if(c == '\n')
			{
				shorter = shorter + "";
				count++;
			} else
			{
				shorter = shorter + c;
			}
		}

		return shorter;
	}
}
