package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.viewfacade.naming.NamingService;

import gui.program.position.WaypointNode;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * The names that a waypoint can be linked to: those of the waypoints of its position type, its own included, each
 * once.
 */
public final class WaypointNodeModel {

    private WaypointNodeModel() {
    }

    public static ComboBoxModel<String> includeSelf(WaypointNode waypointNode, NamingService namingService) {
        Set<String> names = new LinkedHashSet<>();
        for (NamedEntity entity : namingService.getEntities()) {
            if (entity instanceof WaypointNode
                    && ((WaypointNode) entity).getPositionNodeType() == waypointNode.getPositionNodeType()) {
                names.add(entity.getName());
            }
        }
        names.add(waypointNode.getName());
        return new DefaultComboBoxModel<>(names.toArray(new String[0]));
    }
}
