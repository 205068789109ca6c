// Stand-in for the host's link to the robot's controller.
package com.ur.polyscope.controllerinterface;

public interface ControllerInterface {

    void runScript(String script);

    /** Answers the controller's value request; a null answer cancels it. */
    void sendValueRequestAnswer(int requestId, String answer);
}
