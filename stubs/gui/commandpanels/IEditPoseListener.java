// Stand-in for the host's waypoint cards: told that the operator asks to edit the pose.
package gui.commandpanels;

public interface IEditPoseListener {

    void handlePoseEdit();
}
