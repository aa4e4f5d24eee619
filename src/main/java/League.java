/*
 * Runs one football league division of 18 teams and a shared pool of 37 players. The constructor
 * builds the players, then the user team at index 0 and 17 other teams, then the first round's
 * nine pairings. Each round, playRound simulates every pairing from team strengths, awards points
 * and re-sorts rankOrder, while nextRound advances the round and rotates the pairings; pairing 0
 * always holds team 0. The player methods update fitness, form, age, youth skills and transfer
 * status across the whole pool. Many methods overwrite the shared fields currentPairing and
 * currentTeam, so after any call they only reflect the last method that ran.
 */
import java.util.Vector;

public class League {

    public Game game;
    /**
     * Teams by index. Index 0 is the user team, and the team numbers in pairings and rankOrder are
     * indexes into this vector.
     */
    public Vector teams;
    /**
     * Nine IntPair objects, created once by the constructor and rewritten in place each round by
     * assignPairings; first is the home team index and second the away team index.
     */
    public Vector pairings;
    /**
     * One pool for all 37 players: starter 0 or 1 marks squad players and starter 2 marks youth
     * players, as the filters below test.
     */
    public Vector players;
    /**
     * Id given to the next Player created; each of the 37 players built in the constructor takes
     * one, so it ends at 38.
     */
    public int nextPlayerId = 1;
    /**
     * Maps table position to team index, with position 0 at the top; both team sort methods
     * reorder it in place.
     */
    public int[] rankOrder = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
    /**
     * Nine slots, one per pairing in a round.
     */
    public String[] resultScores = {"", "", "", "", "", "", "", "", ""};
    public String[] resultHomeNames = {"", "", "", "", "", "", "", "", ""};
    public String[] resultAwayNames = {"", "", "", "", "", "", "", "", ""};
    /**
     * Built by playRound from the rolls of pairing 0 only, and cleared at the start of each round.
     */
    public String report = "";
    /**
     * Scratch field overwritten by many methods below; its value between calls belongs to
     * whichever method ran last.
     */
    public IntPair currentPairing = null;
    public Team currentTeam = null;
    /**
     * Starts at 1; assignPairings reads this field's parity to choose home and away.
     */
    public int round;
    public int ticketIncome = 0;
    public String userTeamName = "Southend";
    /**
     * Three blocks of 18 names, one per division, read by assignTeamNames at offset
     * (division-1)*18. Index 36 takes userTeamName's value because fields are initialised in
     * textual order and userTeamName is declared first.
     */
    public String[] teamNames = {"London", "Manchester", "Chelsea", "Fulham", "Birmingham", "Southamp.", "Man. City", "Liverpool", "Charlton", "Portsmouth", "Blackburn", "Everton",
        "Tottenham", "Bolton", "Leeds", "Middlesbr.", "Newcastle", "Leicester", "West Brom.", "Sheffield", "Wigan", "West Ham", "Sunderland", "Norwich", "Millwall", "Burnley", "Ipswich", "Nottingham",
        "Preston", "Cardiff", "Reading", "Stoke", "Coventry", "Walsall", "Bradford", "Wimbledon", userTeamName, "Rotherham", "Gillingham", "Crewe", "Derby", "Brighton", "QPR",
        "Port Vale", "Plymouth", "Hartlepool", "Bristol", "Luton", "Swindon", "Colchester", "Blackpool", "Brentford", "Peterbor.", "Chesterfield"};
    String[] playerNames = {"D. Brickham", "P. Adams", "D. Melbourne", "T. Duval", "O. Neil", "M. Arthur",
        "G.W. Tree", "B. Harper", "R. Chamber", "R. Browe", "D. Jevons", "D. Hoffmann",
        "R. Germinaro", "J. Smith", "V. Mathhews", "S. Vicious", "M. Knopfler", "D. Straits", "P. Floyd",
        "D. Gilmour", "R. Waters", "A. Young", "B. Scott", "P. Ruud", "B. Johnsons", "R. William",
        "R. Keane", "C. Ronaldoh", "A. Smithee", "H. Sing", "D. Betty", "I. Seeman",
        "I.C. Wiener", "A. Coal", "D. Bergcamp", "G. Stuck", "M. Bullack", "B. Wayne"};

