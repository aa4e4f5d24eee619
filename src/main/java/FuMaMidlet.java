/*
 * Runs the application and routes every screen change through showScreen, which maps an integer id
 * to a new screen and makes it current. Screens report the user's choice back as such an id, so
 * showScreen holds the navigation rules. It first redirects ids for missing funds, too few
 * players, a pending injury or deep debt, then ignores repeat requests for the screen already
 * shown. For negative or unknown ids it shows a message picked by resultState before falling back
 * to the main menu. Shared data lives in game, which the constructor creates before any screen
 * exists.
 */
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FuMaMidlet extends MIDlet {

	public Game game=null;
	public Random random=new Random();
	/**
	 * Picks the message the default branch of showScreen shows next. It starts at 6, so the first
	 * such call shows the season-start notice, and showScreen resets it to 0 after any use.
	 */
	public int resultState=6;

	/**
	 * Id of the screen last shown; -99 matches no id, so the first call is never suppressed.
	 */
	public int lastScreenId=-99;

	public Image logoImage=null;
	
	public FuMaMidlet(){
		game=new Game(this);
	}
	protected final void startApp() {
		Display display=Display.getDisplay(this);
		Displayable currentDisplay=display.getCurrent();
		// No current displayable means a fresh launch, so the intro is shown; otherwise, as when
		// resuming after pauseApp, the screen that was current is put back.
		if (currentDisplay==null){
			IntroScreen s=new IntroScreen(this, 0);
			Display.getDisplay(this).setCurrent(s);	  			
			s.startDelay();
		} else {
			Display.getDisplay(this).setCurrent(currentDisplay);
		}
	
	}
	protected final void pauseApp() {
		// Unused
	}
	protected final void destroyApp(boolean arg0) {
		// Unused
	}
	
	public final int randomInt(int max){
		// max must be positive, because a max of 0 makes % throw ArithmeticException. Callers add
		// an offset, e.g. randomInt(6)+1 gives 1 to 6.
		return Math.abs(random.nextInt())%max;
	}
	
	/**
	 * Inserts dots as thousands separators, at most two of them: 1234567 becomes "1234.567" after
	 * the first step and "1.234.567" after the second. -2500 becomes "-2.500", since the sign is
	 * removed before grouping and added back at the end.
	 */
	public final String formatAmount(int amount){
		int neg=0;
		if (amount<0){
			neg=1;
			amount=Math.abs(amount);
		}
		String a=String.valueOf(amount);
		if (a.length()>3) a=a.substring(0,a.length()-3)+"."+a.substring(a.length()-3,a.length());
		if (a.length()>7) a=a.substring(0,a.length()-7)+"."+a.substring(a.length()-7,a.length());
		if (neg==1) a="-"+a;
		return a;
	}
	
    public final void showScreen(int selectedIndex) {
    	MenuScreen mainMenuScreen=null;
	    InfoScreen errorScreen=null;
	    
	    String[] menuItemsMainStartOfRound={"Formation","Transfer","Training","Stadium","Info","Game"};

	    /* Prüfen auf verfügbare Spieler */
	    if ((game.league.countAvailablePlayers()<15) && ((selectedIndex == 202)||(selectedIndex == 203))) selectedIndex=98; // Verkaufen/Verleihen nur mit mindestens 15 verfügbaren Spielern
	    
	    /* Prüfen auf verfügbare Mittel */
	    if ((game.account<1) && ((selectedIndex == 200)||(selectedIndex == 201)||(selectedIndex == 301) ||(selectedIndex == 302) ||(selectedIndex == 303))) selectedIndex=99;

	    // Earlier checks turn transfer ids 202 and 203 into 98 when fewer than 15 players are
	    // available, and spending ids into 99 when account is below 1. A negative id with a
	    // pending injury becomes 2000. That id is no longer negative, so the debt check below
	    // cannot also fire: the injury notice comes first and a later negative call shows 700.
	    if ((selectedIndex<0) && (game.injuredPlayer!=null)) selectedIndex=2000;
	    
	    // Marking 6 as already shown right after screen 5 makes the guard below return, so an
	    // Options request that arrives straight after the match screen is ignored.
	    if ((selectedIndex==6) && (lastScreenId==5)) lastScreenId=selectedIndex;
	    
	    if (game.account<-3000000 && (selectedIndex<0)) selectedIndex=700;
	    
	    // Only non-negative ids are suppressed when repeated; negative ids always pass, so
	    // showScreen(-1) can show consecutive messages or the main menu.
	    if (lastScreenId==selectedIndex){
	    	if (selectedIndex>=0) return;	// Bildschirm darf bei aktuellem Screen nicht neu gezeichnet werden - Ausnahme Aktionsabfragen!
	    }
	    lastScreenId=selectedIndex;
	    
    	switch (selectedIndex){
	    	case 0:
				// The last argument, 100 here, equals the first id of the matching case group
				// below; the other submenus follow the same pattern with 200, 300, 500 and 600.
				MenuScreen selectionFormationMenu=new MenuScreen(this, "- Formation -", new String[]{
		    		"Strategy","Goalie","Defense","Midfield","Attack"
		    	}, "Select", 0,"Back",-1,100);
	    		Display.getDisplay(this).setCurrent(selectionFormationMenu);	
	    		break;
	    	case 1:
	    		MenuScreen trMenuScreen=new MenuScreen(this, "- Transfer -", new String[]{
		    		"Buy","Borrow","Sell","Loan"
		    	}, "Select", 0,"Back",-1,200);
	    		Display.getDisplay(this).setCurrent(trMenuScreen);	
	    		break;
	    	case 2:
				TrainingScreen trainingScreen = new TrainingScreen(this);
	 			Display.getDisplay(this).setCurrent(trainingScreen);
	    		break;
	    	case 3:	// Stadion Submenu
	    		MenuScreen stadMenuScreen=new MenuScreen(this, "- Stadium -", new String[]{
		    		"Ticket Price","Standing Room","Seats","VIP-Suite"
		    	}, "Select", 0,"Back",-1,300);
	    		Display.getDisplay(this).setCurrent(stadMenuScreen);	
	    		break;
	    	case 4:	// Info Submenu
	    		MenuScreen infoMenuScreen=new MenuScreen(this, "- Info -", new String[]{
		    		"Ranking","Finances","Fixtures","Teams","Results"
		    	}, "Select", 0,"Back",-1,500);
	    		Display.getDisplay(this).setCurrent(infoMenuScreen);	
	    		break;
	    	case 5:		// Spiel starten
	    		MatchCanvas matchScreen= new MatchCanvas(this, Display.getDisplay(this));			
	    		Display.getDisplay(this).setCurrent(matchScreen);
	    		matchScreen.startGameThread();
	    	break;
	    	case 6: // Options
	    		MenuScreen optionsMenuScreen=new MenuScreen(this, "- Options -", new String[]{
	    			"Load","Save","Edit Teamname","Quit"
	    		}, "Select", 0,"Back",-1,600);
	    		Display.getDisplay(this).setCurrent(optionsMenuScreen);	
	    		break;
	    	case 50:
	    		ResultScreen resultScreen=new ResultScreen(this);
	    		Display.getDisplay(this).setCurrent(resultScreen);
	    		break;
			case 98:	// Minimum Anzahl an Spielern unterschritten
				InfoScreen min = new InfoScreen(this, new String[]{
		    		"Min. team size!",
		    		"The president",
		    		"forbids you to make",
		    		"the team smaller!"
		    	}, "", -1, "Ok", -1);
	    		Display.getDisplay(this).setCurrent(min);
	    	break;
			case 99:	// Nicht genuegend Guthaben
				InfoScreen nofund = new InfoScreen(this, new String[]{
		    		"Money Trouble!",
		    		"You do not have",
		    		"the funds to finance",
		    		"this action!"
		    	}, "", -1, "Ok", -1);
	    		Display.getDisplay(this).setCurrent(nofund);
	    	break;
	    	case 100:
	    		FormationScreen formationScreen=new FormationScreen(this);
	    		Display.getDisplay(this).setCurrent(formationScreen);
	    		break;
	    	case 101:
	    	case 102:
	    	case 103:
	    	case 104:
	    		// The id minus 100 gives position 1 to 4, which SubstituteScreen uses to index
	    		// positionNames and the team's formationSlots. That screen returns here with
	    		// position plus 110, which the next group handles.
	    		SubstituteScreen substituteScreen=new SubstituteScreen(this, selectedIndex-100);
	    		Display.getDisplay(this).setCurrent(substituteScreen);
	    		break;
	    	case 111:
	    	case 112:
	    	case 113:
	    	case 114:
	    		PlayerListCanvas substituteInScreen=new PlayerListCanvas(this, selectedIndex-110);
	    		Display.getDisplay(this).setCurrent(substituteInScreen);
	    		break;
    		case 200:
    		case 201:
    		case 202:
    		case 203:
				// The id minus 200 gives mode 0 to 3. Modes 0 and 1 are redirected when funds are
				// missing, and 2 and 3 when fewer than 15 players are available.
				TransferDealScreen transferScreen=new TransferDealScreen(this, selectedIndex-200);
				Display.getDisplay(this).setCurrent(transferScreen);
				break;				
	    	case 300:
	    		FixturesScreen pricesScreen=new FixturesScreen(this, 2);
	    		Display.getDisplay(this).setCurrent(pricesScreen);
	    		break;
    		case 301:
    		case 302:
    		case 303:
    			StadiumExpansionScreen stadiumScreen = new StadiumExpansionScreen(this, selectedIndex-300);
    			Display.getDisplay(this).setCurrent(stadiumScreen);
	    		break;						
	    	case 500:
	    	case 503:
	    		PlayerListScreen tableScreen=new PlayerListScreen(this, selectedIndex-500, "Menu", -1, "Back", 4);
	    		Display.getDisplay(this).setCurrent(tableScreen);
	    		break;
	    	case 501:
	    		FinanceScreen financeScreen=new FinanceScreen(this);
	    		Display.getDisplay(this).setCurrent(financeScreen);
	    		break;
	    	case 502:
	    		FixturesScreen fixturesScreen=new FixturesScreen(this, 0);
	    		Display.getDisplay(this).setCurrent(fixturesScreen);
	    		break;
	    	case 504:
	    		FixturesScreen resultsScreen=new FixturesScreen(this, 1);
	    		Display.getDisplay(this).setCurrent(resultsScreen);
	    		break;
	    	case 600: // Savegame laden
	    		SaveManager sm=new SaveManager(this);
	    		sm.load();
	    		sm.close();
	    		sm=null;
	    		// After loading, pairings are rebuilt for the loaded round. showScreen(-1) then
	    		// goes through the default branch, so resultState decides what appears next.
	    		game.league.assignPairings(game.league.round); // Paarungen ermitteln
	    		showScreen(-1);
	    		break;
	    	case 601:    // Savegame speichern
	    		sm=new SaveManager(this);
	    		sm.save();
	    		sm.close();
	    		sm=null;
	    		showScreen(-1);
	    		break;
		    case 602:	    // Teamnamen editieren
		    	NameEntryCanvas nec = new NameEntryCanvas(this);
		    	Display.getDisplay(this).setCurrent(nec);
		    	break;
	    	case 603:		    // Spiel beenden
	    		IntroScreen s=new IntroScreen(this, 1);
	    		Display.getDisplay(this).setCurrent(s);	  
	    		s.startDelay();
	    		break;
    		case 700:
    			 // Both buttons of this notice lead to 603, which shows the IntroScreen in mode 1.
    			 errorScreen=new InfoScreen(this, new String[]{
					"License revoked!",
					"Your license was",
					"revoked, due to",
					"lack of funds!"
				}, "", 603, "Game Over", 603);
				Display.getDisplay(this).setCurrent(errorScreen);
	    		break;
    		case 999:
    			notifyDestroyed();
    			break;
    		case 1000:
				// A transferStatus of 2 marks this player differently: the offer is based on
				// transferValue and not on sellValue. It is always 70 to 99 percent of that value,
				// e.g. 100000 gives between 70000 and 99000.
				if (game.selectedPlayer.transferStatus==2){
					game.offerAmount=game.selectedPlayer.transferValue*(randomInt(30)+70)/100;
				}else{
					game.offerAmount=game.selectedPlayer.sellValue*(randomInt(30)+70)/100;
				}
	    		InfoScreen offerScreen = new InfoScreen(this, new String[]{
		    		"Transfer",
		    		"Offer: "+formatAmount(game.offerAmount),
		    		"for "+game.selectedPlayer.name+"!",
		    		"Accept?"
		    	}, "Yes", 1001, "No", 1002);
	    		Display.getDisplay(this).setCurrent(offerScreen);	
	    		break;
	    	case 1001:
				// Starter 2 is set in both branches. transferStatus becomes 0 or 3, depending on how the
				// offer was priced.
				if (game.selectedPlayer.transferStatus==2){
					game.selectedPlayer.starter=2;
					game.selectedPlayer.transferStatus=0;
				}else{
					game.selectedPlayer.starter=2;
					game.selectedPlayer.transferStatus=3;
				}
				// The accepted amount is credited here. The main menu is built directly rather
				// than through the default branch, so resultState is left unchanged.
				game.account+=game.offerAmount;
	    		mainMenuScreen = new MenuScreen(this,"- Main Menu ("+game.league.round+") -", menuItemsMainStartOfRound,"Select", 0,"Options", 6,0);
	    		Display.getDisplay(this).setCurrent(mainMenuScreen);	
	    		break;
	    	case 1002:
	    		// Half of refusals set a range from the current round to 1 to 6 rounds later, e.g.
	    		// round 10 gives minRange 10 and maxRange 11 to 16; the other half clear both to
	    		// 0.
	    		if (randomInt(2)==1){
	    			game.selectedPlayer.minRange=game.league.round;
	    			game.selectedPlayer.maxRange=game.selectedPlayer.minRange+randomInt(6)+1;
	    		}else{
	    			game.selectedPlayer.minRange=0;
	    			game.selectedPlayer.maxRange=0;	    			
	    		}
	    		mainMenuScreen = new MenuScreen(this,"- Main Menu ("+game.league.round+") -", menuItemsMainStartOfRound,"Select", 0,"Options", 6,0);
	    		Display.getDisplay(this).setCurrent(mainMenuScreen);	
	    		break;
    		case 2000:
    			 // The message reads injuredPlayer before the field is cleared. Clearing it stops
    			 // the next negative id from being redirected here again.
    			 errorScreen=new InfoScreen(this, new String[]{
					"Injury!",
					"Player "+game.injuredPlayer.name+" is",
					"injured and out of",
					"play for "+formatAmount(game.injuredPlayer.recovery)+" weeks!"
				}, "", -1, "Ok", -1);
    			game.injuredPlayer=null;
				Display.getDisplay(this).setCurrent(errorScreen);
    			break;
	    	default:
	    		// Reached by negative ids and by any id without its own case.
	    		switch (resultState){
		    		case 1:
						InfoScreen championScreen = new InfoScreen(this, new String[]{
				    		"Meister",
				    		""
				    	}, "", -1, "Ok", -1);
			    		Display.getDisplay(this).setCurrent(championScreen);
		    			break;
		    		case 2:
						InfoScreen upLeagueScreen = new InfoScreen(this, new String[]{
				    		"Advancement!",
				    		"You made it into ",
				    		"the higher league!",
				    		"Bonus: 500.000"
				    	}, "", -1, "Ok", -1);
			    		Display.getDisplay(this).setCurrent(upLeagueScreen);
	    				break;
		    		case 3:
						InfoScreen downLeagueScreen = new InfoScreen(this, new String[]{
				    		"Descent!",
				    		"You leave this",
				    		"league in shame!"
				    	}, "", -1, "Ok", -1);
			    		Display.getDisplay(this).setCurrent(downLeagueScreen);
	    				break;
	    			case 4:
						InfoScreen leagueRepair = new InfoScreen(this, new String[]{
								"Luck strikes!",
								"Your sponsor made",
								"a deal with the FA.",
								"You can stay ",
								"in the 3rd division.",						
				    		}, "", -1, "Ok", -1);
			    		Display.getDisplay(this).setCurrent(leagueRepair);
			    		// The one message case with a side effect: account is set to 1,000,000,
			    		// replacing whatever balance it had.
			    		game.account=1000000;
	    				break;
	    			case 5:	// Rang anzeigen
			    		InfoScreen outroScreen = new InfoScreen(this, new String[]{
				    		"Season break!",
				    		"Rank: "+formatAmount(game.league.rankOf(0)),
				    		"Account: "+formatAmount(game.account)
				    	}, "", -1, "Ok", -1);
			    		Display.getDisplay(this).setCurrent(outroScreen);
	    				break;
		    		case 6:
						InfoScreen introScreen = new InfoScreen(this, new String[]{
				    		"Season start!",
				    		"Season: "+String.valueOf(game.season),
				    		"Account: "+formatAmount(game.account),
				    		"3. Division",
				    		"Have Fun!"
				    	}, "", -1, "Go!", -1);
			    		Display.getDisplay(this).setCurrent(introScreen);
	    				break;
		    		case 7:		// Season Ausgang
			    		InfoScreen seasonEndScreen = new InfoScreen(this, new String[]{
				    		"Saison End",
				    		"Rank: "+formatAmount(game.league.rankOf(0)),
				    		"Account: "+formatAmount(game.account)
				    	}, "", -1, "Ok", -1);
			    		Display.getDisplay(this).setCurrent(seasonEndScreen);
	    				break;
	    			default:
	    				mainMenuScreen = new MenuScreen(this,"- Main Menu ("+game.league.round+") -", menuItemsMainStartOfRound,"Select", 0,"Options", 6,0);
	    		    	Display.getDisplay(this).setCurrent(mainMenuScreen);	
	    				break;

	    		}
	    		// Resetting to 0 makes the next default call fall through to the main menu, unless
	    		// something sets resultState again.
	    		resultState=0;    				
    	}
    }
}
