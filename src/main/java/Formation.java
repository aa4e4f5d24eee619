/*
 * Builds, for one formation number and one ground value, a list of FormationSlot objects, each
 * filled with numbered entries through FormationSlot.add. The constructor does all the work. It
 * first derives an x offset and a variant flag from ground. A switch on formationNr then appends
 * three or four slots, holding three, five or six entries each. Entry arguments come from literal
 * tables; only x is adjusted by the offset, and only the last slot of each case depends on the
 * variant flag.
 */
import java.util.Vector;

public class Formation {

	/**
	 * Reused as the slot being filled while the constructor runs; afterwards it is left pointing
	 * at the last slot appended to items.
	 */
	public FormationSlot current;
	
	/**
	 * Raw Vector whose elements are all FormationSlot instances, in the order the constructor
	 * appended them; its size is 3 for formations 0, 2 and 3, and 4 for formation 1 and the
	 * default case.
	 */
	public Vector items;
	
	/**
	 * formationNr picks the table, while ground picks the offset and the variant. Example: ground
	 * 3 gives groundOffset 256 and awayOffset 1, so the first entry of formation 0 gets x 128-256
	 * = -128; ground 0 leaves both at 0.
	 */
	public Formation(int formationNr, int ground) {
		// ground > 1 shifts every x position by 256
		int groundOffset = 0;
		// Only ground 2 and above trigger the offset; 0, 1 and any negative value leave x
		// positions unchanged.
		if (ground > 1 ) {
			groundOffset = 256;
		}
		// ground 1 or 3 selects the alternative variant of the last slot
		int awayOffset = 0;
		// So ground 2 gets the offset without the variant, ground 1 gets the variant without the
		// offset, and ground 3 gets both.
		if (ground==1 || ground==3) {
			awayOffset = 1;
		}
		// Shared fifth argument for most entries; formations 0 and 2 pass other literals for entry
		// 0 instead.
		int mobility = 2;
		items = new Vector();
		// Any formationNr other than 0 to 3 falls through to the default table.
		switch(formationNr) {
			case 0:
				// Each slot is appended to items before its entries are added; because the Vector
				// holds the reference, the entries still show up in the stored slot.
				current = new FormationSlot();
				items.addElement(current);
				// Entry 0 passes 10 here where the other entries pass mobility.
				current.add(0, 128-groundOffset, 70, 1, 10, 2);
				current.add(1, 100-groundOffset, 60, 1, mobility, 2);
				current.add(2, 220-groundOffset, 70, 0, mobility, 1);
				current.add(3, 180-groundOffset, 60, 0, mobility, 2);
				current.add(4, 185-groundOffset, 65, 0, mobility, 2);
				current.add(5, 190-groundOffset, 70, 0, mobility, 2);
				
				current = new FormationSlot();
				items.addElement(current);
				current.add(0, 148-groundOffset, 70, 1, 10, 2);
				current.add(1, 142-groundOffset, 60, 1, mobility, 6);
				current.add(2, 220-groundOffset, 70, 0, mobility, 1);
				current.add(3, 180-groundOffset, 60, 0, mobility, 2);
				current.add(4, 185-groundOffset, 65, 0, mobility, 2);
				current.add(5, 190-groundOffset, 70, 0, mobility, 2);
				
				current = new FormationSlot();
				items.addElement(current);
				// Only the last slot differs between the two branches, and here only in entry 0.
				// With awayOffset 0 it becomes x 256-groundOffset, y 0, so with ground 2 it lands
				// at x 0.
				if (awayOffset==1) {
					current.add(0, 235-groundOffset, 70, 1, 10, 2);
					current.add(1, 140-groundOffset, 60, 1, mobility, 7);
					current.add(2, 220-groundOffset, 70, 0, mobility, 1);
					current.add(3, 180-groundOffset, 60, 0, mobility, 2);
					current.add(4, 185-groundOffset, 65, 0, mobility, 2);
					current.add(5, 190-groundOffset, 70, 0, mobility, 2);
				}
				else {
					current.add(0, 256-groundOffset, 0, 1, 10, 2);
					current.add(1, 140-groundOffset, 60, 1, mobility, 7);
					current.add(2, 220-groundOffset, 70, 0, mobility, 1);
					current.add(3, 180-groundOffset, 60, 0, mobility, 2);
					current.add(4, 185-groundOffset, 65, 0, mobility, 2);
					current.add(5, 190-groundOffset, 70, 0, mobility, 2);
				}
				break;
			// Formation 1 builds four slots of six entries; entries 0 to 3 pass 1 as the fourth
			// argument and entries 4 and 5 pass 0.
			case 1:
				current = new FormationSlot();
				items.addElement(current);
				current.add(0, 100-groundOffset, 100, 1, mobility, 2);
				current.add(1, 155-groundOffset, 100, 1, mobility, 2);
				current.add(2, 200-groundOffset, 70, 1, mobility, 3);
				current.add(3, 95-groundOffset, 90, 1, mobility, 3);
				current.add(4, 230-groundOffset, 100, 0, mobility, 3);
				current.add(5, 230-groundOffset, 65, 0, mobility, 1);
				
				current = new FormationSlot();
				items.addElement(current);
				current.add(0, 205-groundOffset, 110, 1, mobility, 2);
				current.add(1, 200-groundOffset, 100, 1, mobility, 2);
				current.add(2, 210-groundOffset, 70, 1, mobility, 3);	
				current.add(3, 95-groundOffset, 90, 1, mobility, 7);
				current.add(4, 215-groundOffset, 100, 0, mobility, 3);
				current.add(5, 230-groundOffset, 65, 0, mobility, 1);
				
				current = new FormationSlot();
				items.addElement(current);
				current.add(0, 215-groundOffset, 90, 1, mobility, 2);
				current.add(1, 200-groundOffset, 100, 1, mobility, 7);
				current.add(2, 210-groundOffset, 70, 1, mobility, 3);
				current.add(3, 95-groundOffset, 90, 1, mobility, 2);
				current.add(4, 215-groundOffset, 100, 0, mobility, 3);
				current.add(5, 230-groundOffset, 65, 0, mobility, 1);
				
				current = new FormationSlot();
				items.addElement(current);
				// The two variants differ only in entry 0's y, 90 against 100.
				if (awayOffset==1) {
					current.add(0, 250-groundOffset, 90, 1, mobility, 2);
					current.add(1, 200-groundOffset, 100, 1, mobility, 6);
					current.add(2, 210-groundOffset, 70, 1, mobility, 7);
					current.add(3, 95-groundOffset, 90, 1, mobility, 2);
					current.add(4, 215-groundOffset, 100, 0, mobility, 3);
					current.add(5, 230-groundOffset, 65, 0, mobility, 1);
				}
				else {
					current.add(0, 250-groundOffset, 100, 1, mobility, 2);
					current.add(1, 200-groundOffset, 100, 1, mobility, 6);
					current.add(2, 210-groundOffset, 70, 1, mobility, 7);
					current.add(3, 95-groundOffset, 90, 1, mobility, 2);
					current.add(4, 215-groundOffset, 100, 0, mobility, 3);
					current.add(5, 230-groundOffset, 65, 0, mobility, 1);
				}
				break;
			// Formation 2 is the smallest table: three slots of three entries each.
			case 2:
				current = new FormationSlot();
				items.addElement(current);
				// Entry 0's fifth argument is 4 in the first slot and 6 in the later ones, not
				// mobility.
				current.add(0, 200-groundOffset, 74, 1, 4, 2);
				current.add(1, 160-groundOffset, 64, 1, mobility, 2);
				current.add(2, 230-groundOffset, 64, 0, mobility, 1);
				
				current = new FormationSlot();
				items.addElement(current);
				current.add(0, 200-groundOffset, 74, 1, 6, 2);
				current.add(1, 200-groundOffset, 64, 1, mobility, 2);
				current.add(2, 230-groundOffset, 64, 0, mobility, 1);
				
				current = new FormationSlot();
				items.addElement(current);
				// The variants differ only in entry 0: x 235, y 74 against x 250, y 50, before the
				// offset.
				if (awayOffset==1) {
					current.add(0, 235-groundOffset, 74, 1, 6, 2);
					current.add(1, 200-groundOffset, 64, 1, mobility, 7);
					current.add(2, 230-groundOffset, 64, 0, mobility, 1);
				}
				else {
					current.add(0, 250-groundOffset, 50, 1, 6, 2);
					current.add(1, 200-groundOffset, 64, 1, mobility, 7);
					current.add(2, 230-groundOffset, 64, 0, mobility, 1);
				}
				break;
			// Formation 3 builds three slots of five entries; entries 0 to 2 pass 1 as the fourth
			// argument and entries 3 and 4 pass 0.
			case 3:
				current = new FormationSlot();
				items.addElement(current);
				current.add(0, 245-groundOffset, 115, 1, mobility, 2);
				current.add(1, 220-groundOffset, 100, 1, mobility, 2);
				current.add(2, 170-groundOffset, 70, 1, mobility, 2);
				current.add(3, 210-groundOffset, 70, 0, mobility, 2);
				current.add(4, 230-groundOffset, 64, 0, mobility, 1);
				
				current = new FormationSlot();
				items.addElement(current);
				current.add(0, 190-groundOffset, 70, 1, mobility, 2);
				current.add(1, 240-groundOffset, 100, 1, mobility, 7);
				current.add(2, 190-groundOffset, 70, 1, mobility, 2);
				current.add(3, 210-groundOffset, 70, 0, mobility, 2);
				current.add(4, 230-groundOffset, 64, 0, mobility, 1);
				
				current = new FormationSlot();
				items.addElement(current);
				if (awayOffset==1) {
					current.add(0, 235-groundOffset, 70, 1, mobility, 2);
					current.add(1, 240-groundOffset, 100, 1, mobility, 2);
					current.add(2, 190-groundOffset, 70, 1, mobility, 1);
					current.add(3, 210-groundOffset, 70, 0, mobility, 2);
					current.add(4, 230-groundOffset, 64, 0, mobility, 1);
				}
				else {
					current.add(0, 250-groundOffset, 50, 1, mobility, 2);
					current.add(1, 240-groundOffset, 100, 1, mobility, 2);
					current.add(2, 190-groundOffset, 70, 1, mobility, 1);
					current.add(3, 210-groundOffset, 70, 0, mobility, 2);
					current.add(4, 230-groundOffset, 64, 0, mobility, 1);
				}
				break;
			// Also reached for negative numbers; builds four slots of six entries.
			default:
				current = new FormationSlot();
				items.addElement(current);
				current.add(0, 95-groundOffset, 70, 1, mobility, 2);
				current.add(1, 100-groundOffset, 40, 1, mobility, 3);
				current.add(2, 90-groundOffset, 60, 1, mobility, 3);
				current.add(3, 100-groundOffset, 80, 1, mobility, 2);
				current.add(4, 210-groundOffset, 60, 0, mobility, 2);
				current.add(5, 230-groundOffset, 65, 0, mobility, 1);

				current = new FormationSlot();
				items.addElement(current);
				current.add(0, 140-groundOffset, 70, 1, mobility, 2);
				current.add(1, 125-groundOffset, 40, 1, mobility, 3);
				current.add(2, 135-groundOffset, 60, 1, mobility, 3);
				current.add(3, 130-groundOffset, 80, 1, mobility, 2);
				current.add(4, 200-groundOffset, 60, 0, mobility, 2);
				current.add(5, 230-groundOffset, 65, 0, mobility, 1);

				current = new FormationSlot();
				items.addElement(current);
				current.add(0, 215-groundOffset, 90, 1, mobility, 2);
				current.add(1, 135-groundOffset, 40, 1, mobility, 3);
				current.add(2, 195-groundOffset, 60, 1, mobility, 3);
				current.add(3, 210-groundOffset, 80, 1, mobility, 2);
				current.add(4, 200-groundOffset, 60, 0, mobility, 2);
				current.add(5, 230-groundOffset, 65, 0, mobility, 1);

				current = new FormationSlot();
				items.addElement(current);
				// The two variants differ only in entry 0's x and y: 235 and 75 against 250 and
				// 90, before the offset.
				if (awayOffset==1) {
					current.add(0, 235-groundOffset, 75, 1, mobility, 2);
					current.add(1, 140-groundOffset, 40, 1, mobility, 3);
					current.add(2, 210-groundOffset, 60, 1, mobility, 3);
					current.add(3, 210-groundOffset, 80, 1, mobility, 7);
					current.add(4, 200-groundOffset, 60, 0, mobility, 1);
					current.add(5, 230-groundOffset, 65, 0, mobility, 1);
				}
				else {
					current.add(0, 250-groundOffset, 90, 1, mobility, 2);
					current.add(1, 140-groundOffset, 40, 1, mobility, 3);
					current.add(2, 210-groundOffset, 60, 1, mobility, 3);
					current.add(3, 210-groundOffset, 80, 1, mobility, 7);
					current.add(4, 200-groundOffset, 60, 0, mobility, 1);
					current.add(5, 230-groundOffset, 65, 0, mobility, 1);
				}
				break;
		}
	}

}