    public League(Game game) {
        this.game = game;

        int position = 0;
        int variant = 0;
        Player player = null;

        // Create Players
        players = new Vector();
        // Each later threshold overrides the earlier ones. Indexes 0-16 get variant 0 with 2, 5, 6
        // and 4 players in positions 1-4, and indexes 17-36 get variant 2 with 3, 6, 6 and 5.
        for (int i = 0; i < 37; i++) {
            position = 1;
            variant = 0;
            if (i > 1) {
                position = 2;
            }
            if (i > 6) {
                position = 3;
            }
            if (i > 12) {
                position = 4;
            }
            if (i > 16) {
                position = 1;
                variant = 2;
            }
            if (i > 19) {
                position = 2;
            }
            if (i > 25) {
                position = 3;
            }
            if (i > 31) {
                position = 4;
            }
            // The Player receives this League and the running id.
            player = new Player(this, playerNames[i], position, nextPlayerId, variant);
            players.addElement(player);
            nextPlayerId++;
        }
        // Sorting runs before the user team is created, so the Team calls below see the pool in
        // descending totalSkill order.
        sortPlayersBySkill();

        // Create User Team
        teams = new Vector();

        // Created first so it lands at index 0, the index that every pairing, rank and result
        // method treats as the user team.
        currentTeam = new Team(this, this.userTeamName);
        teams.addElement(currentTeam);
        // In this constructor only the user team gets starters, averaged stats and payroll; the
        // other 17 teams are just constructed.
        currentTeam.assignStarters();
        currentTeam.averageStats();
        currentTeam.sumPayroll();

        // Create Other Teams
        for (int i = 37; i < 54; ++i) {
            // Indexes 37-53 add 17 teams for 18 in all, named from the last block until
            // assignTeamNames renames them for the current division.
            currentTeam = new Team(this, teamNames[i]);
            teams.addElement(currentTeam);
        }

        // Init. season
        round = 1;
        pairings = new Vector();
        // Nine pairings cover all 18 teams once per round; assignPairings reuses these objects and
        // does not recreate them.
        for (int i = 0; i < 9; i++) {
            currentPairing = new IntPair(0, 0);
            pairings.addElement(currentPairing);
        }
        assignPairings(round);

        // Initialize order/ranking
        for (int i = 0; i < 18; ++i) {
            // Identity order, so position i holds team i until points exist.
            rankOrder[i] = i;
        }
    }

    /**
     * Estimates ticket revenue over three stand types. For each type, seats start at (base -
     * price) times a multiplier and gain extra seats per place above last, are clamped to
     * 0..crowdSizes, then are multiplied by price. Example: division 1, rank 1, price 10 on stand
     * 0 gives (25-10)*1000 + 17*3*1000 = 66000 seats before the cap.
     */
    public final int estimateValue() {
        int otherSell = 0;
        // Bases indexed by division 1-3. Math.abs(division-4) gives 3, 2 and 1 for those
        // divisions, so division 1 gains the most seats per place.
        int[] crowd1 = {0, 25, 20, 15};
        int[] crowd2 = {0, 40, 30, 20};
        int[] crowd3 = {0, 150, 100, 50};

        // rankOf also re-sorts rankOrder by points. myDiff is 17 for first place and 0 for last.
        int myRank = rankOf(0);
        int myDiff = 18 - myRank;
        int division = game.division;

        int price = game.prices[0];
        int seats1 = (crowd1[division] - price) * 1000 + myDiff * Math.abs(division - 4) * 1000;
        if (seats1 > game.crowdSizes[0]) {
            seats1 = game.crowdSizes[0];
        }
        if (seats1 < 0) {
            seats1 = 0;
        }
        otherSell = seats1 * price;

        price = game.prices[1];
        int seats2 = (crowd2[division] - price) * 500 + myDiff * Math.abs(division - 4) * 500;
        if (seats2 > game.crowdSizes[1]) {
            seats2 = game.crowdSizes[1];
        }
        if (seats2 < 0) {
            seats2 = 0;
        }
        otherSell += seats2 * price;

        price = game.prices[2];
        int seats3 = (crowd3[division] - price) * 200 + myDiff * Math.abs(division - 4) * 200;
        if (seats3 > game.crowdSizes[2]) {
            seats3 = game.crowdSizes[2];
        }
        if (seats3 < 0) {
            seats3 = 0;
        }
        otherSell += seats3 * price;

        return otherSell;
    }

