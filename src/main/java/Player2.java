/*
 * Holds a player's name, score and colour; the game keeps a working copy made by the copy
 * constructor and matches it to the originals with equals.
 */
import java.awt.Color;

class Player2
{
    public String name;
    public int score;
    public Color color;
    
    public Player2()
    {
	name = "player";
	score = 0;
	color = Color.red;

    }
    public Player2(String n, Color c)
    {
	name = n;
	score = 0;
	color = c;

    }
   public Player2(String n, Color c, int s)
    {
	this(n,c);
	score = s;

    }
   public Player2(Player2 p)
   {
	name = p.name;
	color = p.color;
	score = p.score;

   }
   /**
    * Overloads Object.equals rather than overriding it, and compares all three fields.
    */
   public boolean equals(Player2 p)
    {
	if(!name.equals(p.name))
	    return(false);
	if(!color.equals(p.color))
	    return(false);
	if(score != p.score)
	    return(false);
	else return(true);

    }
}
