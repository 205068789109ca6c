// Stand-in for the host's Move tab: shows the robot's joints; OK sets the waypoint there and goes back.
package com.ur.move;

import com.ur.monitor.RobotState;
import com.ur.swing.CardPanel;

import gui.program.position.Position;
import gui.program.position.WaypointNode;

import host.RobotController;

import javax.swing.JButton;
import javax.swing.JLabel;

public class MoveTab extends CardPanel {

    private final JLabel joints = new JLabel();
    private WaypointNode waypointNode;

    public MoveTab() {
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            RobotState state = RobotState.getLatestRobotState();
            waypointNode.setPosition(new Position(RobotController.forwardKinematics(state.jointPosition), state.jointPosition));
            returnToStackedCard();
        });
        add(new JLabel("Move the robot, then OK. Joints:"));
        add(joints);
        add(ok);
    }

    @Override
    public void enter(Object node) {
        waypointNode = (WaypointNode) node;
        joints.setText(RobotState.getLatestRobotState().jointPosition.toString());
    }
}
