// Stand-in for the host's Swing toolkit: makes the pendant's buttons and combo boxes.
package com.ur.swing;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToggleButton;

public class WidgetFactory {

    public JButton createButton(Action action) {
        return new JButton(action);
    }

    public JToggleButton createToggleButton(Action action) {
        return new JToggleButton(action);
    }

    public <E> ComboBox<E> createComboBox() {
        return new ComboBox<>();
    }
}
