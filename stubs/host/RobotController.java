// Stand-in for the robot and its controller, in process: it holds the latest robot state and hands each change to its
// subscribers later on the Swing thread, as the controller's reports arrive after what caused them. It prints on
// standard output what the pendant sends it, and sends the pendant the value requests and popups that a running
// program would, encoded as the controller's robot message.
package host;

import com.ur.lang.react.Recipe;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageReader;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.move.MoveRequest;
import com.ur.polyscope.move.RobotMovement;
import com.ur.polyscope.valueobjects.value.Pose;
import com.ur.view.constants.comm.RequestValueType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.swing.SwingUtilities;

public final class RobotController implements ControllerInterface, RobotMovement, Recipe<RobotState> {

    public static final RobotController INSTANCE = new RobotController();

    private final Set<Consumer<? super RobotState>> subscribers = new CopyOnWriteArraySet<>();
    private volatile RobotState state = new RobotState();
    private RobotMessageReader messageReader;
    private int nextRequestId = 1;

    private RobotController() {
    }

    @Inject
    void setMessageReader(RobotMessageReader messageReader) {
        this.messageReader = messageReader;
    }

    public RobotState getState() {
        return state;
    }

    public synchronized void update(Consumer<RobotState> change) {
        RobotState next = state.copy();
        change.accept(next);
        state = next;
        SwingUtilities.invokeLater(() -> subscribers.forEach(subscriber -> subscriber.accept(next)));
    }

    @Override
    public void subscribe(Consumer<? super RobotState> subscriber) {
        subscribers.add(subscriber);
    }

    @Override
    public void unsubscribe(Consumer<? super RobotState> subscriber) {
        subscribers.remove(subscriber);
    }

    @Override
    public void runScript(String script) {
        print("run script\n" + script);
    }

    public void setProgramRunning(boolean running) {
        print(running ? "run program" : "stop program");
        update(s -> s.programRunning = running);
    }

    public void setTeachButtonEnabled(boolean enabled) {
        print("physical teach button " + (enabled ? "enabled" : "disabled"));
    }

    @Override
    public void moveTo(MoveRequest moveRequest) {
        print(moveRequest.toString());
        if (moveRequest.getJointTarget() != null) {
            update(s -> s.jointPosition = new JointPositionVector(moveRequest.getJointTarget().getJoints().clone()));
        }
    }

    @Override
    public void sendValueRequestAnswer(int requestId, String answer) {
        print("value request " + requestId + (answer == null ? " cancelled" : " answered: " + answer));
    }

    /** Sends a value request; a POPUP sends the title and the warning, error and blocking flags too. */
    public void sendValueRequest(RequestValueType type, String title, String message, boolean warning, boolean error,
            boolean blocking) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeInt(nextRequestId++);
        out.writeInt(type.getCode());
        if (type == RequestValueType.POPUP) {
            out.writeBoolean(warning);
            out.writeBoolean(error);
            out.writeBoolean(blocking);
            out.writeByte(title.getBytes().length);
            out.write(title.getBytes());
        }
        out.write(message.getBytes());
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        DataOutputStream header = new DataOutputStream(whole);
        header.writeInt(RobotMessageReader.HEADER_LENGTH + body.size());
        header.writeByte(RobotMessage.VALUE_REQUEST);
        body.writeTo(whole);
        messageReader.read(new DataInputStream(new ByteArrayInputStream(whole.toByteArray())));
    }

    /** The stand-in's kinematics: a base turn, two 0.4 m links in the vertical plane, the wrist joints as the tool's rotation. */
    public static Pose forwardKinematics(JointPositionVector joints) {
        double[] q = joints.getJoints();
        double reach = 0.4 * Math.cos(q[1]) + 0.4 * Math.cos(q[1] + q[2]);
        return new Pose(reach * Math.cos(q[0]), reach * Math.sin(q[0]), 0.15 + 0.4 * Math.sin(q[1]) + 0.4 * Math.sin(q[1] + q[2]),
                q[3], q[4], q[5]);
    }

    private static void print(String line) {
        System.out.println("controller: " + line);
    }
}
