// Stand-in for the host's socket to the controller: runs and stops the loaded program on the in-process controller.
package com.ur.view.hmc;

import host.RobotController;

public final class ControllerSocketSender {

    private ControllerSocketSender() {
    }

    public static void sendRunProgram() {
        RobotController.INSTANCE.setProgramRunning(true);
    }

    public static void sendStopProgram() {
        RobotController.INSTANCE.setProgramRunning(false);
    }
}
