// Stand-in for the host's callback of a move that the operator holds a button for.
package com.ur.polyscope.move;

public interface AutoMoveCallback {

    class Template implements AutoMoveCallback {
    }
}
