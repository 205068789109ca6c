// Stand-in for the host's Swing toolkit: its combo box.
package com.ur.swing;

import javax.swing.JComboBox;

public class ComboBox<E> extends JComboBox<E> {
}
