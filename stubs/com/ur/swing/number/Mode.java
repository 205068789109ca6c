// Stand-in for the host's number picker: which numbers its keypad takes.
package com.ur.swing.number;

public enum Mode { Standard, WholeNumbers }
