// Stand-in for the host's Swing toolkit: gives a text on demand.
package com.ur.swing;

public interface TextProvider {

    String getText();
}
