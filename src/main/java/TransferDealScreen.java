/*
 * Lists players for one of four deals chosen by mode, named by actionNames as Buy, Borrow, Sell
 * and Loan, and applies the deal to the highlighted player. Modes 2 and 3 list
 * league.getAvailablePlayers(); modes 0 and 1 list league.getSquadCandidates with 2 or 3. The list
 * and count are fetched once at construction. paint shows a window of three 38-pixel rows that
 * follows selected. FIRE, key 21 and the action command all run the same deal code in keyPressed
 * and commandAction, so both copies must change together; afterwards the midlet is sent to screen
 * -1, while Back or key 22 go to screen 1.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TransferDealScreen extends Canvas implements CommandListener {

    public int selected = 0;
    public FuMaMidlet midlet;
    public int mode;
    public String[] actionNames = {"Buy", "Borrow", "Sell", "Loan"};
    public int count = 0;
    public Vector players = null;
    public int firstVisible = 0;
    public int visibleRows = 3;
    private Command actionCommand;
    private Command backCommand;
    
    public TransferDealScreen(final FuMaMidlet midlet, final int mode) {
        super();
        System.out.println("scrTransferHandel started");
        this.midlet = midlet;
        this.mode = mode;
        // mode must be 0..3, since it indexes actionNames below.
        if (this.mode > 1) {
            players = midlet.game.league.getAvailablePlayers();
        } else {
            players = midlet.game.league.getSquadCandidates(this.mode + 2);
        }
        // With an empty list, FIRE changes nothing and only leaves. UP or LEFT then set selected
        // to count-1, which is -1.
        count = players.size();
        actionCommand = new Command(actionNames[this.mode], Command.SCREEN, 1);
        backCommand = new Command("Back", Command.SCREEN, 1);
        this.addCommand(actionCommand);
        this.addCommand(backCommand);
        this.setCommandListener(this); 
    }

    protected final void paint(Graphics g) {
        Player player = null;    

        // Hintergrund einfärben
        g.setColor(0x0000cc);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(0xffffff);
        g.drawLine(0, 13, this.getWidth(), 13);
        g.setColor(0x6666ff);
        g.fillRect(0, 14, this.getWidth(), 114);
        g.setColor(0xccccff);
        g.drawLine(0, 51, this.getWidth(), 51);
        g.drawLine(0, 89, this.getWidth(), 89);
        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        g.setColor(0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        // Once selected reaches visibleRows-1, it is kept on the bottom row of the window. For
        // example, selected 2 gives (2-3)+1 = 0 and selected 5 gives 3, showing rows 3 to 5.
        if (selected >= visibleRows - 1) {
            firstVisible = (selected - visibleRows) + 1;
        } else {
            firstVisible = 0; 
        }
        int last;
        // With more than three players, last = firstVisible+3, which never exceeds count because
        // selected is below count. With three or fewer players, all of them are shown from row 0.
        if (count > visibleRows) {
            last = firstVisible + visibleRows;
        } else {
            last = count;
            firstVisible = 0;
        }
        // Zeiger
        g.setColor(48, 210, 48);
        // The green band is 37 tall at 14 plus 38 per row, so it lines up with the separators at
        // 51 and 89 and with the text lines at offsets 17, 29 and 41.
        g.fillRect(0, (selected-firstVisible) * 38 + 14, this.getWidth(), 37);
        for (int i = firstVisible; i < last; i++) {
            if (selected == i) {
                g.setColor(0);
            } else {
                g.setColor(0xffffff);
            }
            player = (Player) players.elementAt(i);
            g.drawString(player.describe(), 3, (i-firstVisible)*38+17, Graphics.LEFT + Graphics.TOP);
            g.drawString(player.getPositionName(), this.getWidth()-2, (i-firstVisible)*38+17, Graphics.RIGHT + Graphics.TOP);
            g.drawString(player.getStatsLine(), 3, (i-firstVisible)*38+29, Graphics.LEFT + Graphics.TOP);
            // The price shown depends on mode through getValue, so the same player can show
            // different sums on different deal screens.
            g.drawString("Sum: " + midlet.formatAmount(player.getValue(mode)) + "", 3, (i-firstVisible)*38+41, Graphics.LEFT + Graphics.TOP);
        }       
        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0xffffff);
        g.drawString("- Transfer (" + actionNames[this.mode] + ") -", this.getWidth()/2, 4, Graphics.HCENTER + Graphics.TOP);
    }

    protected final void keyPressed(int keyCode) {
        int actualAction = -1;
        Player player = null;

        if (keyCode==22) {
            midlet.showScreen(1);
        } else {
        
            actualAction=getGameAction(keyCode);
            if (keyCode == 21) actualAction=FIRE;
              
                switch(actualAction) {
                    case FIRE:
                        if (count > 0) {
                            // selectedPlayer on the shared game object is set before the deal is
                            // applied, so it still names this player after the screen changes.
                            midlet.game.selectedPlayer = (Player) players.elementAt(selected);
                            switch(mode) {
                                case 0:
                                case 1:
                                    player = midlet.game.selectedPlayer;
                                    // Buying sets transferStatus to 0 and, only when starter is
                                    // above 1, clears starter and deducts transferValue from the
                                    // account. No balance check is made here, so the account can
                                    // go below zero.
                                    if (mode == 0) {    
                                        player.transferStatus = 0;
                                        if (player.starter > 1) {
                                            player.starter = 0;
                                            midlet.game.account = midlet.game.account - player.transferValue;
                                        }
                                    } else {
                                        // Borrowing charges sellValue, not transferValue, and sets
                                        // transferStatus to 1 only when the charge happens.
                                        if (player.starter > 1) {
                                            player.transferStatus = 1;
                                            midlet.game.account = midlet.game.account - player.sellValue;
                                            player.starter = 0;
                                        } else {                    
                                            player.transferStatus = 0;
                                        }
                                    }
                                    break;
                                case 2:
                                case 3:
                                    player = midlet.game.selectedPlayer;
                                    if (mode == 2) {
                                        player.transferStatus = 2;
                                    } else {
                                        player.transferStatus = 3;
                                    }
                                    // For selling or loaning, about half the time the price range
                                    // starts at the current round and spans 1 to 6 more;
                                    // otherwise both bounds are 0.
                                    if (midlet.randomInt(2) == 1) {
                                        // For example, in round 10, if randomInt(6) returns 4, the
                                        // range becomes 10 to 15.
                                        player.minRange = midlet.game.league.round;
                                        player.maxRange = player.minRange + midlet.randomInt(6) + 1;
                                    } else {
                                        player.minRange = 0;
                                        player.maxRange = 0;
                                    }
                                    break;
                            }
                        }
                        // The screen is left even when the list is empty or the deal made no
                        // change.
                        midlet.showScreen(-1);
                        break;
                    case UP:
                    case LEFT:
                        // LEFT and UP wrap from the first player to the last; RIGHT and DOWN wrap
                        // from the last to the first.
                        if (selected > 0) {
                            selected--;
                        } else {
                            selected = count-1;
                        }
                        break;
                    case RIGHT:
                    case DOWN:
                        if (selected < count - 1) {
                            selected++;
                        } else {
                            selected = 0;
                        }
                        break;
                }
        }
        repaint();
    }

    public final void commandAction(Command command, Displayable displayable) {
        Player player = null;

        // This mirrors the FIRE branch of keyPressed step for step, including the charge rules and
        // the random range.
        if (command.equals(actionCommand)) {
            if (count > 0) {
                midlet.game.selectedPlayer = (Player) players.elementAt(selected);
                switch(mode) {
                    case 0:
                    case 1:
                        player = midlet.game.selectedPlayer;
                        if (mode == 0) {    
                            player.transferStatus = 0;
                            if (player.starter > 1) {
                                player.starter = 0;
                                midlet.game.account = midlet.game.account - player.transferValue;
                            }
                        } else {
                            if (player.starter > 1) {
                                player.transferStatus = 1;
                                midlet.game.account = midlet.game.account - player.sellValue;
                                player.starter = 0;
                            } else {                    
                                player.transferStatus = 0;
                            }
                        }
                        break;
                    case 2:
                    case 3:
                        player = midlet.game.selectedPlayer;
                        if (mode == 2) {
                            player.transferStatus = 2;
                        } else {
                            player.transferStatus = 3;
                        }
                        if (midlet.randomInt(2) == 1) {
                            player.minRange = midlet.game.league.round;
                            player.maxRange = player.minRange + midlet.randomInt(6) + 1;
                        } else {
                            player.minRange = 0;
                            player.maxRange = 0;
                        }
                        break;
                }
            }
            midlet.showScreen(-1);
        } 
        // The Back command goes to screen 1, the same target as key 22.
        if (command.equals(backCommand)) {
            midlet.showScreen(1);
        } 
    }

}
