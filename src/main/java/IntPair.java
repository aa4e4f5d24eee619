/**
 * Holds two values set by the constructor; homeGoals, awayGoals and count start at zero and are filled by
 * the caller.
 */
public class IntPair {

	public int first, second, homeGoals, awayGoals;
	public int count=0;
	
	public IntPair(int a, int b) {
		first=a;
		second=b;
	}
	
}
