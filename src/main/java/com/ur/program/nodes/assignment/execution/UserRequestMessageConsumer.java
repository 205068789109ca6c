/*
 * Reads the body of a user-request robot message from the stream into a RobotMessage and registers
 * it with UserValueRequest. The body is two ints, then an optional popup header when the error
 * argument is 8, then message text filling the rest of messageLength.
 */
package com.ur.program.nodes.assignment.execution;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;

import gui.controllerinterface.PopupMessageExtraData;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Singleton;

@Singleton
public class UserRequestMessageConsumer implements RobotMessageConsumer {

    @Override
    public boolean sendNotification() {
        // Always returns false, so no notification is requested for these messages.
        return false;
    }

    @Override
    public int consume(DataInput dataInputStream, int messageLength, RobotMessage robotMessage) throws IOException {
        robotMessage.valueRequestId = dataInputStream.readInt();
        robotMessage.errorArgument = dataInputStream.readInt();
        // Counts the bytes read so far; the two ints take 8.
        int messageOffset = 8;

        if (robotMessage.errorArgument == 8) {
            boolean warning = dataInputStream.readBoolean();
            boolean error = dataInputStream.readBoolean();
            boolean blocking = dataInputStream.readBoolean();
            int titleLength = dataInputStream.readUnsignedByte();
            // The three booleans and the length byte add 4 more. Example: messageLength 30 with a
            // 5-byte title gives an offset of 17, leaving 13 message bytes.
            messageOffset += 4 + titleLength;

            robotMessage.extraData = new PopupMessageExtraData(warning, error, blocking);

            byte[] titleData = new byte[titleLength];
            dataInputStream.readFully(titleData);
            robotMessage.title = new String(titleData);
        }

        // A messageLength below the offset makes the array size negative, and the allocation
        // throws. A stream that is too short makes readFully throw EOFException. Bytes are decoded
        // with the platform default charset.
        byte[] data = new byte[messageLength - messageOffset];
        dataInputStream.readFully(data);
        robotMessage.message = new String(data);

        UserValueRequest.addValueRequest(robotMessage);

        // Reports the whole declared length as consumed.
        return messageLength;
    }
}
