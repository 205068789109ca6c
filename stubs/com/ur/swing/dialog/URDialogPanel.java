// Stand-in for the host's dialogs: a panel that a dialog shows, and that closes it with a value.
package com.ur.swing.dialog;

import java.util.function.Consumer;

import javax.swing.JPanel;

public abstract class URDialogPanel {

    private Consumer<DialogReturnValue> closer;

    public abstract JPanel getPanel();

    public abstract URDialogType getDialogType();

    public void setCloser(Consumer<DialogReturnValue> closer) {
        this.closer = closer;
    }

    public void setReturnValueAndClose(DialogReturnValue value) {
        if (closer != null) {
            closer.accept(value);
        }
    }
}
