/*
 * One board cell at grid coordinates xPos, yPos, holding mark 'n' when empty, 'o' or 'x', and the
 * colour it is drawn in; draw maps the cell onto its 30-pixel block.
 */
import java.awt.Color;
import java.awt.Graphics;

class Square2 {

    public int xPos;
    public int yPos;
    public Color color;
    public char kar;

    public Square2()
    {
	xPos = -1;
	yPos = -1;
	color = Color.black;
    	kar = 'n';

    }
    public Square2(int xPos_, int yPos_)
    {
    	xPos = xPos_;
    	yPos = yPos_;
    	color = Color.black;
    	kar = 'n';

    }
    /**
     * Changes only an empty cell, and only to 'o' or 'x'.
     */
    public void fill(char k, Color c)
    {
    	if(kar == 'n')
    		if(k == 'o' || k=='x')
    		{
    			kar = k;
    			color = c;
    		}

    }
    
    public void draw(Graphics g)
    {
    	g.setColor(color);
    	// X is two diagonals from offset 8 to 22, each doubled one pixel higher; O is two
    	// concentric rings of 18 and 16 pixels.
    	if(kar == 'x'){
	    g.drawLine(30*xPos +8,30*yPos+8,30*xPos +22,30*yPos+22);
	    g.drawLine(30*xPos +8,30*yPos+22,30*xPos +22,30*yPos+8);
	    g.drawLine(30*xPos +8,30*yPos+7,30*xPos +22,30*yPos+21);
	    g.drawLine(30*xPos +8,30*yPos+21,30*xPos +22,30*yPos+7);
    	}

    	else if(kar == 'o')
    	{
    	    g.drawOval(30*xPos + 6, 30*yPos+6,18,18);
    	    g.drawOval(30*xPos + 7, 30*yPos+7,16,16);
    	}
    }

}
