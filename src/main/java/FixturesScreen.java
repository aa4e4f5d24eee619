/*
 * One canvas class serves three views, chosen by the type passed at construction: 0 lists the
 * league's upcoming pairings, 1 lists the stored results of the last round, and 2 edits the three
 * ticket prices. The fixture views show nine entries as three pages of three, with selectedIndex
 * choosing the page. The price view uses selectedIndex to pick one of three price rows. Prices are
 * edited on a local copy and written back to game.prices only on FIRE, key code 21 or the action
 * command; Back and key code 22 leave them unchanged.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class FixturesScreen extends Canvas implements CommandListener {

    /**
     * Page number (0 to 2) in the fixture views, or the highlighted price row in the price view;
     * in both cases it wraps within 0..2.
     */
    public int selectedIndex = 0;
    public FuMaMidlet midlet;
    /**
     * Index of the first entry drawn, recomputed on every paint as 3 * selectedIndex.
     */
    public int firstFixture=0;
    public int screenType;
    /**
     * Working copy of game.prices taken in the constructor, so changes made with LEFT and RIGHT
     * stay local until they are committed.
     */
    public int prices[] = {0,0,0};

    private Command actionCommand;
    private Command backCommand;

    public FixturesScreen(FuMaMidlet midlet, int type)     
    {
        System.out.println("scrPaarungen started");
        this.midlet    = midlet;
        this.screenType = type;
        prices[0]=midlet.game.prices[0];
        prices[1]=midlet.game.prices[1];
        prices[2]=midlet.game.prices[2];
        // Only the price view labels its action command Ok. Both labels lead to the same
        // commit-and-leave handling in commandAction.
        if (screenType == 2) { 
            actionCommand = new Command("Ok", Command.SCREEN, 1);
        } else { 
            actionCommand = new Command("Menu", Command.SCREEN, 1);
        }
        backCommand  = new Command("Back", Command.SCREEN, 1);
        addCommand(actionCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    protected final void paint(Graphics g) 
    {
        String[] top = {"Standing Rooms","Seats","VIP-Suite"};
        
        int endRow; 
        int row;
        
        // Indexed by screenType, so the type must be 0, 1 or 2.
        String[] strGUeberschr = {"- Fixtures -", "- Results -", "- Prices -"};
        
        League tempLeague = midlet.game.league;
        
        IntPair aPairing ;
        Team HomeTeam;
        Team AwayTeam;
        
        // Hintergrund
        g.setColor(0, 0, 204);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Überschrift
        g.setColor(0xFFFFFF);
        g.drawLine(0, 13, getWidth(), 13);

        // FöGebiet2
        g.setColor(102,102,255);// dunkles-Blau
        g.fillRect(0, 14, getWidth(), 114);

        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));

        if (screenType==2)  // Preise setzten
        {
            // FöSelektion
            g.setColor(48, 210, 48); //grün
            // Each price row is 38 pixels tall, starting below the header at y 14. For example,
            // row 1 is highlighted from y 52 to 89, which matches the separator lines drawn later
            // at 51 and 89.
            g.fillRect(0, (selectedIndex*38)+14, getWidth(), 38);
            
            for (int i=0; i<3;i++) 
            {
                if (i == selectedIndex) {
                    g.setColor(0x000000);
                } else {
                    g.setColor(0xFFFFFF);
                }
                g.drawString(top[i],(getWidth()/2),(38*i)+18,Graphics.TOP | Graphics.HCENTER);
                g.drawString("Actual Price: " +String.valueOf(prices[i]),(getWidth()/2),(38*i)+34,Graphics.TOP | Graphics.HCENTER);
            }

        }

        
        if (screenType != 2)
        {
            // On page 2, rows 6 to 8 are drawn. Each entry takes 38 pixels, so row 7 draws its
            // home name at (7 - 6) * 38 + 18 = 56, its away name at 72 and its score at 64.
            firstFixture = 3*selectedIndex;
            row = firstFixture;
            endRow = 3 + firstFixture;
            
            // Spielplan Tabelle
            while (row<endRow)
            {
                    if (screenType==0)  
                    {
                        // Pairing values are positions in league.teams, and the pairings list must
                        // hold at least nine entries for the last page to draw.
                        aPairing = (IntPair)tempLeague.pairings.elementAt(row);
                        HomeTeam = (Team) tempLeague.teams.elementAt(aPairing.first);
                        AwayTeam = (Team)tempLeague.teams.elementAt(aPairing.second);

                        g.setColor(0xFFFFFF);
                        g.drawString(HomeTeam.name+" :",5,(row-firstFixture)*38+18,Graphics.TOP | Graphics.LEFT);
                        g.drawString(AwayTeam.name,5,(row-firstFixture)*38+34,Graphics.TOP | Graphics.LEFT);
                        g.drawString("-:-",115,(row-firstFixture)*38+26,Graphics.TOP | Graphics.RIGHT);
                    }
                    else
                    {
                        // Results come from the arrays ResultScreen fills before it advances the
                        // league round: nine entries, matching the nine rows here.
                        g.setColor(0xFFFFFF);
                        g.drawString(tempLeague.resultHomeNames[row]+" :",5,(row-firstFixture)*38+18,Graphics.TOP | Graphics.LEFT);
                        g.drawString(tempLeague.resultAwayNames[row],5,(row-firstFixture)*38+34,Graphics.TOP | Graphics.LEFT);
                        g.drawString(tempLeague.resultScores[row],115,(row-firstFixture)*38+26,Graphics.TOP | Graphics.RIGHT);

                    }
                
                row++;
            }
        }
        
        // FöGebiet2i
        g.setColor(204,204,255);// sehr-hellblau
        g.drawLine(0, 51, getWidth(), 51);
        g.drawLine(0, 89, getWidth(), 89);

        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0xFFFFFF);
        g.drawString(strGUeberschr[screenType],getWidth()/2,4,Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Key code 22 returns to screen 3 from the price view and to screen 4 from the fixture views,
     * matching the Back command.
     */
    protected final void keyPressed(int keyCode) {
        if (keyCode == 22) {
            if (screenType == 2) {
                midlet.showScreen(3);
            } else {
                midlet.showScreen(4);
            }
        } else {
            int gameAction = getGameAction(keyCode);
            if (keyCode == 21) {
                gameAction = FIRE;
            }
            if (screenType < 2)   // Scrolle zwischen den Spielplänen
            {
                switch (gameAction) {
                    
                    // In the fixture views, UP and RIGHT move to the previous page and LEFT and
                    // DOWN to the next, wrapping between 0 and 2.
                    case UP:
                    case RIGHT:
                        if (selectedIndex > 0) { 
                            selectedIndex--; 
                        } else {
                            selectedIndex = 2; 
                        }
                        break;
                    case LEFT:
                    case DOWN:
                        if (selectedIndex<2) { 
                            selectedIndex++; 
                        } else {
                            selectedIndex = 0; 
                        }
                        break;
                    case FIRE:  
                        midlet.showScreen(-1);
                    break;
                }
            } 
            else 
            {
                switch (gameAction) 
                {
                    
                    case UP: 
                        if (selectedIndex > 0) { 
                            selectedIndex--; 
                        } else {
                            selectedIndex = 2; 
                        }
                        break;
                    case DOWN: 
                        if (selectedIndex < 2) { 
                            selectedIndex++; 
                        } else {
                            selectedIndex = 0; 
                        }
                        break;
                    // Commits all three edited prices before leaving, the same as the action
                    // command does.
                    case FIRE:  
                        midlet.game.prices[0]=prices[0];
                        midlet.game.prices[1]=prices[1];
                        midlet.game.prices[2]=prices[2];
                        midlet.showScreen(-1);
                        break;
                    // A price never goes below 0. RIGHT adds one per press.
                    case LEFT:  
                        if (prices[selectedIndex]>0) {
                            prices[selectedIndex]--; 
                        }
                        break;
                    case RIGHT: 
                        prices[selectedIndex]++; 
                        break;
                }    
            }
        }
        repaint();
    }

    public final void commandAction(Command command, Displayable displayable) {
        // In the fixture views the copy is never edited, so writing it back leaves game.prices as
        // it was.
        if (command.equals(actionCommand)) 
        { 
            midlet.game.prices[0]=prices[0];
            midlet.game.prices[1]=prices[1];
            midlet.game.prices[2]=prices[2];
            midlet.showScreen(-1); 
        } else 
        if (command.equals(backCommand)) { 
            if (screenType == 2 ) { 
                midlet.showScreen(3);
            } else 
            {
                midlet.showScreen(4);
            }
        }
    }    
}
