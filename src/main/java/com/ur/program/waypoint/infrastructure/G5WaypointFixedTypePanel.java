/*
 * Shows one fixed waypoint's pose as a live 3D robot canvas, or as a placeholder image when the
 * waypoint is invalid or its joint positions are undefined, beside buttons to set the waypoint,
 * edit its pose and move the robot to it. enter receives the node, refreshes the link view, and on
 * a new node works out the defined and reachable flags, flips the image card, enables the buttons
 * to match and queues an UpdateGraphicsRunnable on the canvas. exit resets the image card, hides
 * the canvas and drops the node. initComponents runs in the constructor and creates every widget
 * that enter, exit and handlePoseEdit later use. Editing hides the canvas and hands the node to
 * the pose editor panel.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.monitor.model.JointPositionVector;
import com.ur.move.MoveTab;
import com.ur.move.poseeditor.PoseEditorPanel;
import com.ur.polyscope.move.MoveRequestFactory;
import com.ur.polyscope.move.RobotMovement;
import com.ur.polyscope.viewfacade.monitor.PoweredOnRobotRequirement;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.card.CardLayoutUtil;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.view.hmc.HMC;

import gui.commandpanels.IEditPoseListener;
import gui.commandpanels.WaypointCard;
import gui.program.position.ImagePlaceHolder;
import gui.program.position.WaypointNode;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import net.java.balloontip.BalloonTip;

public class G5WaypointFixedTypePanel extends CardPanel implements IEditPoseListener {
    /**
     * Card names inside imagePlaceholder: setupComponents picks one per node, and exit always
     * returns to UNDEFINED_POSE.
     */
    private static final String SHOW_POSE = "DEFINED";
    private static final String UNDEFINED_POSE = "UNDEFINED";
    private static final String UNREACHABLE_POSE = "UNREACHABLE";

    private final MoveRequestFactory moveRequestFactory;
    private final RobotMovement robotMovement;

    /**
     * Built once in initComponents, and its component is the SHOW_POSE card, so showing it also
     * depends on that card being selected.
     */
    private RobotCanvas3D robotCanvas3D;
    private ProgramVisualization programVisualizer;

    /**
     * Node currently on screen; it is null before the first enter and after exit, which lets enter
     * tell a new node from a re-entry.
     */
    private WaypointNode waypointNode;
    private JButton moveRobotHereButton;
    private final WidgetFactory widgetFactory;
    private final PoweredOnRobotRequirement poweredOnRobotRequirement;
    private final LinkWaypointView linkWaypointView;
    private final PoseEditorPanel poseEditorPanel;
    private final RobotCanvas3DFactory robotCanvas3DFactory;
    private final ViewContext viewContext;
    private JPanel imagePlaceholder;
    private JButton editPoseButton;
    private JLabel unreachableWaypointHelper;
    private final ImageResource imageResource;
    /**
     * Action behind moveRobotHereButton; setupComponents hands it the current node on every new
     * enter.
     */
    private MoveRobotToWaypoint moveRobotToWaypoint;

    @Deprecated
    @Inject
    G5WaypointFixedTypePanel(final ViewContext viewContext, final PoweredOnRobotRequirement poweredOnRobotRequirement, final LinkWaypointView linkWaypointView,
                             PoseEditorPanel poseEditorPanel, RobotCanvas3DFactory robotCanvas3DFactory, ImageResource imageResource,
                             MoveRequestFactory moveRequestFactory, RobotMovement robotMovement) {
        // Every collaborator and the widget factory must be stored before initComponents runs,
        // because it builds the widgets from them.
        this.viewContext = viewContext;
        widgetFactory = viewContext.createWidgetFactory();
        this.poweredOnRobotRequirement = poweredOnRobotRequirement;
        this.linkWaypointView = linkWaypointView;
        this.poseEditorPanel = poseEditorPanel;
        this.robotCanvas3DFactory = robotCanvas3DFactory;
        this.imageResource = imageResource;
        this.moveRequestFactory = moveRequestFactory;
        this.robotMovement = robotMovement;
        initComponents();
    }

    @Override
    public void enter(final Object object) {
        super.enter(object);
        WaypointNode waypointNode = (WaypointNode) object;
        // The link view is refreshed on every enter, including a re-entry with the same node,
        // because it comes before the early return.
        linkWaypointView.update(waypointNode);

        // Identity check: re-entering with the same node keeps the current card, button states and
        // canvas as they are.
        if (this.waypointNode == object)
            return;

        this.waypointNode = waypointNode;

        boolean waypointIsDefined = waypointIsDefined();
        boolean waypointIsReachable = waypointIsReachable();

        setupComponents(waypointIsDefined, waypointIsReachable);
        robotCanvas3D.setVisible(waypointIsDefined);

        // A redraw is queued only when the canvas ended up visible, which follows from the defined
        // flag set just above.
        if (robotCanvas3D.getComponent().isVisible()) {
            robotCanvas3D.addQueue(new UpdateGraphicsRunnable());
        }
    }

    private void setupComponents(boolean waypointIsDefined, boolean waypointIsReachable) {
        // Undefined outranks unreachable: an invalid node with undefined joints gets
        // UNDEFINED_POSE, a valid node with undefined joints gets UNREACHABLE_POSE, and only a
        // valid node with defined joints gets SHOW_POSE.
        String robotImageSelector = SHOW_POSE;

        if (!waypointIsDefined)
            robotImageSelector = UNDEFINED_POSE;
        else if (!waypointIsReachable)
            robotImageSelector = UNREACHABLE_POSE;

        CardLayoutUtil.flipToCard(imagePlaceholder, robotImageSelector);

        moveRobotToWaypoint.setWaypointNode(waypointNode);
        // Defined and reachable enables move and edit and hides the helper; defined but
        // unreachable disables both buttons and shows the helper icon; undefined disables move but
        // leaves edit on.
        moveRobotHereButton.setEnabled(waypointIsDefined && waypointIsReachable);
        editPoseButton.setEnabled(waypointIsReachable || !waypointIsDefined);
        unreachableWaypointHelper.setVisible(waypointIsDefined && !waypointIsReachable);
        // Reapplies the same 3 pixel border that initComponents set on the placeholder.
        imagePlaceholder.setBorder(BorderFactory.createLineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR, 3));
    }

    /**
     * Defined means only that the node is not flagged as an invalid waypoint.
     */
    private boolean waypointIsDefined() {
        if (waypointNode.isInvalidWaypoint())
            return false;
        return true;
    }

    /**
     * Checked separately from the defined flag; setupComponents combines the two.
     */
    private boolean waypointIsReachable() {
        if (waypointNode.getActualJointPositionVector().isUndefined())
            return false;
        return true;
    }

    @Override
    public Object exit() {
        // Dropping the node means the next enter runs the full setup again, even for the node that
        // was just shown.
        CardLayoutUtil.flipToCard(imagePlaceholder, UNDEFINED_POSE);
        robotCanvas3D.setVisible(false);
        waypointNode = null;
        return super.exit();
    }

    private void initComponents() {
        // Left to right: a 75 pixel strut, the button form, a 30 pixel strut, the pose column,
        // then 75 minus rightSpacerWidth, so the helper icon column takes its width out of the
        // right margin.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        TextResource textResource = viewContext.getTextResource(TextResource.class);

        JButton setWaypoint = widgetFactory.createButton(new SetPositionAction(textResource));
        setWaypoint.putClientProperty("ignore-read-only", true);

        editPoseButton = widgetFactory.createButton(new EditPoseAction(textResource, this, poweredOnRobotRequirement));


        JPanel buttonsPanel = viewContext.createFormBuilder()
                .component(linkWaypointView).end().end()
                .component(setWaypoint, FormBuilder.PanelConstraints.BUTTON_ROW).end().end()
                .component(editPoseButton, FormBuilder.PanelConstraints.BUTTON_ROW).end().getPanel();


        final Icon unreachableInfoIcon = imageResource.questionMark();
        final int spacerWidth = 2;
        // Width of the helper column: icon width plus the 2 pixel gap, so a 24 pixel icon gives
        // 26.
        final int rightSpacerWidth = unreachableInfoIcon.getIconWidth() + spacerWidth;

        // The move button is exactly as wide as the 3D image and 40 pixels high.
        final Dimension MOVE_BUTTON_SIZE = new Dimension(G5WaypointCard.ROBOT_3D_IMAGE_SIZE.width, 40);

        moveRobotToWaypoint = new MoveRobotToWaypoint(textResource, moveRequestFactory, robotMovement, new HMC());
        moveRobotHereButton = widgetFactory.createButton(moveRobotToWaypoint);
        moveRobotHereButton.putClientProperty("ignore-read-only", true);
        moveRobotHereButton.setMaximumSize(MOVE_BUTTON_SIZE);
        moveRobotHereButton.setMinimumSize(MOVE_BUTTON_SIZE);
        moveRobotHereButton.setPreferredSize(MOVE_BUTTON_SIZE);

        // The button row spans the image plus the helper column so it lines up with the pose panel
        // above it.
        final int moveButtonPanelWidth = G5WaypointCard.ROBOT_3D_IMAGE_SIZE.width + rightSpacerWidth;
        JPanel moveButtonPanel = new JPanel();
        moveButtonPanel.setLayout(new BorderLayout());
        moveButtonPanel.add(moveRobotHereButton, BorderLayout.WEST);
        moveButtonPanel.setMaximumSize(new Dimension(moveButtonPanelWidth, MOVE_BUTTON_SIZE.height));
        moveButtonPanel.setMinimumSize(new Dimension(moveButtonPanelWidth, MOVE_BUTTON_SIZE.height));
        moveButtonPanel.setPreferredSize(new Dimension(moveButtonPanelWidth, MOVE_BUTTON_SIZE.height));

        JPanel moveButtonSpacer = new JPanel();
        moveButtonSpacer.setSize(rightSpacerWidth, MOVE_BUTTON_SIZE.height);
        moveButtonPanel.add(moveButtonSpacer, BorderLayout.EAST);


        robotCanvas3D = robotCanvas3DFactory.buildPositionRobot();
        robotCanvas3D.setDebugName("G5 Waypoint Fixed Type 3D Canvas");

        // The visualization wraps the same canvas and is cleared here and again after each
        // graphics update.
        programVisualizer = new ProgramVisualization(robotCanvas3D);
        programVisualizer.clearVisualization();
        // Stays hidden until enter finds a defined waypoint.
        robotCanvas3D.setVisible(false);
        robotCanvas3D.getComponent().setPreferredSize(G5WaypointCard.ROBOT_3D_IMAGE_SIZE);
        robotCanvas3D.getComponent().setMaximumSize(G5WaypointCard.ROBOT_3D_IMAGE_SIZE);

        imagePlaceholder = new JPanel(new CardLayout());
        imagePlaceholder.setBorder(BorderFactory.createLineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR, 3));
        imagePlaceholder.setPreferredSize(G5WaypointCard.ROBOT_3D_IMAGE_SIZE);
        imagePlaceholder.setMaximumSize(G5WaypointCard.ROBOT_3D_IMAGE_SIZE);
        // Each placeholder is added under its card name; flipToCard selects by name, so insertion
        // order does not matter.
        imagePlaceholder.add(new ImagePlaceHolder(true, false, viewContext, G5WaypointCard.ROBOT_3D_IMAGE_SIZE), UNDEFINED_POSE);
        imagePlaceholder.add(new ImagePlaceHolder(false, true, viewContext, G5WaypointCard.ROBOT_3D_IMAGE_SIZE), UNREACHABLE_POSE);
        imagePlaceholder.add(robotCanvas3D.getComponent(), SHOW_POSE);

        // The helper label takes the column width and the icon's height.
        final Dimension unreachableWaypointHelperSize = new Dimension(rightSpacerWidth, unreachableInfoIcon.getIconHeight());
        unreachableWaypointHelper = new JLabel();
        unreachableWaypointHelper.setIcon(unreachableInfoIcon);
        unreachableWaypointHelper.setMaximumSize(unreachableWaypointHelperSize);
        unreachableWaypointHelper.setMinimumSize(unreachableWaypointHelperSize);
        unreachableWaypointHelper.setPreferredSize(unreachableWaypointHelperSize);
        unreachableWaypointHelper.addMouseListener(createMouseListener());

        JPanel unreachablePanel = new JPanel();
        unreachablePanel.setLayout(new BorderLayout());
        // The left empty border puts the 2 pixel gap between the image and the icon, and SOUTH
        // pins the icon to the bottom.
        unreachablePanel.setBorder(new EmptyBorder(0, spacerWidth, 0, 0));
        unreachablePanel.setPreferredSize(unreachableWaypointHelperSize);
        unreachablePanel.setMaximumSize(unreachableWaypointHelperSize);
        unreachablePanel.setMinimumSize(unreachableWaypointHelperSize);
        unreachablePanel.add(unreachableWaypointHelper, BorderLayout.SOUTH);


        JPanel posePanel = new JPanel();
        posePanel.setLayout(new BorderLayout());
        posePanel.add(imagePlaceholder, BorderLayout.CENTER);
        posePanel.add(unreachablePanel, BorderLayout.EAST);



        // Fixed 250 pixel tall column, with 10 pixel gaps between the pose area in the centre and
        // the move button below it.
        JPanel rightSide = new JPanel(new BorderLayout(10, 10));
        rightSide.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        rightSide.setMaximumSize(new Dimension(moveButtonPanelWidth, 250));
        rightSide.setMinimumSize(new Dimension(moveButtonPanelWidth, 250));
        rightSide.setPreferredSize(new Dimension(moveButtonPanelWidth, 250));

        rightSide.add(posePanel, BorderLayout.CENTER);
        rightSide.add(moveButtonPanel, BorderLayout.SOUTH);


        add(Box.createHorizontalStrut(75));
        add(buttonsPanel);
        add(Box.createHorizontalStrut(30));
        add(rightSide);
        add(Box.createHorizontalStrut(75 - rightSpacerWidth));
    }

    @Override
    public void handlePoseEdit() {
        // Only enter makes the canvas visible again, and only for a new node that is defined.
        robotCanvas3D.setVisible(false);

        poseEditorPanel.show(waypointNode, new WaypointPoseEditorListener(waypointNode), this);

    }

    private class SetPositionAction extends AbstractActionDefinition {
        SetPositionAction(final TextResource textResource) {
            // Primary button whose internal name comes from WaypointCard.
            putValue(NAME, textResource.setThisWaypoint());
            putValue("Function", ActionDefinition.Function.PRIMARY);
            putValue("InternalName", WaypointCard.SET_WAYPOINT);
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // When the powered-on check fails, nothing switches.
            if (poweredOnRobotRequirement.checkAndNotify()) {
                // The card switch waits until the current event finishes, and the node is read
                // from the field when the deferred task runs, not when the button was pressed.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        stackCurrentCardAndSwitchTo(MoveTab.class, waypointNode);
                    }
                });
            }
        }
    }

    private MouseAdapter createMouseListener() {
        // Listener attached to the unreachable helper icon.
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent mouseEvent) {
                // Shows a balloon tip explaining the unreachable waypoint; it closes on any click.
                DisplayMessageFactory.informCloseAnyClick(unreachableWaypointHelper, viewContext.getTextResource(TextResource.class).unreachableWaypointReset(), BalloonTip.AttachLocation.NORTHWEST, new Dimension(100, 100), null);
            }
        };
    }

    private class UpdateGraphicsRunnable implements Runnable {
        // Taken when enter queues the update, since exit may clear the panel's node first.
        private final WaypointNode waypointNode = G5WaypointFixedTypePanel.this.waypointNode;

        public void run() {
            // Runs on the canvas queue, not the Swing thread, and draws the node it was queued for.
            JointPositionVector actualJointPositionVector = waypointNode.getActualJointPositionVector();
            // The robot is drawn attached only when the joint values are defined, but the vector
            // is applied either way and any program drawing is cleared afterwards.
            robotCanvas3D.setRobotAttached(!actualJointPositionVector.isUndefined());
            robotCanvas3D.setJointAngleVector(actualJointPositionVector);
            programVisualizer.clearVisualization();
        }
    }
}
