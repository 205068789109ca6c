// Stand-in for the host's drawing of a program's path in a 3D view; the plain view draws no path, so there is
// nothing to clear.
package com.ur.polyscope.visualizer;

public class ProgramVisualization {

    public ProgramVisualization(RobotCanvas3D canvas) {
    }

    public void clearVisualization() {
    }
}
