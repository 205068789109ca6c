/*
 * Tests the fixed-type waypoint card: which buttons and help it offers for a waypoint with a pose,
 * one with no pose and one the robot cannot reach, and how setting, editing and moving to a pose
 * change the waypoint and the controller. Every test starts with the robot powered off at HOME;
 * robot() replaces the controller's power flag and joints. Nodes 1 to 3 and the first child of
 * node 4 give the four waypoints. The canvas label's text stands for the 3D view and is waited on
 * with Ui.until.
 */
package com.ur.program.waypoint.infrastructure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.model.JointPositionVector;
import com.ur.move.MoveTab;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.program.Ui;
import com.ur.swing.CardPanel;

import gui.program.position.WaypointNode;

import host.HostExample;
import host.RobotController;

import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.java.balloontip.BalloonTip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WaypointCardTest {

    /**
     * The robot's starting joints in radians; tests compare the canvas text with Arrays.toString
     * of these values.
     */
    private static final double[] HOME = {0, -1.2, 1.5, -1.9, -1.6, 0};

    private HostExample host;
    private WaypointNode cartesian;
    private WaypointNode joint;
    private WaypointNode undefined;
    private WaypointNode unreachable;

    @Before
    public void start() {
        host = Ui.start();
        cartesian = (WaypointNode) Ui.node(host, 1);
        joint = (WaypointNode) Ui.node(host, 2);
        undefined = (WaypointNode) Ui.node(host, 3);
        unreachable = (WaypointNode) Ui.node(host, 4).getChildAt(0);
        robot(false, HOME);
    }

    @After
    public void stop() {
        Ui.stop(host);
    }

    private static void robot(boolean poweredOn, double[] joints) {
        RobotController.INSTANCE.update(s -> {
            s.poweredOn = poweredOn;
            // The joints are cloned, so the controller's state does not share the caller's array.
            s.jointPosition = new JointPositionVector(joints.clone());
        });
    }

    private static void assertButtons(CardPanel card, boolean move, boolean edit, boolean helper) {
        assertEquals(move, Ui.button(card, "Move robot here").isEnabled());
        assertEquals(edit, Ui.button(card, "Edit pose").isEnabled());
        // The helper is checked for visibility, not for being enabled, since it is a label.
        assertEquals(helper, helper(card).isVisible());
    }

    private static JLabel helper(CardPanel card) {
        return Ui.find(card, JLabel.class, l -> l.getIcon() instanceof ImageIcon
                && "questionMark.png".equals(((ImageIcon) l.getIcon()).getDescription()));
    }

    private static JLabel canvas(CardPanel card) {
        return Ui.find(card, JLabel.class, l -> "G5 Waypoint Fixed Type 3D Canvas".equals(l.getName()));
    }

    @Test
    public void cardShowsThePoseOrWhyNotAndEnablesItsButtons() {
        CardPanel card = Ui.select(host, cartesian);
        assertButtons(card, true, true, false);
        JLabel canvas = canvas(card);
        assertTrue(canvas.isVisible());
        // Arrays.toString prints the zeros as 0.0, so HOME shows as [0.0, -1.2, 1.5, -1.9, -1.6,
        // 0.0].
        assertTrue(Ui.until(() -> canvas.getText().contains("[0.0, -1.2, 1.5, -1.9, -1.6, 0.0]")));
        Ui.select(host, undefined);
        assertButtons(card, false, true, false);
        // A waypoint with no pose hides the canvas and cannot be moved to, but its pose can still
        // be edited.
        assertFalse(canvas.isVisible());
        Ui.select(host, unreachable);
        // An unreachable waypoint disables both buttons and shows the question mark helper
        // instead.
        assertButtons(card, false, false, true);
        Ui.clickOn(helper(card));
        BalloonTip tip = Ui.find(host.frame.getLayeredPane(), BalloonTip.class, BalloonTip::isVisible);
        assertTrue(((JLabel) tip.getContents()).getText().contains("cannot reach this waypoint"));
    }

    @Test
    public void leavingTheCardBeforeItsCanvasIsUpdatedStillDrawsTheWaypoint() throws Exception {
        CardPanel card = Ui.select(host, cartesian);
        JLabel canvas = canvas(card);
        // The card's private robotCanvas3D field is read through reflection so a task can be
        // queued on it directly.
        Field field = G5WaypointFixedTypePanel.class.getDeclaredField("robotCanvas3D");
        field.setAccessible(true);
        ((RobotCanvas3D) field.get(card)).addQueue(() -> Ui.edt(() -> {
            canvas.setText("");
            host.select(joint);
            host.select(Ui.node(host, 0));
        }));
        assertTrue(Ui.until(() -> host.getCurrentCard() != card));
        assertTrue(Ui.until(() -> canvas.getText().contains("Robot at joints")));
    }

    @Test
    public void setWaypointNeedsPowerThenTakesTheRobotsPosition() {
        CardPanel card = Ui.select(host, undefined);
        Ui.click(card, "Set waypoint");
        Ui.click(Ui.window("OK"), "OK");
        // With the robot powered off, setting a waypoint shows a message and stays on the same
        // card.
        assertSame(card, host.getCurrentCard());

        double[] joints = {0.1, -1, 1, -1.5, -1.5, 0.2};
        robot(true, joints);
        Ui.click(card, "Set waypoint");
        assertTrue(Ui.until(() -> host.getCurrentCard() instanceof MoveTab));
        Ui.click(host.getCurrentCard(), "OK");
        // The delta is zero because the Move tab copies the controller's joints unchanged into the
        // waypoint.
        assertArrayEquals(joints, undefined.getActualJointPositionVector().getJoints(), 0);
        assertSame(card, host.getCurrentCard());
        assertButtons(card, true, true, false);
    }

    @Test
    public void editPoseStoresTheEditedPosition() {
        robot(true, HOME);
        CardPanel card = Ui.select(host, joint);
        Ui.click(card, "Edit pose");
        Window editor = Ui.window("OK");
        JTextField first = Ui.find(editor, JTextField.class, f -> true);
        Ui.edt(() -> first.setText("0.5"));
        Ui.click(editor, "OK");
        assertEquals(0.5, joint.getActualJointPositionVector().getJoints()[0], 0);
        // Editing one waypoint must not change another's joints; the cartesian waypoint keeps
        // HOME's first joint of 0.
        assertEquals(0, cartesian.getActualJointPositionVector().getJoints()[0], 0);
        JLabel canvas = canvas(card);
        assertTrue(Ui.until(() -> canvas.isShowing() && canvas.getText().contains("[0.5, -1.2, 1.5")));
    }

    @Test
    public void moveRobotHereMovesLinearlyOnlyWhereMoveLCanReach() {
        Ui.click(Ui.select(host, cartesian), "Move robot here");
        assertTrue(Ui.output("controller: move").contains("controller: movel p["));
        // With the first joint at 4 the robot is expected to get a movej in place of the movel.
        robot(false, new double[] {4, -1.2, 1.5, -1.9, -1.6, 0});
        Ui.click(Ui.select(host, cartesian), "Move robot here");
        Ui.output("controller: movej [0.0, -1.2");
        robot(false, new double[6]);
        Ui.click(Ui.select(host, joint), "Move robot here");
        // Three pieces mean two movej commands, from the second and third clicks; the first click
        // sent a movel.
        assertEquals(3, Ui.output().split("controller: movej").length);
        // The final movej leaves the controller's joints exactly at HOME.
        assertArrayEquals(HOME, RobotController.INSTANCE.getState().jointPosition.getJoints(), 0);
    }
}
