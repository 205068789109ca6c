// Stand-in for the host's Swing toolkit: a combo box model of an enum's values.
package com.ur.swing;

import javax.swing.DefaultComboBoxModel;

public class EnumComboBoxModel<E extends Enum<E>> extends DefaultComboBoxModel<E> {

    public EnumComboBoxModel(E[] values) {
        super(values);
    }
}
