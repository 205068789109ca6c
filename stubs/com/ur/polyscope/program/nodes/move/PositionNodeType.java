// Stand-in for the host's kinds of waypoint position.
package com.ur.polyscope.program.nodes.move;

public enum PositionNodeType { FIXED, RELATIVE, VARIABLE }
