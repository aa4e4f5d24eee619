/**
 * One marker of a match scene in FormationSlot.add's order: id 0 is the ball, x and y its
 * position, side the team half of the sprite sheet, speed its step per frame and phase its
 * animation frame offset.
 */
public class PlayerMarker
{
    /**
     * Fields stay public and mutable: RulesTest moves a target marker's x and y in place.
     */
    public int id, x, y, side, speed, phase;

    public PlayerMarker(int id, int x, int y, int side, int speed, int phase)
    {
        this.id = id;
        this.x = x;
        this.y = y;
        this.side = side;
        this.speed = speed;
        this.phase = phase;
    }
}
