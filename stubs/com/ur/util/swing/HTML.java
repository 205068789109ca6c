// Stand-in for the host's utilities: wraps a text as HTML for Swing labels.
package com.ur.util.swing;

public final class HTML {

    private HTML() {
    }

    public static String html(String text) {
        return "<html>" + text + "</html>";
    }

    public static String fontBold(String text) {
        return html("<b>" + text + "</b>");
    }
}
