/*
 * The constructor plays out the end of a league round on the shared game state. It updates player
 * form and training, may injure a player, looks up a player for an offer, and books ticket,
 * sponsorship and payroll money into the account. It then sorts the table and, after rounds 17 and
 * 34, runs extra season steps; round 34 also starts a new season and moves teams between
 * divisions. Finally it copies the round's nine results for the results view, advances the league
 * round and counts down pending crowd-size expansions. paint shows only the user's match and
 * income, and every exit goes to nextScreen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ResultScreen extends Canvas implements CommandListener 
{
    public FuMaMidlet midlet;
    public Image image = null;
    public League league;
    public Team club;
    /**
     * Set to round % 2 in the constructor. A value of 1 puts the user's team on the left in paint
     * and is the only case that earns ticket income.
     */
    public int side=-1;
    public int extraCount=0;
    public String opponentName;
    public String ownName;
    public String scoreText;
    public int round;
    /**
     * Screen shown on leaving. It stays -1 unless an offer player is found, in which case it
     * becomes 1000.
     */
    public int nextScreen=-1;
    public String reportText="";
    public int playerIndex;
    
    public int unusedIndex=-1;

    
    private Command blankCommand;
    private Command okCommand;
    public String tempName="";

     
    public ResultScreen(FuMaMidlet midlet) 
    {
        System.out.println("scrErgebnis started");
        this.midlet    = midlet;
        league         = midlet.game.league;
        club           = midlet.game.team;
        // round is read before nextRound is called at the end, so every check below refers to the
        // round just played.
        round          = league.round;
        side           = round % 2;
        opponentName   = league.getUserOpponentName();
        ownName        = club.getName();

        league.updatePlayerForm(league.getResultSide(side));
        club.applyTraining();

        // No injury roll happens in rounds 17 and 34, which run their own player updates instead.
        if (round != 17 && round != 34)
        {
            // One value out of randomInt(10)'s range triggers an injury, adding 1 plus
            // randomInt(6) rounds of recovery to the player returned by findWeakestPlayer.
            if (midlet.randomInt(10) == 5)
            {
                midlet.game.injuredPlayer = league.findWeakestPlayer();
                midlet.game.injuredPlayer.recovery += 1 + midlet.randomInt(6);
                // An injured player who was in the starting line-up (starter 1) is taken out of
                // it.
                if (midlet.game.injuredPlayer.starter==1) { midlet.game.injuredPlayer.starter = 0; }
            }
        }

        // After round 17, a partial set of season updates runs and resultState becomes 5; round 34
        // runs a larger set further down.
        if (round == 17)
        {
            club.updateForm();
            league.advanceTeamStats();
            league.refreshYouthPlayers(17);
            league.updateAllPlayers();
            league.updatePlayerFitness();
            midlet.resultState = 5;
        }
        
        // findPlayerIdForOffer is called twice, so both calls must return the same id for the
        // selected player to match the check.
        if ((league.findPlayerIdForOffer()>0))
        {
            // screen 1000 follows when the league has a player to make an offer for
            nextScreen = 1000 ;
            midlet.game.selectedPlayer = club.findPlayerByNumber(league.findPlayerIdForOffer());
        }

        // ticketIncome holds this round's ticket income; it is reset to 0 for away games so the
        // result and finance screens show no income.
        if (side==1) { league.ticketIncome=league.estimateValue();} else { league.ticketIncome=0; }  // Erlöse nur bei Heimspiel

        // Example: home income 5000, sponsorship 2000 and payroll 6000 change the account by
        // +1000. An away game with the same figures changes it by -4000.
        midlet.game.account += league.ticketIncome+midlet.game.sponsorships[midlet.game.division]-club.payroll ;

        // The table is sorted before the season-end block, which reads rankOrder to find the
        // user's place.
        league.sortTeamsByPoints();

        if (round == 34)
        {
            // Season end: round is reset to 0 here, before nextRound runs below.
            midlet.game.season++;
            int division = midlet.game.division;
            league.round = 0;
            club.updateForm();
            league.advanceTeamStats();

            league.refreshYouthPlayers(0);
            league.updatePlayerStatuses();
            league.advancePlayers();
            league.updatePlayerFitness();
            league.updateAllPlayers();

            // The user's team has index 0 in rankOrder, so its table position is one more than the
            // slot where 0 appears; slot 2, for example, gives rank 3.
            int userRank=0;
            for (int i = 0; i < 18; i++) 
            {
                if (league.rankOrder[i] == 0) {
                    userRank=i+1;
                }
            }
        
            int swapsUp = 0;
            int swapsDown = 0;
            int otherSlot = 0;
            // Stays 7 when the final rank triggers none of the cases below.
            int outcome = 7; // stored in resultState
            
            // swapsUp and swapsDown are how many teams swap with the division above and below; each
            // case also sets the outcome code for the user's position.
            switch(division)
            {
            case 1: 
                swapsUp = 0;
                swapsDown = 3;
                if (userRank == 1) { outcome = 1; }
                if (userRank > 15) { outcome = 3; }
                break;    
            case 2: 
                swapsUp = 3;
                swapsDown = 4;
                if (userRank < 4) { outcome = 2; }
                if (userRank > 14) { outcome = 3; }
                break;
            case 3: 
                swapsUp = 4;
                swapsDown = 0;
                if (userRank < 5) { outcome = 2; }
                if (userRank > 14) { outcome = 4; }
                break;
            }
            
            // Example: in division 2, rank 3 gives outcome 2, rank 15 gives outcome 3, and ranks 4
            // to 14 keep 7.
            midlet.resultState = outcome;
            if (swapsUp > 0) 
            {
                 // Teams are swapped with a run starting at a random slot 1 to 13 of the
                 // neighbouring division, so otherSlot stays within its 18 slots.
                 otherSlot = midlet.randomInt(13) + 1;
                 playerIndex = 0;
                 while(playerIndex<swapsUp) 
                 {
                     // teamNames holds 18 names per division, with division d at indices (d - 1) *
                     // 18 to (d - 1) * 18 + 17. The top swapsUp teams by rank trade names with a
                     // run of slots in the division above.
                     tempName=league.teamNames[(division - 1) * 18 + league.rankOrder[playerIndex]];
                     league.teamNames[(division - 1) * 18 + league.rankOrder[playerIndex]]=league.teamNames[(division - 2) * 18 + otherSlot];
                     league.teamNames[(division - 2) * 18 + otherSlot]=tempName;
                     otherSlot++;
                     playerIndex++;
                 }
            }
            if (swapsDown > 0) 
            {
                otherSlot = midlet.randomInt(13) + 1;
                // Starting at 18 minus swapsDown and stopping before 18 swaps the last swapsDown teams.
                playerIndex=18-swapsDown;  
                while(playerIndex<18) 
                {
                    // Here the bottom swapsDown teams trade names with a run in the division
                    // below, starting at index division * 18 + otherSlot.
                    tempName=league.teamNames[(division - 1) * 18 + league.rankOrder[playerIndex]];
                    league.teamNames[(division - 1) * 18 + league.rankOrder[playerIndex]]=league.teamNames[division * 18 + otherSlot];
                    league.teamNames[division * 18 + otherSlot]=tempName;
                    otherSlot++;
                    playerIndex++;
                }
            }
            // Only outcomes 3 and 2 change game.division; outcomes 1, 4 and 7 leave it as is. For
            // outcome 3, the user's name, already moved into the lower division by the swap above,
            // is found among that division's slots 0 to 16 and exchanged with its first slot.
            if (outcome == 3) 
            {
                midlet.game.division++;
                // division still holds the old value here, so division * 18 is the first slot of
                // the division just entered; leaving division 1, for example, searches indices 18
                // to 34.
                playerIndex = division * 18;
                while(playerIndex<division * 18 + 17) 
                {
                    if (league.userTeamName.equals(league.teamNames[playerIndex])) { otherSlot = playerIndex; }
                    playerIndex++;
                }
                league.teamNames[otherSlot]=league.teamNames[division * 18];
                league.teamNames[division * 18]=league.userTeamName;
            }
            if (outcome == 2) 
            {
                midlet.game.division--;
                // Leaving division 3 upward searches indices 18 to 34 and puts the user's name at
                // index 18.
                playerIndex = (division - 2) * 18;
                while(playerIndex<(division - 2) * 18 + 17 )
                {
                    if (league.userTeamName.equals(league.teamNames[playerIndex])) { otherSlot  = playerIndex; }
                    playerIndex++;
                }
                league.teamNames[otherSlot]=league.teamNames[(division - 2) * 18];
                league.teamNames[(division - 2) * 18]=league.userTeamName;
            }
            // Runs after all name moves, so it sees the final division blocks.
            league.assignTeamNames();
        
        
        }
        
        // Match 0 supplies the score shown in paint. All nine results are copied before nextRound,
        // so the results view shows the round just played.
        scoreText=league.getScoreText(0);
        for (int i=0;i<9;i++)
        {
            league.resultScores[i] = league.getScoreText(i);
            league.resultHomeNames[i] = league.getHomeTeamName(i);
            league.resultAwayNames[i] = league.getAwayTeamName(i);
        }
        league.nextRound();
        for (int i = 0; i <= 2; i++) 
        {
            // Each pending expansion week adds 1000 to the section's size, once per round, until its
            // counter reaches 0.
            if (midlet.game.expansionWeeks[i]>0) {midlet.game.expansionWeeks[i]--;midlet.game.crowdSizes[i]+=1000;}
        }
        reportText=league.report;
        try {
            image = Image.createImage("/schiri2.png");
        }
        catch (IOException e) {
            System.out.println(e.toString());
        }    
        blankCommand = new Command("", Command.SCREEN, 1);
        okCommand   = new Command("Ok", Command.SCREEN, 1);
        addCommand(blankCommand);
        addCommand(okCommand);
        setCommandListener(this);
    }


    protected final void paint(Graphics g) {
        String leftName;
        String rightName;
        
        // A side of 1 names the user's team first; otherwise the opponent is named first.
        if(side == 1) {
            leftName   = ownName;
            rightName  = opponentName;
        } else {
            leftName   = opponentName;
            rightName  = ownName;
        }
        g.setColor(0x000000);
        g.drawImage(image, 0, 0, (Graphics.TOP | Graphics.LEFT));
        

        g.drawString(leftName+" vs.",8,25,Graphics.TOP | Graphics.LEFT);
        g.drawString(rightName,getWidth()-8,45,Graphics.TOP | Graphics.RIGHT);
        g.drawString(scoreText,getWidth()/2,65,Graphics.TOP | Graphics.HCENTER);
        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString("Income: "+midlet.formatAmount(league.ticketIncome),8,86,Graphics.TOP | Graphics.LEFT);
        
        g.setColor(0xFFFFFF);
        g.drawString("- Result -",getWidth()/2,4,Graphics.TOP | Graphics.HCENTER);
    
    }

    /**
     * Key code 22, FIRE, key code 21 and the Ok command all go to nextScreen.
     */
    protected final void keyPressed(int keyCode) {
        if (keyCode == 22) { 
            midlet.showScreen(nextScreen); 
        } else {
            int gameAction = getGameAction(keyCode);
            if (keyCode == 21) {
                gameAction = FIRE;
            }
            switch (gameAction) {
                case FIRE:  
                    midlet.showScreen(nextScreen); 
                    break;
            }
        }
        repaint();
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.equals(okCommand)) { 
            midlet.showScreen(nextScreen); 
        }
    }

}
