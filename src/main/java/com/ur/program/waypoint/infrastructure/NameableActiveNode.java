package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.viewfacade.naming.NamingService;

import gui.program.position.WaypointNode;

/**
 * The waypoint that a view shows now, as something to name: renamed, or unlinked by a name that no entity has. The
 * view is redrawn with the waypoint under its new name.
 */
public class NameableActiveNode {

    /**
     * The prefix from which namingService makes a name that no entity has yet.
     */
    private static final String UNLINKED_NAME_PREFIX = "Waypoint_";

    private final LinkWaypointView activeNode;
    private final NamingService namingService;

    public NameableActiveNode(LinkWaypointView activeNode, NamingService namingService) {
        this.activeNode = activeNode;
        this.namingService = namingService;
    }

    public String getName() {
        return activeNode.get().getName();
    }

    public void setName(String name) {
        WaypointNode waypointNode = activeNode.get();
        waypointNode.setName(name);
        // Hands the renamed node back so the view is redrawn. Without this call, the view keeps
        // showing the old name.
        activeNode.update(waypointNode);
    }

    public void unLink() {
        // Unlinking is renaming to a fresh unique name.
        setName(namingService.getUniqueName(UNLINKED_NAME_PREFIX));
    }
}
