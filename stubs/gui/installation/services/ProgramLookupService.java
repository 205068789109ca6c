// Stand-in for the host's program lookup: the root of the program tree.
package gui.installation.services;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class ProgramLookupService {

    private final AbstractProgramNode root;

    public ProgramLookupService(AbstractProgramNode root) {
        this.root = root;
    }

    public AbstractProgramNode getProgramRootNode() {
        return root;
    }
}
