// Stand-in for the host's dialogs: told which button closed a dialog.
package com.ur.swing.dialog;

public interface DialogButtonListener {

    void onClick(Object buttonId);
}
