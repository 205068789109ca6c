// Stand-in for the host's 3D robot view: a plain label that shows the joint angles it is given; its queue runs on a
// thread of its own, as the renderer's does.
package com.ur.polyscope.visualizer;

import com.ur.monitor.model.JointPositionVector;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class RobotCanvas3D {

    private final JLabel view = new JLabel("", SwingConstants.CENTER);
    private final ExecutorService queue = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RobotCanvas3D");
        thread.setDaemon(true);
        return thread;
    });
    private boolean robotAttached;

    public void setDebugName(String name) {
        view.setName(name);
    }

    public JComponent getComponent() {
        return view;
    }

    public void setVisible(boolean visible) {
        view.setVisible(visible);
    }

    public void addQueue(Runnable task) {
        queue.execute(task);
    }

    public void setRobotAttached(boolean robotAttached) {
        this.robotAttached = robotAttached;
    }

    public void setJointAngleVector(JointPositionVector joints) {
        final String text = robotAttached ? "<html>Robot at joints<br>" + joints + "</html>" : "";
        SwingUtilities.invokeLater(() -> view.setText(text));
    }
}
