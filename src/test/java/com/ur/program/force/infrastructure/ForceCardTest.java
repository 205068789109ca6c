/*
 * JUnit tests of the G5 force card. Each test starts the host example, selects the force node at
 * child index 5, drives the card through Ui and the shared controller state, and checks the
 * printed script lines and the node's values. After each test the host is stopped and the
 * program-running flag is cleared, because RobotController.INSTANCE outlives a test.
 */
package com.ur.program.force.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.program.Ui;
import com.ur.swing.CardPanel;
import com.ur.view.polyscope.program.ForceType;

import gui.commandpanels.ForceCard;
import gui.program.ForceNode;

import host.HostExample;
import host.RobotController;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ForceCardTest {

    private HostExample host;
    private ForceNode node;
    private CardPanel card;
    private JComboBox<?> type;

    @Before
    public void start() {
        host = Ui.start();
        // The example tree is expected to hold a ForceNode at index 5; the cast fails otherwise.
        node = (ForceNode) Ui.node(host, 5);
        card = Ui.select(host, node);
        // The force type combo is found by its component name, not by its position in the card.
        type = Ui.find(card, JComboBox.class, c -> ForceCard.FORCE_TYPE_SELECTION.equals(c.getName()));
    }

    @After
    public void stop() {
        Ui.stop(host);
        RobotController.INSTANCE.update(s -> s.programRunning = false);
    }

    /**
     * Presses or releases the teach button through the controller's state, then runs tasks already
     * queued on the EDT before the test checks anything.
     */
    private static void teachButton(boolean pressed) {
        RobotController.INSTANCE.update(s -> s.teachButtonPressed = pressed);
        Ui.edt(() -> { });
    }

    @Test
    public void holdingTheTeachButtonRunsTheNodesForceTest() {
        Ui.click(card, "Teach");
        // Waits for this message, so the press below happens only after the card has reacted to
        // Teach.
        Ui.output("physical teach button disabled");
        teachButton(true);
        // The expected line holds the example node's values: x and z flagged 1 in the selection
        // vector, with 5.0 and 10.0 in the wrench.
        assertTrue(Ui.output("run program").contains("force_mode(Base, [1, 0, 1, 0, 0, 0], [5.0, 0.0, 10.0, 0.0, 0.0, 0.0], 2"));
        teachButton(false);
        Ui.output("stop program");
    }

    @Test
    public void pressesStartNothingWhileTeachIsOnOrAProgramRunsAndLeavingStopsTheTest() {
        // A press and release before Teach is on must start nothing.
        teachButton(true);
        teachButton(false);
        Ui.click(card, "Teach");
        RobotController.INSTANCE.update(s -> s.programRunning = true);
        teachButton(true);
        teachButton(false);
        assertFalse(Ui.output().contains("run script"));
        RobotController.INSTANCE.update(s -> s.programRunning = false);
        teachButton(true);
        Ui.output("run program");
        // Selecting node 0 leaves the force card; the output must show the program stopped before
        // the teach button is enabled again.
        Ui.select(host, Ui.node(host, 0));
        String output = Ui.output("physical teach button enabled");
        // lastIndexOf is used because the enable message can also appear earlier in the output.
        assertTrue(output.indexOf("stop program") < output.lastIndexOf("physical teach button enabled"));
        teachButton(false);
    }

    @Test
    public void choosingSimpleAsksBeforeAdvancedSettingsAreLost() {
        // later, because choosing SIMPLE opens a modal confirm dialog that would block
        // invokeAndWait until answered.
        Ui.later(() -> type.setSelectedItem(ForceType.SIMPLE));
        Ui.click(Ui.window("Cancel"), "Cancel");
        // Lets the events from Cancel finish before the node and combo are read.
        Ui.edt(() -> { });
        assertEquals(ForceType.FRAME, node.getForceType());
        assertEquals(ForceType.FRAME, type.getSelectedItem());
        assertTrue(Ui.find(card, JLabel.class, l -> l.isShowing() && "x: compliant, 5 N".equals(l.getText())) != null);
        Ui.later(() -> type.setSelectedItem(ForceType.SIMPLE));
        Ui.click(Ui.window("Cancel"), "OK");
        // The change may land after click returns, so the test polls instead of asserting at once.
        assertTrue(Ui.until(() -> node.getForceType() == ForceType.SIMPLE));
        assertFalse(node.hasAdvancedSettings());
        assertTrue(Ui.find(card, JLabel.class, l -> l.isShowing() && "Force along the feature's z axis: 10 N".equals(l.getText())) != null);
    }

    @Test
    public void typeAndFeatureCombosSetTheNodeAndMotionCannotBeTested() {
        AbstractButton teach = Ui.button(card, "Teach");
        Ui.click(card, "Teach");
        Ui.edt(() -> type.setSelectedItem(ForceType.MOTION));
        assertEquals(ForceType.MOTION, node.getForceType());
        assertFalse(teach.isEnabled());
        teachButton(true);
        teachButton(false);
        assertFalse(Ui.output().contains("run program"));
        Ui.edt(() -> type.setSelectedItem(ForceType.POINT));
        assertTrue(teach.isEnabled());
        // The feature combo is recognised by holding exactly two items, and index 1 is expected to
        // be Tool.
        JComboBox<?> feature = Ui.find(card, JComboBox.class, c -> c.getItemCount() == 2);
        Ui.edt(() -> feature.setSelectedIndex(1));
        assertEquals("Tool", node.getFeatureReference().dereference().getName());
    }
}