    /**
     * Renames teams 1-17 from the current division's block of teamNames while the user team keeps
     * its name; every team, the user's included, gets setLineStrength for the division. Example:
     * division 2 gives offset 18, so team 5 becomes teamNames[23].
     */
    public final void assignTeamNames() {
        int division = game.division;
        int divOffs = (division - 1) * 18;

        // In User Division (except user team)
        for (int i = 0; i < 18; ++i) {
            currentTeam = (Team) teams.elementAt(i);

            if (i > 0) {
                currentTeam.name = teamNames[i + divOffs];
            }
            currentTeam.setLineStrength(division);
        }
    }

    /**
     * Each call raises defense and midfield by one for the 17 computer teams only; a rating that
     * passes 99 drops to 80 plus game.midlet.randomInt(18) instead of growing further.
     */
    public final void advanceTeamStats() {

        // In User Division (except user team)
        for (int j = 1; j < 18; ++j) {
            currentTeam = (Team) teams.elementAt(j);

            // raise defense rating
            currentTeam.defenseRating++;
            if (currentTeam.defenseRating > 99) {
                currentTeam.defenseRating = 80 + game.midlet.randomInt(18);
            }

            // raise midfiled rating
            currentTeam.midfieldRating++;
            if (currentTeam.midfieldRating > 99) {
                currentTeam.midfieldRating = 80 + game.midlet.randomInt(18);
            }
        }
    }

    // Sort Players by total skill (bubble sort)
    public final void sortPlayersBySkill() {
        // Sorts in descending order. A swap restarts the scan at 0, so the sort ends only after a
        // full pass with no swap, and equal totals never swap, which keeps their relative order.
        int i = 0;
        Player player1 = null;
        Player player2 = null;

        while (i < players.size() - 1) {
            player1 = (Player) players.elementAt(i);
            player2 = (Player) players.elementAt(i + 1);
            if (player1.totalSkill() < player2.totalSkill()) {
                players.setElementAt(player2, i);
                players.setElementAt(player1, i + 1);
                i = 0;
            } else {
                i++;
            }
        }
    }

    // Get rank of team
    public final int rankOf(int teamNumber) {
        // The default 18 covers the team in the last slot, which the loop over positions 0-16
        // never checks; a team number outside 0-17 also gets 18. Sorting first makes the rank
        // follow the current points.
        int rank = 18;
        this.sortTeamsByPoints();
        for (int i = 0; i < 17; ++i) {
            if (rankOrder[i] == teamNumber) {
                rank = i + 1;
            }
        }
        return rank;
    }

    // Sort teams by points
    public final void sortTeamsByPoints() {
        int i = 0;
        Team team1 = null;
        Team team2 = null;
        int value = 0;

        // Orders by league points, which playRound gives: 3 for a win and 1 each for a draw.
        while (i < 17) {
            team1 = (Team) teams.elementAt(rankOrder[i]);
            team2 = (Team) teams.elementAt(rankOrder[i + 1]);
            // A strict < sorts in descending order and leaves tied teams in place, so ties keep
            // whatever order rankOrder already had, including an order left by sortTeamsByScore.
            if (team1.points < team2.points) {
                value = rankOrder[i];
                rankOrder[i] = rankOrder[i + 1];
                rankOrder[i + 1] = value;
                i = 0;
            } else {
                i++;
            }
        }
    }

