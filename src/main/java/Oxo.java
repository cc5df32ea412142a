/*
 * Runs a two-player game on a 12 by 12 grid in which arrow keys move a cursor and O or X writes a
 * mark into an empty cell. Each o-x-o run of three that the new mark completes scores one point
 * and is kept as a line to draw. init builds the players, colours and squares from applet
 * parameters and registers the key listener. The listener changes the applet's fields and asks for
 * repaints, and paint redraws the board, score, marks, lines and cursor in that order. A move that
 * scores keeps the turn, and one that does not passes it.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

public class Oxo extends Applet
{
    OxoKeyListener keyListener = new OxoKeyListener(this); 

    /**
     * Cursor cell as column and row, kept within 0..11 by the key listener.
     */
    int xPos;
    int yPos;
    /**
     * Cell the cursor just left, set by the listener just before it repaints both cells.
     */
    int xPosPrev;
    int yPosPrev;
    String name1;
    String name2;
    Player2 player1;
    Player2 player2;
    /**
     * These hold copies of player1 or player2 and are matched to them by Player2.equals on name,
     * colour and score, so a score gain must be added to both the copy and the original.
     */
    Player2 currentPlayer;
    Player2 prevPlayer;
    Square2 [][] square;
    /**
     * Every OxoLine2 scored so far, appended through addVector and drawn on each paint.
     */
    Vector oxolines;
    Color bgColor = Color.yellow;
    Color boardColor = new Color(255,239,255);
    Color boardLinesColor = Color.green;

    public void init() 
    {
	xPos = 0;
	yPos = 0;
	xPosPrev = 5;
	yPosPrev = 5;
	player1 =new Player2("Player 1",Color.red);
	player2 = new Player2("Player 2",Color.blue);

	// Each colour parameter is first tested with nullorwhite true, so a missing or wrongly sized
	// value leaves the default in place.
	if(hexToRGB(getParameter("bgColor"),true) != null)
	bgColor = hexToRGB(getParameter("bgColor"),false);	 
	if(hexToRGB(getParameter("boardColor"),true) != null)
	    boardColor = hexToRGB(getParameter("boardColor"),false);
	if(hexToRGB(getParameter("boardLinesColor"),true) != null)
	    boardLinesColor = hexToRGB(getParameter("boardLinesColor"),false);
	
	if(hexToRGB(getParameter("player1Color"),true) != null)
	    player1.color = hexToRGB(getParameter("player1Color"),false);
	if(hexToRGB(getParameter("player2Color"),true) != null)
	    player2.color = hexToRGB(getParameter("player2Color"),false);
 
	
	if(getParameter("player1Name")!= null)
	    player1.name = getParameter("player1Name");

	// A second name equal to the first is ignored, since changePlayer and paintScore tell the
	// players apart through equals.
	if(getParameter("player2Name")!= null)
	    if(!getParameter("player2Name").equals(player1.name))
		player2.name = getParameter("player2Name");
	
	currentPlayer = new Player2(player1);
	prevPlayer = new Player2(player2);
	square = new Square2[12][12];
	oxolines = new Vector();

	for(int x = 0; x < 12; x++)
	    for(int y = 0; y < 12; y++)
		square[x][y] = new Square2(x,y);
	setBackground(bgColor);
	yPos = 0;
	xPos = 0;
	addKeyListener(keyListener);
	requestFocus();

    }

    public void paint(Graphics g)
    {
	// Order matters: the background wipes everything, the marks go on the grid, the lines go over
	// the marks, and the cursor goes on top.
	paintBG(g);	
	paintScore(g);
	for(int x = 0; x < 12; x++)
	    for(int y = 0; y < 12; y++)
	    square[x][y].draw(g);
	paintOxolines(g,oxolines);
	paintSelection(g);

    }
    /**
     * Cells are 30 pixels, so 12 cells fill 360; each of the 13 grid lines per direction is drawn
     * at 30*i and 30*i-1 for a 2-pixel stroke, e.g. i=12 gives 360 and 359.
     */
    public void paintBG(Graphics g){
	g.setColor(bgColor);
	g.fillRect(0,0,700,700);
	g.setColor(boardColor);
	g.fillRect(0,0,360,360);
	g.setColor(boardLinesColor);
	for(int i = 0; i < 13; i++){
	    g.drawLine(30 * i,0,30*i,360);
	    g.drawLine(0,30 * i,360, 30 * i);
	    g.drawLine(30 * i-1,0,30*i-1,360);
	    g.drawLine(0,30 * i-1,360, 30 * i -1);
	}
    }

    /**
     * Four 2-pixel bars over the cell's grid lines; for xPos=2 the frame spans x 59 to 90.
     */
    public void paintSelection(Graphics g)
    {
	g.setColor(currentPlayer.color);
	g.fillRect(xPos * 30-1,yPos * 30 -1,31,2);
	g.fillRect(xPos * 30-1,yPos * 30 -1,2,31);
	g.fillRect(xPos * 30 + 29,yPos * 30 -1,2,31);
	g.fillRect(xPos * 30 -1,yPos * 30+ 29 ,31,2);
    }

    /**
     * Clears the 150 by 90 panel at (390,90), the same area the listener repaints after each move,
     * then puts a '<' arrow at x 510 beside the row of the player to move.
     */
    public void paintScore(Graphics g)
    {
	g.setColor(bgColor);
	g.fillRect(390,90,150,90);
        g.setColor(player1.color);
	g.drawString(player1.name + "  :  " + player1.score ,390,120);
	g.setColor(player2.color);
	g.drawString(player2.name + "  :  " + player2.score ,390,150);
        g.setColor(player2.color);
	int x = 510;
	int y;
	if(currentPlayer.equals(player1)){
	    y = 113;
	    g.setColor(player1.color);
	}
	else{
	    y = 143;
	    g.setColor(player2.color);
	}
	g.drawLine(x,y,x+8,y+8);
	g.drawLine(x+1,y,x+8+1,y+8);
	g.drawLine(x,y,x+8,y-8);
	g.drawLine(x+1,y,x+8+1,y-8);
				 					     	
    }

    /**
     * The new current player starts as a fresh copy of the other original, score included.
     */
    public void changePlayer()
    {
	if(currentPlayer.equals(player1))
	    currentPlayer = new Player2(player2);
	else
	    currentPlayer = new Player2(player1);
    }

    /**
     * Skips the default clear of Applet.update, since paint fills the whole area with the
     * background itself.
     */
    public void update(Graphics g)
    {
	paint(g);
    }
    /**
     * The 32 by 32 region starts one pixel up and left, so the 2-pixel grid lines on both sides of
     * cell (x,y) are redrawn too.
     */
    public void updateSquare(int x, int y)
    {
	repaint(30 * x - 1, 30 * y - 1,32,32);
    }

    /**
     * Off-board cells read as 'n', the same as an empty cell, so the neighbour checks in
     * getOxoLines need no bounds tests.
     */
    public char getChar(int x, int y)
    {
	if(x < 0 || x > 11 || y < 0 || y > 11)
	    return('n');
	else return(square[x][y].kar);
    }
