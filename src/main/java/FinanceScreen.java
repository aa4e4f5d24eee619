/*
 * Shows the club's finances on a canvas. Each paint reads ticket income from the league,
 * sponsorship for the current division, team payroll and the account balance straight from the
 * shared game state, and formats them with the midlet's formatAmount. Nothing is cached, so the
 * figures reflect the game state at paint time. Key code 22 and the Back command both call
 * showScreen(4), while FIRE, key code 21 and the Menu command all call showScreen(-1).
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class FinanceScreen extends Canvas implements CommandListener {

    /**
     * Shared midlet: its game field supplies every figure drawn, and its showScreen does all
     * navigation.
     */
    public FuMaMidlet midlet;
    
    private Command menuCommand;
    private Command backCommand;

    public FinanceScreen(FuMaMidlet midlet) {
        System.out.println("scrFinanzen started");
        this.midlet    = midlet;
        menuCommand    = new Command("Menu",   Command.SCREEN, 1);
        backCommand    = new Command("Back",   Command.SCREEN, 1);
        addCommand(menuCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    protected final void paint(Graphics g) {
        // Hintergrund
        g.setColor(0, 0, 204);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Überschrift
        g.setColor(0xFFFFFF);
        g.drawLine(0, 15, getWidth(), 15);
        // FöGebiet2
        g.setColor(102,102,255);// dunkles-Blau
        // The band from y 16 to 129 is split into alternating rows. Section labels sit on the
        // darker rows (16–31, 64–80, 97–113) and values on the lighter ones (32–63, 81–96,
        // 114–129), with white separator lines between them.
        g.fillRect(0, 16, getWidth(), 114);
        // FöGebiet2i
        g.setColor(204,204,255);// sehr-hellblau
        g.fillRect(0, 32, getWidth(), 32);
        g.fillRect(0, 81, getWidth(), 16);
        g.fillRect(0, 114, getWidth(), 16);
        g.setColor(0xFFFFFF);
        g.drawLine(0, 31, getWidth(), 31);
        g.drawLine(0, 47, getWidth(), 47);
        g.drawLine(0, 63, getWidth(), 63);
        g.drawLine(0, 80, getWidth(), 80);
        g.drawLine(0, 96, getWidth(), 96);
        g.drawLine(0, 113, getWidth(), 113);
        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        
        // Menuezeilen
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0xFFFFFF);
        g.drawString("INCOME:",3, 21,Graphics.TOP | Graphics.LEFT);
        g.drawString("EXPENSES:",3,69,Graphics.TOP | Graphics.LEFT);
        g.drawString("ACCOUNT:",3,102,Graphics.TOP | Graphics.LEFT);
        
        g.setColor(0);
        // Tickets shows league.ticketIncome, so it reads 0 after an away game.
        g.drawString("Tickets: "+midlet.formatAmount(midlet.game.league.ticketIncome),3,37,Graphics.TOP | Graphics.LEFT);
        // The sponsorship array is indexed by the current division, so game.division must be a
        // valid index into it, and the amount shown changes whenever the division changes.
        g.drawString("Sponsoring: "+midlet.formatAmount(midlet.game.sponsorships[midlet.game.division]),3,53,Graphics.TOP | Graphics.LEFT);
        g.drawString("Payroll: "+midlet.formatAmount(midlet.game.team.payroll),3,86,Graphics.TOP | Graphics.LEFT);
        // The balance is drawn indented under the ACCOUNT label, with no label of its own.
        g.drawString(midlet.formatAmount(midlet.game.account)+"",10,118,Graphics.TOP | Graphics.LEFT);
        
        
        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0xFFFFFF);
        g.drawString("- Finance -",getWidth()/2,4,Graphics.TOP | Graphics.HCENTER);
        
    }

    /**
     * Key code 22 leads to the same screen as the Back command. Key code 21 is treated as FIRE and
     * so matches the Menu command.
     */
    protected final void keyPressed(int keyCode) {
        if (keyCode == 22) { 
            midlet.showScreen(4); 
        } else {
            int gameAction = getGameAction(keyCode);
            if (keyCode == 21) {
                gameAction = FIRE;
            }
            switch (gameAction) {
                
                case FIRE:  
                    midlet.showScreen(-1); 
                    break;
                
            }
        }
        // Repaints after every key, including keys that trigger no action.
        repaint();
    }

    /**
     * equals compares against the two Command objects created in the constructor, so only this
     * screen's own commands are handled.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command.equals(menuCommand)) { 
            midlet.showScreen(-1); 
        } else 
        if (command.equals(backCommand)) { 
            midlet.showScreen(4); 
        }
    }


}
