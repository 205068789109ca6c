// Stand-in for the host's move request: a linear move to a tool pose or a joint move to joint positions.
package com.ur.polyscope.move;

import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.Pose;

import java.util.Arrays;

public class MoveRequest {

    private final Pose toolTarget;
    private final JointConfiguration jointTarget;

    MoveRequest(Pose toolTarget, JointConfiguration jointTarget) {
        this.toolTarget = toolTarget;
        this.jointTarget = jointTarget;
    }

    public JointConfiguration getJointTarget() {
        return jointTarget;
    }

    @Override
    public String toString() {
        return jointTarget != null ? "movej " + Arrays.toString(jointTarget.getJoints()) : "movel " + toolTarget;
    }
}
