/*
 * Shows the dialogs that answer a UserValueRequest, all under one title read from the language
 * pack at construction. The yes/no and warning paths store the result of a direct dialog call and
 * mark the request returned right away. The number and text pickers open non-blocking dialogs
 * instead. The number picker marks the request returned when its dialog is closed, while the text
 * picker stores quoted input through a TextHolder and leaves completion to the supplied
 * CompletedListener.
 */
package com.ur.program.nodes.assignment.execution;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.swing.CompletedListener;
import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberPicker;
import com.ur.swing.text.TextHolder;
import com.ur.swing.text.TextPicker;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.constants.comm.RequestValueType;
import com.ur.view.variables.validation.ExpressionValidationStrategy;
import com.ur.view.variables.validation.NumberValidator;
import com.ur.view.variables.validation.WholeNumberValidator;

import gui.controllerinterface.PopupMessageExtraData;
import gui.tools.LanguagePack;
import gui.tools.NonBlockingDialogCreator;
import gui.tools.URDialogCreator;

import javax.inject.Inject;
import javax.swing.JPanel;

public class RequestDialogCreatorImpl implements RequestDialogCreator {

    private final NonBlockingDialogCreator creator;
    private final ValidationStrategy wholeNumberValidator;
    private final ValidationStrategy numberValidator;
    private final String title;

    @Inject
    public RequestDialogCreatorImpl(NonBlockingDialogCreator creator, @WholeNumberValidator ValidationStrategy wholeNumberValidator, @NumberValidator ValidationStrategy numberValidator) {
        this.creator = creator;
        this.wholeNumberValidator = wholeNumberValidator;
        this.numberValidator = numberValidator;
        title = LanguagePack.getCommandNamesResource().Assignment();
    }

    @Override
    public void showYesNoPicker(final UserValueRequest valueRequest) {
        // Stores whatever the yes/no/cancel dialog call returns, and only then calls returned(),
        // so the value is already set when the request completes.
        valueRequest.setReturnValue(URDialogCreator.popupYesNoCancelDialog(title, valueRequest.getMessage()));
        valueRequest.returned();
    }

    @Override
    public void showWarning(RobotMessage robotMessage, UserValueRequest valueRequest) {
        // The dialog type read from the message's popup extra data is only used in the general
        // branch below.
        MessageDialogType dialogType = PopupMessageExtraData.getDialogType(robotMessage.extraData);
        // A message titled exactly 'EUROMAP67 Warning' shows the request's own message in a
        // warning dialog and always answers OK. Any other title shows the robot message's title
        // and text in a dialog of the extra-data type, and that dialog's return value becomes the
        // answer.
        if (robotMessage.title.equals("EUROMAP67 Warning")) {
            URDialogCreator.showTitledWarningDialog(robotMessage.title, valueRequest.getMessage());
            valueRequest.setReturnValue(DialogReturnValue.OK);
        } else {
            valueRequest.setReturnValue(URDialogCreator.showTitledMessageDialog(robotMessage.title, robotMessage.message, dialogType, true, true));
        }
        valueRequest.returned();
    }

    @Override
    public void showNumberPicker(final UserValueRequest valueRequest, CompletedListener completedListener) {
        final NumberPicker numberPicker = new NumberPicker(valueRequest);
        numberPicker.addCompletedListener(completedListener);
        // INTEGER requests limit the keypad to whole numbers and use the whole-number validator.
        // Every other request type gets the standard keypad and the general number validator.
        if (valueRequest.getReturnValueType() == RequestValueType.INTEGER) {
            numberPicker.setMode(Mode.WholeNumbers);
            numberPicker.setErrorValidationStrategy(wholeNumberValidator);
        } else {
            numberPicker.setMode(Mode.Standard);
            numberPicker.setErrorValidationStrategy(numberValidator);
        }
        URDialogPanel panel = numberPicker.getKeypadPanelForShowing();
        // Non-blocking, so this method returns at once. Only a CLOSE click marks the request
        // returned; other button ids are ignored here.
        creator.showNonBlockingDialog(new DialogMessage(title, valueRequest.getMessage()), panel, new DialogButtonListener() {
            @Override
            public void onClick(Object buttonId) {
                if (buttonId == DialogReturnValue.CLOSE) {
                    valueRequest.returned();
                }
            }
        });
    }

