/*
 * Holds one team's ratings, formation and points, and works on the league's shared player list.
 * Starters have starter 1 and the rest of the squad 0. setFormation parses a pattern and calls
 * assignStarters, which picks uninjured squad players for each position. averageStats turns the
 * starters' skills into the four ratings that totalRating and calculateValue combine.
 * applyTraining accumulates training that updateForm later turns into skill changes and then
 * resets.
 */
import java.util.Vector;

public class Team
{
  public String name;
  public League league;
  /**
   * Starters wanted for positions 1 to 4, indexed by position; position 1 keeps 1 and setFormation
   * fills positions 2 to 4.
   */
  public int[] formationSlots = new int[] { 0, 1, 0, 0, 0 };
  /**
   * Entries 1 to 4 split each position's training between tackling and passing.
   */
  public int[] positionWeights = new int[] { 0, 47, 47, 47, 47, 33 };
  public int outgoingPlayerNumber = 0;
  public Player player;
  public String formationString;
  public int defenseRating, midfieldRating, attackRating, goalkeeperRating;
  public int points, fitnessBonus;
  public int payroll = 0;
  
  public Team(League owner, String name)
  {
    league = owner;
    this.name = name;
    points = 0;
    fitnessBonus = 0;
    defenseRating = 20 + league.game.midlet.randomInt(10);
    midfieldRating = 20 + league.game.midlet.randomInt(10);
    attackRating = 60 + league.game.midlet.randomInt(20);
    goalkeeperRating = 100 - league.game.midlet.randomInt(30);
    setFormation("4-4-2");
    assignStarters();
  }
  
  public final void setLineStrength(int Strength)
  {
    // Strength 1 to 3 gives base ratings 70, 40 and 20 for defense and midfield; an index outside
    // 0 to 3 throws.
    int[] strengthFactors = new int[] { 0, 70, 40, 20 };
    points = 0;
    fitnessBonus = 0;
    defenseRating = strengthFactors[Strength] + league.game.midlet.randomInt(10);
    midfieldRating = strengthFactors[Strength] + league.game.midlet.randomInt(10);
    attackRating = 60 + league.game.midlet.randomInt(20);
    goalkeeperRating = 100 - league.game.midlet.randomInt(30);
  }
  
  public final Player findPlayerByNumber(int number)
  {
    player = null;
    for (int i = 0; i < league.players.size(); i++)
    {
      player = (Player) league.players.elementAt(i);
      if (player.number == number)
        return player;
    }
    return player;
  }
  
  public final void sumPayroll()
  {
    player = null;
    payroll = 0;
    for (int i = 0; i < league.players.size(); i++)
    {
      player = (Player) league.players.elementAt(i);
      if (player.starter == 0 || player.starter == 1)
        payroll += player.salary;
    }
  }
  
  public final String getName()
  {
    return name;
  }
  
  public final void setFormation(String form)
  {
    formationString = form;
    // The pattern needs digits at characters 0, 2 and 4, e.g. "4-4-2" gives 4, 4 and 2; other text
    // fails in substring or parseInt.
    formationSlots[2] = Integer.parseInt(form.substring(0, 1));
    formationSlots[3] = Integer.parseInt(form.substring(2, 3));
    formationSlots[4] = Integer.parseInt(form.substring(4, 5));
    assignStarters();
  }
  
  public final Vector getPlayersByPosition(int position, int starterValue)
  {
    Vector playerList = new Vector();
    for (int i = 0; i < league.players.size(); i++)
    {
      player = (Player) league.players.elementAt(i);
      // Injured players are never returned, so they cannot be assigned as starters.
      if (player.position == position && player.starter == starterValue && player.recovery < 1)
        playerList.addElement(player);
    }
    return playerList;
  }
  
  public final int totalRating()
  {
    return defenseRating + midfieldRating + attackRating + goalkeeperRating;
  }
  
  public final void averageStats()
  {
    int passingSum = 0, tacklingSum = 0, fitnessSum = 0, formSum = 0;
    for (int i = 0; i < league.players.size(); i++)
    {
      player = (Player) league.players.elementAt(i);
      if (player.starter == 1)
      {
        passingSum += player.passing;
        tacklingSum += player.tackling;
        fitnessSum += player.fitness;
        formSum += player.form;
      }
    }
    // The sum is always divided by 11, so fewer than 11 starters lowers each rating. Passing feeds
    // defenseRating, tackling feeds midfield, fitness feeds attack and form feeds goalkeeper.
    defenseRating = passingSum / 11;
    midfieldRating = tacklingSum / 11;
    attackRating = fitnessSum / 11;
    goalkeeperRating = formSum / 11;
  }
  
