/*
 * Draws one six-row page of the league table and lets the user flip between three pages, so table
 * positions 1 to 18 can be shown. The constructor sorts the league once, by points in mode 0 and
 * by rating otherwise, and paint maps each table position through league.rankOrder to an index
 * into league.teams. Two commands, plus the raw key codes 21 and 22, send the midlet to one of the
 * two screen ids the caller supplies.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class PlayerListScreen extends Canvas implements CommandListener {

    public int page = 0;
    public FuMaMidlet midlet;
    public Team team;

    public int lastChoice = -1;    
    public int firstIndex = 0;    
    public int mode = 0; 
    public String firstLabel = "";
    public String secondLabel = "";
    public int firstTarget = 0;
    public int secondTarget = 0;    

    private Command firstCommand;
    private Command secondCommand;
    
    /**
     * The labels become the texts of the two commands; first and second are the screen ids passed
     * to midlet.showScreen for those commands.
     */
    public PlayerListScreen(final FuMaMidlet midlet, final int mode, final String firstLabel, final int first,
                            final String secondLabel, final int second) {
        super();
        System.out.println("scrTabelle started");
        this.midlet = midlet;
        this.mode = mode;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstTarget = first;
        this.secondTarget = second;
        // Mode 0 sorts by points and shows them; any other mode sorts by rating and shows
        // totalRating. The sort runs once here, so the order is fixed for the life of this screen.
        if (this.mode == 0) {
            midlet.game.league.sortTeamsByPoints();
        } else {
            midlet.game.league.sortTeamsByScore();
        }
        firstCommand = new Command(firstLabel, Command.SCREEN, 1);
        secondCommand = new Command(secondLabel, Command.SCREEN, 1);
        this.addCommand(firstCommand);
        this.addCommand(secondCommand);
        this.setCommandListener(this); 
    }

    protected final void paint(Graphics g) {
        int row = -1;
        String txt = "";

        g.setColor(0x0000cc);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(0xffffff);
        g.drawLine(0, 13, this.getWidth(), 13);
        g.setColor(0x6666ff);
        g.fillRect(0, 14, this.getWidth(), 114);
        g.setColor(0xccccff);
        g.drawLine(0, 33, this.getWidth(), 33);
        g.drawLine(0, 52, this.getWidth(), 52);
        g.drawLine(0, 71, this.getWidth(), 71);
        g.drawLine(0, 90, this.getWidth(), 90);
        g.drawLine(0, 109, this.getWidth(), 109);
        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        row = 0;
        // page stays within 0..2, so for example page 2 draws positions 12 to 17, labelled 13. to
        // 18. rankOrder must therefore hold at least (page+1)*6 entries, each a valid index into
        // teams.
        firstIndex = page*6;
        for (int i = firstIndex; i < 6+firstIndex; i++) {
            // team is reused as scratch for each row, so after paint it holds the last team drawn
            // on the page.
            team = (Team) midlet.game.league.teams.elementAt(midlet.game.league.rankOrder[i]);
            g.setColor(0xffffff);
            // The rank is right-aligned at x 19 and the name left-aligned at x 20, so both meet at
            // one column. Rows are 19 pixels apart starting at y 22, which places each row between
            // the separator lines drawn at 33, 52, 71 and so on.
            g.drawString(String.valueOf(i+1)+".", 19, row*19+22, Graphics.RIGHT + Graphics.TOP);
            g.drawString(team.getName(), 20, row*19+22, Graphics.LEFT + Graphics.TOP);
            if (mode == 0) {
                txt =  String.valueOf(team.points) + " P.";
            } else {
                txt = String.valueOf(team.totalRating());
            }
            g.drawString(txt, this.getWidth()-2, row*19+22, Graphics.RIGHT + Graphics.TOP);
            row = row + 1;       
        }
       
        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0);
        g.setColor(0xffffff);
        g.drawString("- Ranking -", this.getWidth()/2, 4, Graphics.HCENTER + Graphics.TOP);
    }

    protected final void keyPressed(int keyCode) {
        int actualAction=-1;

        // Key code 22 is handled before the game-action mapping and jumps straight to
        // secondTarget. Key code 21 is forced to FIRE below, so it goes to firstTarget.
        if (keyCode==22) {
            midlet.showScreen(secondTarget);
        } else {
        
            actualAction=getGameAction(keyCode);
            if (keyCode==21) actualAction=FIRE;
              
                switch(actualAction) {
                    case FIRE:
                        midlet.showScreen(firstTarget);
                        break;
                    // UP and RIGHT move back one page and wrap from 0 to 2; LEFT and DOWN move
                    // forward and wrap from 2 to 0. For example, DOWN on page 2 shows page 0
                    // again.
                    case UP:
                    case RIGHT:
                        if(page > 0) {
                            page = page - 1;
                        } else {
                            page = 2;
                        }
                        break;
                    case LEFT:
                    case DOWN:
                        if(page < 2) {
                            page = page + 1;
                        } else {
                            page = 0;
                        }
                        break;
                }
        }
        // repaint is requested for every key, including the ones that have already asked the
        // midlet for another screen.
        repaint();
    }

    public final void commandAction(Command command, Displayable displayable) {
        // The two checks are independent ifs; only the command that matches triggers its
        // showScreen call.
        if (command.equals(firstCommand)) {
            midlet.showScreen(firstTarget);
        } 
        if (command.equals(secondCommand)) {
            midlet.showScreen(secondTarget);
        } 
    }

}
