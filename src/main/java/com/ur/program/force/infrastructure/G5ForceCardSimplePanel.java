/*
 * Swing panel with a single label that shows a ForceNode's force along z, rewritten each time the
 * card is entered.
 */
package com.ur.program.force.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;

import gui.program.ForceNode;
import gui.program.validation.ForceNodeValidationStrategyProvider;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * The values of a simple force: the force along the feature's z axis.
 */
public class G5ForceCardSimplePanel extends CardPanel {

    private final TextResource textResource;
    private final JLabel force = new JLabel();

    G5ForceCardSimplePanel(ViewContext viewContext, ForceNodeValidationStrategyProvider validationStrategyProvider) {
        textResource = viewContext.getTextResource(TextResource.class);
        setLayout(new BorderLayout());
        // NORTH keeps the label at its preferred height at the top instead of stretching it over
        // the panel.
        add(force, BorderLayout.NORTH);
    }

    @Override
    public void enter(Object node) {
        // Index 2 is z in the x, y, z, rx, ry, rz order the advanced panel uses; a wrench of 10
        // there reads "Force along the feature's z axis: 10 N" in the force test.
        force.setText(textResource.simpleForce(((ForceNode) node).getWrench(2)));
    }
}