    // Sort teams by score (bubble sort)
    public final void sortTeamsByScore() {
        int i = 0;
        Team team1 = null;
        Team team2 = null;
        int value = 0;

        // Refreshes game.team's averaged stats before any totalRating comparison.
        game.team.averageStats();

        // Overwrites the points order in rankOrder with a descending totalRating order; the next
        // rankOf or sortTeamsByPoints re-sorts by points, starting from this order.
        while (i < 17) {
            team1 = (Team) teams.elementAt(rankOrder[i]);
            team2 = (Team) teams.elementAt(rankOrder[i + 1]);
            if (team1.totalRating() < team2.totalRating()) {
                value = rankOrder[i];
                rankOrder[i] = rankOrder[i + 1];
                rankOrder[i + 1] = value;
                i = 0;
            } else {
                i++;
            }
        }
    }

    /**
     * For squad players (starter 0 or 1), fitness is reset to 100 - division*10 + randomInt(10),
     * for example 80 plus the roll in division 2. Youth players keep their fitness, but every
     * player is clamped to 0-100.
     */
    public final void updatePlayerFitness() {
        Player player = null;

        for (int i = 0; i < players.size(); i++) {
            player = (Player) players.elementAt(i);

            if (player.starter < 2) {
                player.fitness = 100 - game.division * 10 + game.midlet.randomInt(10);
            }
            if (player.fitness > 100) {
                player.fitness = 100;
            }
            if (player.fitness < 0) {
                player.fitness = 0;
            }
        }
    }

    // Raise form of players in squad by 4 points, lower by 2 else
    public final void updatePlayerForm(int resultSide) {

        // Players whose starter equals resultSide gain 4 form and all others lose 2, clamped to
        // 0-100; getResultSide returns 0 or 1, the same values squad players carry in starter.
        Player player = null;
        // The user team's training intensity, positionWeights[5], adjusts fitness. Tens above 3
        // lower fitness each round, and lower values raise it.
        int intensity = game.team.positionWeights[5];

        for (int i = 0; i < players.size(); i++) {
            player = (Player) players.elementAt(i);

            // Recovery
            if (player.recovery > 0) {
                // Counts down by one per call and stops at 0.
                player.recovery--;
            }

            // In Squad
            if (player.starter == resultSide) {
                player.form += 4;
            } else {
                player.form -= 2;
            }

            // Limits
            if (player.form > 100) {
                player.form = 100;
            }
            if (player.form < 0) {
                player.form = 0;
            }

            // Subs readiness
            if (player.starter == 0) {
                // Starter 0 players get this +3 and also the intensity term below.
                player.fitness += 3;
            }

            // Finishing
            if (player.starter < 2) {
                // Integer division: intensity 50 gives 3 - 5 = -2, so a starter 1 player loses 2
                // and a starter 0 player nets +1; intensity 0-9 gives +3.
                player.fitness += (3 - intensity / 10);
            }

            // Limits
            if (player.fitness > 100) {
                player.fitness = 100;
            }
            if (player.fitness < 0) {
                player.fitness = 0;
            }
        }
    }

    // Advances Age and changes retirement
    public final void advancePlayers() {
        // A player regenerates only once age is above retirementAge, so an age equal to it does
        // not trigger it.
        Player player = null;

        for (int i = 0; i < players.size(); i++) {
            player = (Player) players.elementAt(i);

            player.age++;
            if (player.age > player.retirementAge) {
                player.regenerate(this);
            }
        }
    }

    // Find weakest player in squad
    public final Player findWeakestPlayer() {
        Player player = null;
        Player worstPlayer = null;

        // Picks the squad player (starter below 2) with the lowest fitness, keeping the earlier
        // one on a tie; returns null when the pool holds no squad player.
        for (int i = 0; i < players.size(); i++) {
            player = (Player) players.elementAt(i);

            // Find worst starter
            if (player.starter < 2 && worstPlayer == null) {
                // The first squad player seeds worstPlayer, so the next test never reads null: it
                // compares fitness only when starter < 2, which guarantees a seed.
                worstPlayer = player;
            }
            if (player.starter < 2 && player.fitness < worstPlayer.fitness) {
                worstPlayer = player;
            }
        }
        return worstPlayer;
    }

