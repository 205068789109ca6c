// Stand-in for the robot's state as the controller reports it; the latest comes from the in-process robot.
package com.ur.monitor;

import com.ur.monitor.model.JointPositionVector;

import host.RobotController;

public class RobotState {

    public JointPositionVector jointPosition = new JointPositionVector(new double[6]);
    public boolean poweredOn;
    public boolean programRunning;
    public boolean freedriveIOPressed;
    public boolean teachButtonPressed;

    public static RobotState getLatestRobotState() {
        return RobotController.INSTANCE.getState();
    }

    public boolean isTeachButtonPressed() {
        return teachButtonPressed;
    }

    public RobotState copy() {
        RobotState copy = new RobotState();
        copy.jointPosition = jointPosition;
        copy.poweredOn = poweredOn;
        copy.programRunning = programRunning;
        copy.freedriveIOPressed = freedriveIOPressed;
        copy.teachButtonPressed = teachButtonPressed;
        return copy;
    }
}
