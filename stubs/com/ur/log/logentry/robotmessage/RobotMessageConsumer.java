// Stand-in for the host's robot message reader: reads the body of one type of controller message.
package com.ur.log.logentry.robotmessage;

import java.io.DataInput;
import java.io.IOException;

public interface RobotMessageConsumer {

    boolean sendNotification();

    int consume(DataInput dataInput, int messageLength, RobotMessage robotMessage) throws IOException;
}
