/*
 * Drives each job of the game's screens the way a player reaches it, then checks the game state
 * and the text Handset captured from the last paint. All tests share one MIDlet and Handset's
 * static shown and text, so each test starts with freshGame to replace the game, the random
 * source, resultState and lastScreenId. Screens are opened by id through show or by moving the
 * cursor on a menu and pressing key 21. playMatch moves the league on one round, and setRound
 * jumps to round 17 or 34 first so that half-season and season-end paths can run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * One test a job of the game's screens, each from its start as a player reaches it.
 */
public class JobsTest extends Handset {

    @Test
    public void startShowsTitleThenSeasonStartThenMainMenu() {
        // Mode 0 is the title form of IntroScreen; QuitTest expects mode 1 for the credits.
        assertTrue(firstScreen instanceof IntroScreen);
        assertEquals(0, ((IntroScreen) firstScreen).mode);
        freshGame();
        // Screen id -1 gives the season-start notice. The year comes from the system calendar and
        // the account is painted with dot separators, so 1000000 appears as 1.000.000.
        InfoScreen notice = show(-1, InfoScreen.class);
        assertTrue(text, text.startsWith("Season start!\nSeason: " + Calendar.getInstance().get(Calendar.YEAR)
                + "\nAccount: 1.000.000\n3. Division\n"));
        // Key 22 leaves the notice. The menu's painted text lists six entries and then a title
        // that carries round 1.
        key(notice, 22);
        current(MenuScreen.class);
        assertTrue(text, text.startsWith("Formation\nTransfer\nTraining\nStadium\nInfo\nGame\n- Main Menu (1) -"));
    }

    @Test
    public void strategyChangesFormationAndStarters() {
        Team team = freshGame().team;
        // Key 21 on menu 0's first entry opens the formation screen.
        key(show(0, MenuScreen.class), 21);
        FormationScreen strategy = current(FormationScreen.class);
        // One step down picks the formation after the default, and key 21 confirms it and returns
        // to the menu.
        press(strategy, Canvas.DOWN, 1);
        key(strategy, 21);
        current(MenuScreen.class);
        assertEquals("4-3-3", team.formationString);
        int total = 0;
        // Positions 1 to 4 must each have exactly as many starters (starter 1) as formationSlots
        // holds, and the slots must add up to 11; slot 4 holding 3 matches the last figure of
        // 4-3-3.
        for (int position = 1; position < 5; position++) {
            assertEquals(team.formationSlots[position], team.getPlayersByPosition(position, 1).size());
            total += team.formationSlots[position];
        }
        assertEquals(11, total);
        assertEquals(3, team.formationSlots[4]);
    }

    @Test
    public void substitutionSwapsStarterAndBenchPlayer() {
        freshGame();
        MenuScreen menu = show(0, MenuScreen.class);
        // The third entry of menu 0 starts the substitution: first the starter leaving, then the
        // bench player coming on.
        press(menu, Canvas.DOWN, 2);
        key(menu, 21);
        SubstituteScreen out = current(SubstituteScreen.class);
        Player leaving = (Player) out.candidates.elementAt(0);
        key(out, 21);
        PlayerListCanvas in = current(PlayerListCanvas.class);
        Player coming = (Player) in.players.elementAt(0);
        key(in, 21);
        current(MenuScreen.class);
        // The starter flags swap: 1 for the player on the pitch, 0 for the bench.
        assertEquals(0, leaving.starter);
        assertEquals(1, coming.starter);
    }

    /** A youth player whose window holds the current round, chosen on the transfer screen. */
    static Player pickYouth(int screenId) {
        // Walks league.players from index 0 to the first player whose starter is 2 or more, that
        // is, one outside the user's squad.
        Player youth = (Player) midlet.game.league.players.elementAt(0);
        for (int i = 1; youth.starter < 2; i++) youth = (Player) midlet.game.league.players.elementAt(i);
        // Setting both range ends to 1 puts this player's window on round 1, the round a fresh
        // game starts in, so the deal screen lists the player.
        youth.minRange = 1;
        youth.maxRange = 1;
        TransferDealScreen deal = show(screenId, TransferDealScreen.class);
        // Pressing DOWN once per index moves the cursor onto the youth; if indexOf returns -1 the
        // loop never runs and the first row is taken.
        press(deal, Canvas.DOWN, deal.players.indexOf(youth));
        key(deal, 21);
        return youth;
    }

