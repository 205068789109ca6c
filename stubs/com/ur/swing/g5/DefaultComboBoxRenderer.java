// Stand-in for the host's Swing toolkit: the G5 look's combo box renderer.
package com.ur.swing.g5;

import javax.swing.DefaultListCellRenderer;

public class DefaultComboBoxRenderer extends DefaultListCellRenderer {
}
