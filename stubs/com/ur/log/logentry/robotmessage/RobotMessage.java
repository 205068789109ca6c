// Stand-in for the host's robot message: what a consumer reads from the controller's message.
package com.ur.log.logentry.robotmessage;

public class RobotMessage {

    /** The type of the controller's message that asks the operator for a value. */
    public static final int VALUE_REQUEST = 24;

    public int valueRequestId;
    public int errorArgument;
    public Object extraData;
    public String title;
    public String message;
}
