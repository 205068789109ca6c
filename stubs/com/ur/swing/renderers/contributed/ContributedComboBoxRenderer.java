// Stand-in for the host's Swing toolkit: a list renderer that draws items through a rendering strategy.
package com.ur.swing.renderers.contributed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class ContributedComboBoxRenderer extends DefaultListCellRenderer {

    private final RenderingStrategy strategy;

    public ContributedComboBoxRenderer(RenderingStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
        return super.getListCellRendererComponent(list, strategy.getText(value), index, selected, focus);
    }
}
