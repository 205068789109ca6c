// Stand-in for the host's dialogs: how serious a message is.
package com.ur.swing.dialog;

public enum MessageDialogType { ERROR, WARNING, INFORMATION }
