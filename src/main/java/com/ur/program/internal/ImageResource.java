/*
 * Loads icons from image files that sit beside this class on the classpath, creating a new
 * ImageIcon on every call.
 */
package com.ur.program.internal;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The bundle's images, shipped beside this class.
 */
public class ImageResource {

    public Icon linkIcon() {
        return load("link.png");
    }

    public Icon unlinkIcon() {
        return load("unlink.png");
    }

    public Icon questionMark() {
        return load("questionMark.png");
    }

    public Icon forceSimple() {
        return load("forceSimple.png");
    }

    public Icon forcePoint() {
        return load("forcePoint.png");
    }

    public Icon forceMotion() {
        return load("forceMotion.png");
    }

    private Icon load(String name) {
        // The file name also becomes the icon's description, so callers can tell the icons apart
        // by it.
        return new ImageIcon(ImageResource.class.getResource(name), name);
    }
}
