/*
 * Drives the robot to the waypoint set by setWaypointNode, by either a linear tool move or a joint
 * move. For a Cartesian waypoint, HMC decides from the latest robot joint state whether the stored
 * pose can be reached by a linear move. If it can, the request targets the waypoint's tool
 * position; otherwise it targets the waypoint's actual joint vector. Both paths send a MoveRequest
 * with a default AutoMoveCallback template to RobotMovement.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.move.AutoMoveCallback;
import com.ur.polyscope.move.MoveRequest;
import com.ur.polyscope.move.MoveRequestFactory;
import com.ur.polyscope.move.RobotMovement;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.view.hmc.HMC;

import gui.commandpanels.WaypointCard;
import gui.program.position.WaypointNode;

import java.awt.event.ActionEvent;

public class MoveRobotToWaypoint extends AbstractActionDefinition {

  private final MoveRequestFactory moveRequestFactory;
  /**
   * Must be set before the action fires, since both move branches read it.
   */
  private WaypointNode waypointNode = null;
  private final RobotMovement robotMovement;
  private final HMC hmc;

  MoveRobotToWaypoint(TextResource textResource, MoveRequestFactory moveRequestFactory, RobotMovement robotMovement,
      HMC hmc) {
    putValue(ActionDefinition.NAME, textResource.moveRobotHere());
    putValue("Function", ActionDefinition.Function.SECONDARY);
    putValue("InternalName", WaypointCard.MOVE_ROBOT_HERE);
    this.moveRequestFactory = moveRequestFactory;
    this.robotMovement = robotMovement;
    this.hmc = hmc;
  }

  public void setWaypointNode(WaypointNode waypointNode) {
    this.waypointNode = waypointNode;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    
    // Reads the robot's joint positions at the moment of the click, so the linear-move check
    // starts from where the robot is now.
    if (shouldPerformMoveL(RobotState.getLatestRobotState().jointPosition)) {
      MoveRequest moveRequest = moveRequestFactory.createMoveRequest(waypointNode.getPosition().getToolPosition(), 
                                                                     new AutoMoveCallback.Template());
      robotMovement.moveTo(moveRequest);
    } else {
      MoveRequest moveRequest = moveRequestFactory.createMoveRequest(
        new JointConfiguration(waypointNode.getActualJointPositionVector().getJoints()),
        new AutoMoveCallback.Template()
      );
      robotMovement.moveTo(moveRequest);
    }
  }
  
  private boolean shouldPerformMoveL(JointPositionVector currentPosition) {
    // A missing or non-Cartesian waypoint returns false, which sends the move through joint space.
    if ((waypointNode != null) && waypointNode.isCartesianMotion()) {
      return hmc.canBeReachByMoveL(waypointNode.getPose6d(), currentPosition, waypointNode.getActualJointPositionVector());
    } else {
      return false;
    }
  }
}
