/*
 * Lists the slots of one formation position so the player can pick who leaves the team. The number
 * of rows comes from team.formationSlots, filled from getPlayersByPosition, with "<empty>" for
 * slots beyond the candidates. Choosing a row stores that player's number in
 * team.outgoingPlayerNumber and moves to screen position+110, where the replacement is chosen.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// -------------------------------------
//  Mannschaftsaufstellungsscreen
// -------------------------------------

public class SubstituteScreen extends Canvas implements CommandListener {

	public int selected=0;
	public FuMaMidlet midlet;
	public Team team;
	/**
	 * Position 1 to 4, passed as the screen id minus 100; it indexes positionNames and
	 * formationSlots.
	 */
	public int position;
	public String[] positionNames={"Null","Goalie","Defense","Midfield","Attack"};
	/**
	 * Size of candidates, kept so paint and selection can tell filled rows from empty slots.
	 */
	public int squadSize=0;
	
	public Vector candidates=null;
	public int scrollOffset=0;
	public int visibleRows=4;
	public int slotCount=0;
	
    private Command outCommand;
    private Command backCommand;

    public SubstituteScreen(FuMaMidlet parent, int position) {
    	System.out.println("scrAuswechseln started");
    	midlet=parent;
    	team=midlet.game.team;
    	this.position=position;
		
		slotCount=team.formationSlots[this.position];
		
		// Alle verfuegbaren Kandidaten je nach Position finden!
		candidates=team.getPlayersByPosition(this.position, 1);
		squadSize=candidates.size();

		// Commands
    	outCommand=new Command("Out", Command.SCREEN, 1);
    	backCommand=new Command("Back", Command.SCREEN, 1);

		addCommand(outCommand);
		addCommand(backCommand);
		
		setCommandListener(this);
		
    }
    
	
    protected final void paint(Graphics g) { 
  	
		int rectY=0;
		
		// Hintergrund
		g.setColor(0,0,204);
		g.fillRect(0,0,getWidth(),16);
		g.fillRect(0,113,getWidth(),getHeight()-113);
		
		g.setColor(255,255,255);
		g.drawLine(0,13,getWidth(),13);
		
		g.setColor(102,102,255);
		g.fillRect(0,14,getWidth(),114);
		
		g.setColor(204,204,255);
		g.drawLine(0,42,getWidth(),42);
		g.drawLine(0,71,getWidth(),71);
		g.drawLine(0,100,getWidth(),100);
		
		g.getFont();
		g.setColor(0x000000);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	
		// SCroll Offset
		if (selected>=visibleRows-1) scrollOffset=(selected-3);
		else scrollOffset=0;
		
		// The offset above keeps the selected row as the fourth visible row once selected reaches
		// 3. For example, selected 5 gives offset 2 and, with more than four slots, rows 2 to 5;
		// with four or fewer slots all rows show and the offset is forced to 0.
		int limit=0;
		if (slotCount>visibleRows){ limit=visibleRows+scrollOffset; }
		else { limit=slotCount; scrollOffset=0; }
		
		/*********************************/
		/**** Spielerwahlbildschirm ******/
		/*********************************/

		// Balken
		rectY=14;
		g.setColor(48,210,48);
		// Each row is 29 pixels high starting at y 14, so the bar for the selected row sits at 14
		// plus 29 times its visible index.
		g.fillRect(0,rectY+(selected-scrollOffset)*29,getWidth(),28);

		for (int i=scrollOffset;i<limit;i++){	// Liste der Spieler!
			if (selected==i) g.setColor(0x000000); else g.setColor(0xffffff);

			// Slots beyond squadSize have no player and show "<empty>".
			if (i<squadSize){
				Player pp=(Player) candidates.elementAt(i);
				g.drawString(pp.describe(),3,rectY+5+(i-scrollOffset)*29,Graphics.TOP|Graphics.LEFT);
				g.drawString(pp.getPositionName(),getWidth()-2,rectY+5+(i-scrollOffset)*29,Graphics.TOP|Graphics.RIGHT);
				g.drawString(pp.getStatsLine(),3,rectY+5+13+(i-scrollOffset)*29,Graphics.TOP|Graphics.LEFT);

			}else{
				g.drawString("<empty>",4,rectY+5+(i-scrollOffset)*29,Graphics.TOP|Graphics.LEFT);
			}
		}

		// Titelzeile
		g.getFont();
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0xffffff);
		g.drawString("- "+positionNames[position]+" (in Team) -",getWidth()/2,4,Graphics.TOP|Graphics.HCENTER);
    }    
    
    
	protected final void keyPressed(int keyCode) {				
		if (keyCode==22){
			midlet.showScreen(0);
		} else {
			int direction=getGameAction(keyCode);	// Richtungen ermitteln (Richtungstasten)
			if (keyCode==21) direction=Canvas.FIRE;
			switch (direction){
				case Canvas.UP:
				case Canvas.RIGHT:
					// Wraps within slotCount, not squadSize, so empty slots can be selected too.
					if (selected>0) selected--; else selected=slotCount-1;
				break;
				case Canvas.LEFT:
				case Canvas.DOWN:
					if (selected<slotCount-1) selected++; else selected=0;
				break;
				case Canvas.FIRE:
					Player p=null;
					if (squadSize>selected){
						p=(Player) candidates.elementAt(selected);
						// The player number is handed to the next screen through outgoingPlayerNumber; -1
						// means an empty slot was picked and nothing is to change.
						team.outgoingPlayerNumber=p.number;	// Spielernummer wird via outgoingPlayerNumber zur Aufstellungsaenderung verwendet
					}else{
						team.outgoingPlayerNumber=-1; // Keine Aktion durchfuehren
					}
					// position+110 gives ids 111 to 114, the PlayerListCanvas group in showScreen,
					// which receives the same position.
					midlet.showScreen(position+110);
				break;
			}						
		}
		repaint();		
	}
	
	public final void commandAction(Command c, Displayable s){
    	// Back and Out are checked independently; Out repeats the FIRE handling.
    	if (c.equals(backCommand)){
    		midlet.showScreen(0);
    	}
    	if (c.equals(outCommand)){
    		Player p=null;
			if (squadSize>selected){
				p=(Player) candidates.elementAt(selected);
				team.outgoingPlayerNumber=p.number;	// Spielernummer wird via outgoingPlayerNumber zur Aufstellungsaenderung verwendet
			}else{
				team.outgoingPlayerNumber=-1; // Keine Aktion durchfuehren
			}
			midlet.showScreen(position+110);
    	}
    }
}
