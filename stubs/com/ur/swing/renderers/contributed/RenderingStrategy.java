// Stand-in for the host's Swing toolkit: the text a combo box shows for an item.
package com.ur.swing.renderers.contributed;

public interface RenderingStrategy {

    String getText(Object value);
}