/**
 * For a new 'x', checks for o on both sides along the row, the column and the two diagonals, with
 * the x in the middle. For a new 'o', checks all eight directions for x and then o, with the new o
 * at one end. E.g. o at (3,5) and x at (4,5), then a new o at (5,5), gives one line from (5,5) to
 * (3,5).
 */
public Vector getOxoLines(int x ,int y ,Color c)
    {
	Vector vec = new Vector();
	if (getChar(x,y) == 'x')
	    {
		if(getChar(x-1,y) == 'o')
		    if(getChar(x+1,y) == 'o')
			vec.addElement(new OxoLine2(x-1,y,x+1,y,c));
		if(getChar(x,y-1) == 'o')
		    if(getChar(x,y+1) == 'o')
			vec.addElement(new OxoLine2(x,y-1,x,y+1,c));
		if(getChar(x-1,y-1) == 'o')
		    if(getChar(x+1,y+1) == 'o')
			vec.addElement(new OxoLine2(x-1,y-1,x+1,y+1,c));
		if(getChar(x-1,y+1) == 'o')
		    if(getChar(x+1,y-1) == 'o')
			vec.addElement(new OxoLine2(x-1,y+1,x+1,y-1,c));
    
	    }
	else if(getChar(x,y) == 'o')
	    {
		if(getChar(x-1,y) =='x')
		    if(getChar(x-2,y) =='o')
			vec.addElement(new OxoLine2(x,y,x-2,y,c));
		if(getChar(x+1,y) =='x')
		    if(getChar(x+2,y) =='o')
			vec.addElement(new OxoLine2(x,y,x+2,y,c));
		if(getChar(x,y-1) =='x')
		    if(getChar(x,y-2) =='o')
			vec.addElement(new OxoLine2(x,y,x,y-2,c));
		if(getChar(x,y+1) =='x')
		    if(getChar(x,y+2) =='o')
			vec.addElement(new OxoLine2(x,y,x,y+2,c));
		if(getChar(x-1,y-1) =='x')
		    if(getChar(x-2,y-2) =='o')
			vec.addElement(new OxoLine2(x,y,x-2,y-2,c));
		if(getChar(x+1,y+1) =='x')
		    if(getChar(x+2,y+2) =='o')
			vec.addElement(new OxoLine2(x,y,x+2,y+2,c));
		if(getChar(x-1,y+1) =='x')
		    if(getChar(x-2,y+2) =='o')
			vec.addElement(new OxoLine2(x,y,x-2,y+2,c));
		if(getChar(x+1,y-1) =='x')
		    if(getChar(x+2,y-2) =='o')
			vec.addElement(new OxoLine2(x,y,x+2,y-2,c));

	    }

	return(vec);

    }
    /**
     * Appends the elements of vec2 to vec1 in their order.
     */
    public void addVector(Vector vec1, Vector vec2)
    {
	for(int i = 0; i < vec2.size();i++)
	    vec1.addElement(vec2.elementAt(i));

    }
    public void paintOxolines(Graphics g, Vector vec)
    {
	if(vec.size() != 0)
	    for(int i = 0; i < vec.size();i++)
		((OxoLine2)vec.elementAt(i)).draw(g);
	else return;
    }

   
    // Parses "#rrggbb"; a missing or wrongly sized string gives null or white.
    public static Color hexToRGB(String stringa, boolean nullorwhite){
	// Needs exactly seven characters, a leading one then three two-digit hex pairs, e.g. "#ff8000"
	// gives 255, 128, 0; any pair that is not hex makes parseInt throw NumberFormatException.
	if((stringa == null) || (stringa.length() != 7))
	    {
		if(nullorwhite)return null;
		else
		    return(Color.white);
	    }
	    int red = Integer.parseInt(stringa.substring(1,3),16);
	    int green = Integer.parseInt(stringa.substring(3,5),16);
	    int blue = Integer.parseInt(stringa.substring(5),16);
	    return new Color(red,green,blue);
	}

