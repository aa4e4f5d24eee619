/*
 * Lists the players that team.getPlayersByPosition returns for one position and lets the user pick
 * one to bring in. The list is fetched once in the constructor, and count stays at that size.
 * paint scrolls a four-row window so that the selected row stays visible. keyPressed moves the
 * selection with wrap-around, and FIRE or the In command flips starter flags and returns to screen
 * 0.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Substitution list for one position. Choosing a player makes them a starter in place of the
 * player whose number is team.outgoingPlayerNumber.
 */
public class PlayerListCanvas extends Canvas implements CommandListener {

    private Command inCommand, backCommand;
    public FuMaMidlet midlet;
    
    /**
     * selectedIndex indexes players; scrollOffset is recomputed on every paint, and visibleRows is
     * the window height in rows.
     */
    public int selectedIndex = 0, previousIndex = -1, position;
    public Team team;
    /**
     * Indexed by position, so position codes 1 to 4 give the title; index 0 is only a filler.
     */
    public String [] positionNames = {"Null", "Goalie", "Defense", "Midfield", "Attack"};
    public int count = 0;
    public Vector players = null;
    public int scrollOffset = 0, visibleRows = 4;
 
	/**
	 * position also selects the title from positionNames, so it must be 0 to 4.
	 */
	public PlayerListCanvas(FuMaMidlet midlet, int position) {

		System.out.println("scrEinwechseln started");
        this.midlet = midlet;
        team = midlet.game.team;
        this.position = position;
    	
        players = team.getPlayersByPosition(this.position, 0);
        count = players.size();
        
    	inCommand = new Command("In", Command.SCREEN, 1);
    	backCommand = new Command("Back", Command.SCREEN, 1);
    	addCommand(inCommand);
    	addCommand(backCommand);
    	setCommandListener(this);
	}

	protected final void paint(Graphics g) {

		int y;

		g.setColor(0x0000cc);
		g.fillRect(0,0,this.getWidth(),16);
		g.fillRect(0,113,this.getWidth(),this.getHeight()-113);
		
		g.setColor(0xffffff);
		g.drawLine(0,13,this.getWidth(),13);
		
		g.setColor(0x6666ff);
		g.fillRect(0,14,this.getWidth(),114);
		g.setColor(0xccccff);
		g.drawLine(0,42,this.getWidth(),42);
		g.drawLine(0,71,this.getWidth(),71);
		g.drawLine(0,100,this.getWidth(),100);
		
		g.getFont();
		
		g.setColor(0x000000);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		
		// Once selectedIndex reaches 3, the window starts three rows above it, so the selected row
		// is the bottom one. Example: selectedIndex 5 gives scrollOffset 2, shows rows 2 to 5, and
		// puts the highlight at (5-2)*29+14 = 101.
		if (this.selectedIndex>=this.visibleRows-1) {
			this.scrollOffset = this.selectedIndex-3;
		}
		else {
			this.scrollOffset = 0;
		}
		// With four or fewer players, the offset is forced back to 0 and every row is drawn.
		if (this.count>this.visibleRows) {
			y=this.scrollOffset+this.visibleRows;
		}
		else {
			y=this.count;
			this.scrollOffset = 0;
		}
		g.setColor(0x30d230);
		g.fillRect(0,(this.selectedIndex-this.scrollOffset)*29+14,this.getWidth(),28);

		// Each row takes 29 pixels, with name and position on its first line and age and skills 13
		// pixels lower.
		for(int i=this.scrollOffset; i<y; i++) {
			if (this.selectedIndex==i) g.setColor(0x000000);
			else g.setColor(0xffffff);
			Player p = (Player)this.players.elementAt(i);
			g.drawString(p.describe(),3,(i-this.scrollOffset)*29+19,
							Graphics.TOP|Graphics.LEFT);
			g.drawString(p.getPositionName(),this.getWidth()-2,(i-this.scrollOffset)*29+19,
							Graphics.TOP|Graphics.RIGHT);
			g.drawString(p.getStatsLine(),3,(i-this.scrollOffset)*29+32,
							Graphics.TOP|Graphics.LEFT);
		}

     	g.getFont();
       	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0xffffff);
     	g.drawString("- "+ this.positionNames[this.position] +" -",this.getWidth()/2,4,Graphics.TOP|Graphics.HCENTER);
	}

	protected final void keyPressed(int keyCode) {

		int gameAction;
		
		if (keyCode == 22) {
			midlet.showScreen(0);
		}
		else {
			gameAction = getGameAction(keyCode);
			if (keyCode == 21) gameAction = Canvas.FIRE;
			
			// UP and RIGHT move toward the top, and LEFT and DOWN toward the bottom; both wrap at
			// the ends.
			switch (gameAction) {
				case Canvas.UP:
				case Canvas.RIGHT: 
					if (this.selectedIndex > 0) {
						this.selectedIndex--;
					}
					else this.selectedIndex = this.count-1;
					break;
				case Canvas.LEFT:	
				case Canvas.DOWN:	
					if (this.selectedIndex < this.count-1) {
						this.selectedIndex++;
					}
					else this.selectedIndex = 0;
					break;
				case Canvas.FIRE:
					// swap the current starter for the selected player
				 	if(this.count>0) {
				 		// The outgoing starter is looked up by the number stored in outgoingPlayerNumber.
				 		// Ordering only matters if that player is also in this list.
				 		this.team.findPlayerByNumber(this.team.outgoingPlayerNumber).starter=0;
				 		Player p = (Player) this.players.elementAt(this.selectedIndex);
				 		p.starter = 1;
				 	}
					// Returns to screen 0 whether or not a swap took place.
					midlet.showScreen(0);
					
					break;
			}
		}
    	this.repaint();
	}

    /**
     * Duplicates the FIRE swap for the In command; Back, like key code 22, returns to screen 0.
     */
    public final void commandAction(Command command, Displayable s) {
		if (command.equals(this.backCommand)) {
     		midlet.showScreen(0);
     	}
		if (command.equals(this.inCommand)) {
		 	if(this.count>0) {
		 		this.team.findPlayerByNumber(this.team.outgoingPlayerNumber).starter=0;
		 		Player p = (Player) this.players.elementAt(this.selectedIndex);
		 		p.starter = 1;
		 	}
			midlet.showScreen(0);
		}
    }
}
