// Stand-in for the host's robot message reader: reads a message's header (its length, then its type) and hands the
// bytes after it, with their length, to the consumer registered for the type.
package com.ur.log.logentry.robotmessage;

import com.ur.util.logging.Log;

import java.io.DataInput;
import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

public class RobotMessageReader {

    public static final int HEADER_LENGTH = 5;

    private final Map<Integer, RobotMessageConsumer> consumers;

    @Inject
    RobotMessageReader(Map<Integer, RobotMessageConsumer> consumers) {
        this.consumers = consumers;
    }

    public void read(DataInput input) throws IOException {
        int length = input.readInt();
        int type = input.readUnsignedByte();
        RobotMessageConsumer consumer = consumers.get(type);
        if (consumer == null) {
            Log.error("No consumer for robot message type " + type);
            return;
        }
        consumer.consume(input, length - HEADER_LENGTH, new RobotMessage());
    }
}
