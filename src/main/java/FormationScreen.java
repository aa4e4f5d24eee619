/*
 * Lets the player pick one of four fixed formations and previews it on a pitch image. The
 * constructor sets selectedIndex to the team's current formationString. paint splits the selected
 * "d-d-d" string into three row counts and hands each one to drawPlayers. Key or command input
 * either cycles selectedIndex or writes the choice back through team.setFormation, and every exit
 * goes to showScreen(0).
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// -------------------------------------
//  Mannschaftsaufstellungsscreen
// -------------------------------------

public class FormationScreen extends Canvas implements CommandListener {

	public FuMaMidlet midlet;

	public Image fieldImage=null;
	public Image playerImage=null;
	
	/**
	 * Index into formations that paint, keys and commands all read; it must stay within 0 to 3.
	 */
	public int selectedIndex=0;
	
	// verfügbare Formationen
	public String[] formations={"3-5-2","3-4-3","4-4-2","4-3-3"};
	
    private Command selectCommand;
    private Command backCommand;

    public FormationScreen(FuMaMidlet parent) {

		System.out.println("scraufstellungTaktik started");
		
		midlet=parent;
		
		// aktuelle Formation finden
		selectedIndex=0;
		System.gc();
		while (!midlet.game.team.formationString.equals(formations[selectedIndex])) selectedIndex++;
	
		// Bilder laden
		try {
		    // If either image fails to load, the IOException is only printed and the field stays
		    // null.
		    fieldImage=Image.createImage("/feld1.png");
		    playerImage=Image.createImage("/spieleranimation.png");
		}catch (IOException ex){
		    System.out.println("IOEx");
		}
		
		// Commands
    	selectCommand=new Command("Select", Command.SCREEN, 1);
    	backCommand=new Command("Back", Command.SCREEN, 1);

		addCommand(selectCommand);
		addCommand(backCommand);
		
		setCommandListener(this);
    }
    
	/**
	 * Draws n figures for row 1, 2 or 3 of the formation. Each figure clips a 13 by 29 window and
	 * draws playerImage shifted so a different column band of the image shows: offset 13 for row 1
	 * (clip 50, image 37), 39 for row 2 and 65 for row 3. The lone figure in paint uses offset 0.
	 * Row and count pairs not listed, such as row 3 with 4, draw nothing.
	 */
	public final void drawPlayers(Graphics g,int row, int n){
		if (row==1){
			if (n==3){
				g.setClip(50,40,13,29); g.drawImage(playerImage, 37, 40, Graphics.TOP|Graphics.LEFT);
				g.setClip(45,60,13,29); g.drawImage(playerImage, 32, 60, Graphics.TOP|Graphics.LEFT);
				g.setClip(40,80,13,29); g.drawImage(playerImage, 27, 80, Graphics.TOP|Graphics.LEFT);					
			}
			if (n==4){
				g.setClip(50,40,13,29); g.drawImage(playerImage, 37, 40, Graphics.TOP|Graphics.LEFT);
				g.setClip(45,55,13,29); g.drawImage(playerImage, 32, 55, Graphics.TOP|Graphics.LEFT);
				g.setClip(40,70,13,29); g.drawImage(playerImage, 27, 70, Graphics.TOP|Graphics.LEFT);					
				g.setClip(35,85,13,29); g.drawImage(playerImage, 22, 85, Graphics.TOP|Graphics.LEFT);					
			}						
		}
		
		if (row==2){		
			if (n==3){
				g.setClip(80,40,13,29); g.drawImage(playerImage, 41, 40, Graphics.TOP|Graphics.LEFT);
				g.setClip(75,60,13,29); g.drawImage(playerImage, 36, 60, Graphics.TOP|Graphics.LEFT);
				g.setClip(70,80,13,29); g.drawImage(playerImage, 31, 80, Graphics.TOP|Graphics.LEFT);					
			}
			if (n==4){
				g.setClip(80,40,13,29); g.drawImage(playerImage, 41, 40, Graphics.TOP|Graphics.LEFT);
				g.setClip(75,55,13,29); g.drawImage(playerImage, 36, 55, Graphics.TOP|Graphics.LEFT);
				g.setClip(70,70,13,29); g.drawImage(playerImage, 31, 70, Graphics.TOP|Graphics.LEFT);					
				g.setClip(65,85,13,29); g.drawImage(playerImage, 26, 85, Graphics.TOP|Graphics.LEFT);					
			}
			if (n==5){
				g.setClip(80,37,13,29); g.drawImage(playerImage, 41, 37, Graphics.TOP|Graphics.LEFT);
				g.setClip(70,49,13,29); g.drawImage(playerImage, 31, 49, Graphics.TOP|Graphics.LEFT);
				g.setClip(77,61,13,29); g.drawImage(playerImage, 38, 61, Graphics.TOP|Graphics.LEFT);					
				g.setClip(66,73,13,29); g.drawImage(playerImage, 27, 73, Graphics.TOP|Graphics.LEFT);					
				g.setClip(75,85,13,29); g.drawImage(playerImage, 36, 85, Graphics.TOP|Graphics.LEFT);					
			}										
		}		
		
		if (row==3){		
			if (n==2){
				g.setClip(100,45,13,29); g.drawImage(playerImage, 35, 45, Graphics.TOP|Graphics.LEFT);
				g.setClip(95,80,13,29); g.drawImage(playerImage, 30, 80, Graphics.TOP|Graphics.LEFT);
			}					
			if (n==3){
				g.setClip(105,40,13,29); g.drawImage(playerImage, 40, 40, Graphics.TOP|Graphics.LEFT);
				g.setClip(100,60,13,29); g.drawImage(playerImage, 35, 60, Graphics.TOP|Graphics.LEFT);
				g.setClip(95,80,13,29); g.drawImage(playerImage, 30, 80, Graphics.TOP|Graphics.LEFT);					
			}
		}		
		// Restores the full-canvas clip so later drawing in paint, such as the title text, is not
		// cut to the last figure's window.
		g.setClip(0, 0, getWidth(), getHeight());
	}

    protected final void paint(Graphics g) { 
  	
  		// Reads the digits at positions 0, 2 and 4, so "4-3-3" gives n1=4, n2=3 and n3=3. This
  		// relies on every entry having single-digit counts separated by one character.
  		int n1=Integer.parseInt(formations[selectedIndex].substring(0,1));
  		int n2=Integer.parseInt(formations[selectedIndex].substring(2,3));
  		int n3=Integer.parseInt(formations[selectedIndex].substring(4,5));
  		  		
		g.drawImage(fieldImage,0,0,Graphics.TOP|Graphics.LEFT);

		// Titel
		g.setColor(0,0,204);
		g.fillRect(0,0,getWidth(),13);
		g.setColor(255,255,255);
		g.drawLine(0,13,getWidth(),13);
		
		g.setClip(17,64,13,29); g.drawImage(playerImage, 17, 64, Graphics.TOP|Graphics.LEFT);
		drawPlayers(g, 1, n1);
		drawPlayers(g, 2, n2);
		drawPlayers(g, 3, n3);		
				
		// Titelzeile
		g.getFont();
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x000000);
		g.setColor(0xffffff);
		g.drawString("- Strategy ("+formations[selectedIndex]+") -",getWidth()/2,4,Graphics.TOP|Graphics.HCENTER);
		
    }
    
    
	protected final void keyPressed(int keyCode) {				
		// Key code 22 leaves without applying the selection; key code 21 is handled as FIRE.
		if (keyCode==22){
			midlet.showScreen(0);
		} else {
			int direction=getGameAction(keyCode);	// Richtungen ermitteln (Richtungstasten)
			if (keyCode==21) direction=Canvas.FIRE;
			switch (direction){
				case Canvas.UP:
				case Canvas.RIGHT:
					// Wraps around: up from 0 goes to 3 and down from 3 goes to 0. The bound 3 is
					// the last index of the four-entry formations array.
					if (selectedIndex>0) selectedIndex--; else selectedIndex=3;
				break;
				case Canvas.LEFT:
				case Canvas.DOWN:
					if (selectedIndex<3) selectedIndex++; else selectedIndex=0;
				break;
				case Canvas.FIRE:
					// The formation is written to the team only here and in the Select command;
					// cycling alone changes nothing outside this screen.
					midlet.game.team.setFormation(formations[selectedIndex]); 
					midlet.showScreen(0);
				break;
			}						
		}
		repaint();		
	}
	
	public final void commandAction(Command c, Displayable s){
    	// Select mirrors the FIRE key; Back returns without calling setFormation.
    	if (c.equals(selectCommand)){
    		midlet.game.team.setFormation(formations[selectedIndex]); 
    		midlet.showScreen(0);
    	} else if (c.equals(backCommand)){
    		midlet.showScreen(0);
    	}
    }
}