    // Refresh skills of youth players
    public final void refreshYouthPlayers(int round) {
        // Works only on youth players (starter 2); the round argument anchors their promotion
        // window.
        Player player = null;
        int skillFloor = 0;
        // Skill floor for divisions 1-3; each skill becomes floor + randomInt(99 - floor), for
        // example 40 + randomInt(59) in division 2.
        int[] skills = {0, 60, 40, 20};

        for (int i = 0; i < players.size(); i++) {
            player = (Player) players.elementAt(i);

            if (player.starter == 2) {
                // Retired, re-generate
                if (player.age >= player.retirementAge || player.age < 17) {
                    // Only players past retirement or under 17 get a new age and retirement age;
                    // the others keep theirs.
                    player.age = 17 + game.midlet.randomInt(15);
                    player.retirementAge = 32 + game.midlet.randomInt(8);
                }

                // Re-generate skills
                skillFloor = skills[game.division];

                player.passing = skillFloor + game.midlet.randomInt(99 - skillFloor);
                player.tackling = skillFloor + game.midlet.randomInt(99 - skillFloor);
                player.fitness = skillFloor + game.midlet.randomInt(99 - skillFloor);

                player.form = 100 - game.midlet.randomInt(30);

                // Generate promotion round
                player.minRange = round + game.midlet.randomInt(15);
                player.maxRange = player.minRange + game.midlet.randomInt(6);
                if (player.maxRange > round + 17) {
                    player.maxRange = round + 17;
                }
            }
        }
    }

    // Update all players
    public final void updateAllPlayers() {
        Player player = null;

        for (int i = 0; i < players.size(); i++) {
            player = (Player) players.elementAt(i);
            player.recalculate();
        }
    }

    // Returns youth players in their promotion range and players with at least the given status
    public final Vector getSquadCandidates(int transferStatus) {
        // A player is added at most once even when both tests hold, and the transferStatus test
        // applies to squad and youth players alike.
        Vector squadCandidates = new Vector();
        Player player = null;

        for (int i = 0; i < players.size(); i++) {
            player = (Player) players.elementAt(i);
            if ((player.starter == 2 && round >= player.minRange && round <= player.maxRange) || player.transferStatus >= transferStatus) {
                squadCandidates.addElement(player);
            }
        }
        return squadCandidates;
    }

    // Returns all squad players with transfer status 0
    public final Vector getAvailablePlayers() {
        Vector availablePlayers = new Vector();
        Player player = null;

        for (int i = 0; i < players.size(); i++) {
            player = (Player) players.elementAt(i);
            if ((player.starter == 0 || player.starter == 1) && player.transferStatus == 0) {
                availablePlayers.addElement(player);
            }
        }
        return availablePlayers;
    }

    // Counts all squad players with transfer status 0
    public final int countAvailablePlayers() {
        int listSize = 0;
        Vector availablePlayers = new Vector();
        Player player = null;

        // Same filter as getAvailablePlayers, so the count equals that vector's size for the same
        // state.
        for (int i = 0; i < players.size(); i++) {
            player = (Player) players.elementAt(i);
            if ((player.starter == 0 || player.starter == 1) && player.transferStatus == 0) {
                availablePlayers.addElement(player);
            }
        }
        listSize = availablePlayers.size();
        return listSize;
    }

    // Find number of the last squad player for sale or loan whose range ends this round
    public final int findPlayerIdForOffer() {
        int bestPlayer = -1;
        Player player = null;

        for (int i = 0; i < players.size(); i++) {
            player = (Player) players.elementAt(i);

            // Matches transferStatus above 1 with maxRange equal to the current round; the result
            // is the player's number field, not its vector index, and -1 when nothing matches.
            if ((player.starter == 0 || player.starter == 1) && player.transferStatus > 1 && player.maxRange == round) {
                bestPlayer = player.number;
            }
        }
        return bestPlayer;
    }

    public final void updatePlayerStatuses() {
        Player player = null;

        for (int i = 0; i < players.size(); i++) {
            player = (Player) players.elementAt(i);

            // Borrowed squad players (status 1) are moved to the youth pool, and loaned-out players
            // (status 3) move back into the squad. The status resets on either move.
            if ((player.starter == 0 || player.starter == 1) && player.transferStatus == 1) {
                player.starter = 2;
                player.transferStatus = 0;
            }
            // A player moved by the first branch now has status 0, so this branch cannot move them
            // back in the same call.
            if (player.starter > 1 && player.transferStatus == 3) {
                player.starter = 0;
                player.transferStatus = 0;
            }
        }
    }

