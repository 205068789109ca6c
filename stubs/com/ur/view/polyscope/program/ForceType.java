// Stand-in for the host's kinds of force mode.
package com.ur.view.polyscope.program;

public enum ForceType { SIMPLE, FRAME, POINT, MOTION }
