// Stand-in for the host's suppressed node: its subtree is commented out of the program.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class SuppressedNode extends AbstractProgramNode {

    public SuppressedNode() {
        super("Suppressed");
    }
}