    /**
     * round must be incremented first, because assignPairings takes home and away from the field
     * round, not from its argument.
     */
    public final void nextRound() {
        round++;
        assignPairings(round);
    }

    // Assign pairings by round number
    public final void assignPairings(int roundNumber) {
        int rotation = 0;
        int day = 0;
        int lastTeam = 18 - 1;
        // order[0] stays 0, so team 0 is fixed and always sits in pairing 0 while slots 1-17
        // rotate round-robin.
        int[] order = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        // Rotation
        if (roundNumber > lastTeam) {
            // Rounds 18-34 reuse rotations 1-17, so the second half replays the first half's
            // matchups; round parity differs (round 1 odd, round 18 even), so home and away swap.
            rotation = roundNumber - lastTeam;
        } else {
            rotation = roundNumber;
        }

        // Assemble order
        for (int i = 1; i < lastTeam + 1; ++i) {
            // Wraps values 18-33 back to 1-16. Example round 2: order[1]=2, order[16]=17,
            // order[17]=18-17=1, giving pairs 0 v 1, 2 v 17, 3 v 16; the round is even, so team 1
            // is at home against team 0.
            day = i + rotation - 1;
            if (day > lastTeam) {
                day -= lastTeam;
            }
            order[i] = day;
        }
        for (int i = 0; i < 9; ++i) {
            // Opposite
            int opposite = (lastTeam - i);

            // Create pairing
            currentPairing = (IntPair) pairings.elementAt(i);
            if ((round % 2) == 1) {
                currentPairing.first = order[i];
                currentPairing.second = order[opposite];
            } else {
                currentPairing.first = order[opposite];
                currentPairing.second = order[i];
            }
            // The home and away goals must be reset before playRound.
            currentPairing.homeGoals = 0;
            currentPairing.awayGoals = 0;
        }
    }

    // Play all pairings
    public final void playRound() {
        int days = 9;
        int times = 9;
        int goalsDiff = 0;
        int myGoals = 0;
        int otherGoals = 0;
        int maxGoals = 0;
        int eventNum = 0;
        int myStrength = 0;
        int otherStrength = 0;
        int roll = 0;

        // Reset Report
        report = "";

        // Set all pairings
        for (int i = 0; i < days; ++i) {
            currentPairing = (IntPair) pairings.elementAt(i);
            Team homeTeam = (Team) teams.elementAt(currentPairing.first);
            Team awayTeam = (Team) teams.elementAt(currentPairing.second);

            // calculateValue gets 1 for the home side and 0 for the away side.
            myStrength = homeTeam.calculateValue(1);
            otherStrength = awayTeam.calculateValue(0);
            goalsDiff = myStrength - otherStrength;
            // Each full 10 points of strength gap guarantees one chance to the stronger side,
            // capped at 9. Integer division truncates toward zero before abs, so a gap of -23
            // gives 2 away chances.
            maxGoals = Math.abs(goalsDiff / 10);

            if (maxGoals > 9) {
                maxGoals = 9;
            }
            // A gap of 0 gives maxGoals 0, so the choice of branch makes no difference then.
            if (goalsDiff > 0) {
                myGoals = maxGoals;
                otherGoals = 0;
            } else {
                myGoals = 0;
                otherGoals = maxGoals;
            }

            // Both sides get the same extra chances, randomInt((9 - maxGoals)/2), skipped when
            // that is 0. Example: a gap of 23 gives maxGoals 2, times 7, then randomInt(3) extra
            // chances each.
            times = 9 - maxGoals;
            eventNum = times / 2;
            if (eventNum > 0) {
                eventNum = game.midlet.randomInt(eventNum);
            }
            myGoals += eventNum;
            otherGoals += eventNum;
            eventNum = myGoals + otherGoals;

            // Each pass spends one chance; myGoals and otherGoals count the remaining home and
            // away chances, not goals.
            for (int n = 0; n < eventNum; ++n) {
                // Find out whose fault it is
                int offset = 0;

                // offset 0 marks a home chance and 2 an away chance. With both sides holding
                // chances, offset is twice a randomInt(2) roll; otherwise it goes to the side that
                // still has chances.
                if (myGoals > 0 && otherGoals > 0) {
                    roll = game.midlet.randomInt(2);
                    offset = roll * 2;
                } else if (myGoals == 0) {
                    offset = 2;
                }

                // take a goal offset
                if (offset == 0) {
                    myGoals--;
                } else {
                    otherGoals--;
                }

                // Roll for his quality
                roll = game.midlet.randomInt(2);
                // A home chance scores when randomInt(2) gives 1 over offset 0, making roll 1, and
                // an away chance when it gives 1 over offset 2, making roll 3.
                roll += offset;
                // Only pairing 0, the user team's match, feeds report, one digit per chance.
                if (i == 0) {
                    report += (String.valueOf(roll));
                }

                // Do we have a goal?
                if (roll == 1) {
                    currentPairing.homeGoals++;
                }
                if (roll == 3) {
                    currentPairing.awayGoals++;
                }
            }

            // League points
            if (currentPairing.homeGoals > currentPairing.awayGoals) {
                // Three points for a win and one each for a draw; a pairing with no chances ends 0
                // : 0 and counts as a draw.
                homeTeam.points += 3;
            }
            if (currentPairing.homeGoals < currentPairing.awayGoals) {
                awayTeam.points += 3;
            }
            if (currentPairing.homeGoals == currentPairing.awayGoals) {
                homeTeam.points += 1;
                awayTeam.points += 1;
            }
        }
        // Sort teams by points
        this.sortTeamsByPoints(); // bubble sort
    }