    @Test
    public void buyTakesYouthPlayerIntoSquadForTransferValue() {
        Game game = freshGame();
        // Screen id 200 is the buy deal: the player joins the bench (starter 0) and transferValue
        // is taken from the starting 1000000.
        Player youth = pickYouth(200);
        assertEquals(0, youth.starter);
        assertEquals(1000000 - youth.transferValue, game.account);
    }

    @Test
    public void borrowTakesYouthPlayerForSellValueUntilSeasonEnd() {
        Game game = freshGame();
        // Screen id 201 is the borrow deal: transferStatus 1 marks the loan, and the cheaper
        // sellValue is charged.
        Player youth = pickYouth(201);
        assertEquals(0, youth.starter);
        assertEquals(1, youth.transferStatus);
        assertEquals(1000000 - youth.sellValue, game.account);
        // Playing round 34 ends the season, after which the borrowed player leaves the squad again
        // (starter 2) and transferStatus returns to 0.
        setRound(34);
        playMatch();
        assertEquals(2, youth.starter);
        assertEquals(0, youth.transferStatus);
    }

    /** Puts the first available player on sale or loan and plays until the round of the offer. */
    static Player offerFor(int screenId, int transferStatus) {
        // With every randomInt(max) giving 1 % max, the offer window comes out as rounds 1 to 3,
        // as the next asserts check.
        fixRandom(1);
        TransferDealScreen deal = show(screenId, TransferDealScreen.class);
        Player player = (Player) deal.players.elementAt(0);
        key(deal, 21);
        assertEquals(transferStatus, player.transferStatus);
        assertEquals(1, player.minRange);
        assertEquals(3, player.maxRange);
        // Three matches take the league from round 1 to round 4. Key 21 on the third result leads
        // to the notice for the offer on the selected player.
        playMatch();
        playMatch();
        key(playMatch(), 21);
        current(InfoScreen.class);
        assertEquals(player, midlet.game.selectedPlayer);
        return player;
    }

    @Test
    public void sellOffersSeventyToNinetyNinePercentOfTransferValue() {
        Game game = freshGame();
        Player player = offerFor(202, 2);
        // The offer lies between 70 and 99 percent of transferValue, using integer division; a
        // value of 100000 allows 70000 to 99000.
        assertTrue(game.offerAmount >= player.transferValue * 70 / 100 && game.offerAmount <= player.transferValue * 99 / 100);
        assertTrue(text, text.contains("Offer: " + midlet.formatAmount(game.offerAmount)));
        // Key 22 on the offer notice returns to the menu without a sale: the window moves on to
        // rounds 4 to 6 and the player stays in the squad.
        key((Canvas) shown, 22);
        current(MenuScreen.class);
        assertEquals(4, player.minRange);
        assertEquals(6, player.maxRange);
        assertTrue(player.starter < 2);
        playMatch();
        playMatch();
        // Three more rounds reach the second offer. This time key 21 sells the player (starter 2)
        // and adds exactly offerAmount to the account.
        key(playMatch(), 21);
        InfoScreen offer = current(InfoScreen.class);
        int account = game.account;
        key(offer, 21);
        current(MenuScreen.class);
        assertEquals(2, player.starter);
        assertEquals(account + game.offerAmount, game.account);
    }

    @Test
    public void loanSendsPlayerAwayUntilSeasonEnd() {
        Game game = freshGame();
        // Screen id 203 lends the player out (transferStatus 3), and the offer is based on
        // sellValue instead of transferValue.
        Player player = offerFor(203, 3);
        assertTrue(game.offerAmount >= player.sellValue * 70 / 100 && game.offerAmount <= player.sellValue * 99 / 100);
        int account = game.account;
        // Key 21 accepts the offer at once. The player leaves (starter 2), and after round 34 the
        // player is back on the bench with transferStatus 0.
        key((Canvas) shown, 21);
        current(MenuScreen.class);
        assertEquals(2, player.starter);
        assertEquals(account + game.offerAmount, game.account);
        setRound(34);
        playMatch();
        assertEquals(0, player.starter);
        assertEquals(0, player.transferStatus);
    }

    @Test
    public void trainingStoresWeightOnOkAndDropsItOnBack() {
        Team team = freshGame().team;
        TrainingScreen training = show(2, TrainingScreen.class);
        // The two paths end on different screens: key 22 shows an InfoScreen and key 21 returns to
        // the menu. The asserted values fix what each path leaves in positionWeights.
        press(training, Canvas.RIGHT, 2);
        key(training, 22);
        current(InfoScreen.class);
        assertEquals(33, team.positionWeights[5]);
        training = show(2, TrainingScreen.class);
        press(training, Canvas.DOWN, 1);
        press(training, Canvas.LEFT, 3);
        key(training, 21);
        current(MenuScreen.class);
        assertEquals(44, team.positionWeights[4]);
    }

