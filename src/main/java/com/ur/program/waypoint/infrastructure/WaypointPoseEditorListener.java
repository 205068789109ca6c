/*
 * Receives the host pose editor's result and replaces one waypoint's position with a new Position
 * built from the edited tool pose and joint positions.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.monitor.model.JointPositionVector;
import com.ur.move.poseeditor.PoseEditorListener;
import com.ur.polyscope.valueobjects.value.Pose;

import gui.program.position.Position;
import gui.program.position.WaypointNode;

/**
 * Stores the position edited in the host's pose editor on the waypoint.
 */
class WaypointPoseEditorListener implements PoseEditorListener {

    private final WaypointNode waypointNode;

    WaypointPoseEditorListener(WaypointNode waypointNode) {
        this.waypointNode = waypointNode;
    }

    @Override
    public void poseEdited(Pose toolPosition, JointPositionVector joints) {
        // Tool pose and joints are set together in one Position, so the waypoint never holds
        // values from two different edits.
        waypointNode.setPosition(new Position(toolPosition, joints));
    }
}
