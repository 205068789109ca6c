// The host example: plays the pendant's screen program. It creates the injector from the host's bindings and the
// bundle's Activator, builds a small program, and shows the program tree (drawn through the registered
// ProgramTreeNodeRenderers) and the card of the selected node, with the pendant's controls of the robot stand-in.
// System properties: generation (G5 or G3), language (en or jp).
package host;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.name.Names;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.MoveTab;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.program.Activator;
import com.ur.swing.CardPanel;
import com.ur.view.constants.comm.RequestValueType;
import com.ur.view.polyscope.program.ForceType;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.commandpanels.ForceCard;
import gui.commandpanels.WaypointCard;
import gui.installation.services.ProgramLookupService;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.program.AssignmentNode;
import gui.program.ForceNode;
import gui.program.ProgramUndoRedoService;
import gui.program.SuppressedNode;
import gui.program.position.Position;
import gui.program.position.WaypointNode;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.geom.GeomFeatureReference;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.IOException;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

public class HostExample implements CardPanel.Navigator {

    public final JFrame frame = new JFrame("Program");
    public final Injector injector;
    public final JTree tree;
    private final JPanel cardArea = new JPanel(new BorderLayout());
    private final Set<ResolveView> resolveViews;
    private final ForceCard forceCard;
    private final CardPanel waypointCard;
    private final MoveTab moveTab = new MoveTab();
    private CardPanel current;
    private CardPanel stacked;
    private Object stackedNode;

