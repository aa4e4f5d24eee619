/*
 * Shows a message screen with a background image and up to six text lines given at construction.
 * It offers two labelled commands, each jumping to a screen number supplied by the caller. When
 * the first line is "Meister", the screen instead shows the cup-winner image with the current
 * season and the user's team name. FIRE and key code 21 follow the primary target; key code 22
 * follows the secondary one.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class InfoScreen extends Canvas implements CommandListener {

    public Image image = null;
    public FuMaMidlet midlet;
    public int pageIndex=0;
    public League league;
    public Team team;
    /**
     * Fixed at six entries, so the text passed in must have at most six lines or the copy loop
     * throws.
     */
    String[] lines = new String[6];
    /**
     * Number of lines actually supplied; paint draws only these.
     */
    int lineCount=0;
    String title="";
    String primaryLabel="";
    String secondaryLabel="";
    int primaryTarget=0;
    int secondaryTarget=0;

    private Command primaryCommand;
    private Command secondaryCommand;

   
    /**
     * league and team are captured once here. The cup-winner view reads the user team name through
     * this league reference.
     */
    public InfoScreen(FuMaMidlet midlet, String[] text, String defaultLabel, int defaultTarget, String secondaryLabel, int secondaryTarget) 
    {
        System.out.println("scrHinweis started");
        this.midlet     = midlet;
        league          = this.midlet.game.league;
        team            = this.midlet.game.team;
        
        int len = text.length;
        lineCount = len;
        for (int i = 0; i < len; i++) 
        {
            lines[i] = text[i];
        }

        // The image is chosen once from the first line and reused by every paint. On IOException
        // only a message is printed and image stays null.
        try {
            if (lines[0]=="Meister")
            {
                image = Image.createImage("/meister.png");
            }
            else
            {
                image = Image.createImage("/schiri2.png");
            }
        }
        catch(IOException e){
            System.out.println("Image Load Exception");
        }

        this.secondaryLabel = secondaryLabel;
        this.primaryLabel = defaultLabel;
        this.secondaryTarget = secondaryTarget;
        this.primaryTarget = defaultTarget;

        primaryCommand = new Command(defaultLabel, Command.SCREEN, 1);
        secondaryCommand = new Command(secondaryLabel, Command.SCREEN, 1);

        addCommand(primaryCommand);
        addCommand(secondaryCommand);
        setCommandListener(this);

    }

    protected final void paint(Graphics g) 
    {
        g.drawImage(image, 0, 0, (Graphics.TOP | Graphics.LEFT));
        if (lines[0]=="Meister")
        {
            g.setColor(0xFFFFFF);
            g.drawString("Cup Winner "+String.valueOf(midlet.game.season),60,1,Graphics.TOP | Graphics.HCENTER);
            g.getFont();
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString("- "+league.userTeamName+" -",60,17,Graphics.TOP | Graphics.HCENTER);
        }
        else
        {
            g.setColor(0);
            g.drawString(lines[0],8,23,Graphics.TOP | Graphics.LEFT);
            g.getFont();
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
            for (int i=1;i<lineCount;i++)
            {
                g.drawString(lines[i],8,(i*12)+25,Graphics.TOP | Graphics.LEFT);
            }
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.setColor(0xFFFFFF);
            g.drawString("- Info -",getWidth()/2,4,Graphics.TOP | Graphics.HCENTER);
        }

    }

    /**
     * Key code 22 matches the secondary command, and key code 21 is mapped to FIRE to match the
     * primary one.
     */
    protected final void keyPressed(int keyCode) {
        if (keyCode == 22) { 
            midlet.showScreen(secondaryTarget); 
        } else {
            int gameAction = getGameAction(keyCode);
            if (keyCode == 21) {
                gameAction = FIRE;
            }
            switch (gameAction) {
                
                case FIRE:  
                    midlet.showScreen(primaryTarget); 
                    break;
                
            }
        }
        repaint();
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.equals(primaryCommand)) { 
            midlet.showScreen(primaryTarget); 
        } else 
        if (command.equals(secondaryCommand)) { 
            midlet.showScreen(secondaryTarget); 
        }
    }

}
