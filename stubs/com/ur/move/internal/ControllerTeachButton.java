// Stand-in for the host's switch of the pendant's physical teach button, sent to the in-process controller.
package com.ur.move.internal;

import host.RobotController;

public final class ControllerTeachButton {

    private ControllerTeachButton() {
    }

    public static void setPhysicalTeachButtonEnabled(boolean enabled) {
        RobotController.INSTANCE.setTeachButtonEnabled(enabled);
    }
}