    @Override
    public void showTextPicker(final UserValueRequest valueRequest, final CompletedListener completedListener) {
        // getText returns an empty string, so the picker opens blank. setText quotes the entered
        // text before storing it as the request's return value.
        TextHolder textHolder = new TextHolder() {
            @Override
            public String getText() {
                return "";
            }

            @Override
            public void setText(String text) {
                String input = cleanUpInput(text);
                valueRequest.setReturnValue(input);
            }
        };
        final TextPicker textPicker = new TextPicker(textHolder, false, valueRequest.getMessage());
        // Input that contains a double quote is rejected and disables the submit key until the
        // quote is removed.
        textPicker.setValidationStrategy(new StringValidationStrategy(textPicker, new ExpressionValidationStrategy()));
        final URDialogPanel urDialogPanel = new TextPickerDialogPanel(textPicker);
        // Apply and cancel from the picker first close the panel with OK or CANCEL, and only then
        // reach the caller's listener.
        textPicker.addCompletedListener(new TextCompletedListener(urDialogPanel, completedListener));
        // The dialog message is empty because the request message was already handed to the
        // TextPicker. Closing the dialog cancels through the caller's listener directly, not
        // through TextCompletedListener.
        creator.showNonBlockingDialog(new DialogMessage(title, ""), urDialogPanel, new DialogButtonListener() {
            @Override
            public void onClick(Object buttonId) {
                if (buttonId == DialogReturnValue.CLOSE) {
                    completedListener.requestCancel();
                }
            }
        });
    }

    /**
     * Wraps text in double quotes, adding each quote only if it is missing: abc becomes "abc", and
     * "abc gains only a closing quote. Blank or whitespace-only input becomes a quoted single
     * space.
     */
    private String cleanUpInput(String text) {
        if (text.trim().isEmpty()) {
            return "\" \"";
        }
        if (!text.startsWith("\"")) {
            text = "\"" + text;
        }
        if (!text.endsWith("\"")) {
            text = text + "\"";
        }
        return text;
    }

    /**
     * isValid has a side effect: it switches the picker's submit key on or off to match its
     * result, so the key always follows the latest check. Error text comes from the expression
     * validator.
     */
    private static class StringValidationStrategy implements ValidationStrategy {

        private final TextPicker textPicker;
        private final ExpressionValidationStrategy expressionValidationStrategy;

        public StringValidationStrategy(TextPicker textPicker, ExpressionValidationStrategy expressionValidationStrategy) {
            this.textPicker = textPicker;
            this.expressionValidationStrategy = expressionValidationStrategy;
        }

        @Override
        public boolean isValid(String expr) {
            if (expr.contains("\"")) {
                textPicker.setSubmitKeyEnabled(false);
                return false;
            }
            textPicker.setSubmitKeyEnabled(true);
            return true;
        }

        @Override
        public String getErrorMessage(String expr) {
            return expressionValidationStrategy.getErrorMessage(expr);
        }
    }

    /**
     * Presents the TextPicker's input panel as a dialog panel of type TEXT_PICKER.
     */
    private static class TextPickerDialogPanel extends URDialogPanel {

        private final TextPicker textPicker;

        public TextPickerDialogPanel(TextPicker textPicker) {
            this.textPicker = textPicker;
        }

        @Override
        public JPanel getPanel() {
            return textPicker.getInputPanel();
        }

        @Override
        public URDialogType getDialogType() {
            return URDialogType.TEXT_PICKER;
        }
    }

    /**
     * Wraps the caller's listener so the dialog panel is closed with the matching return value
     * before the caller is told.
     */
    private static class TextCompletedListener implements CompletedListener {

        private final URDialogPanel urDialogPanel;
        private final CompletedListener completedListener;

        public TextCompletedListener(URDialogPanel urDialogPanel, CompletedListener completedListener) {
            this.urDialogPanel = urDialogPanel;
            this.completedListener = completedListener;
        }

        @Override
        public void requestApply() {
            urDialogPanel.setReturnValueAndClose(DialogReturnValue.OK);
            completedListener.requestApply();
        }

        @Override
        public void requestCancel() {
            urDialogPanel.setReturnValueAndClose(DialogReturnValue.CANCEL);
            completedListener.requestCancel();
        }
    }
}
