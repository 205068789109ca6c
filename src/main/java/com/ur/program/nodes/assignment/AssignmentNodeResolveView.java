/*
 * Links assignment nodes to their editing card. hasView accepts only AssignmentNode instances,
 * getViewClass names the card class, and getSupportedPanels exposes the one injected card instance
 * keyed by that class.
 */
package com.ur.program.nodes.assignment;

import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;

import gui.program.AssignmentNode;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

public class AssignmentNodeResolveView implements ResolveView {

    private AssignmentCard card;

    @Inject
    AssignmentNodeResolveView(AssignmentCard card) {
        this.card = card;
    }

    @Override
    public boolean hasView(AbstractProgramNode abstractProgramNode) {
        return abstractProgramNode instanceof AssignmentNode;
    }

    @Override
    public Class<? extends CardPanel> getViewClass(AbstractProgramNode abstractProgramNode) {
        // Returns the card class for any argument, so callers need to check hasView first.
        return AssignmentCard.class;
    }

    @Override
    public Map<Class<? extends CardPanel>, CardPanel> getSupportedPanels() {
        // The returned map holds exactly one entry and cannot be modified.
        return Collections.<Class<? extends CardPanel>, CardPanel>singletonMap(AssignmentCard.class, card);
    }
}
