// Stand-in for the host's pose editor: told the position the operator edited.
package com.ur.move.poseeditor;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.valueobjects.value.Pose;

public interface PoseEditorListener {

    void poseEdited(Pose toolPosition, JointPositionVector joints);
}
