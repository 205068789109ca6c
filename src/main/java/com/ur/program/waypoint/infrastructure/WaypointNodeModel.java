/*
 * Builds a combo box model of names a waypoint can be linked to. It scans every entity the naming
 * service returns and keeps waypoints of the same position node type whose ancestors include no
 * SuppressedNode. It then always adds the given waypoint's own name.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.viewfacade.naming.NamingService;

import gui.program.SuppressedNode;
import gui.program.position.WaypointNode;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.tree.TreeNode;

/**
 * The names that a waypoint can be linked to: those of the waypoints of its position type that no suppressed node
 * holds, its own included, each once.
 */
public final class WaypointNodeModel {

    private WaypointNodeModel() {
    }

    public static ComboBoxModel<String> includeSelf(WaypointNode waypointNode, NamingService namingService) {
        // LinkedHashSet drops duplicate names but keeps the order the naming service returned them
        // in, which becomes the combo's order.
        Set<String> names = new LinkedHashSet<>();
        for (NamedEntity entity : namingService.getEntities()) {
            if (entity instanceof WaypointNode
                    && ((WaypointNode) entity).getPositionNodeType() == waypointNode.getPositionNodeType()
                    && !isSuppressed((WaypointNode) entity)) {
                names.add(entity.getName());
            }
        }
        // Added last, so the waypoint's own name is present even if the scan skipped it as
        // suppressed; a name found earlier keeps its earlier place.
        names.add(waypointNode.getName());
        return new DefaultComboBoxModel<>(names.toArray(new String[0]));
    }

    private static boolean isSuppressed(WaypointNode waypointNode) {
        // Walks every ancestor up to the root, so a suppressed node at any depth above hides the
        // waypoint, not only a direct parent.
        for (TreeNode parent = waypointNode.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof SuppressedNode) {
                return true;
            }
        }
        return false;
    }
}
