/*
 * Lets the user adjust entries 2 to 5 of the team's positionWeights and writes them back only on
 * confirmation. The constructor copies those entries into the local values array, and key presses
 * edit that copy. FIRE, key 21 or Ok copy the values back into the team; Back or key 22 leave the
 * team unchanged. UP and DOWN cycle selectedRow through 2..5, and LEFT and RIGHT change the
 * selected value within 0..90.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TrainingScreen extends Canvas implements CommandListener {

    public Image trainingImage = null;
    public FuMaMidlet midlet;
    public Team team;

    /**
     * Row 5 is the top band on screen, so editing starts at the top. UP raises selectedRow, which
     * moves the highlight upward.
     */
    public int selectedRow = 5;
    public int focus;
    public String[] rowNames = {"Null", "Null", "Defense", "Midfield", "Attack"};
    /**
     * Entries 2 to 5 are replaced from the team in the constructor, while indexes 0 and 1 are
     * never drawn or edited. team.positionWeights must therefore have at least six entries.
     */
    public int[] values = {0, 47, 47, 47, 47, 20};

    private Command okCommand;
    private Command backCommand;
    
    public TrainingScreen(final FuMaMidlet midlet) {
        super();
        System.out.println("scrTraining started");
        this.midlet = midlet;
        this.team = midlet.game.team;
        this.focus = 0;
        for (int i = 2; i < 6; i++) {
            values[i] = team.positionWeights[i];
        }
        // Prepare images
        try {
            trainingImage = Image.createImage("/training.png");
        } catch(java.io.IOException ioe) {
         
        }
        okCommand = new Command("Ok", Command.SCREEN, 1);
        backCommand = new Command("Back", Command.SCREEN, 1);
        this.addCommand(okCommand);
        this.addCommand(backCommand);
        this.setCommandListener(this); 
    }

    protected final void paint(Graphics g) {
        // Hintergrund einfärben
        g.setColor(0x0000cc);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(0xffffff);
        g.drawLine(0, 13, this.getWidth(), 13);
        g.fillRect(0, 14, 120, this.getHeight()-13);
        g.setColor(0x00ff00);
        // The highlight band follows selectedRow: row 5 at y 14 (21 tall), row 4 at y 36, row 3 at
        // y 67 and row 2 at y 98 (each 30 tall). Any other value draws no highlight.
        switch(selectedRow) {
            case 2: 
                g.fillRect(0, 14+21+63, 120, 30);
                break;
            case 3: 
                g.fillRect(0, 14+21+32, 120, 30);
                break;
            case 4: 
                g.fillRect(0, 14+22, 120, 30);
                break;
            case 5: 
                g.fillRect(0, 14, 120, 21);
                break;
        }
        g.setColor(0x6666ff);
        // These 8-pixel strips fill the right edge of each band at x 120..127, beside the
        // 120-pixel area that the highlight covers.
        g.fillRect(120, 14+21+63, 8, 30);
        g.fillRect(120, 14+21+32, 8, 30);
        g.fillRect(120, 14+22, 8, 30);
        g.fillRect(120, 14, 8, 21);
        // Anzeigen                    
        g.drawImage(trainingImage, 0, 14, Graphics.LEFT + Graphics.TOP);   
        g.setColor(0xffffff);
        
        g.drawLine(0, 35, this.getWidth(), 35);
        g.drawLine(0, 66, this.getWidth(), 66);
        g.drawLine(0, 97, this.getWidth(), 97);
        // Each bar is as many pixels long as its value, so the maximum of 90 ends at x 116, inside
        // the 120-pixel panel. values[4] is drawn at the top and values[2] at the bottom.
        int txtLen = values[4];
        g.setColor(0xffff00);
        g.fillRect(26, 50, txtLen, 3);
        txtLen = values[3];
        g.setColor(0xffff00);
        g.fillRect(26, 82, txtLen, 3);
        txtLen = values[2];
        g.setColor(0xffff00);
        g.fillRect(26, 114, txtLen, 3);
        // Row 5 is scaled by two thirds. The multiplication runs before the integer division, so
        // 20 gives 40/3 = 13 and the maximum of 90 gives 60, ending at x 116 like the other bars.
        txtLen = values[5] * 2/3;
        g.setColor(255, 0, 0);        
        g.fillRect(56, 22, txtLen, 5);
        
        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.setColor(0xffffff);
        g.drawString("- Training -", this.getWidth()/2, 4, Graphics.HCENTER + Graphics.TOP);
    }

    protected final void keyPressed(int keyCode) {
        int actualAction=-1;

        // Key 22 leaves without copying values back, so any edits made on this screen are
        // discarded.
        if (keyCode==22) {
            midlet.showScreen(-1);
        } else {
        
            actualAction=getGameAction(keyCode);
            if (keyCode==21) actualAction=FIRE;
              
                switch(actualAction) {
                    case FIRE:
                        // The confirmed values are committed only here and in the Ok command, both
                        // times over the same index range 2..5.
                        for (int i = 2; i < 6; i++) {
                            team.positionWeights[i] = values[i];
                        }
                        midlet.showScreen(-1);
                        break;
                    case UP:
                        // UP wraps from the top row 5 back to row 2, and DOWN wraps from 2 to 5.
                        if(selectedRow < 5) {
                            selectedRow++;
                        } else {
                            selectedRow = 2;
                        }
                        break;
                    case DOWN:
                        if(selectedRow > 2) {
                            selectedRow--;
                        } else {
                            selectedRow = 5;
                        }
                        break;             
                    case RIGHT:
                        // RIGHT stops at 90 and LEFT stops at 0. A value loaded from the team
                        // above 90 can still be lowered but not raised.
                        if (values[selectedRow] < 90) {
                            values[selectedRow]++;
                        }
                        break;
                    case LEFT:
                        if (values[selectedRow] > 0) {
                            values[selectedRow]--;
                        }
                        break;
                }
        }
        repaint();
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Ok does the same commit as FIRE; Back only leaves.
        if (command.equals(okCommand)) {
            for (int i = 2; i < 6; i++) {
                team.positionWeights[i] = values[i];
            }
            midlet.showScreen(-1);
        } 
        if (command.equals(backCommand)) {
            midlet.showScreen(-1);
        } 
    }

}