  public final int calculateValue(int matchSide)
  {
    int baseRating = 0;
    int matchRating = 0;
    int bonus = 0;
    // Compares the text, so the user's team is still found after a load has read both names
    // anew.
    if (name.equals(league.userTeamName))
    {
      averageStats();
      baseRating = totalRating();
      if (formationSlots[2] == 4 && matchSide == 0)
        baseRating += (5 + league.game.midlet.randomInt(5)) * baseRating / 100;
      if (formationSlots[2] != 4 && matchSide == 1)
        baseRating += (5 + league.game.midlet.randomInt(5)) * baseRating / 100;
      // A count of 3 in the last formation slot adds twice the midfield rating, and any other
      // count twice the defense rating.
      if (formationSlots[4] == 3)
        matchRating = baseRating + midfieldRating * 2;
      else
        matchRating = baseRating + defenseRating * 2;
    }
    else
    {
      baseRating = totalRating();
      // Other teams get a flat 5 percent plus midfield and defense once each, e.g. base 200 with
      // 40 and 30 gives 200 + 10 + 70 = 280.
      matchRating = baseRating + 5 * baseRating / 100 + midfieldRating + defenseRating;
    }
    return matchRating;
  }
  
  public final void applyTraining()
  {
    // The training intensity is positionWeights[5].
    int intensity = positionWeights[5];
    for (int i = 0; i < league.players.size(); i++)
    {
      player = (Player) league.players.elementAt(i);
      if (player.starter == 1 || player.starter == 0)
      {
        // With weight 47 and intensity 33, tackling training gains 47 * 33 / 100 = 15 and passing
        // training gains (94 - 47) * 33 / 100 = 15; lower weights shift training towards passing.
        player.tacklingTraining = player.tacklingTraining + positionWeights[player.position] * intensity / 100;
        player.passingTraining = player.passingTraining + (94 - positionWeights[player.position]) * intensity / 100;
      }
    }
  }
  
  public final void updateForm()
  {
    for (int i = 0; i < league.players.size(); i++)
    {
      player = (Player) league.players.elementAt(i);
      if (player.starter == 1 || player.starter == 0)
      {
        // Training below 100 costs one point. From 100 up it adds training / 200, so 150 adds
        // nothing and 250 adds 1; skills are then held between 1 and 99.
        if (player.tacklingTraining < 100)
          player.tackling = player.tackling - 1;
        else
          player.tackling = player.tackling + player.tacklingTraining / 200;
        if (player.passingTraining < 100)
          player.passing = player.passing - 1;
        else
          player.passing = player.passing + player.passingTraining / 200;
        if (player.tackling > 99)
          player.tackling = 99;
        if (player.tackling < 1)
          player.tackling = 1;
        if (player.passing > 99)
          player.passing = 99;
        if (player.passing < 1)
          player.passing = 1;
        player.tacklingTraining = 0;
        player.passingTraining = 0;
      }
    }
  }
  
  public final void assignStarters()
  {
    // Every current starter returns to the squad first, so the picks below start from the full
    // uninjured squad.
    for (int i = 0; i < league.players.size(); i++)
    {
      player = (Player) league.players.elementAt(i);
      if (player.starter == 1)
        player.starter = 0;
    }
    Vector availablePlayers = new Vector();
    int maxCount = 0;
    int byeCorrect = 0;
    for (int i = 1; i < 5; i++)
    {
      availablePlayers = getPlayersByPosition(i, 0);
      // Takes the first matching players in league order, or fewer if not enough uninjured squad
      // players exist for the position.
      if (availablePlayers.size() < formationSlots[i])
        maxCount = availablePlayers.size();
      else
        maxCount = formationSlots[i];
      for (byeCorrect = 0; byeCorrect < maxCount; byeCorrect++)
      {
        player = (Player) availablePlayers.elementAt(byeCorrect);
        player.starter = 1;
      }
    }
  }
}
