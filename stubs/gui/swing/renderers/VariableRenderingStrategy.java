// Stand-in for the host's drawing of a variable in a combo box: its name, or the text of a plain entry.
package gui.swing.renderers;

import com.ur.swing.renderers.contributed.RenderingStrategy;

public class VariableRenderingStrategy implements RenderingStrategy {

    @Override
    public String getText(Object value) {
        return value == null ? "" : value.toString();
    }
}
