// Stand-in for the host's pose editor: a dialog with a waypoint's joint angles; OK hands the edited position on.
// Closing it, by OK or by the window's close, enters the card again.
package com.ur.move.poseeditor;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.swing.CardPanel;

import gui.commandpanels.IEditPoseListener;
import gui.program.position.WaypointNode;

import host.RobotController;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class PoseEditorPanel {

    public void show(final WaypointNode waypointNode, final PoseEditorListener listener, final IEditPoseListener caller) {
        JointPositionVector shown = waypointNode.getActualJointPositionVector().isUndefined()
                ? RobotState.getLatestRobotState().jointPosition : waypointNode.getActualJointPositionVector();
        final JDialog dialog = new JDialog(caller instanceof Component ? SwingUtilities.getWindowAncestor((Component) caller) : null,
                "Pose editor: " + waypointNode.getName(), Dialog.ModalityType.MODELESS);
        dialog.setLayout(new GridLayout(0, 2, 5, 5));
        final JTextField[] fields = new JTextField[6];
        for (int i = 0; i < 6; i++) {
            fields[i] = new JTextField(String.valueOf(shown.getJoints()[i]), 8);
            dialog.add(new JLabel("Joint " + (i + 1) + " (rad)"));
            dialog.add(fields[i]);
        }
        final JLabel error = new JLabel(" ");
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            double[] joints = new double[6];
            try {
                for (int i = 0; i < 6; i++) {
                    joints[i] = Double.parseDouble(fields[i].getText().trim());
                }
            } catch (NumberFormatException ex) {
                error.setText("Not a number");
                dialog.pack();
                return;
            }
            JointPositionVector edited = new JointPositionVector(joints);
            listener.poseEdited(RobotController.forwardKinematics(edited), edited);
            dialog.dispose();
        });
        dialog.add(error);
        dialog.add(ok);
        // The host enters the card again with its node when the editor closes, by OK or by the window's close.
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                if (caller instanceof CardPanel) {
                    ((CardPanel) caller).exit();
                    ((CardPanel) caller).enter(waypointNode);
                }
            }
        });
        dialog.pack();
        dialog.setVisible(true);
    }
}