static class OxoKeyListener extends KeyAdapter
{
    private final Oxo oxo;
    OxoKeyListener(Oxo oxo)
    {
	this.oxo=oxo;
    }
	    
	    /**
	     * Each arrow case steps the cursor, undoes the step if it leaves 0..11, and otherwise
	     * records the cell it left and repaints only those two cells.
	     */
	    public void keyPressed(KeyEvent e)
	    {
		switch(e.getKeyCode()){
		case KeyEvent.VK_LEFT:
		    oxo.xPos--;
		    if(oxo.xPos < 0)
			oxo.xPos++;
		    else{
			oxo.xPosPrev = oxo.xPos + 1;
			oxo.yPosPrev = oxo.yPos;
			oxo.updateSquare(oxo.xPos,oxo.yPos);
			oxo.updateSquare(oxo.xPosPrev,oxo.yPosPrev);
			
		    }
		    break;
		case KeyEvent.VK_RIGHT:
		    oxo.xPos++;
		    if(oxo.xPos > 11)
			oxo.xPos--;
		    else{
			oxo.xPosPrev = oxo.xPos - 1;
			oxo.yPosPrev = oxo.yPos;
			oxo.updateSquare(oxo.xPos,oxo.yPos);
			oxo.updateSquare(oxo.xPosPrev,oxo.yPosPrev);
			
		    }
		    break;
		case KeyEvent.VK_UP:
		    oxo.yPos--;
		    if(oxo.yPos < 0)
			oxo.yPos++;
		    else{
			oxo.xPosPrev = oxo.xPos;
			oxo.yPosPrev = oxo.yPos + 1;
			oxo.updateSquare(oxo.xPos,oxo.yPos);
			oxo.updateSquare(oxo.xPosPrev,oxo.yPosPrev);
			
		    }
		    break;
		case KeyEvent.VK_DOWN:
		    oxo.yPos++;
		    if(oxo.yPos > 11)
			oxo.yPos--;
		    else{
			oxo.xPosPrev = oxo.xPos;
			oxo.yPosPrev = oxo.yPos - 1;
			oxo.updateSquare(oxo.xPos,oxo.yPos);
			oxo.updateSquare(oxo.xPosPrev,oxo.yPosPrev);
			
		    }
		    break;
			case KeyEvent.VK_SPACE:

			    // Space forces a full repaint of board, score and lines.
			    oxo.repaint();
			    break;
			case KeyEvent.VK_O:
			    // A mark goes only into an empty cell and takes the current player's colour, then
			    // the scoring lines around it are searched.
			    if(oxo.square[oxo.xPos][oxo.yPos].kar == 'n')
				{
				    oxo.square[oxo.xPos][oxo.yPos].kar = 'o';
				    oxo.square[oxo.xPos][oxo.yPos].color = oxo.currentPlayer.color;
				    Vector tempVec = oxo.getOxoLines(oxo.xPos,oxo.yPos,oxo.currentPlayer.color);
				    if(tempVec.size() > 0){
					// Raising both player1 and the currentPlayer copy keeps their scores equal, so
					// equals still matches them on the next move.
					if(oxo.currentPlayer.equals(oxo.player1)){
					    oxo.player1.score += tempVec.size();
					    oxo.currentPlayer.score+=tempVec.size();
					}
					else{
					    oxo.player2.score += tempVec.size();
					    oxo.currentPlayer.score += tempVec.size();
					}
					oxo.addVector(oxo.oxolines,tempVec);
					oxo.repaint();
				    }
				    
				    else{
					// No line scored, so the turn passes; repainting the cell also redraws the
					// cursor in the new player's colour.
					oxo.changePlayer();
					oxo.updateSquare(oxo.xPos,oxo.yPos);
				    }
				
				}
			    // Refreshes the score panel on every O press, even when the cell was already
			    // taken.
			    oxo.repaint(390,90,150,90);
			    break;		
			    
			// Same steps as the O case, writing 'x' instead.
			case KeyEvent.VK_X:
			    if(oxo.square[oxo.xPos][oxo.yPos].kar == 'n')
				{
				    oxo.square[oxo.xPos][oxo.yPos].kar = 'x';
				    oxo.square[oxo.xPos][oxo.yPos].color = oxo.currentPlayer.color;
				    Vector tempVec = oxo.getOxoLines(oxo.xPos,oxo.yPos,oxo.currentPlayer.color);
				    if(tempVec.size() > 0){
					if(oxo.currentPlayer.equals(oxo.player1)){
					    oxo.player1.score += tempVec.size();
					    oxo.currentPlayer.score+=tempVec.size();
					}
					else{
					    oxo.player2.score += tempVec.size();
					    oxo.currentPlayer.score += tempVec.size();
					}
					oxo.addVector(oxo.oxolines,tempVec);
					oxo.repaint();
				    }
				    
				    else{
					oxo.changePlayer();
					oxo.updateSquare(oxo.xPos,oxo.yPos);
				    }
				    
				}
			    oxo.repaint(390,90,150,90);
			    break;		
			}

 
	    }
	    
    }
}
