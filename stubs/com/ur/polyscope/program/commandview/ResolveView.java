// Stand-in for the host's command view: the card that edits a node.
package com.ur.polyscope.program.commandview;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;

import java.util.Map;

public interface ResolveView {

    boolean hasView(AbstractProgramNode node);

    Class<? extends CardPanel> getViewClass(AbstractProgramNode node);

    Map<Class<? extends CardPanel>, CardPanel> getSupportedPanels();
}
