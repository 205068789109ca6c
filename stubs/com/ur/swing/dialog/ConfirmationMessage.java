// Stand-in for the host's dialogs: a question that the operator confirms or cancels.
package com.ur.swing.dialog;

public class ConfirmationMessage extends DialogMessage {

    public ConfirmationMessage(String title, String message) {
        super(title, message);
    }
}
