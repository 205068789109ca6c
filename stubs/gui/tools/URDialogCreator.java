// Stand-in for the host's dialogs: modal dialogs that return the button the operator pressed.
package gui.tools;

import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.MessageDialogType;

import javax.swing.JOptionPane;

public final class URDialogCreator {

    private URDialogCreator() {
    }

    public static DialogReturnValue popupYesNoCancelDialog(String title, String message) {
        return show(title, message, JOptionPane.QUESTION_MESSAGE,
                DialogReturnValue.YES, DialogReturnValue.NO, DialogReturnValue.CANCEL);
    }

    public static void showTitledWarningDialog(String title, String message) {
        show(title, message, JOptionPane.WARNING_MESSAGE, DialogReturnValue.OK);
    }

    public static DialogReturnValue showTitledMessageDialog(String title, String message, MessageDialogType type,
            boolean okButton, boolean cancelButton) {
        int optionType = type == MessageDialogType.ERROR ? JOptionPane.ERROR_MESSAGE
                : type == MessageDialogType.WARNING ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
        if (okButton && cancelButton) {
            return show(title, message, optionType, DialogReturnValue.OK, DialogReturnValue.CANCEL);
        }
        return show(title, message, optionType, cancelButton ? DialogReturnValue.CANCEL : DialogReturnValue.OK);
    }

    public static DialogReturnValue confirmMessageDialog(ConfirmationMessage message) {
        return show(message.getTitle(), message.getMessage(), JOptionPane.WARNING_MESSAGE,
                DialogReturnValue.OK, DialogReturnValue.CANCEL);
    }

    private static DialogReturnValue show(String title, String message, int type, DialogReturnValue... buttons) {
        int choice = JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION, type, null,
                buttons, buttons[0]);
        return choice < 0 ? DialogReturnValue.CLOSE : buttons[choice];
    }
}
