// Stand-in for the host's Swing toolkit: fonts relative to the pendant's base font.
package com.ur.swing;

import java.awt.Font;

import javax.swing.UIManager;

public class URFontFactory {

    public enum Style { DEFAULT, BOLD }

    public enum Size {
        SMALL(0.85f), LARGE(1.3f);

        private final float scale;

        Size(float scale) {
            this.scale = scale;
        }
    }

    public Font getRelativeFont(Style style) {
        return base().deriveFont(style == Style.BOLD ? Font.BOLD : Font.PLAIN);
    }

    public Font getRelativeFont(Size size) {
        return base().deriveFont(base().getSize2D() * size.scale);
    }

    public Font getRelativeFont(Style style, Size size) {
        return getRelativeFont(style).deriveFont(base().getSize2D() * size.scale);
    }

    private Font base() {
        return UIManager.getFont("Label.font");
    }
}
