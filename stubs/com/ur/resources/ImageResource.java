// Stand-in for the host's images: blank placeholder icons, one of its own for each image.
package com.ur.resources;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ImageResource {

    private ImageResource() {
    }

    public static Icon programAssignment() {
        return blank("programAssignment");
    }

    public static Icon programAssignmentUndefined() {
        return blank("programAssignmentUndefined");
    }

    public static Icon rename() {
        return blank("rename");
    }

    public static Icon keyboardIcon() {
        return blank("keyboardIcon");
    }

    private static Icon blank(String name) {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), name);
    }
}
