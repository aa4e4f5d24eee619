/*
 * Lets the user choose how many levels, 0 to 10, to add to one of three stadium expansions and
 * pays for them. paint shows the current crowd size, the expansion total and the cost for the
 * chosen count, and the build time. Arrow keys change buildLevels. FIRE, key 21 or the Build
 * command add the levels to game.expansionWeeks and subtract the cost from game.account, then show
 * screen -1. Key 22 or Back return to screen 3 without changes.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class StadiumExpansionScreen extends Canvas implements CommandListener
{
  public int buildLevels = 0;
  public FuMaMidlet midlet;
  /**
   * Must be 1 to 3: the game arrays are read at expansionIndex - 1, while the two local tables are
   * read at expansionIndex itself.
   */
  public int expansionIndex;
  public String[] expansionNames = new String[] { "Null", "Standing Room", "Seats", "VIP-Suite" };
  public int[] expansionCosts = new int[] { 0, 100000, 200000, 400000 };
  private Command buildCommand;
  private Command backCommand;
  
	public StadiumExpansionScreen(FuMaMidlet m, int ex)
	{
    System.out.println("scrStadionAusbau started");
    midlet = m;
    expansionIndex = ex;
    buildCommand = new Command("Build", Command.SCREEN, 1);
    backCommand = new Command("Back", Command.SCREEN, 1);
    addCommand(buildCommand);
    addCommand(backCommand);
    setCommandListener(this);
  }
  
  protected final void paint(Graphics g)
  {
    g.setColor(0, 0, 204);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(255, 255, 255);
    g.drawLine(0, 13, getWidth(), 13);
    g.setColor(102, 102, 255);
    g.fillRect(0, 14, getWidth(), 114);
    g.setColor(204, 204, 255);
    g.fillRect(0, 72, getWidth(), 56);
    g.setColor(255, 255, 255);
    g.drawLine(0, 52, getWidth(), 52);
    g.drawLine(0, 71, getWidth(), 71);
    g.drawLine(0, 90, getWidth(), 90);
    g.drawLine(0, 109, getWidth(), 109);
    g.getFont();
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
    g.setColor(0xFFFFFF);
    g.drawString("Expansion: ", 3, 18, Graphics.TOP | Graphics.LEFT);
    g.drawString(expansionNames[expansionIndex] + "", 3, 36, Graphics.TOP | Graphics.LEFT);
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    int buildCost = 0;
    if (buildLevels == 0)
      buildCost = 0;
    else
      buildCost = Math.abs(buildLevels) * expansionCosts[expansionIndex] + 50000;
    g.drawString("Now: " + midlet.formatAmount(midlet.game.crowdSizes[expansionIndex - 1]) + "", 3, 59, Graphics.TOP | Graphics.LEFT);
    g.setColor(0);
    // Both the expansion total and the build time show expansionWeeks plus the chosen levels, the
    // total scaled by 1000.
    g.drawString("Expansion: " + midlet.formatAmount((midlet.game.expansionWeeks[expansionIndex - 1] + buildLevels) * 1000), 3, 79, Graphics.TOP | Graphics.LEFT);
    g.drawString("Costs: " + midlet.formatAmount(buildCost), 3, 98, Graphics.TOP | Graphics.LEFT);
    // A sum of exactly 1 takes the singular unit; every other value, including 0, takes the
    // plural.
    if (midlet.game.expansionWeeks[expansionIndex - 1] + buildLevels == 1)
      g.drawString("Build Time: " + midlet.formatAmount(midlet.game.expansionWeeks[expansionIndex - 1] + buildLevels) + " week", 3, 117, Graphics.TOP | Graphics.LEFT);
    else
      g.drawString("Build Time: " + midlet.formatAmount(midlet.game.expansionWeeks[expansionIndex - 1] + buildLevels) + " weeks", 3, 117, Graphics.TOP | Graphics.LEFT);
    g.getFont();
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    g.setColor(0xFFFFFF);
    g.drawString("- " + expansionNames[expansionIndex] + " -", getWidth() / 2, 4, Graphics.TOP | Graphics.HCENTER);
  }
  
  protected final void keyPressed(int keyCode)
  {
    if (keyCode == 22)
      midlet.showScreen(3);
    else
    {
      int gameAction = getGameAction(keyCode);
      // Key 21 confirms just like FIRE, so both reach the same purchase code.
      if (keyCode == 21)
        gameAction = FIRE;
      switch (gameAction)
      {
        case FIRE:
          midlet.game.expansionWeeks[expansionIndex - 1] = midlet.game.expansionWeeks[expansionIndex - 1] + buildLevels;
          if (buildLevels != 0)
            midlet.game.account = midlet.game.account - (Math.abs(buildLevels) * expansionCosts[expansionIndex] + 50000);
          midlet.showScreen(-1);
          break;
        case LEFT:
        case DOWN:
          // Levels stay between 0 and 10; pressing down at 0 or up at 10 leaves the value
          // unchanged.
          if (buildLevels < 1)
            buildLevels = 0;
          else
            buildLevels = buildLevels - 1;
          break;
        case UP:
        case RIGHT:
          if (buildLevels > 9)
            buildLevels = 10;
          else
            buildLevels = buildLevels + 1;
          break;
      }
    }
    repaint();
  }
  
  public final void commandAction(Command c, Displayable s)
  {
    if (c.equals(buildCommand))
    {
      // Same effect as the FIRE path in keyPressed. The two must be kept in step.
      midlet.game.expansionWeeks[expansionIndex - 1] = midlet.game.expansionWeeks[expansionIndex - 1] + buildLevels;
      if (buildLevels != 0)
        midlet.game.account = midlet.game.account - (Math.abs(buildLevels) * expansionCosts[expansionIndex] + 50000);
      midlet.showScreen(-1);
    }
    if (c.equals(backCommand))
      midlet.showScreen(3);
  }
}
