// Stand-in for the host's value of a tool pose: x, y, z (m) and a rotation vector (rad).
package com.ur.polyscope.valueobjects.value;

public class Pose {

    private final double[] values;

    public Pose(double... values) {
        this.values = values;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("p[");
        for (int i = 0; i < values.length; i++) {
            text.append(i == 0 ? "" : ", ").append(String.format(java.util.Locale.ROOT, "%.4f", values[i]));
        }
        return text.append("]").toString();
    }
}
