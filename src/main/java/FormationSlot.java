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

    public final void add(final int id, final int x, 
    					  final int y, final int side, 
    					  final int speed, final int phase) {
        // All six values are stored as absolute values, so signs passed in are dropped; Math.abs
        // of Integer.MIN_VALUE stays negative.
        lastEntry = new PlayerMarker(Math.abs(id), Math.abs(x), Math.abs(y), Math.abs(side), Math.abs(speed), Math.abs(phase));
        entries.addElement(lastEntry);
    }

}
