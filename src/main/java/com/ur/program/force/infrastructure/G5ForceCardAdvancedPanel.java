/*
 * Swing panel showing one text line per axis of a ForceNode: the constructor builds a label per
 * axis once, and each time the card is entered, enter rewrites every label from the node.
 */
package com.ur.program.force.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;

import gui.program.ForceNode;
import gui.program.validation.ForceNodeValidationStrategyProvider;

import java.awt.GridLayout;

import javax.swing.JLabel;

/**
 * The values of a frame, point or motion force: for each axis of the feature, whether it is compliant, and its force.
 */
public class G5ForceCardAdvancedPanel extends CardPanel {

    /**
     * Order matters: the position of each name is the axis index that enter passes to isCompliant
     * and getWrench.
     */
    private static final String[] AXES = {"x", "y", "z", "rx", "ry", "rz"};

    private final TextResource textResource;
    private final JLabel[] axes = new JLabel[AXES.length];

    G5ForceCardAdvancedPanel(ViewContext viewContext, ForceNodeValidationStrategyProvider validationStrategyProvider) {
        textResource = viewContext.getTextResource(TextResource.class);
        // One column with one row per axis, so the labels stack in AXES order.
        setLayout(new GridLayout(AXES.length, 1));
        for (int axis = 0; axis < AXES.length; axis++) {
            axes[axis] = new JLabel();
            add(axes[axis]);
        }
    }

    @Override
    public void enter(Object node) {
        ForceNode forceNode = (ForceNode) node;
        for (int axis = 0; axis < AXES.length; axis++) {
            // Compliance reaches the text resource as 1 or 0, not as a boolean. The force test
            // expects a compliant x axis with a wrench of 5 to read "x: compliant, 5 N".
            axes[axis].setText(textResource.advancedForceAxis(AXES[axis], forceNode.isCompliant(axis) ? 1 : 0,
                    forceNode.getWrench(axis)));
        }
    }
}
