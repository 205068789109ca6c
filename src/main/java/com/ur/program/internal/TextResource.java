package com.ur.program.internal;

/**
 * The bundle's texts. The host answers each method with the text of the same key in TextResource.properties, for the
 * pendant's language; {0}, {1} ... take the method's arguments.
 */
public interface TextResource {

    String moveRobotHere();

    String setThisWaypoint();

    String editPose();

    String unreachableWaypointReset();

    String waypointIsLinkedTo(String name);

    String unableToLinkWaypoints();

    /**
     * The method name is the key in TextResource.properties, so renaming a method changes the text
     * it finds; that is why some names are capitalised.
     */
    String Rename();

    String commandAssignment();

    String commandAssignmentOperator();

    String MachineOperator();

    String assignmentValuefrom();

    String Expression();

    String Variable();

    String assignmentOperatorYesOrNo();

    String assignmentOperatorAWholeNumber();

    String assignmentOperatorADecimalNumber();

    String assignmentOperatorATextString();

    String assignmentOperatorRequestTheOperatorFor();

    String assignmentOperatorOperatorMessage();

    String Simple();

    String Frame();

    String Motion();

    String Feature();

    String teachTest();

    String forceTestButtonDescription();

    String simpleForceDescription();

    String simpleForce(double force);

    /**
     * compliant is 1 or 0, as G5ForceCardAdvancedPanel passes it.
     */
    String advancedForceAxis(String axis, int compliant, double force);
}
