// Stand-in for the host's check that the robot is powered on; it tells the operator when it is not.
package com.ur.polyscope.viewfacade.monitor;

import com.ur.monitor.RobotState;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class PoweredOnRobotRequirement {

    public boolean checkAndNotify() {
        if (RobotState.getLatestRobotState().poweredOn) {
            return true;
        }
        JDialog dialog = new JOptionPane("The robot must be powered on.", JOptionPane.INFORMATION_MESSAGE)
                .createDialog("Robot is off");
        dialog.setModal(false);
        dialog.setVisible(true);
        return false;
    }
}