    public HostExample(Injector injector) {
        this.injector = injector;
        AbstractProgramNode program = injector.getInstance(ProgramLookupService.class).getProgramRootNode();
        final Set<ProgramTreeNodeRenderer> renderers = injector.getInstance(Key.get(new TypeLiteral<Set<ProgramTreeNodeRenderer>>() { }));
        resolveViews = injector.getInstance(Key.get(new TypeLiteral<Set<ResolveView>>() { }));
        forceCard = injector.getInstance(ForceCard.class);
        waypointCard = injector.getInstance(Key.get(CardPanel.class, Names.named(WaypointCard.FIXED_TYPE_PANEL)));
        CardPanel.setNavigator(this);

        final DefaultTreeModel treeModel = new DefaultTreeModel(program);
        tree = new JTree(treeModel);
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                    boolean leaf, int row, boolean focus) {
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
                AbstractProgramNode node = (AbstractProgramNode) value;
                for (ProgramTreeNodeRenderer renderer : renderers) {
                    if (renderer.isSupported(node)) {
                        setText(renderer.getText(node, node.isDefined()));
                        setIcon(renderer.getIcon(node, node.isDefined()));
                    }
                }
                return this;
            }
        });
        program.setChangeListener(node -> {
            treeModel.nodeChanged(node);
            tree.repaint();
        });
        tree.addTreeSelectionListener(e -> select((AbstractProgramNode) e.getPath().getLastPathComponent()));
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }

        JScrollPane treePane = new JScrollPane(tree);
        treePane.setPreferredSize(new Dimension(260, 500));
        frame.add(controls(), BorderLayout.NORTH);
        frame.add(treePane, BorderLayout.WEST);
        frame.add(cardArea, BorderLayout.CENTER);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setSize(1150, 620);
    }

    /** The card of a node: through the registered ResolveViews, or the host's ForceCard and fixed waypoint card. */
    public CardPanel select(AbstractProgramNode node) {
        CardPanel card = node instanceof ForceNode ? forceCard : node instanceof WaypointNode ? waypointCard : null;
        for (ResolveView resolveView : resolveViews) {
            if (resolveView.hasView(node)) {
                card = resolveView.getSupportedPanels().get(resolveView.getViewClass(node));
            }
        }
        show(card, node);
        return card;
    }

    private void show(CardPanel card, Object node) {
        if (current != null) {
            current.exit();
        }
        current = card;
        cardArea.removeAll();
        if (card != null) {
            cardArea.add(card, BorderLayout.CENTER);
            card.enter(node);
        }
        cardArea.revalidate();
        cardArea.repaint();
    }

    @Override
    public void stackAndSwitchTo(CardPanel currentCard, Class<? extends CardPanel> card, Object node) {
        stacked = current;
        stackedNode = node;
        show(moveTab, node);
    }

    @Override
    public void back() {
        show(stacked, stackedNode);
    }

    public CardPanel getCurrentCard() {
        return current;
    }

    private JPanel controls() {
        final RobotController robot = RobotController.INSTANCE;
        final ProgramUndoRedoService undoRedo = injector.getInstance(ProgramUndoRedoService.class);
        JPanel controls = new JPanel();
        final JToggleButton power = new JToggleButton("Power");
        power.addActionListener(e -> robot.update(s -> s.poweredOn = power.isSelected()));
        final JButton teach = new JButton("Teach button");
        teach.getModel().addChangeListener(e -> {
            boolean pressed = teach.getModel().isPressed();
            if (pressed != robot.getState().teachButtonPressed) {
                robot.update(s -> s.teachButtonPressed = pressed);
            }
        });
        JButton undo = new JButton("Undo");
        undo.addActionListener(e -> undoRedo.undo());
        JButton redo = new JButton("Redo");
        redo.addActionListener(e -> undoRedo.redo());
        final JComboBox<RequestValueType> type = new JComboBox<>(RequestValueType.values());
        final JTextField title = new JTextField("Warning", 8);
        final JTextField message = new JTextField("How many?", 10);
        final JCheckBox warning = new JCheckBox("warning", true);
        final JCheckBox error = new JCheckBox("error");
        final JCheckBox blocking = new JCheckBox("blocking");
        JButton send = new JButton("Send request");
        send.addActionListener(e -> {
            try {
                robot.sendValueRequest((RequestValueType) type.getSelectedItem(), title.getText(), message.getText(),
                        warning.isSelected(), error.isSelected(), blocking.isSelected());
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        });
        for (Component control : new Component[] {power, teach, undo, redo, type, title, message, warning, error, blocking, send}) {
            controls.add(control);
        }
        return controls;
    }

    /** The host's bindings and the Activator over the sample program. */
    public static Injector createInjector() {
        ProgramUndoRedoService undoRedo = new ProgramUndoRedoService();
        VariableLookupService variables = new VariableLookupService();
        Variable v = new Variable("v");
        variables.add(v);
        variables.add(new InstallationVariableReference("installation_count"));
        variables.add(new GeomFeatureVariable("Point_1_var", new GeomPoseNodeContributed("Point_1")));
        AbstractProgramNode program = new AbstractProgramNode("Robot Program");
        Injector injector = Guice.createInjector(new HostModule(program, undoRedo, variables), new Activator());

        AssignmentNode assignment = program.add(new AssignmentNode());
        assignment.setVariable(v);
        assignment.getExpression().setText("1+2");
        JointPositionVector home = new JointPositionVector(new double[] {0, -1.2, 1.5, -1.9, -1.6, 0});
        Position position = new Position(RobotController.forwardKinematics(home), home);
        WaypointNode first = program.add(new WaypointNode("Waypoint_1", PositionNodeType.FIXED, undoRedo));
        first.setPosition(position);
        first.setCartesianMotion(true);
        program.add(new WaypointNode("Waypoint_1", PositionNodeType.FIXED, undoRedo)).setPosition(position);
        program.add(new WaypointNode("Waypoint_2", PositionNodeType.FIXED, undoRedo));
        program.add(new SuppressedNode()).add(new WaypointNode("Waypoint_3", PositionNodeType.FIXED, undoRedo))
                .setPosition(new Position(position.getToolPosition(), new JointPositionVector(null)));
        ForceNode force = program.add(new ForceNode(new GeomFeatureReference(
                injector.getInstance(InstallationComponentLookup.class).getFeatures().get(0))));
        force.setForceTypeAndAdjustValues(ForceType.FRAME);
        force.setCompliance(0, true, 5);
        WaypointNode unlinkable = program.add(new WaypointNode("Waypoint_4", PositionNodeType.FIXED, undoRedo));
        unlinkable.setPosition(position);
        unlinkable.setLinkable(false);
        return injector;
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new HostExample(createInjector()).frame.setVisible(true));
    }
}
