// Stand-in for the host's robot movement: carries out a move request.
package com.ur.polyscope.move;

public interface RobotMovement {

    void moveTo(MoveRequest moveRequest);
}