    @Test
    public void ticketPriceStoredOnOkAndDroppedOnBack() {
        Game game = freshGame();
        FixturesScreen prices = show(300, FixturesScreen.class);
        // Screen id 300 edits the ticket prices. After key 22 the menu follows, and after key 21
        // an InfoScreen; each assert checks the value left in prices.
        press(prices, Canvas.RIGHT, 5);
        key(prices, 22);
        current(MenuScreen.class);
        assertEquals(10, game.prices[0]);
        prices = show(300, FixturesScreen.class);
        press(prices, Canvas.DOWN, 2);
        press(prices, Canvas.LEFT, 4);
        key(prices, 21);
        current(InfoScreen.class);
        assertEquals(46, game.prices[2]);
    }

    @Test
    public void stadiumExpansionIsPaidThenGrowsEachRound() {
        Game game = freshGame();
        StadiumExpansionScreen seats = show(302, StadiumExpansionScreen.class);
        // Two steps up and key 21 book an expansion of 2 weeks. It costs 2 * 200000 + 50000 =
        // 450000, which leaves 550000.
        press(seats, Canvas.UP, 2);
        key(seats, 21);
        current(InfoScreen.class);
        assertEquals(2, game.expansionWeeks[1]);
        assertEquals(1000000 - 2 * 200000 - 50000, game.account);
        // One round counts the weeks down from 2 to 1, and crowdSizes[1] is then 5000.
        playMatch();
        assertEquals(1, game.expansionWeeks[1]);
        assertEquals(5000, game.crowdSizes[1]);
    }

    /** Gives the teams different points and ratings. */
    static League spreadTeams() {
        League league = freshGame().league;
        // Team 0 keeps its start values. Because 7 and 5 share no factor with 18, teams 1 to 17
        // get distinct points and ratings from 1 to 17; for example team 5 gets 35 % 18 = 17
        // points.
        for (int i = 1; i < 18; i++) {
            Team team = (Team) league.teams.elementAt(i);
            team.points = (i * 7) % 18;
            team.attackRating = (i * 5) % 18;
        }
        return league;
    }

    @Test
    public void rankingListsTeamsByPoints() {
        League league = spreadTeams();
        // Screen id 500 sorts rankOrder by points, highest first, and paints the top row as rank,
        // name and points followed by P.
        show(500, PlayerListScreen.class);
        for (int i = 0; i < 17; i++) {
            Team team = (Team) league.teams.elementAt(league.rankOrder[i]);
            Team next = (Team) league.teams.elementAt(league.rankOrder[i + 1]);
            assertTrue(team.points >= next.points);
        }
        Team top = (Team) league.teams.elementAt(league.rankOrder[0]);
        assertTrue(text, text.startsWith("1.\n" + top.getName() + "\n" + top.points + " P.\n"));
    }

    @Test
    public void teamsListsTeamsByRating() {
        League league = spreadTeams();
        // Screen id 503 reuses rankOrder but sorts it by totalRating.
        show(503, PlayerListScreen.class);
        for (int i = 0; i < 17; i++) {
            Team team = (Team) league.teams.elementAt(league.rankOrder[i]);
            Team next = (Team) league.teams.elementAt(league.rankOrder[i + 1]);
            assertTrue(team.totalRating() >= next.totalRating());
        }
        Team top = (Team) league.teams.elementAt(league.rankOrder[0]);
        assertTrue(text, text.startsWith("1.\n" + top.getName() + "\n" + top.totalRating() + "\n"));
    }

    /** The three pages of a fixtures or results screen, as painted. */
    static String pages(int screenId) {
        // show paints only the first page. Each DOWN turns the page on the same screen, so paint
        // has to be called again to capture the text of that page.
        FixturesScreen screen = show(screenId, FixturesScreen.class);
        String all = text;
        for (int page = 1; page < 3; page++) {
            press(screen, Canvas.DOWN, 1);
            paint(screen);
            all += text;
        }
        return all;
    }

