import java.util.Vector;

/**
 * Holds PlayerMarker records in the order they are added; lastEntry points to the most recent
 * one.
 */
public class FormationSlot {

    public Vector entries = new java.util.Vector();
    public PlayerMarker lastEntry;
    
    public FormationSlot() {
        super();
    }

    public final void add(final int up, final int pA1, 
    					  final int p1A, final int p1M, 
    					  final int pM1, final int down) {
        // All six values are stored as absolute values, so signs passed in are dropped; Math.abs
        // of Integer.MIN_VALUE stays negative.
        lastEntry = new PlayerMarker(Math.abs(up), Math.abs(pA1), Math.abs(p1A), Math.abs(p1M), Math.abs(pM1), Math.abs(down));
        entries.addElement(lastEntry);
    }

}
