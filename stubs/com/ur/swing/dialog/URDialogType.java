// Stand-in for the host's dialogs: the kind of panel a dialog shows.
package com.ur.swing.dialog;

public enum URDialogType { TEXT_PICKER, KEYPAD }
