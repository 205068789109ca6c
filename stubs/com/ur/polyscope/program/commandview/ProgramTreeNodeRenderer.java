// Stand-in for the host's program tree: draws the nodes it supports.
package com.ur.polyscope.program.commandview;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import javax.swing.Icon;

public interface ProgramTreeNodeRenderer {

    boolean isSupported(AbstractProgramNode node);

    Icon getIcon(AbstractProgramNode node, boolean definedNode);

    String getText(AbstractProgramNode node, boolean definedNode);
}
