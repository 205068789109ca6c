// Stand-in for the host's factory of move requests.
package com.ur.polyscope.move;

import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.Pose;

public class MoveRequestFactory {

    public MoveRequest createMoveRequest(Pose toolPosition, AutoMoveCallback callback) {
        return new MoveRequest(toolPosition, null);
    }

    public MoveRequest createMoveRequest(JointConfiguration joints, AutoMoveCallback callback) {
        return new MoveRequest(null, joints);
    }
}
