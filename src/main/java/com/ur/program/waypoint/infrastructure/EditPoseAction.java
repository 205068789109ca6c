/*
 * Swing action for a waypoint card's edit pose command: its name comes from the text resource, and
 * a press reaches the card's listener only while the robot is powered on.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.viewfacade.monitor.PoweredOnRobotRequirement;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;

import gui.commandpanels.IEditPoseListener;

import java.awt.event.ActionEvent;

/**
 * "Edit pose" of a waypoint card: with the robot powered on, the card's listener edits the pose.
 */
class EditPoseAction extends AbstractActionDefinition {

    private final IEditPoseListener editPoseListener;
    private final PoweredOnRobotRequirement poweredOnRobotRequirement;

    EditPoseAction(TextResource textResource, IEditPoseListener editPoseListener,
            PoweredOnRobotRequirement poweredOnRobotRequirement) {
        this.editPoseListener = editPoseListener;
        this.poweredOnRobotRequirement = poweredOnRobotRequirement;
        putValue(NAME, textResource.editPose());
        // Stores Function.PRIMARY under the "Function" key, next to the name, for whatever lays
        // out the action to read.
        putValue("Function", Function.PRIMARY);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The listener is called only when checkAndNotify returns true; otherwise the press does
        // nothing here.
        if (poweredOnRobotRequirement.checkAndNotify()) {
            editPoseListener.handlePoseEdit();
        }
    }
}
