// Stand-in for the host's motion checks: a linear move is taken as possible when both joint vectors are defined and
// no joint has to turn more than half a turn.
package com.ur.view.hmc;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.valueobjects.value.Pose;

public class HMC {

    public boolean canBeReachByMoveL(Pose target, JointPositionVector current, JointPositionVector targetJoints) {
        if (target == null || current.isUndefined() || targetJoints.isUndefined()) {
            return false;
        }
        for (int i = 0; i < current.getJoints().length; i++) {
            if (Math.abs(current.getJoints()[i] - targetJoints.getJoints()[i]) > Math.PI) {
                return false;
            }
        }
        return true;
    }
}
