package com.ur.program.nodes.assignment.execution;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.swing.CompletedListener;
import com.ur.swing.SwingUtil;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.text.TextHolder;
import com.ur.view.constants.comm.RequestValueType;

import javax.inject.Inject;

/**
 * A value that a running program asks the operator for, made from the controller's robot message. It is shown
 * through the RequestDialogCreator that the Activator joins, and its answer goes back to the controller with the
 * request's id; no answer cancels the request.
 */
public class UserValueRequest implements TextHolder {

    /**
     * Static fields, filled by Activator's requestStaticInjection. They are null until that
     * injector exists.
     */
    @Inject
    private static RequestDialogCreator requestDialogCreator;
    @Inject
    private static ControllerInterface controllerInterface;

    private final int valueRequestId;
    private final RequestValueType returnValueType;
    private final String message;
    private String returnValue;

    UserValueRequest(RobotMessage robotMessage) {
        valueRequestId = robotMessage.valueRequestId;
        // The controller sends the requested value's type in errorArgument.
        returnValueType = RequestValueType.of(robotMessage.errorArgument);
        message = robotMessage.message;
    }

    public static void addValueRequest(final RobotMessage robotMessage) {
        final UserValueRequest valueRequest = new UserValueRequest(robotMessage);
        // The request is built on the caller's thread; the dialog opens later through
        // SwingUtil.invokeLater.
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                valueRequest.show(robotMessage);
            }
        });
    }

    private void show(RobotMessage robotMessage) {
        // Apply and cancel both send the answer. After a cancel, that is whatever value was last
        // set, or null if none was.
        CompletedListener returnOnCompletion = new CompletedListener() {
            @Override
            public void requestApply() {
                returned();
            }

            @Override
            public void requestCancel() {
                returned();
            }
        };
        switch (returnValueType) {
        case BOOLEAN:
            // The yes/no picker gets no completion listener here, so this switch does not call
            // returned() for it.
            requestDialogCreator.showYesNoPicker(this);
            break;
        case INTEGER:
        case FLOAT:
            requestDialogCreator.showNumberPicker(this, returnOnCompletion);
            break;
        case STRING:
            requestDialogCreator.showTextPicker(this, returnOnCompletion);
            break;
        default:
            // Any other type shows the controller's message as a warning.
            requestDialogCreator.showWarning(robotMessage, this);
        }
    }

    public String getMessage() {
        return message;
    }

    public RequestValueType getReturnValueType() {
        return returnValueType;
    }

    /**
     * A yes/no answer becomes the script's True or False, and any other button of the yes/no picker no answer; a
     * popup's answer is its button.
     */
    public void setReturnValue(DialogReturnValue dialogReturnValue) {
        // Any button's name becomes the answer for a non-boolean request. For BOOLEAN, buttons
        // other than YES or NO leave an earlier value in place.
        if (returnValueType != RequestValueType.BOOLEAN) {
            returnValue = dialogReturnValue.toString();
        } else if (dialogReturnValue == DialogReturnValue.YES || dialogReturnValue == DialogReturnValue.NO) {
            returnValue = dialogReturnValue == DialogReturnValue.YES ? "True" : "False";
        }
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    public void returned() {
        // A null returnValue is passed on unchanged.
        controllerInterface.sendValueRequestAnswer(valueRequestId, returnValue);
    }

    @Override
    public String getText() {
        // Pickers see a request with no value as empty text.
        return returnValue == null ? "" : returnValue;
    }

    @Override
    public void setText(String text) {
        setReturnValue(text);
    }
}
