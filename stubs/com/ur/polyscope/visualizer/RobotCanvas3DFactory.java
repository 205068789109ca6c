// Stand-in for the host's factory of 3D robot views.
package com.ur.polyscope.visualizer;

public class RobotCanvas3DFactory {

    public RobotCanvas3D buildPositionRobot() {
        return new RobotCanvas3D();
    }
}
