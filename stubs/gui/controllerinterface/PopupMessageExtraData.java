// Stand-in for the host's popup flags of a controller message, and the dialog type they give; the stand-in's dialogs
// do not use the blocking flag.
package gui.controllerinterface;

import com.ur.swing.dialog.MessageDialogType;

public class PopupMessageExtraData {

    private final boolean warning;
    private final boolean error;

    public PopupMessageExtraData(boolean warning, boolean error, boolean blocking) {
        this.warning = warning;
        this.error = error;
    }

    public static MessageDialogType getDialogType(Object extraData) {
        PopupMessageExtraData flags = (PopupMessageExtraData) extraData;
        if (flags.error) {
            return MessageDialogType.ERROR;
        }
        return flags.warning ? MessageDialogType.WARNING : MessageDialogType.INFORMATION;
    }
}
