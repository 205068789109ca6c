// Stand-in for the host's waypoint node: a named position of a position type; waypoints of one type that share a
// name are linked. Renames go to the undo service; a name that would link a waypoint that is not linkable is refused.
package gui.program.position;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.valueobjects.value.Pose;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.reversible.Reversible;

import gui.program.ProgramUndoRedoService;

import java.util.Collections;

import javax.swing.tree.TreeNode;

public class WaypointNode extends AbstractProgramNode implements NamedEntity {

    private final PositionNodeType positionNodeType;
    private final ProgramUndoRedoService undoRedoService;
    private Position position;
    private boolean linkable = true;
    private boolean cartesianMotion;

    public WaypointNode(String name, PositionNodeType positionNodeType, ProgramUndoRedoService undoRedoService) {
        super(name);
        this.positionNodeType = positionNodeType;
        this.undoRedoService = undoRedoService;
    }

    @Override
    public void setName(final String name) {
        final String oldName = getName();
        TreeNode root = this;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        if (!name.equals(oldName) && refusesLink((AbstractProgramNode) root, name)) {
            return;
        }
        super.setName(name);
        undoRedoService.record(new Reversible<AbstractProgramNode>() {
            @Override
            public void undo() {
                WaypointNode.super.setName(oldName);
            }

            @Override
            public void redo() {
                WaypointNode.super.setName(name);
            }
        });
    }

    private boolean refusesLink(AbstractProgramNode node, String name) {
        for (AbstractProgramNode child : Collections.list(node.children())) {
            if (child instanceof WaypointNode && child != this && name.equals(child.getName())
                    && ((WaypointNode) child).positionNodeType == positionNodeType
                    && !(linkable && ((WaypointNode) child).linkable)) {
                return true;
            }
            if (refusesLink(child, name)) {
                return true;
            }
        }
        return false;
    }

    public PositionNodeType getPositionNodeType() {
        return positionNodeType;
    }

    public boolean isLinkable() {
        return linkable;
    }

    public void setLinkable(boolean linkable) {
        this.linkable = linkable;
    }

    public boolean isCartesianMotion() {
        return cartesianMotion;
    }

    public void setCartesianMotion(boolean cartesianMotion) {
        this.cartesianMotion = cartesianMotion;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
        changed();
    }

    public boolean isInvalidWaypoint() {
        return position == null;
    }

    public JointPositionVector getActualJointPositionVector() {
        return position == null ? new JointPositionVector(null) : position.getJoints();
    }

    public Pose getPose6d() {
        return position == null ? null : position.getToolPosition();
    }

    @Override
    public boolean isDefined() {
        return !isInvalidWaypoint();
    }
}
