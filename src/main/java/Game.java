/*
 * Holds the career state that the screens read and change: season from the current year, division
 * 3, a starting account of 1,000,000, stadium figures and the selected and injured players.
 */
import java.util.Calendar;
import java.util.Date;

public class Game {

	public FuMaMidlet midlet=null;
	
	public int division;
	public int account;
	public int season;
	
	public int[] crowdSizes={8000,4000,1000};
	public int[] expansionWeeks={0,0,0};
	public int[] prices={10,20,50};
	public int[] sponsorships={0,500000,300000,150000};
		
	public League league=null;
	public Team team=null;

	public Player selectedPlayer=null;
	public Player injuredPlayer=null;
	
	public int offerAmount=0;
	
	public Game(FuMaMidlet parent){
		midlet=parent;
	
		// Datum ermitteln
		Calendar date = Calendar.getInstance();
		date.setTime(new Date());
		season=date.get(Calendar.YEAR);

		division=3;
		account=1000000;

		league=new League(this);		// Neue Liga
		// The player's team is the league's first team.
		team=(Team)league.teams.elementAt(0);	// Zeiger auf ersten Verein.				
	}
	
}
