// Stand-in for the host's program node: a named node of the program tree; a change is told to the tree's listener.
package com.ur.polyscope.program.nodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.tree.TreeNode;

public class AbstractProgramNode implements TreeNode {

    private final List<AbstractProgramNode> children = new ArrayList<>();
    private AbstractProgramNode parent;
    private Consumer<AbstractProgramNode> changeListener;
    private String name;

    public AbstractProgramNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        changed();
    }

    public <T extends AbstractProgramNode> T add(T child) {
        ((AbstractProgramNode) child).parent = this;
        children.add(child);
        return child;
    }

    public boolean isDefined() {
        return true;
    }

    public void setChangeListener(Consumer<AbstractProgramNode> changeListener) {
        this.changeListener = changeListener;
    }

    protected void changed() {
        for (AbstractProgramNode node = this; node != null; node = node.parent) {
            if (node.changeListener != null) {
                node.changeListener.accept(this);
            }
        }
    }

    @Override
    public Enumeration<AbstractProgramNode> children() {
        return Collections.enumeration(children);
    }

    @Override
    public TreeNode getChildAt(int index) {
        return children.get(index);
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public TreeNode getParent() {
        return parent;
    }

    @Override
    public int getIndex(TreeNode node) {
        return children.indexOf(node);
    }

    @Override
    public boolean getAllowsChildren() {
        return true;
    }

    @Override
    public boolean isLeaf() {
        return children.isEmpty();
    }

    @Override
    public String toString() {
        return name;
    }
}
