/*
 * Drives the host's value-request dialogs end to end: each test has the in-process RobotController
 * send a request of one RequestValueType, then finds the dialog that appears, types or clicks an
 * answer, and checks the text the host writes to its output. Each test gets its host from Ui.start
 * and hands it to Ui.stop afterwards. The last test skips the controller and feeds raw bytes to
 * UserRequestMessageConsumer, checking the RobotMessage fields it fills and the byte count it
 * reports.
 */
package com.ur.program.nodes.assignment.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.program.Ui;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.view.constants.comm.RequestValueType;

import gui.controllerinterface.PopupMessageExtraData;

import host.HostExample;
import host.RobotController;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ValueRequestTest {

    private HostExample host;

    @Before
    public void start() {
        host = Ui.start();
    }

    @After
    public void stop() {
        Ui.stop(host);
    }

    private static void send(RequestValueType type, String title, String message) {
        Ui.later(() -> {
            try {
                // The lambda given to Ui.later cannot throw the checked IOException, so a failed
                // send is rethrown unchecked as IllegalStateException.
                RobotController.INSTANCE.sendValueRequest(type, title, message, true, false, false);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void answer(Window window, String text, String key) {
        // The predicate accepts any field, so this takes the first JTextField Ui.find returns;
        // every dialog used here is expected to have one text field.
        JTextField field = Ui.find(window, JTextField.class, f -> true);
        Ui.edt(() -> field.setText(text));
        Ui.click(window, key);
    }

    private static boolean shows(Window window, String text) {
        // Matches the label's whole text with equals, so a label that only contains the text does
        // not count.
        return Ui.find(window, JLabel.class, label -> text.equals(label.getText())) != null;
    }

    @Test
    public void integerRequestIsAnsweredFromTheWholeNumberKeypad() {
        send(RequestValueType.INTEGER, "", "How many?");
        Window keypad = Ui.window("Del");
        assertTrue(shows(keypad, "How many?"));
        // The integer keypad must disable the decimal point key, while the float keypad must
        // enable it.
        assertFalse(Ui.button(keypad, ".").isEnabled());
        answer(keypad, "1.5", "OK");
        // A refused answer keeps the same keypad open with an error label, and nothing reaches the
        // output.
        assertTrue(shows(keypad, "'1.5' is not a whole number"));
        assertFalse(Ui.output().contains("answered"));
        answer(keypad, "12", "OK");
        assertTrue(Ui.output("answered").contains("answered: 12"));
        assertTrue(Ui.noWindowWith("Del"));
    }

    @Test
    public void floatBooleanAndStringRequestsGetTheirPickers() {
        send(RequestValueType.FLOAT, "", "Speed?");
        Window keypad = Ui.window("Del");
        assertTrue(Ui.button(keypad, ".").isEnabled());
        answer(keypad, "2.5", "OK");
        Ui.output("answered: 2.5");
        send(RequestValueType.BOOLEAN, "", "Ready?");
        Ui.click(Ui.window("Yes"), "Yes");
        // Boolean answers are written as True or False, not as the button's text.
        Ui.output("answered: True");
        send(RequestValueType.BOOLEAN, "", "Ready?");
        Ui.click(Ui.window("No"), "No");
        Ui.output("answered: False");
        send(RequestValueType.STRING, "", "Name?");
        Window picker = Ui.window("Submit");
        assertTrue(shows(picker, "Name?"));
        answer(picker, "abc", "Submit");
        // String answers come back wrapped in double quotes, so "abc" is logged as "abc" with its
        // quotes.
        Ui.output("answered: \"abc\"");
    }

    @Test
    public void textRequestRefusesQuotesQuotesBlanksAndCancelsOnClose() {
        send(RequestValueType.STRING, "", "Name?");
        Window picker = Ui.window("Submit");
        JTextField field = Ui.find(picker, JTextField.class, f -> true);
        // A text with a lone double quote must disable Submit and show why, without any answer
        // being sent.
        Ui.edt(() -> field.setText("a\"b"));
        assertFalse(Ui.button(picker, "Submit").isEnabled());
        assertTrue(shows(picker, "A string is not closed with '\"'"));
        // Sends the same WINDOW_CLOSING event the window's close button would, which must cancel
        // the request.
        Ui.edt(() -> picker.dispatchEvent(new WindowEvent(picker, WindowEvent.WINDOW_CLOSING)));
        Ui.output(" cancelled");
        send(RequestValueType.STRING, "", "Name?");
        answer(Ui.window("Submit"), "  ", "Submit");
        // Two typed blanks are expected back as one blank between the quotes.
        Ui.output("answered: \" \"");
    }

    @Test
    public void popupsShowTheirMessageAndAnswerTheButton() {
        send(RequestValueType.POPUP, "Warning", "Door open");
        Window dialog = Ui.window("Cancel");
        assertTrue(shows(dialog, "Door open"));
        Ui.click(dialog, "OK");
        Ui.output("answered: OK");
        send(RequestValueType.POPUP, "EUROMAP67 Warning", "Mould closed");
        dialog = Ui.window("OK");
        assertTrue(shows(dialog, "Mould closed"));
        // A popup titled EUROMAP67 Warning offers only OK, while the plain Warning popup also has
        // Cancel.
        assertNull(Ui.button(dialog, "Cancel"));
        Ui.click(dialog, "OK");
        // Splitting counts occurrences: "a answered: OK b answered: OK c" splits into three
        // pieces, so length minus one gives two.
        assertEquals(2, Ui.output().split("answered: OK").length - 1);
    }

    @Test
    public void consumerReadsAPopupHeaderOrAPlainMessageAndConsumesAll() throws IOException {
        UserRequestMessageConsumer consumer = host.injector.getInstance(UserRequestMessageConsumer.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(7);
        out.writeInt(8);
        out.write(new byte[] {1, 0, 1, 5});
        out.write("Title".getBytes());
        out.write("Door open".getBytes());
        RobotMessage popup = new RobotMessage();
        // The consumer must report every byte of the message as consumed, and its request id comes
        // from the first int.
        assertEquals(bytes.size(), consume(consumer, bytes, popup));
        assertEquals(7, popup.valueRequestId);
        assertEquals("Title", popup.title);
        assertEquals("Door open", popup.message);
        assertEquals(MessageDialogType.WARNING, PopupMessageExtraData.getDialogType(popup.extraData));
        // Consuming the popup message opened a dialog, which is closed here before the second
        // message.
        Ui.click(Ui.window("Cancel"), "Cancel");

        // Resetting empties the shared buffer, so the second message is measured and read on its
        // own.
        bytes.reset();
        out.writeInt(9);
        out.writeInt(RequestValueType.INTEGER.getCode());
        out.write("How many?".getBytes());
        RobotMessage request = new RobotMessage();
        assertEquals(bytes.size(), consume(consumer, bytes, request));
        assertEquals("How many?", request.message);
        // A request that is not a popup carries no title, so the title stays null.
        assertNull(request.title);
        assertNotNull(Ui.window("Del"));
    }

    private static int consume(UserRequestMessageConsumer consumer, ByteArrayOutputStream bytes, RobotMessage message)
            throws IOException {
        // The whole buffer size is passed as the message length, the same number the callers
        // compare the result with.
        return consumer.consume(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), bytes.size(), message);
    }
}
