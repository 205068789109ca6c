// Stand-in for the robot's joint positions (radians); no joints means undefined.
package com.ur.monitor.model;

import java.util.Arrays;

public class JointPositionVector {

    private final double[] joints;

    public JointPositionVector(double[] joints) {
        this.joints = joints;
    }

    public double[] getJoints() {
        return joints;
    }

    public boolean isUndefined() {
        return joints == null;
    }

    @Override
    public String toString() {
        return isUndefined() ? "undefined" : Arrays.toString(joints);
    }
}
