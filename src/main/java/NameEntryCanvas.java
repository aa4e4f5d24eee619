/*
 * Lets the user type a team name of up to 10 characters by moving a highlight over a character
 * grid, then stores it as the user's team name. paint draws a 5x8 grid from characters, plus a
 * bottom row holding the name field, a delete box and an OK box. keyPressed and commandAction both
 * move row and column or act on the highlighted cell, and each ends with repaint. Confirming
 * writes the name into the league, the team and the team-name table, then switches screen through
 * the midlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class NameEntryCanvas extends Canvas implements CommandListener { 

	private Command selectCommand, backCommand;
    public FuMaMidlet midlet;
	
    /**
     * Laid out as six rows of eight and read as characters[row*8+column]. Rows 0 to 4 hold the 40
     * typeable characters. In row 5, index 46 is the delete cell and 47 the confirm cell; the six
     * empty strings there are never reached, because navigation keeps column at 6 or 7 in that
     * row.
     */
    public String [] characters = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","!","_","-"," ","1","2","3","4","5","6","7","8","9","0","","","","","","","x","OK"};
    /**
     * Capped at 10 characters by the append paths; paint shows it with a trailing underscore as a
     * cursor.
     */
    public String nameText = "";
    /**
     * row runs 0 to 5 and column 0 to 7; row 5 stands for the bottom bar rather than a grid row.
     */
    public int row = 0, column = 0;
    
	public NameEntryCanvas(FuMaMidlet midlet) {
 		System.out.println("scrEditName started");
        this.midlet = midlet;

    	this.selectCommand = new Command("Select", Command.SCREEN, 1);
    	this.backCommand = new Command("Back", Command.SCREEN, 1);
    	this.addCommand(this.selectCommand);
    	this.addCommand(this.backCommand);
    	this.setCommandListener(this);
	}

	/**
	 * Grid cells are 16x19 pixels starting at y 15, so the grid ends at y 110, where the bottom
	 * bar begins. The bar's delete and OK boxes sit at x 96 and 112, which equal columns 6 and 7
	 * times 16, so the same highlight formula covers them.
	 */
	protected final void paint(Graphics g) {
		int i, j;

		g.setColor(0x0000cc);
		g.fillRect(0,0,this.getWidth(),this.getHeight());

		g.setColor(0xffffff);
		g.drawLine(0,15,this.getWidth(),15);

		g.getFont();
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));

		for(i=0; i<5; i++) {
			for(j=0; j<8; j++) {
				g.setColor(0x6666ff);
				g.fillRect(j*16, 15+i*19, 16, 19);
				g.setColor(0xffffff);
				g.drawRect(j*16, 15+i*19, 16, 19);
				g.setColor(0xffffff);
				g.drawString(this.characters[i*8+j],j*16+8,18+i*19,
				                        Graphics.TOP|Graphics.HCENTER);
			}
		}
		g.setColor(0x6666ff);
		g.fillRect(0,110,96,18);
		g.setColor(0xffffff);
		g.drawRect(0,110,96,18);
		g.drawString(this.nameText+"_",2,113, Graphics.TOP|Graphics.LEFT);

		g.setColor(0x6666ff);
		g.fillRect(96,110,16,18);
		g.setColor(0xffffff);
		g.drawRect(96,110,16,18);
		g.drawString("x",104,113,Graphics.TOP|Graphics.HCENTER);

		g.setColor(0x6666ff);
		g.fillRect(112,110,16,18);
		g.setColor(0xffffff);
		g.drawRect(112,110,16,18);
		g.drawString("OK",120,113,Graphics.TOP|Graphics.HCENTER);

		g.setColor(0x33dd33);
		// Drawn after the grid and the bar so the highlight covers the normal cell. Example: row
		// 5, column 7 gives x 112, y 110, which is the OK box.
		g.fillRect(this.column*16, 15+this.row*19, 15, 19);
		g.setColor(0xffffff);
		g.drawRect(this.column*16, 15+this.row*19, 15, 19);
		g.drawString(this.characters[this.row*8+this.column],
			         this.column*16+8,
			         18+this.row*19,
			         Graphics.TOP|Graphics.HCENTER);
			         
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
		g.setColor(0xffffff);

    	g.setColor(0x000000);
    	g.getFont();
       	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
     	g.setColor(0x000000);
     	g.setColor(0xffffff);
     	g.drawString("- Teamname -",this.getWidth()/2,4,Graphics.TOP|Graphics.HCENTER);
	}

	/**
	 * Key code 22 leaves for screen 6 without saving the name, and key code 21 is handled as FIRE;
	 * other codes go through getGameAction.
	 */
	protected final void keyPressed(int keyCode) {
		int gameAction;

		if (keyCode == 22) {
			midlet.showScreen(6);
		}
		else {
			gameAction = getGameAction(keyCode);
			if (keyCode == 21) gameAction = Canvas.FIRE;
			
			switch (gameAction) {
				case Canvas.LEFT: 
					if (this.column > 0) {
						this.column--;
					}
					// In the bottom row, LEFT always lands on the delete cell.
					if (this.row == 5) {
						this.column = 6;
					}
					break;
			
				case Canvas.RIGHT: 
					if (this.column < 7) {
						this.column++;
					}
					break;
				case Canvas.UP:
					if (this.row > 0) {
						this.row--;
					}
					break;
				case Canvas.DOWN:
					if (this.row < 5) {
						this.row++;
					}
					// Entering the bottom row raises the column to at least 6, so it points at the
					// delete or the OK cell.
					if (this.row == 5) {
						if (this.column < 6) this.column = 6;
					}
					break;
				case Canvas.FIRE: 
					// Rows 0 to 4 append the highlighted character; row 5 deletes the last
					// character at column 6 and confirms at column 7.
					if (this.row < 5) {
						if (this.nameText.length() < 10) {
							this.nameText+=this.characters[this.row*8+this.column];
	 					}
	 				}
	 				else {
	 					if (this.column == 6) {
	 						if (this.nameText.length()>0) {
	 							this.nameText = nameText.substring(0,this.nameText.length()-1);
	 						}
	 					}
	 					else {
	 						// An empty name is replaced by NOBODIES before it is stored.
	 						if (this.nameText.length()==0) {
	 							this.nameText="NOBODIES";
	 						}
	 						midlet.game.league.userTeamName = this.nameText;
	 						midlet.game.team.name = midlet.game.league.userTeamName;
	 						// The user's team takes index (division-1)*18 of teamNames, for
	 						// example 18 in division 2, using midlet.game.division at the moment
	 						// of confirming.
	 						midlet.game.league.teamNames[(midlet.game.division-1)*18] = midlet.game.league.userTeamName;
	 						midlet.showScreen(-1);
	 					}
	 				}
	 				break;
	 		}
		}
    	// Runs after every key, even after a screen switch.
    	this.repaint();
	}

	 /**
	  * Repeats the FIRE logic of keyPressed for the Select command, so a change to either must be
	  * mirrored in the other; Back also goes to screen 6 without saving.
	  */
	 public final void commandAction(Command command, Displayable s) {
	 	if (command.equals(backCommand)) {
	 		midlet.showScreen(6);
	 	}
	 	if (command.equals(selectCommand)) {
	 		if (this.row < 5) {
				if (this.nameText.length() < 10) {
					this.nameText+=this.characters[this.row*8+this.column];
	 			}
	 		}
	 		else {
	 			if (this.column == 6) {
	 				if (this.nameText.length()>0) {
	 					this.nameText = nameText.substring(0,this.nameText.length()-1);
	 				}
	 			}
	 			else {
	 				if (this.nameText.length()==0) {
	 					this.nameText="NOBODIES";
	 				}
	 				midlet.game.league.userTeamName = this.nameText;
	 				midlet.game.team.name = midlet.game.league.userTeamName;
	 				midlet.game.league.teamNames[(midlet.game.division-1)*18] = midlet.game.league.userTeamName;
	 				midlet.showScreen(-1);
	 			}
	 		}
	 	}
	 	this.repaint();
	 }

}
