import java.awt.Color;
import java.awt.Graphics;

/**
 * An o-x-o line from the cell at x1, y1 to the cell at x2, y2, drawn between the centres of the
 * two 30-pixel cells.
 */
class OxoLine2 {

    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public Color color;

    public OxoLine2(int x1_, int y1_, int x2_, int y2_, Color c)
    {
    	x1 = x1_;
    	y1 = y1_;
    	x2 = x2_;
    	y2 = y2_;
    	color = c;

    }

    public void draw(Graphics g)
    {
    	g.setColor(color);
    	// The stroke is doubled one pixel apart, beside a vertical line and below any other.
    	g.drawLine(30*x1 +15,30*y1+15,30*x2 +15,30*y2+15);
    	if(x1 == x2)
	    g.drawLine(30*x1 +16,30*y1+15,30*x2 +16,30*y2+15);
    	else
	    g.drawLine(30*x1 +15,30*y1+16,30*x2 +15,30*y2+16);
    }

}
