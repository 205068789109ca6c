/*
 * Declares the dialogs that answer a UserValueRequest: a yes/no choice, a warning, and number or
 * text entry, where the last two also report through a CompletedListener.
 */
package com.ur.program.nodes.assignment.execution;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.swing.CompletedListener;

public interface RequestDialogCreator {

    void showYesNoPicker(UserValueRequest valueRequest);

    void showWarning(RobotMessage robotMessage, UserValueRequest valueRequest);

    void showNumberPicker(UserValueRequest valueRequest, CompletedListener completedListener);

    void showTextPicker(UserValueRequest valueRequest, CompletedListener completedListener);

}
