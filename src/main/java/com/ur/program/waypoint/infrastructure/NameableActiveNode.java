package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.viewfacade.naming.NamingService;

import gui.program.position.WaypointNode;

import javax.inject.Provider;

/**
 * The waypoint that a view shows now, as something to name: renamed, or unlinked by a name that no entity has.
 */
public class NameableActiveNode {

    private static final String UNLINKED_NAME_PREFIX = "Waypoint_";

    private final Provider<WaypointNode> activeNode;
    private final NamingService namingService;

    public NameableActiveNode(Provider<WaypointNode> activeNode, NamingService namingService) {
        this.activeNode = activeNode;
        this.namingService = namingService;
    }

    public String getName() {
        return activeNode.get().getName();
    }

    public void setName(String name) {
        activeNode.get().setName(name);
    }

    public void unLink() {
        setName(namingService.getUniqueName(UNLINKED_NAME_PREFIX));
    }
}
