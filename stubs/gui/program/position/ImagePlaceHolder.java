// Stand-in for the host's placeholder where a waypoint has no robot image: undefined or unreachable.
package gui.program.position;

import com.ur.swing.ViewContext;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ImagePlaceHolder extends JPanel {

    public ImagePlaceHolder(boolean undefined, boolean unreachable, ViewContext viewContext, Dimension size) {
        super(new BorderLayout());
        String text = undefined ? "Waypoint not defined" : unreachable ? "Waypoint cannot be reached" : "";
        add(new JLabel(text, SwingConstants.CENTER), BorderLayout.CENTER);
        setPreferredSize(size);
    }
}
