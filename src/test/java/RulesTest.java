/*
 * Checks the league and match rules that the screen jobs depend on. Most tests set up state
 * directly on the shared game after freshGame, using Handset's setRound, show and playMatch. The
 * last one first deletes the record store so that loading finds nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Test;

/**
 * The rules the jobs rest on: pairings, table, guards, match animation, and the two slips mended
 * in the build.
 */
public class RulesTest extends Handset {

    @Test
    public void everyRoundPairsEachTeamOnceWithTeamZeroFirstAndHomeAlternating() {
        League league = freshGame().league;
        boolean[] opponents = new boolean[18];
        // In each of the 34 rounds no team appears twice or plays itself, so the nine pairings
        // cover all 18 teams.
        for (int round = 1; round < 35; round++) {
            setRound(round);
            boolean[] playing = new boolean[18];
            for (int i = 0; i < 9; i++) {
                IntPair pairing = (IntPair) league.pairings.elementAt(i);
                assertFalse(playing[pairing.first] || playing[pairing.second] || pairing.first == pairing.second);
                playing[pairing.first] = playing[pairing.second] = true;
            }
            IntPair first = (IntPair) league.pairings.elementAt(0);
            // Team 0 is listed first in odd rounds and second in even rounds.
            assertEquals(0, round % 2 == 1 ? first.first : first.second);
            if (round < 18) {
                // One side of the pairing is team 0, so the sum is the opponent's index; in rounds
                // 1 to 17 each opponent comes up once.
                int opponent = first.first + first.second;
                assertFalse(opponents[opponent]);
                opponents[opponent] = true;
            }
        }
    }

    @Test
    public void tableOrdersByPointsAndTicketIncomeIsClampedPerSection() {
        Game game = freshGame();
        League league = game.league;
        for (int i = 0; i < 18; i++) ((Team) league.teams.elementAt(i)).points = (i * 7) % 18;
        // Team 0 has 0 points and comes last. Team 5 has 35 % 18 = 17 points and team 10 has 70 %
        // 18 = 16, so they rank first and second.
        assertEquals(18, league.rankOf(0));
        assertEquals(1, league.rankOf(5));
        assertEquals(2, league.rankOf(10));
        game.team.points = 99;
        game.prices[0] = game.prices[1] = game.prices[2] = 1;
        // At price 1 the three sections give 8000, 4000 and 1000. At price 1000 each section
        // yields 0 rather than a negative amount.
        assertEquals(8000 + 4000 + 1000, league.estimateValue());
        game.prices[0] = game.prices[1] = game.prices[2] = 1000;
        assertEquals(0, league.estimateValue());
    }

    @Test
    public void buyingNeedsMoneyAndSellingNeedsFifteenPlayers() {
        Game game = freshGame();
        game.account = 0;
        show(200, InfoScreen.class);
        assertTrue(text, text.startsWith("Money Trouble!"));
        game.account = 1;
        Player onSale = null;
        // Each pass marks the first player still available for sale; onSale keeps the last one.
        for (int i = 0; i < 3; i++) (onSale = (Player) game.league.getAvailablePlayers().elementAt(0)).transferStatus = 2;
        show(203, InfoScreen.class);
        assertTrue(text, text.startsWith("Min. team size!"));
        // Taking that player off sale is enough for screen id 202 to open the deal screen again.
        onSale.transferStatus = 0;
        show(202, TransferDealScreen.class);
    }

    @Test
    public void afterLoadTheUsersLineUpStillDecidesTheTeamValue() {
        Game game = freshGame();
        // Screen id 600 is the load path, as the last test shows. After it, zeroing form on the
        // first 37 players must still lower the value, so calculateValue reads the user's own
        // players.
        show(601, InfoScreen.class);
        show(600, MenuScreen.class);
        int value = game.team.calculateValue(1);
        for (int i = 0; i < 37; i++) ((Player) game.league.players.elementAt(i)).form = 0;
        assertTrue(game.team.calculateValue(1) < value);
    }

    @Test
    public void userLastInDivisionTwoEndsOnceAtTheFirstSlotOfDivisionThree() {
        Game game = freshGame();
        League league = game.league;
        // Puts the user at index 18, the first slot of division 2, and moves that team's name to
        // index 36.
        league.teamNames[36] = league.teamNames[18];
        league.teamNames[18] = league.userTeamName;
        game.division = 2;
        league.assignTeamNames();
        game.team.points = -100;
        setRound(34);
        playMatch();
        assertEquals(3, game.division);
        assertEquals(league.userTeamName, league.teamNames[36]);
        // Relegation must place the user at index 36 exactly once: all 54 names stay distinct.
        for (int i = 0; i < 54; i++) {
            for (int j = 0; j < i; j++) assertFalse(league.teamNames[i], league.teamNames[i].equals(league.teamNames[j]));
        }
    }

    @Test
    public void matchMarkerWithOnlyAVerticalWayToGoArrives() {
        freshGame();
        MatchCanvas match = new MatchCanvas(midlet, Display.getDisplay(midlet));
        // The MatchCanvas is built directly, without show, so the markers can be stepped by hand.
        match.report = "0";
        match.setupFormations();
        PlayerMarker ball = (PlayerMarker) match.currentSlots.entries.elementAt(0);
        PlayerMarker target = (PlayerMarker) match.targetSlots.entries.elementAt(0);
        // Marker 0 is the ball. Its target lies 25 straight up with no horizontal distance;
        // stepMarkers returns 1 while the ball is moving and 2 on arrival, and 500 steps caps the
        // loop.
        target.x = ball.x;
        target.y = ball.y - 25;
        int state = 1;
        for (int step = 0; step < 500 && state == 1; step++) state = match.stepMarkers();
        assertEquals(2, state);
    }

    @Test
    public void loadWithNothingSavedLeavesTheGameAsItWas() throws Exception {
        // Deleting fumadata makes sure there is no saved game, so loading through screen id 600
        // must leave the account, the round and the team name untouched.
        try {
            RecordStore.deleteRecordStore("fumadata");
        } catch (RecordStoreNotFoundException e) {
            // nothing saved yet
        }
        Game game = freshGame();
        game.account = 42;
        show(600, InfoScreen.class);
        assertEquals(42, game.account);
        assertEquals(1, game.league.round);
        assertEquals("Southend", game.team.getName());
    }
}
