// Stand-in for the host's Swing toolkit: draws a combo box's items through a rendering strategy.
package com.ur.swing;

import com.ur.swing.renderers.contributed.ContributedComboBoxRenderer;
import com.ur.swing.renderers.contributed.RenderingStrategy;

import javax.swing.JComboBox;

public final class ComboBoxRenderer {

    private ComboBoxRenderer() {
    }

    public static void bindRenderer(JComboBox<?> comboBox, RenderingStrategy strategy) {
        comboBox.setRenderer(new ContributedComboBoxRenderer(strategy));
    }
}
