// Stand-in for the host's Swing toolkit: a button group whose buttons stand for an enum's values.
package com.ur.swing;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class EnumButtonGroup<E extends Enum<E>> {

    private final ButtonGroup group = new ButtonGroup();
    private final Map<E, AbstractButton> buttons;

    public EnumButtonGroup(Class<E> type) {
        buttons = new EnumMap<>(type);
    }

    public void add(E value, AbstractButton button) {
        buttons.put(value, button);
        group.add(button);
    }

    public boolean hasReference(E value) {
        return value != null && buttons.containsKey(value);
    }

    public void select(E value) {
        group.setSelected(buttons.get(value).getModel(), true);
    }
}
