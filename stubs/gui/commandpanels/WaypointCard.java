// Stand-in for the host's waypoint card: the internal names of its actions, and the name under which a bundle gives
// the card of a waypoint with a fixed position.
package gui.commandpanels;

public final class WaypointCard {

    public static final String MOVE_ROBOT_HERE = "moveRobotHere";
    public static final String SET_WAYPOINT = "setWaypoint";
    public static final String FIXED_TYPE_PANEL = "fixedTypePanel";

    private WaypointCard() {
    }
}
