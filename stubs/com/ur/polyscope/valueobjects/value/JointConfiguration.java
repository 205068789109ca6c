// Stand-in for the host's value of a joint configuration (radians).
package com.ur.polyscope.valueobjects.value;

public class JointConfiguration {

    private final double[] joints;

    public JointConfiguration(double[] joints) {
        this.joints = joints;
    }

    public double[] getJoints() {
        return joints;
    }
}
