// Stand-in for the host's position of a waypoint: its tool pose and joint positions.
package gui.program.position;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.valueobjects.value.Pose;

public class Position {

    private final Pose toolPosition;
    private final JointPositionVector joints;

    public Position(Pose toolPosition, JointPositionVector joints) {
        this.toolPosition = toolPosition;
        this.joints = joints;
    }

    public Pose getToolPosition() {
        return toolPosition;
    }

    public JointPositionVector getJoints() {
        return joints;
    }
}
