// Stand-in for the host's Swing toolkit: short messages in a balloon tip beside a component.
package com.ur.swing;

import com.ur.util.swing.HTML;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.EdgedBalloonStyle;
import net.java.balloontip.utils.TimingUtils;

public final class DisplayMessageFactory {

    private DisplayMessageFactory() {
    }

    public static BalloonTip inform(JComponent component, String text) {
        BalloonTip tip = balloon(component, text, BalloonTip.AttachLocation.ALIGNED);
        TimingUtils.showTimedBalloon(tip, 3000);
        return tip;
    }

    public static BalloonTip informCloseAnyClick(JComponent component, String text, BalloonTip.AttachLocation location,
            Dimension minimumSize, Runnable onClose) {
        final BalloonTip tip = balloon(component, HTML.html(text), location);
        tip.getContents().setMinimumSize(minimumSize);
        Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
            @Override
            public void eventDispatched(AWTEvent event) {
                if (event.getID() == MouseEvent.MOUSE_PRESSED) {
                    Toolkit.getDefaultToolkit().removeAWTEventListener(this);
                    tip.closeBalloon();
                    if (onClose != null) {
                        onClose.run();
                    }
                }
            }
        }, AWTEvent.MOUSE_EVENT_MASK);
        return tip;
    }

    private static BalloonTip balloon(JComponent component, String text, BalloonTip.AttachLocation location) {
        return new BalloonTip(component, new JLabel(text), new EdgedBalloonStyle(java.awt.Color.WHITE, java.awt.Color.GRAY),
                BalloonTip.Orientation.LEFT_ABOVE, location, 15, 15, false);
    }
}
