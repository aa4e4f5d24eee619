/*
 * Draws a generic list menu of up to six labelled rows, with a heading and a green highlight on
 * the selected row. Choosing a row with FIRE, key code 21 or the primary command calls showScreen
 * with baseTarget plus the row index. Key code 22 or the secondary command calls showScreen with
 * secondaryTarget. The actionTaken latch lets through only the first of these navigations for each
 * instance.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuScreen extends Canvas implements CommandListener {

    public int selectedIndex = 0;
    /**
     * Six slots, so at most six items can be passed. The drawing grid also has room for six
     * 19-pixel rows between y 14 and 128.
     */
    String[] itemLabels = new String[6];
    int itemCount=0;
    String title="";
    String primaryLabel="";
    String secondaryLabel="";
    /**
     * Set to 1 by the first navigation. After that, every navigation request from this instance is
     * ignored, so a repeated key or command cannot call showScreen twice.
     */
    public int actionTaken = 0;
    /**
     * Screen number of the first item; item i leads to baseTarget + i.
     */
    int baseTarget=0;
    int secondaryTarget=0;
    
    
    public FuMaMidlet midlet;
    public int reservedCount = 0;

    private Command primaryCommand;
    private Command secondaryCommand;


    /**
     * selectBase supplies baseTarget for item navigation, and secondaryTarget is used as given.
     */
    public MenuScreen(FuMaMidlet midlet, String heading, String[] items, String defaultLabel, int defaultTarget_unused, String secondaryLabel, int secondaryTarget,  int selectBase) 
    {
        System.out.println("scrMenu6 started");
        this.midlet     = midlet;
        
        int len = items.length;
        itemCount = len;
        for (int i = 0; i < len; i++) 
        {
            itemLabels[i] = items[i];
        }
        this.title = heading;
        this.secondaryLabel = secondaryLabel;
        this.primaryLabel = defaultLabel;
        this.secondaryTarget = secondaryTarget;
        this.baseTarget = selectBase;
        primaryCommand = new Command(defaultLabel, Command.SCREEN, 1);
        secondaryCommand = new Command(secondaryLabel, Command.SCREEN, 1);
        addCommand(primaryCommand);
        addCommand(secondaryCommand);
        setCommandListener(this);
    }

    protected final void paint(Graphics g) 
    {
        System.out.println("scrMenu6 paint");    
        // Hintergrund
        g.setColor(0, 0, 204);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Überschrift
        g.setColor(0xFFFFFF);
        g.drawLine(0, 13, getWidth(), 13);
        // FöGebiet2
        g.setColor(102,102,255);
        g.fillRect(0, 14, getWidth(), 114);
        // FöSelektion
        g.setColor(48, 210, 48); // grün
        // Rows are 19 pixels tall from y 14. With selectedIndex 2, the highlight covers y 52 to
        // 70, between the separators at 52 and 71.
        g.fillRect(0, (selectedIndex*19)+14, getWidth(), 19);
        // FöGebiet2i
        g.setColor(204,204,255); // hellblau
        g.drawLine(0, 33, getWidth(), 33);
        g.drawLine(0, 52, getWidth(), 52);
        g.drawLine(0, 71, getWidth(), 71);
        g.drawLine(0, 90, getWidth(), 90);
        g.drawLine(0, 109, getWidth(), 109);
        // Menuezeilen
        g.setColor(0xFFFFFF); // weiss
        for (int i = 0; i < itemCount; i++) 
        {
            // Each label sits 4 pixels below its row top; item 2, for example, is drawn at y 56.
            g.drawString(itemLabels[i],(getWidth()/2),(19*i)+18,Graphics.TOP | Graphics.HCENTER);
        }
        g.getFont();
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0xFFFFFF);
        g.drawString(title,getWidth()/2,4,Graphics.TOP | Graphics.HCENTER);    
    }

    protected final void keyPressed(int keyCode) {
        if (keyCode == 22) {
            if (actionTaken == 0) 
            {
                actionTaken = 1;
                midlet.showScreen(secondaryTarget);
            }
        } else {
            int gameAction = getGameAction(keyCode);
            if (keyCode == 21) { gameAction = FIRE; }
            switch (gameAction) {
                case UP:
                case RIGHT:  
                    // Wrapping uses itemCount, so moving up from the first item selects the last.
                    if (selectedIndex > 0) { selectedIndex--; } else { selectedIndex=itemCount-1;  }
                    break;
                case LEFT:
                case DOWN:
                    if (selectedIndex<itemCount - 1) { selectedIndex++; } else { selectedIndex=0; }
                    break;
                // With baseTarget 10 and the third item selected, FIRE calls showScreen(12).
                case FIRE:  
                    if (actionTaken == 0) 
                    {
                        actionTaken = 1;
                        midlet.showScreen(baseTarget + selectedIndex);
                    }
                    break;
            }
        }
        repaint();
    }

    /**
     * Both commands honour the same actionTaken latch as the keys.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command.equals(primaryCommand)) 
        {
            if (actionTaken == 0) 
            {
                  actionTaken = 1;
                  midlet.showScreen(baseTarget + selectedIndex);
            }
        } else 
        if (command.equals(secondaryCommand)) 
        {
          if (actionTaken == 0) 
          {
              actionTaken = 1; 
              midlet.showScreen(secondaryTarget);
          }
        }
    }


}
