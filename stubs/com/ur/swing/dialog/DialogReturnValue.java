// Stand-in for the host's dialogs: the button that closed a dialog.
package com.ur.swing.dialog;

public enum DialogReturnValue {
    OK("OK"), CANCEL("Cancel"), CLOSE("Close"), YES("Yes"), NO("No");

    private final String label;

    DialogReturnValue(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
