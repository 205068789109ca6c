package com.ur.program.waypoint.infrastructure;

import java.awt.Dimension;

/**
 * Sizes shared by the G5 waypoint cards.
 */
public final class G5WaypointCard {

    /**
     * Width 230 and height 180, one instance shared by every G5 waypoint card.
     */
    public static final Dimension ROBOT_3D_IMAGE_SIZE = new Dimension(230, 180);

    private G5WaypointCard() {
    }
}
