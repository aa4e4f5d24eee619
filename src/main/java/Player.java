/**
 * Holds one player's name, position, skills and contract figures, drawn at random through the
 * midlet and the game's division. The constructor and regenerate set the raw fields and then call
 * recalculate. recalculate derives rating, salary, transfer value and sell value from skills, form
 * and age, so any later change to those inputs needs another recalculate call. The other methods
 * read these fields for pricing and display.
 */
public class Player {

	public String name;
	// starter: 1 in the line-up, 0 on the bench, 2 outside the squad. transferStatus: 0 none,
	// 1 borrowed, 2 offered for sale, 3 offered for loan or loaned out.
	public int position, passing, tackling, fitness, form, age, starter,
				number, rating, transferStatus, minRange, maxRange, salary, sellValue, transferValue,
				passingTraining, tacklingTraining, retirementAge, bonus, recovery;
	
	public Player(League league, String name, int position, int playerNumber, int starter) {
		
		int skillFloor = 0;
		this.number = playerNumber;
		this.name = name;
		this.position = position;
		this.passingTraining = 0;
		this.tacklingTraining = 0;
		// Players created with starter 0 always have passing plus tackling equal to exactly 50,
		// with minRange and maxRange left at 0.
		if (starter==0) {
			this.age = 17+league.game.midlet.randomInt(6);
			this.passing = 20+league.game.midlet.randomInt(10);
			this.tackling = 50-this.passing;
			this.fitness = 50+league.game.midlet.randomInt(30);
			this.form = 100-league.game.midlet.randomInt(30);
			this.minRange = 0;
			this.maxRange = 0;
		}
		else{
			this.age = 17+league.game.midlet.randomInt(15);
			// skillFloor by division: 1 gives 60, 2 gives 40 and 3 gives 20; the random part,
			// bounded by 99-skillFloor, shrinks as the floor rises.
			int [] value = new int[]{0,60,40,20};
			skillFloor = value[league.game.division];
			this.passing = skillFloor+league.game.midlet.randomInt(99-skillFloor);
			this.tackling = skillFloor+league.game.midlet.randomInt(99-skillFloor);
			this.fitness = skillFloor+league.game.midlet.randomInt(99-skillFloor);
			this.form = 100-league.game.midlet.randomInt(30);
			this.minRange = league.game.midlet.randomInt(15);
			this.maxRange = this.minRange+league.game.midlet.randomInt(6);
			if (this.maxRange>17) this.maxRange=17;
		}
		this.bonus = 0;
		this.retirementAge = 32+league.game.midlet.randomInt(8);
		this.starter = starter;
		this.transferStatus = 0;
		this.rating = 0;
		// Must come last, after every input to the derived values is set.
		recalculate();
	}
	
	/**
	 * Draws fresh skills, age, form, ranges and retirement age by the same rules as a non-zero
	 * starter, but sets starter to 2; name, number, position, bonus and recovery are kept.
	 */
	public final void regenerate(League league) {
				
		this.passingTraining = 0;
		this.tacklingTraining = 0;
		this.starter = 2;
		this.age = 17+league.game.midlet.randomInt(15);
		int [] value = new int[]{0,60,40,20};
		int skillFloor = value[league.game.division];
		this.passing = skillFloor+league.game.midlet.randomInt(99-skillFloor);
		this.tackling = skillFloor+league.game.midlet.randomInt(99-skillFloor);
		this.fitness = skillFloor+league.game.midlet.randomInt(99-skillFloor);
		this.form = 100-league.game.midlet.randomInt(30);
		this.minRange = league.game.midlet.randomInt(15);
		this.maxRange = this.minRange+league.game.midlet.randomInt(6);
		if (this.maxRange>17) this.maxRange=17;
		this.retirementAge = 32+league.game.midlet.randomInt(8);
		this.transferStatus = 0;
		this.rating = 0;
		recalculate();
	}
	
	
	public final int totalSkill() {
			
		return this.passing+this.tackling+this.fitness;
	}
	
	/**
	 * Example: tackling 50, passing 50, fitness 50 and form 100 give rating 4500. At age 25,
	 * salaryFactor is 5, so salary is 22500. transferValue is 4500*15*10 = 675000, and sellValue
	 * is 225000. At age 40 or above, the transfer value is 0 or negative.
	 */
	public final void recalculate() {
		
		this.rating = this.tackling*40 + this.passing*40+ this.fitness*10 + this.form*10; 
		int salaryFactor = this.age-20;
		if (salaryFactor<3) salaryFactor=3;
		if (salaryFactor>10) salaryFactor=10;
		this.salary = this.rating*salaryFactor;
		this.transferValue = this.rating*(40-this.age)*10;
		this.sellValue = this.transferValue/3;
	}
		
	/**
	 * selling 0 or 2 gives the full transferValue; any other value gives sellValue, a third of it.
	 */
	public final int getValue(int selling) {
		
		int returner = this.sellValue;
		if (selling==0 || selling==2) {
			returner = this.transferValue;
		}
		return returner;
	}

	public final String describe() {
		
		return this.name + " ("+String.valueOf(this.number) +")";
	}

	public final String getStatsLine() {
		
		return String.valueOf(this.age) + "Y. T:" + String.valueOf(this.tackling) +
			   " P:" + String.valueOf(this.passing) +
			   " F:" + String.valueOf(this.fitness);
	}

	/**
	 * Position codes 1 to 4 map to short labels; any other code gives an empty string.
	 */
	public final String getPositionName() {
		
		String pos = "";
		
		switch(this.position) {
			case 1:
				pos="GOA";
				break;
			case 2:
				pos="DEF";
				break;
			case 3:
				pos="MID";
				break;
			case 4:
				pos="ATT";
				break;
		}
		
		return pos;
	}
}
