// Stand-in for the host's Swing toolkit: lays a card's components out on a grid, row by row.
package com.ur.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormBuilder {

    public enum PanelConstraints {
        SPAN_2_COLUMNS(2, 1), SPAN_3_COLUMNS(3, 1), SPAN_4_COLUMNS(4, 1), SPAN_5_COLUMNS(5, 1), SPAN_6_COLUMNS(6, 1),
        SPAN_7_COLUMNS(7, 1), SPAN_8_COLUMNS(8, 1), SPAN_9_COLUMNS(9, 1), SPAN_10_COLUMNS(10, 1),
        SPAN_2_ROWS(0, 2), SPAN_3_ROWS(0, 3), SPAN_8_ROWS(0, 8), SPAN_10_ROWS(0, 10),
        INDENT(0, 0), CENTER(0, 0), BUTTON_ROW(0, 0);

        private final int columns;
        private final int rows;

        PanelConstraints(int columns, int rows) {
            this.columns = columns;
            this.rows = rows;
        }
    }

    private final JPanel panel = new JPanel(new GridBagLayout());
    private final URFontFactory fontFactory;
    private int column;
    private int row;

    FormBuilder(URFontFactory fontFactory) {
        this.fontFactory = fontFactory;
    }

    public FormBuilder component(Component component, PanelConstraints... constraints) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = row;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 2, 2, 2);
        for (PanelConstraints constraint : constraints) {
            c.gridwidth = Math.max(c.gridwidth, constraint.columns);
            c.gridheight = Math.max(c.gridheight, constraint.rows);
            if (constraint == PanelConstraints.INDENT) {
                c.insets.left = 20;
            } else if (constraint == PanelConstraints.CENTER) {
                c.anchor = GridBagConstraints.CENTER;
                c.fill = GridBagConstraints.NONE;
            } else if (constraint == PanelConstraints.BUTTON_ROW) {
                c.ipady = 10;
            }
        }
        panel.add(component, c);
        column += c.gridwidth;
        return this;
    }

    public FormBuilder label(JLabel label, PanelConstraints... constraints) {
        return component(label, constraints);
    }

    public FormBuilder label(String text, PanelConstraints... constraints) {
        return component(new JLabel(text), constraints);
    }

    public FormBuilder headerLabel(String text, PanelConstraints... constraints) {
        JLabel header = new JLabel(text);
        header.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.LARGE));
        return component(header, constraints);
    }

    public FormBuilder description(String text, PanelConstraints... constraints) {
        return component(new JLabel("<html>" + text + "</html>"), constraints);
    }

    public FormBuilder spacer() {
        return component(Box.createHorizontalStrut(10));
    }

    public FormBuilder end() {
        return end(1);
    }

    public FormBuilder end(int rows) {
        row += rows;
        column = 0;
        return this;
    }

    public JPanel getRow() {
        return panel;
    }

    public JPanel getPanel() {
        return panel;
    }

    public void setOnPanel(JPanel target) {
        target.setLayout(new BorderLayout());
        target.add(panel, BorderLayout.NORTH);
    }
}
