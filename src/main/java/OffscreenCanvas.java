/**
 * Keeps an off-screen image the size of the canvas and paints by copying that image to the screen.
 * Each non-zero setBounds builds a new image and graphics, then calls redraw to fill it and
 * repaint to show it. update calls paint directly instead of the default clear-then-paint.
 * Subclasses override redraw to draw into bufferGraphics.
 */
public abstract class OffscreenCanvas extends java.awt.Canvas
{

	public java.awt.Image buffer;
	public java.awt.Graphics bufferGraphics;
	public static boolean enabled;
	public static boolean abortLoops;
	
    public OffscreenCanvas()
    {
    }

    public OffscreenCanvas(int width, int height)
    {
        setSize(width, height);        
    }

    public void setBounds(int x, int y, int width, int height)
    {
    	super.setBounds(x,y,width,height);
    	// Nothing to buffer at zero width or height
    	if(width == 0 || height == 0) {
    		return;
    	}
        buffer = createImage(width, height);
        if(buffer != null) {
        	// Each resize creates a fresh image, so the old graphics is released before it is
        	// replaced.
        	if(bufferGraphics != null) bufferGraphics.dispose();
        	bufferGraphics = buffer.getGraphics();
        }
        if(bufferGraphics != null) {
        	redraw();
        	repaint();
        }   
    }

    public void update(java.awt.Graphics g)
    {
        paint(g);
    }

    public void paint(java.awt.Graphics g)
    {   
        if(buffer != null)
        	g.drawImage(buffer, 0, 0, this);
    }

    // Renders the content into the buffer; subclasses draw their own content here
    public void redraw()
    {
        repaint();
    }
}