    @Test
    public void fixturesShowThisRoundsNinePairings() {
        League league = freshGame().league;
        // Screen id 502 shows the nine pairings of the current round over three pages, each with
        // -:- in place of a score.
        String all = pages(502);
        for (int i = 0; i < 9; i++) {
            assertTrue(all, all.contains(league.getHomeTeamName(i) + " :\n" + league.getAwayTeamName(i) + "\n-:-\n"));
        }
    }

    @Test
    public void resultsShowTheLastRoundsNineScores() {
        League league = freshGame().league;
        String[] home = new String[9], away = new String[9];
        // The names are read before the match because playing it moves the league on to round 2.
        for (int i = 0; i < 9; i++) {
            home[i] = league.getHomeTeamName(i);
            away[i] = league.getAwayTeamName(i);
        }
        playMatch();
        // Screen id 504 pairs each of last round's matches with its string in resultScores.
        String all = pages(504);
        for (int i = 0; i < 9; i++) {
            assertTrue(all, all.contains(home[i] + " :\n" + away[i] + "\n" + league.resultScores[i] + "\n"));
        }
    }

    @Test
    public void financesShowIncomeSponsoringPayrollAndAccount() {
        Game game = freshGame();
        playMatch();
        show(501, FinanceScreen.class);
        // Sponsoring is a fixed 150.000; the account is the last line of the block.
        assertTrue(text, text.contains("Tickets: " + midlet.formatAmount(game.league.ticketIncome) + "\nSponsoring: 150.000\nPayroll: "
                + midlet.formatAmount(game.team.payroll) + "\n" + midlet.formatAmount(game.account) + "\n"));
        assertTrue(game.league.ticketIncome > 0);
    }

    @Test
    public void matchDayPlaysTheRoundAndBooksIt() {
        Game game = freshGame();
        League league = game.league;
        int[] home = new int[9], away = new int[9];
        // The team indices are stored before the match because the league moves on to round 2
        // afterwards.
        for (int i = 0; i < 9; i++) {
            IntPair pairing = (IntPair) league.pairings.elementAt(i);
            home[i] = pairing.first;
            away[i] = pairing.second;
        }
        playMatch();
        assertTrue(text, text.contains(league.resultScores[0] + "\nIncome: " + midlet.formatAmount(league.ticketIncome)));
        assertEquals(2, league.round);
        for (int i = 0; i < 9; i++) {
            // The first character is taken as the home goals and the text from index 4 as the away
            // goals. If the first character is 2 and the text from index 4 is 1, home gets 3
            // points and away gets 0.
            int homeGoals = Integer.parseInt(league.resultScores[i].substring(0, 1));
            int awayGoals = Integer.parseInt(league.resultScores[i].substring(4));
            int homePoints = homeGoals > awayGoals ? 3 : homeGoals == awayGoals ? 1 : 0;
            int awayPoints = awayGoals > homeGoals ? 3 : homeGoals == awayGoals ? 1 : 0;
            // Every team starts a fresh game with 0 points, so after one round its points equal
            // what this match gave it.
            assertEquals(homePoints, ((Team) league.teams.elementAt(home[i])).points);
            assertEquals(awayPoints, ((Team) league.teams.elementAt(away[i])).points);
        }
        // One round books ticket income and 150000 sponsoring, and takes away the payroll.
        assertEquals(1000000 + league.ticketIncome + 150000 - game.team.payroll, game.account);
    }

    @Test
    public void halfSeasonShowsSeasonBreak() {
        freshGame();
        // Round 17 is the last round of the first half of the 34, so its result leads to the
        // season-break notice.
        setRound(17);
        key(playMatch(), 21);
        current(InfoScreen.class);
        assertTrue(text, text.startsWith("Season break!\nRank: "));
    }