    // Returns name of home team
    public final String getHomeTeamName(int index) {
        // Also leaves currentPairing and currentTeam set to this pairing and its home team.
        currentPairing = (IntPair) pairings.elementAt(index);
        currentTeam = (Team) teams.elementAt(currentPairing.first);
        return currentTeam.getName();
    }

    // Returns name of away team
    public final String getAwayTeamName(int index) {
        // Also leaves currentPairing and currentTeam set to this pairing and its away team.
        currentPairing = (IntPair) pairings.elementAt(index);
        currentTeam = (Team) teams.elementAt(currentPairing.second);
        return currentTeam.getName();
    }

    // Is a team winner?
    public final int getResultSide(int team) {
        // Reads pairing 0, the user team's match. It returns 1 for team 1 when home won, and 1 for
        // team 0 whenever home did not win, draws included; for example 1 : 1 gives 1 for team 0
        // and 0 for team 1.
        currentPairing = (IntPair) pairings.elementAt(0);

        // my victory
        if (currentPairing.homeGoals > currentPairing.awayGoals) {
            if (team == 1) {
                return 1;
            } else {
                return 0;
            }
        } // his victory
        else if (team == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    // Returns the score of a pairing
    public final String getScoreText(int index) {
        currentPairing = (IntPair) pairings.elementAt(index);
        // Home goals first, for example "2 : 1".
        String score = String.valueOf(currentPairing.homeGoals) + " : " + String.valueOf(currentPairing.awayGoals);
        return score;
    }

    // Returns the userteam's opponent
    public final String getUserOpponentName() {
        currentPairing = (IntPair) pairings.elementAt(0);
        // Team 0 is always on one side of pairing 0, so the opponent is whichever side is not 0.
        if (currentPairing.first != 0) {
            currentTeam = (Team) teams.elementAt(currentPairing.first);
        } else {
            currentTeam = (Team) teams.elementAt(currentPairing.second);
        }
        return currentTeam.getName();
    }

    // Return team name of pairing
    public final String getPairingTeamName(int team) {
        currentPairing = (IntPair) pairings.elementAt(0);
        // 1 selects the home side and any other value selects away.
        if (team == 1) {
            currentTeam = (Team) teams.elementAt(currentPairing.first); // home team
        } else {
            currentTeam = (Team) teams.elementAt(currentPairing.second); // away team
        }
        return currentTeam.getName();
    }
}
