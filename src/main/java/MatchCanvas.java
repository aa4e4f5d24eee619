/*
 * Plays out one league round on screen as a 90-minute match. The constructor plays the round and
 * keeps its report, a string with one digit per event. A background thread started by
 * startGameThread advances a minute clock. At each scheduled event minute it builds markers from a
 * Formation, steps them towards each following formation step, and then holds the result on
 * screen. paint reads the same shared fields (playState, minute, the marker lists, the scroll
 * offset) to draw the clock box, the moving ball and players, or the goal banner with the score.
 * Keys and the Next command jump the clock to 90, after which the midlet is asked for screen 50.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MatchCanvas extends Canvas implements Runnable, CommandListener
{
    public Image pitchLeft = null, pitchRight = null, ball = null, playerSprites = null;
    // Horizontal offsets of the animation frames inside the player sprite sheet
    public int[] spriteOffsets = new int[16];
    public int spareOffset = 0;
    public int previousEvent = -1;
    public FuMaMidlet midlet;
    public int matchLength = 20;
    public int maxEventPosition = 80;
    /**
     * Horizontal pitch scroll in pixels; paint sets it from the target 0 - zone * 64, so zone 0, 1
     * and 2 give 0, -64 and -128.
     */
    public int scrollOffset = -64;
    public int zone = 1;
    public int minute = 1;
    /**
     * Match phase shared by run and paint: 0 runs the clock, 1 animates the current event, 2 holds
     * its result on screen for two seconds.
     */
    public int playState = 0;
    public int animStep = 0;
    public Formation formation = null;
    public FormationSlot currentSlots = null, targetSlots = null;
    public int targetX = 0;
    public String statusText = "";
    public int formationIndex = 0;
    public String report = "";
    /**
     * eventCount is the number of events still to play and run counts it down; eventIndex is the
     * position of the current event's digit in report.
     */
    public int eventCount = 0, eventIndex = 0;
    public String opponentName = "";
    public int homeGoals = 0, awayGoals = 0;
    public int playersMoving = 0;
    public int totalEvents = 0;
    public int lastEventX = 0;
    /**
     * fieldRedrawFlag makes the clock phase repaint the pitch once after an animation.
     * goalScoredFlag lets a goal be counted once per result pause, although paint runs many times.
     * runningFlag is 1 while run sleeps through that pause, and it blocks skipping to the end.
     */
    public int fieldRedrawFlag = 1, goalScoredFlag = 0, runningFlag = 0;
    public String homeTeamName = "", awayTeamName = "";
    public Team homeTeam = null;
    public League matchData = null;
    public int homeKickDirection;
    Thread gameThread;
    private Command blankCommand, nextCommand;
    public Display display;
    public PlayerMarker currentPlayer = null, otherPlayer = null;
    public int playerOffset = 0;
    public String eventText = "";
    public String eventDigit = "";
    public int currentEvent = 0;
    public int moveFlag = 0;
    public int animationFrame = 0;
    public int tempoIndex = 0;
    public int targetOffset = 0;
    public String minuteString;
    public String goalText;
    public FormationSlot firstStep = null;
    /**
     * Minute at which run switches from the clock to the event animation.
     */
    public int nextEventMinute;

    public MatchCanvas(FuMaMidlet m, Display d)
    {
        System.out.println("scrSpiel started");
        midlet = m;
        display = d;
        matchData = midlet.game.league;
        homeTeam = midlet.game.team;
        System.gc();
        homeTeam.sumPayroll();
        opponentName = matchData.getUserOpponentName();
        homeTeamName = matchData.getPairingTeamName(1);
        awayTeamName = matchData.getPairingTeamName(0);
        // Alternates with the round number and chooses between the two player sprite sheets loaded
        // below.
        homeKickDirection = matchData.round % 2;
        homeTeam.averageStats();
        totalEvents = (homeTeam.defenseRating + homeTeam.midfieldRating) * 3 + homeTeam.goalkeeperRating + homeTeam.attackRating;
        // The round must be played before the report is read, because report and eventCount
        // come from the report it produces.
        matchData.playRound();
        report = matchData.report;
        eventCount = report.length();
        // With an empty report no event is scheduled and no formation is built; the guard also
        // keeps 90 / eventCount from dividing by zero.
        if (eventCount > 0)
        {
            // The first event's minute is drawn from a range scaled to 90 / eventCount, e.g. 6
            // events give a bound of 15 for the random part, plus one.
            nextEventMinute = midlet.randomInt(90 / eventCount) + 1;
            setupFormations();
        }
        try
        {
            pitchLeft = Image.createImage("/feld1.png");
            pitchRight = Image.createImage("/feld2.png");
            ball = Image.createImage("/ball.png");
            if (homeKickDirection == 1)
                playerSprites = Image.createImage("/spieleranimation.png");
            else
                playerSprites = Image.createImage("/spieleranimationrot.png");
            // Entries 0 to 7 and 8 to 15 form two halves that paint selects with playerOffset 0 or
            // 8. Every offset is a multiple of 13, the width of one frame and of the clip window
            // in paint.
            spriteOffsets[0] = 13;
            spriteOffsets[1] = 26;
            spriteOffsets[2] = 39;
            spriteOffsets[3] = 52;
            spriteOffsets[4] = 39;
            spriteOffsets[5] = 26;
            spriteOffsets[6] = 0;
            spriteOffsets[7] = 65;
            spriteOffsets[8] = 130;
            spriteOffsets[9] = 117;
            spriteOffsets[10] = 104;
            spriteOffsets[11] = 91;
            spriteOffsets[12] = 104;
            spriteOffsets[13] = 117;
            spriteOffsets[14] = 143;
            spriteOffsets[15] = 78;
        }
        catch (IOException ioe)
        {
            // A failed load is only printed, so any image not yet loaded stays null.
            System.out.println(ioe.toString());
        }
        gameThread = null;
        blankCommand = new Command("", Command.SCREEN, 1);
        nextCommand = new Command("Next", Command.SCREEN, 1);
        addCommand(blankCommand);
        addCommand(nextCommand);
        setCommandListener(this);
    }

    /**
     * Builds the animation for the event whose digit is at eventIndex. A Formation is made from a
     * random number and that digit, its first step is copied into currentSlots as the markers that
     * move, and its second step becomes targetSlots. targetX keeps the x of the first target
     * marker.
     */
    public final void setupFormations()
    {
        formation = null;
        currentSlots = null;
        targetSlots = null;
        formationIndex = 0;
        eventDigit = report.substring(eventIndex, eventIndex + 1);
        formation = new Formation(midlet.randomInt(5), Integer.parseInt(eventDigit));
        currentSlots = new FormationSlot();
        targetSlots = new FormationSlot();
        firstStep = (FormationSlot) formation.items.elementAt(0);
        for (int i = 0; i < firstStep.entries.size(); i++)
        {
            currentPlayer = (PlayerMarker) firstStep.entries.elementAt(i);
            // stepMarkers and paint pair entries of currentSlots with targetSlots by index, so
            // both lists must keep the markers in the same order.
            currentSlots.add(currentPlayer.id, currentPlayer.x, currentPlayer.y, currentPlayer.side, currentPlayer.speed, currentPlayer.phase);
        }
        if (formation.items.size() > formationIndex)
        {
            formationIndex = formationIndex + 1;
            targetSlots = (FormationSlot) formation.items.elementAt(1);
        }
        currentPlayer = (PlayerMarker) targetSlots.entries.elementAt(0);
        targetX = currentPlayer.x;
    }

    protected final void paint(Graphics g)
    {
        System.out.println(String.valueOf(minute));
        if (report.length() > 0)
        {
            // The report digit at eventIndex decides both the sprite halves and the goal banner;
            // without a report the event is 0.
            eventDigit = report.substring(eventIndex, eventIndex + 1);
            currentEvent = Integer.parseInt(eventDigit);
        }
        else
            currentEvent = 0;
        // Scroll target for the zone that the ball marker set in the previous frame.
        targetOffset = 0 - (zone * 64);
        if (playState == 0)
        {
            // The pitch is drawn only on the first clock frame after an animation; later clock
            // frames repaint only the minute box over it.
            if (fieldRedrawFlag == 1)
            {
                fieldRedrawFlag = 0;
                g.drawImage(pitchLeft, -63, 0, Graphics.TOP | Graphics.LEFT);
                g.drawImage(pitchRight, 63, 0, Graphics.TOP | Graphics.LEFT);
            }
            g.setColor(0xCCCCFF);
            g.fillRoundRect(20, 55, getWidth() - 40, 21, 10, 10);
            g.setColor(0);
            minuteString = String.valueOf(minute);
            g.drawString(minuteString + " min. ", getWidth() / 2, 58, Graphics.TOP | Graphics.HCENTER);
        }
        else
        {
            fieldRedrawFlag = 1;
            // animStep cycles through 0 to 5, and each marker's phase shifts that cycle so players
            // do not run in step.
            if (animStep > 4)
                animStep = 0;
            else
                animStep = animStep + 1;
            if (scrollOffset != targetOffset)
            {
                scrollOffset = targetOffset;
                if (scrollOffset > targetOffset)
                    scrollOffset = scrollOffset - 8;
                if (scrollOffset < targetOffset)
                    scrollOffset = scrollOffset + 8;
            }
            if (scrollOffset == 0)
                g.drawImage(pitchLeft, scrollOffset, 0, Graphics.TOP | Graphics.LEFT);
            else
                g.drawImage(pitchRight, scrollOffset + 128, 0, Graphics.TOP | Graphics.LEFT);
            int slotCount = currentSlots.entries.size();
            for (int i = 0; i < currentSlots.entries.size(); i++)
            {
                moveFlag = 0;
                currentPlayer = (PlayerMarker) currentSlots.entries.elementAt(i);
                // Side 0 markers draw from the half of spriteOffsets starting at index 8 and side
                // 1 markers from the half starting at 0; events above 1 swap the halves below.
                if (currentPlayer.side == 0)
                    playerOffset = 8;
                else
                    playerOffset = 0;
                animationFrame = animStep + currentPlayer.phase;
                // Keeps the running frame inside the first five frames of a half, e.g. animStep 3
                // with phase 4 gives 7 - 5 = 2.
                if (animationFrame > 4)
                    animationFrame = animationFrame - 5;
                if (i == 0)
                {
                    // The first marker is the ball
                    updateZone(currentPlayer.x);
                    // The ball's x decides the zone and thus the scroll target of the next frame.
                    lastEventX = currentPlayer.x;
                    g.drawImage(ball, currentPlayer.x + scrollOffset, currentPlayer.y, Graphics.TOP | Graphics.HCENTER);
                }
                else
                {
                    otherPlayer = (PlayerMarker) targetSlots.entries.elementAt(i);
                    // A player whose x already equals its target stands, so frame 6 or 7 of its
                    // half replaces the running frame, chosen by the current and target phases.
                    if (currentPlayer.x == otherPlayer.x)
                    {
                        if (currentPlayer.phase == 1)
                            animationFrame = 6;
                        else
                            animationFrame = 0;
                        if (otherPlayer.phase == 7)
                            animationFrame = 7;
                        if (otherPlayer.phase == 1)
                            animationFrame = 6;
                    }
                    if (currentEvent > 1)
                    {
                        if (currentPlayer.side == 0)
                            playerOffset = 0;
                        else
                            playerOffset = 8;
                    }
                    // The clip is one 13-pixel frame wide, and the whole sheet is shifted left by
                    // the frame's offset so that only that frame falls inside it. For example,
                    // with x plus scroll at 50 and offset 26, the clip spans 44 to 57 and the
                    // sheet is drawn at 18, which shows sheet columns 26 to 39.
                    g.setClip(currentPlayer.x + scrollOffset - 6, currentPlayer.y, 13, 29);
                    g.drawImage(playerSprites, currentPlayer.x + scrollOffset - 6 - spriteOffsets[animationFrame + playerOffset], currentPlayer.y, Graphics.TOP | Graphics.LEFT);
                }
            }
            // Restores the full clip so the score and banner text are not cut to the last sprite
            // window.
            g.setClip(0, 0, getWidth(), getHeight());
            minuteString = String.valueOf(slotCount);
        }
        if (playState == 2)
        {
            goalText = "No Goal!";
            if (currentEvent == 1)
            {
                goalText = "Home Goal!";
                // paint repeats throughout the pause, so the flag makes the goal count once; it is
                // cleared again once the pause ends.
                if (goalScoredFlag == 0)
                {
                    homeGoals = homeGoals + 1;
                    goalScoredFlag = 1;
                }
            }
            if (currentEvent == 3)
            {
                goalText = "Guest Goal!";
                if (goalScoredFlag == 0)
                {
                    awayGoals = awayGoals + 1;
                    goalScoredFlag = 1;
                }
            }
            g.setColor(0xCCCCFF);
            g.fillRoundRect(5, 55, getWidth() - 10, 21, 10, 10);
            g.setColor(0);
            g.drawString(goalText, getWidth() / 2, 58, Graphics.TOP | Graphics.HCENTER);
        }
        else
        {
            // Outside the result pause the flag is cleared so the next event's goal can count.
            goalScoredFlag = 0;
            g.setColor(0xFFFFFF);
            g.drawString(homeTeamName, 2, 2, Graphics.TOP | Graphics.LEFT);
            g.drawString(awayTeamName, 2, 17, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(homeGoals), 118, 2, Graphics.TOP | Graphics.RIGHT);
            g.drawString(String.valueOf(awayGoals), 118, 17, Graphics.TOP | Graphics.RIGHT);
        }
    }

    /**
     * Runs run on a new thread; the match clock and the animation advance only while that thread
     * is alive.
     */
    public final void startGameThread()
    {
        gameThread = null;
        gameThread = new Thread(this);
        gameThread.start();
    }

    /**
     * Loops until minute reaches 90. Each pass either moves the clock on by one minute or animates
     * one step of the current event, and then repaints. An event animation returns phase 2, which
     * the next pass turns into a two-second pause before it schedules the following event.
     */
    public final void run()
    {
        while (minute < 90)
        {
            if (playState == 2)
            {
                try
                {
                    // runningFlag is set only for the sleep, which is when skipping to the end is
                    // refused.
                    runningFlag = 1;
                    gameThread.sleep(2000L);
                    runningFlag = 0;
                    // The pause ends before the next event is read and its markers are rebuilt,
                    // so paint does not draw them while they are null.
                    playState = 0;
                    // After the last event nothing more is scheduled, so the clock simply runs on
                    // to 90.
                    if (eventCount > 1)
                    {
                        eventCount = eventCount - 1;
                        // Spreads the remaining events over the minutes left, e.g. at minute 50
                        // with 4 events left the random part is bounded by 40 / 4 = 10, and the
                        // result lies after the current minute.
                        nextEventMinute = midlet.randomInt((90 - minute) / eventCount) + minute + 1;
                        eventIndex = eventIndex + 1;
                        setupFormations();
                    }
                }
                catch (InterruptedException ie)
                {
                    System.out.println("InterEx");
                }
                playState = 0;
                // Moves the clock past the event minute, so the same minute cannot start the
                // animation again.
                minute = minute + 1;
            }
            if (minute == nextEventMinute)
                playState = 1;
            if (playState == 0)
                minute = minute + 1;
            else
                playState = stepMarkers();
            try
            {
                // A clock minute lasts about 100 ms, and an animation frame about 40 ms.
                if (playState == 0)
                    gameThread.sleep(100L);
                else
                    gameThread.sleep(40L);
            }
            catch (InterruptedException ioe) {}
            repaint();
            gameThread.yield();
        }
        // Reached once minute is 90 or more, including after a skip from a key or command.
        midlet.showScreen(50);
    }

    /**
     * zone becomes 2 when the ball's x exceeds 128 and 0 otherwise; paint turns it into the scroll
     * target.
     */
    protected final void updateZone(int playerX)
    {
        if (playerX > 84 && zone < 2)
            zone = zone + 1;
        if (playerX < 18 && zone > 0)
            zone = zone - 1;
        if (playerX > 128)
            zone = 2;
        else
            zone = 0;
    }

    // Moves every marker one step towards its target; returns 2 once all markers
    // have arrived and no further formation step follows, otherwise 1
    protected final int stepMarkers()
    {
        PlayerMarker marker1 = null;
        PlayerMarker marker2 = null;
        // Starts at 2, meaning all markers have arrived, and drops to 1 as soon as one marker
        // still has distance to cover.
        int notMoving = 2;
        int horizontalDistance = 0;
        int verticalDistance = 0;
        int verticalStep = 0;
        for (int i = 0; i < currentSlots.entries.size(); i++)
        {
            marker1 = (PlayerMarker) currentSlots.entries.elementAt(i);
            marker2 = (PlayerMarker) targetSlots.entries.elementAt(i);
            horizontalDistance = Math.abs(marker2.x - marker1.x);
            verticalDistance = Math.abs(marker2.y - marker1.y);
            // Vertical speed is scaled to the horizontal distance so both axes arrive together,
            // e.g. dx 40, dy 20, speed 4 gives a step of 2. With no horizontal distance left, the
            // marker moves vertically at its own speed.
            if (horizontalDistance > 0)
                verticalStep = (verticalDistance * marker1.speed) / horizontalDistance;
            else
                verticalStep = marker1.speed;
            if (arrived(marker1, marker2) == 1)
            {
                // playersMoving is overwritten for every marker, so after the loop it reflects
                // only the last marker in the list.
                playersMoving = 1;
            }
            else
            {
                playersMoving = 0;
                if (marker1.x > marker2.x)
                {
                    // A remaining distance smaller than the speed snaps to the target instead of
                    // overshooting, e.g. x 50, target 47 and speed 4 gives 47, not 46.
                    if (marker1.x - marker2.x < marker1.speed)
                        marker1.x = marker2.x;
                    else
                        marker1.x = marker1.x - marker1.speed;
                }
                if (marker1.x < marker2.x)
                {
                    if (marker2.x - marker1.x < marker1.speed)
                        marker1.x = marker2.x;
                    else
                        marker1.x = marker1.x + marker1.speed;
                }
                if (marker1.y > marker2.y)
                {
                    if (marker1.y - marker2.y < verticalStep)
                        marker1.y = marker2.y;
                    else
                        marker1.y = marker1.y - verticalStep;
                }
                if (marker1.y < marker2.y)
                {
                    if (marker2.y - marker1.y < verticalStep)
                        marker1.y = marker2.y;
                    else
                        marker1.y = marker1.y + verticalStep;
                }
                notMoving = 1;
            }
        }
        // The next formation step becomes the target only after every marker has arrived. Once the
        // last step, index size - 1, is reached, 2 is returned and the event ends.
        if (notMoving == 2 && formation.items.size() - 1 > formationIndex)
        {
            formationIndex = formationIndex + 1;
            targetSlots = (FormationSlot) formation.items.elementAt(formationIndex);
            notMoving = 1;
        }
        return notMoving;
    }

    /**
     * Returns 1 only when both coordinates match exactly; stepMarkers' snapping guarantees the
     * match is reached.
     */
    protected final int arrived(PlayerMarker current, PlayerMarker target)
    {
        if (current.x == target.x && current.y == target.y)
            return 1;
        else
            return 0;
    }

    /**
     * Key code 22 or the FIRE game action sets minute to 90, so run leaves its loop on its next
     * check. Both are ignored while runningFlag marks the result pause.
     */
    protected final void keyPressed(int keyCode)
    {
        if (keyCode == 22 || keyCode == 21)
            switch (keyCode)
            {
                case 22:
                    if (runningFlag == 0)
                        minute = 90;
                    break;
            }
        else
            switch (getGameAction(keyCode))
            {
                // FIRE also skips to the end, but never during the result pause.
                case FIRE:
                    if (runningFlag == 0)
                        minute = 90;
                    break;
            }
        repaint();
    }

    /**
     * The Next command skips to the end in the same way and under the same pause rule; the blank
     * command has no effect.
     */
    public final void commandAction(Command command, Displayable displayable)
    {
        if (command.equals(nextCommand) && runningFlag == 0)
            minute = 90;
    }
}