    @Test
    public void seasonEndPromotesTopFourOfDivisionThree() {
        Game game = freshGame();
        League league = game.league;
        // Teams 0 to 17 get 100, 95, and so on down to 15 points, so the user's team tops the
        // table ahead of the teams named at indices 37 to 39.
        for (int i = 0; i < 18; i++) ((Team) league.teams.elementAt(i)).points = 100 - i * 5;
        String[] up = {league.teamNames[37], league.teamNames[38], league.teamNames[39]};
        setRound(34);
        key(playMatch(), 21);
        current(InfoScreen.class);
        assertTrue(text, text.startsWith("Advancement!"));
        assertEquals(2, game.division);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, game.season);
        // The user's default name Southend moves to index 18, the start of division 2's names. The
        // promoted rivals must appear among indices 19 to 35, and the new season restarts at round
        // 1 one year later.
        assertEquals("Southend", league.teamNames[18]);
        String division2 = "";
        for (int i = 19; i < 36; i++) division2 += league.teamNames[i] + ",";
        for (int i = 0; i < 3; i++) assertTrue(division2, division2.contains(up[i] + ","));
        assertEquals(1, league.round);
    }

    @Test
    public void seasonEndKeepsBottomOfDivisionThreeWithLuck() {
        Game game = freshGame();
        // With -100 points the user finishes last, yet stays in division 3 with the Luck notice,
        // and the account is set back to 1000000.
        game.team.points = -100;
        game.account = 5;
        setRound(34);
        key(playMatch(), 21);
        current(InfoScreen.class);
        assertTrue(text, text.startsWith("Luck strikes!"));
        assertEquals(3, game.division);
        assertEquals(1000000, game.account);
    }

    @Test
    public void injuryIsShownAndKeepsThePlayerOutUntilRecovered() {
        Game game = freshGame();
        // With every draw giving 5 % max, the round injures a player; game.injuredPlayer holds
        // that player, who is out for 6 weeks.
        fixRandom(5);
        ResultScreen result = playMatch();
        Player weakest = game.injuredPlayer;
        key(result, 21);
        current(InfoScreen.class);
        assertTrue(text, text.startsWith("Injury!\nPlayer " + weakest.name + " is\ninjured and out of\nplay for 6 weeks!"));
        assertEquals(6, weakest.recovery);
        fixRandom(1);
        // Picking a formation again must leave the injured player out: not a starter, and not on
        // the bench list of the player's position.
        game.team.setFormation("4-4-2");
        assertEquals(0, weakest.starter);
        assertTrue(!game.team.getPlayersByPosition(weakest.position, 0).contains(weakest));
        playMatch();
        // Each round takes one week off recovery. At 0 the player is on the position's bench list
        // again.
        assertEquals(5, weakest.recovery);
        weakest.recovery = 1;
        playMatch();
        assertEquals(0, weakest.recovery);
        assertTrue(game.team.getPlayersByPosition(weakest.position, 0).contains(weakest));
    }

    @Test
    public void licenseIsRevokedBelowMinusThreeMillion() {
        Game game = freshGame();
        // One below -3000000. With this balance, screen id -1 shows the revoked-license notice
        // instead of the season start.
        game.account = -3000001;
        show(-1, InfoScreen.class);
        assertTrue(text, text.startsWith("License revoked!"));
    }

    @Test
    public void saveThenLoadBringsTheGameBack() {
        Game game = freshGame();
        Player player = (Player) game.league.players.elementAt(3);
        player.recovery = 4;
        game.account = 123456;
        game.season = 2040;
        setRound(9);
        MenuScreen options = show(6, MenuScreen.class);
        // The second entry of options menu 6 saves the game. After freshGame has replaced
        // everything, key 21 on the first entry loads it, so the asserted values can only come
        // from the store.
        press(options, Canvas.DOWN, 1);
        key(options, 21);
        current(InfoScreen.class);
        game = freshGame();
        key(show(6, MenuScreen.class), 21);
        current(InfoScreen.class);
        player = (Player) game.league.players.elementAt(3);
        assertEquals(4, player.recovery);
        assertEquals(123456, game.account);
        assertEquals(2040, game.season);
        assertEquals(9, game.league.round);
    }

    @Test
    public void teamNameIsTypedAndStored() {
        Game game = freshGame();
        NameEntryCanvas entry = show(602, NameEntryCanvas.class);
        // The key sequence types AB. The name is stored in three places: userTeamName, the team's
        // name and teamNames[36], which is the user's slot in division 3.
        key(entry, 21);
        press(entry, Canvas.RIGHT, 1);
        key(entry, 21);
        press(entry, Canvas.DOWN, 5);
        press(entry, Canvas.RIGHT, 1);
        key(entry, 21);
        current(InfoScreen.class);
        assertEquals("AB", game.league.userTeamName);
        assertEquals("AB", game.team.getName());
        assertEquals("AB", game.league.teamNames[36]);
        entry = show(602, NameEntryCanvas.class);
        // Entering the name without the first key 21 ends on the menu, and userTeamName becomes
        // NOBODIES.
        press(entry, Canvas.DOWN, 5);
        press(entry, Canvas.RIGHT, 1);
        key(entry, 21);
        current(MenuScreen.class);
        assertEquals("NOBODIES", game.league.userTeamName);
    }
}
