/*
 * Drives Oxo the way a browser host would: start() fills a parameter map that the AppletStub reads
 * back, then calls init(). press() sends synthetic key presses straight to the first registered
 * key listener, so each move finishes before the next assertion. The tests then read or seed the
 * public board, cursor, players and scores, and check painted pixels on an offscreen image.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * Oxo as its host joins it: a stub hands in the parameters, init() runs, and keys go to the
 * listener that init registered. Needs a display (xvfb-run).
 */
public class OxoTest
{
    /**
     * Params come as name, value pairs, and an odd count throws ArrayIndexOutOfBoundsException.
     * Names that are not given read as null through the stub.
     */
    static Oxo start(Oxo oxo, String... params)
    {
	final Map<String,String> map = new HashMap<String,String>();
	for(int i = 0; i < params.length; i += 2)
	    map.put(params[i],params[i+1]);
	oxo.setStub(new AppletStub(){
		public boolean isActive(){ return true; }
		public URL getDocumentBase(){ return null; }
		public URL getCodeBase(){ return null; }
		public String getParameter(String name){ return map.get(name); }
		public AppletContext getAppletContext(){ return null; }
		public void appletResize(int width, int height){}
	    });
	// The stub must be set first, since init reads its parameters through it.
	oxo.init();
	return oxo;
    }

    static void press(Oxo oxo, int keyCode, int times)
    {
	// Calls keyPressed directly instead of posting to the event queue, so the game state has
	// already changed when press returns.
	for(int i = 0; i < times; i++)
	    oxo.getKeyListeners()[0].keyPressed(new KeyEvent(oxo,KeyEvent.KEY_PRESSED,0,0,keyCode,KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    public void parametersSetColoursAndNames()
    {
	// The five-digit board colour is malformed. A second name equal to the first is expected to
	// fall back to the default.
	Oxo oxo = start(new Oxo(),"bgColor","#102030","boardColor","#10203","player1Name","Ann","player2Name","Ann");
	assertEquals(new Color(0x10,0x20,0x30),oxo.bgColor);
	assertEquals(new Color(255,239,255),oxo.boardColor);
	assertEquals("Ann",oxo.player1.name);
	assertEquals("Player 2",oxo.player2.name);
    }

    @Test
    public void initSurvivesHostPaintingAtSetBackground()
    {
	// The host paints at once when init sets the background.
	Oxo oxo = start(new Oxo(){
		public void setBackground(Color c)
		{
		    super.setBackground(c);
		    // Paints while init is still running. The test passes only if this paint does not
		    // throw and init still registers exactly one listener.
		    paint(new BufferedImage(560,380,BufferedImage.TYPE_INT_RGB).getGraphics());
		}
	    });
	assertEquals(1,oxo.getKeyListeners().length);
    }

    @Test
    public void arrowsMoveCursorAndStopAtEdges()
    {
	Oxo oxo = start(new Oxo());
	press(oxo,KeyEvent.VK_LEFT,1);
	press(oxo,KeyEvent.VK_UP,1);
	assertEquals(0,oxo.xPos);
	assertEquals(0,oxo.yPos);
	// Thirteen steps from column 0 would reach 13, so ending at 11 shows that the cursor is
	// clamped to a 12-by-12 board.
	press(oxo,KeyEvent.VK_RIGHT,13);
	press(oxo,KeyEvent.VK_DOWN,13);
	assertEquals(11,oxo.xPos);
	assertEquals(11,oxo.yPos);
    }

    @Test
    public void placesLetterInEmptyCellOnly()
    {
	Oxo oxo = start(new Oxo(),"player1Color","#00ff00");
	press(oxo,KeyEvent.VK_O,1);
	assertEquals('o',oxo.square[0][0].kar);
	assertEquals(Color.green,oxo.square[0][0].color);
	assertTrue(oxo.currentPlayer.equals(oxo.player2));
	press(oxo,KeyEvent.VK_X,1);
	// A key on a filled cell neither overwrites it nor passes the turn.
	assertEquals('o',oxo.square[0][0].kar);
	assertTrue(oxo.currentPlayer.equals(oxo.player2));
    }

    @Test
    public void linesScoreAndKeepTheTurn()
    {
	Oxo oxo = start(new Oxo());
	oxo.square[1][0].kar = 'x';
	oxo.square[2][0].kar = 'o';
	oxo.square[0][1].kar = 'o';
	oxo.square[2][1].kar = 'o';
	oxo.square[2][2].kar = 'o';
	// The 'o' at 0,0 completes o-x-o along row 0 with the seeded cells, so player 1 scores and
	// moves again.
	press(oxo,KeyEvent.VK_O,1);
	assertTrue(oxo.currentPlayer.equals(oxo.player1));
	press(oxo,KeyEvent.VK_RIGHT,3);
	press(oxo,KeyEvent.VK_X,1);
	assertTrue(oxo.currentPlayer.equals(oxo.player2));
	press(oxo,KeyEvent.VK_LEFT,2);
	press(oxo,KeyEvent.VK_DOWN,1);
	// The 'x' at 1,1 is the middle of row 1 and of the 0,0 to 2,2 diagonal, so one move scores two
	// lines.
	press(oxo,KeyEvent.VK_X,1);
	assertEquals(1,oxo.player1.score);
	assertEquals(2,oxo.player2.score);
	assertTrue(oxo.currentPlayer.equals(oxo.player2));
	BufferedImage image = new BufferedImage(560,380,BufferedImage.TYPE_INT_RGB);
	oxo.paint(image.getGraphics());
	// Line ends sit at cell centres, 30 times the cell plus 15. So x 32 lies on row 0's red line
	// at y 15 and on row 1's blue line at y 45.
	assertEquals(Color.red.getRGB(),image.getRGB(32,15));
	assertEquals(Color.blue.getRGB(),image.getRGB(32,45));
    }

    @Test
    public void oxoLinesFollowEveryAxisAndStopAtTheEdge()
    {
	Oxo oxo = start(new Oxo());
	// An 'o' at 5,5 ringed by 'x' with 'o' beyond; an 'x' at 9,9 ringed by 'o'.
	for(int dx = -2; dx <= 2; dx++)
	    for(int dy = -2; dy <= 2; dy++)
		oxo.square[5+dx][5+dy].kar = Math.max(Math.abs(dx),Math.abs(dy)) == 1 ? 'x' : 'o';
	for(int dx = -1; dx <= 1; dx++)
	    for(int dy = -1; dy <= 1; dy++)
		oxo.square[9+dx][9+dy].kar = 'o';
	oxo.square[9][9].kar = 'x';
	// The 'o' counts as a line end in all eight directions, and the 'x' counts as a middle on four
	// axes.
	assertEquals(8,oxo.getOxoLines(5,5,Color.red).size());
	assertEquals(4,oxo.getOxoLines(9,9,Color.red).size());
	// In the corners, an 'x' ringed by 'o' forms no line.
	for(int dx = 0; dx <= 1; dx++)
	    for(int dy = 0; dy <= 1; dy++){
		oxo.square[dx][dy].kar = 'o';
		oxo.square[11-dx][11-dy].kar = 'o';
	    }
	oxo.square[0][0].kar = 'x';
	oxo.square[11][11].kar = 'x';
	// At a corner, every axis through the 'x' needs a neighbour off the board, so no line forms.
	assertEquals(0,oxo.getOxoLines(0,0,Color.red).size());
	assertEquals(0,oxo.getOxoLines(11,11,Color.red).size());
    }
}
