/*
 * Swing card for editing a force program node, where the user picks a force type and a feature and
 * sees a matching illustration and either a simple or an advanced values panel. It also lets the
 * user test force mode. When testing is switched on, pressing the robot's teach button or the
 * freedrive input runs the node's generated test script on the controller, and releasing it stops
 * the script. Robot state arrives through accept, but only between the subscribe in enter and the
 * unsubscribe in exit. The updating flag and the node's stored force type keep the type combo box,
 * the illustration and the values panel in step with the node.
 */
package com.ur.program.force.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.lang.react.Recipe;
import com.ur.lang.react.RecipeHelper;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.move.internal.ControllerTeachButton;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumComboBoxModel;
import com.ur.swing.FormBuilder;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.renderers.contributed.ContributedComboBoxRenderer;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.polyscope.program.ForceType;

import gui.commandpanels.ForceCard;
import gui.program.ForceNode;
import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReference;
import gui.program.validation.ForceNodeValidationStrategyProvider;
import gui.swing.renderers.FeatureComboBoxModel;
import gui.swing.renderers.TopLevelFeatureRenderingStrategy;
import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;

public class G5ForceCard extends ForceCard {

    private final ImageResource images;
    /**
     * True only while updateCard runs, so the type combo box listener ignores the selection change
     * that updateCard itself makes.
     */
    private boolean updating = false;
    /**
     * Set only after this card has started the test script, so stopForceTestProgram sends a stop
     * only for a program it started, and a second test is not started while one is running.
     */
    private boolean isExecutingForceTestProgram = false;
    private JComboBox featureSelectionComboBox;
    private JComboBox forceTypeComboBox;
    private FlippablePanel valuesCardPanel;
    /**
     * Selected means testing is off. Unselected means the physical teach button is disabled for
     * teaching, and pressing it or the freedrive input starts the test script.
     */
    private JToggleButton disablePhysicalTeachButton;
    private JLabel forceIllustration;
    private RecipeHelper recipeHelper = new RecipeHelper();

    @Inject
    G5ForceCard(ViewContext viewContext,
            ImageResource images,
            InstallationComponentLookup installationLookup,
            ProgramReferenceService programReferenceService,
            ForceNodeValidationStrategyProvider validationStrategyProvider,
            FeaturesLookup featuresLookup,
            ControllerInterface controllerInterface,
            ProgramFeatureService programFeatureService,
            @Source(RobotState.class) Recipe<RobotState> robotStateRecipe) {

        super(viewContext, installationLookup, programReferenceService, validationStrategyProvider, featuresLookup, controllerInterface,
                programFeatureService);
        this.images = images;

        // Registers this card as the consumer of robot state updates; delivery is turned on and
        // off by subscribe and unsubscribe in enter and exit.
        recipeHelper.add(RobotState.class, robotStateRecipe, this);

        // initComponents must come first because it creates valuesCardPanel and both combo boxes,
        // which the next lines and bindComponents use.
        initComponents();
        // updateForceCard later selects these panels by class, so both must be added here before
        // the card is entered.
        valuesCardPanel.addCardPanel(new G5ForceCardSimplePanel(viewContext, validationStrategyProvider));
        valuesCardPanel.addCardPanel(new G5ForceCardAdvancedPanel(viewContext, validationStrategyProvider));
        valuesCardPanel.setCardParent(this);

        bindComponents();
        assignHelpIds();

    }

    private void bindComponents() {

        // Maps each ForceType to its localized label. An enum constant with no case here throws
        // when it is rendered.
        forceTypeComboBox.setRenderer(new DefaultComboBoxRenderer() {

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

                ForceType type = (ForceType) value;

                switch (type) {
                case SIMPLE:
                    setText(viewContext.getTextResource(TextResource.class).Simple());
                    break;
                case FRAME:
                    setText(viewContext.getTextResource(TextResource.class).Frame());
                    break;
                case POINT:
                    setText(viewContext.getTextResource(CommandNamesResource.class).geomPoint());
                    break;
                case MOTION:
                    setText(viewContext.getTextResource(TextResource.class).Motion());
                    break;
                default:
                    throw new RuntimeException("Unknown type: " + type);
                }
                return this;
            }
        });

        // One rendering strategy is shared by the binding and the contributed renderer, so the
        // feature combo box draws its items consistently.
        TopLevelFeatureRenderingStrategy renderingStrategy = new TopLevelFeatureRenderingStrategy(featuresLookup);
        ComboBoxRenderer.bindRenderer(featureSelectionComboBox, renderingStrategy);
        featureSelectionComboBox.setRenderer(new ContributedComboBoxRenderer(renderingStrategy));
    }

    private void assignHelpIds() {
        HelpIdAssigner helpIdAssigner = viewContext.getHelpIdAssigner();
        helpIdAssigner.assignHelpId(this, "gui:force_mode_overall");
        helpIdAssigner.assignHelpId(featureSelectionComboBox, "gui:force_mode_feature");
        helpIdAssigner.assignHelpId(forceTypeComboBox, "gui:force_mode_type");
        helpIdAssigner.assignHelpId(disablePhysicalTeachButton, "gui:test_force_mode_by_freedrive_button");
    }

    @Override
    public void enter(Object nodeContainer) {
        super.enter(nodeContainer);

        // A new model is built on each entry from the node's current feature reference, so the
        // combo box reflects the node now being edited and not the previous one.
        featureSelectionComboBox.setModel(new FeatureComboBoxModel(installationLookup,
                programReferenceService,
                ((ForceNode) getNode()).getFeatureReference(),
                featuresLookup,
                false,
                programFeatureService));

        recipeHelper.subscribe(RobotState.class);

        // Must run after super.enter so getNode returns the entered node, whose force type decides
        // whether testing is allowed.
        maybeDisableTestButton();

        // Each entry starts with testing switched off, whatever state the toggle was left in.
        disablePhysicalTeachButton.setSelected(true);
    }

    /**
     * MOTION nodes cannot be tested by freedrive, so the toggle is reselected (testing off) and
     * disabled for them.
     */
    private void maybeDisableTestButton() {
        // Disabled only for MOTION. For example, a node switched from POINT to MOTION with testing
        // on is first clicked back to off and then disabled.
        boolean enabled = ((ForceNode) getNode()).getForceType() != ForceType.MOTION;
        if (!enabled && !disablePhysicalTeachButton.isSelected()) {
            // doClick fires the toggle's action, unlike setSelected, so TeachTestActionDefinition
            // stops any running test and re-enables the physical teach button. A zero press time
            // avoids a visible delay.
            disablePhysicalTeachButton.doClick(0);
        }
        disablePhysicalTeachButton.setEnabled(enabled);
    }

    @Override
    public Object exit() {
        // Stops updates before stopping the test, so a late robot state cannot restart the program
        // after it is stopped. The physical teach button is then re-enabled, because testing may
        // have disabled it.
        recipeHelper.unsubscribe(RobotState.class);
        stopForceTestProgram();
        ControllerTeachButton.setPhysicalTeachButtonEnabled(true);
        return super.exit();
    }

    @Override
    protected void updateCard() {
        // The flag wraps only the programmatic selection, so the node's type is not sent back
        // through forceTypeComboBoxActionPerformed, which could otherwise prompt or change the
        // node.
        updating = true;
        ForceType forceType = ((ForceNode) getNode()).getForceType();
        forceTypeComboBox.setSelectedItem(forceType);
        updateForceCard(forceType);
        updating = false;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        valuesCardPanel = new FlippablePanel();
        valuesCardPanel.setBorder(BorderFactory.createEmptyBorder());

        WidgetFactory widgetFactory = viewContext.createWidgetFactory();
        URFontFactory fontFactory = viewContext.getFontFactory();
        TextResource resource = viewContext.getTextResource(TextResource.class);
        CommandNamesResource names = viewContext.getTextResource(CommandNamesResource.class);

        forceTypeComboBox = new JComboBox<ForceType>();
        // The model lists every ForceType constant, so each one needs a case in the renderer above
        // and in updateForceCard.
        forceTypeComboBox.setModel(new EnumComboBoxModel(ForceType.values()));

        forceTypeComboBox.setFont(fontFactory.getRelativeFont(URFontFactory.Style.DEFAULT, URFontFactory.Size.LARGE));

        forceTypeComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                G5ForceCard.this.forceTypeComboBoxActionPerformed();
            }
        });
        // A fixed component name, not user text, presumably for lookup by name.
        forceTypeComboBox.setName(ForceCard.FORCE_TYPE_SELECTION); // NOI18N

        featureSelectionComboBox = new JComboBox<GeomFeatureReference>();
        featureSelectionComboBox.setAlignmentX(LEFT_ALIGNMENT);

        featureSelectionComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                G5ForceCard.this.featureSelectionComboBoxActionPerformed();
            }
        });

        // The toggle's action runs on every user click, so its selected state directly drives
        // testing and the physical teach button.
        disablePhysicalTeachButton = widgetFactory.createToggleButton(new TeachTestActionDefinition(resource));
        disablePhysicalTeachButton.setPreferredSize(new Dimension(200, 50));

        JPanel testButton = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
        testButton.setBorder(new EmptyBorder(10, 0, 10, 20));
        testButton.add(disablePhysicalTeachButton);

        JLabel testLabel = new JLabel(HTML.html(resource.forceTestButtonDescription()));
        testLabel.setPreferredSize(new Dimension(400, 50));
        testLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Size.SMALL));

        JPanel testButtonPanel = new JPanel();
        testButtonPanel.setLayout(new BoxLayout(testButtonPanel, BoxLayout.X_AXIS));
        testButtonPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        testButtonPanel.add(Box.createHorizontalGlue());
        testButtonPanel.add(testLabel);
        testButtonPanel.add(Box.createHorizontalStrut(20));
        testButtonPanel.add(testButton);
        testButtonPanel.add(Box.createHorizontalGlue());

        forceIllustration = new JLabel();

        setLayout(new BorderLayout(0, 5));

        setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
        // Form rows are the header with the type combo box, the description over three rows, the
        // feature label and combo box, and then the illustration beside the values panel over ten
        // rows; end(n) closes rows.
        add(viewContext
                .createFormBuilder()
                .headerLabel(names.Force(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                .spacer()
                .component(forceTypeComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .end()
                .description(resource.simpleForceDescription(), FormBuilder.PanelConstraints.SPAN_7_COLUMNS,
                        FormBuilder.PanelConstraints.SPAN_3_ROWS).end(3)
                .label(resource.Feature(), FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()
                .component(featureSelectionComboBox, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).end()
                .end()
                .component(forceIllustration,
                        FormBuilder.PanelConstraints.CENTER,
                        FormBuilder.PanelConstraints.SPAN_2_COLUMNS,
                        FormBuilder.PanelConstraints.SPAN_10_ROWS)
                .component(valuesCardPanel, FormBuilder.PanelConstraints.SPAN_5_COLUMNS, FormBuilder.PanelConstraints.SPAN_10_ROWS)
                .end(12)
                .getPanel(), BorderLayout.CENTER);

        // The test toggle and its explanation sit below the form for every force type; only their
        // enabled state changes.
        add(testButtonPanel, BorderLayout.SOUTH);

        forceIllustration.setVerticalAlignment(JLabel.BOTTOM);
    }

    private void featureSelectionComboBoxActionPerformed() {
        // instanceof also rejects a null selection, which is logged. The card is still refreshed,
        // so the display keeps matching the node.
        if (featureSelectionComboBox.getSelectedItem() instanceof GeomFeatureReference) {
            GeomFeatureReference selectedFeature = (GeomFeatureReference) featureSelectionComboBox.getSelectedItem();
            ((ForceNode) getNode()).setFeatureReference(selectedFeature);
        } else {
            Log.error("It was not a GeomFeature that was selected in the combobox");
        }
        updateCard();
    }

    /**
     * True only when SIMPLE is chosen and the node already holds advanced settings. For example, a
     * FRAME node with advanced settings switched to SIMPLE gives true; switching it to POINT gives
     * false.
     */
    boolean isSimpleWithAdvancedSettings(ForceType forceType) {
        if (forceType == ForceType.SIMPLE && ((ForceNode) getNode()).hasAdvancedSettings()) {
            return true;
        }
        return false;
    }

    private boolean confirmDeleteAdvancedSettings() {
        ConfirmationMessage confirmDeleteAdvancedSettingsOnForceCard = confirmDeleteAdvancedSettingsOnForceCard(viewContext
                .getTextResource(com.ur.i18n.TextResource.class));
        // Any dialog result other than OK, including a cancel or close, counts as a refusal.
        if (URDialogCreator.confirmMessageDialog(confirmDeleteAdvancedSettingsOnForceCard) == DialogReturnValue.OK) {
            return true;
        }
        return false;
    }

    /**
     * Asks for confirmation only when the change would drop advanced settings; every other type
     * change is allowed without a dialog.
     */
    private boolean canForceTypeBeUpdated(ForceType forceType) {
        boolean simpleWithAdvancedSettings = isSimpleWithAdvancedSettings(forceType);
        if (simpleWithAdvancedSettings) {
            if (!confirmDeleteAdvancedSettings()) {
                return false;
            }
        }
        return true;
    }

    private void forceTypeComboBoxActionPerformed() {
        if (updating)
            return;

        ForceType selection = (ForceType) forceTypeComboBox.getSelectedItem();

        // setForceTypeAndAdjustValues is the only place here where a user choice changes the
        // node's type, and it runs only after any needed confirmation.
        if (canForceTypeBeUpdated(selection)) {
            ((ForceNode) getNode()).setForceTypeAndAdjustValues(selection);
        }

        // After a refused change the node keeps its old type, so the combo box is set back to it.
        // For example, a FRAME node where the user picks SIMPLE and then cancels shows FRAME
        // again.
        forceTypeComboBox.setSelectedItem(((ForceNode) getNode()).getForceType());

        // Follows the node's type, so after a refused change the values panel matches the combo box.
        updateForceCard(((ForceNode) getNode()).getForceType());

        // Runs after every type change attempt, so choosing MOTION switches testing off and
        // disables the toggle, and leaving MOTION enables it again.
        maybeDisableTestButton();
    }

    @Override
    public void accept(RobotState robotState) {
        // Holding the button starts the test once, because later states report a running program,
        // so shouldStartTestForceProgram returns false. Releasing both inputs stops it. No test
        // starts while testing is off, but a release still calls stop, which does nothing unless
        // this card started a program.
        if (shouldStartTestForceProgram(robotState)) {
            startForceTestProgram();
        } else if (!isFreedriveButtonPressed(robotState)) {
            stopForceTestProgram();
        }
    }

    private void updateForceCard(ForceType forceType) {
        ForceNode node = (ForceNode) getNode();

        // SIMPLE alone uses the simple values panel. FRAME, POINT and MOTION share the advanced
        // panel and differ only in their illustration, with FRAME reusing the simple image.
        switch (forceType) {
        case SIMPLE:
            forceIllustration.setIcon(images.forceSimple());
            valuesCardPanel.switchTo(G5ForceCardSimplePanel.class, node);
            break;
        case FRAME:
            forceIllustration.setIcon(images.forceSimple());
            valuesCardPanel.switchTo(G5ForceCardAdvancedPanel.class, node);
            break;
        case POINT:
            forceIllustration.setIcon(images.forcePoint());
            valuesCardPanel.switchTo(G5ForceCardAdvancedPanel.class, node);
            break;
        case MOTION:
            forceIllustration.setIcon(images.forceMotion());
            valuesCardPanel.switchTo(G5ForceCardAdvancedPanel.class, node);
            break;
        default:
            Log.error("Force type returned by forceNode was not recognized: " + forceType);
        }
        // Called after every switch, so the now active panel is entered with the current node and
        // shows its values.
        valuesCardPanel.enterActiveChild(node);
    }

    /*
     * Runs the force test script generated from the node's current settings on the controller.
     */
    private void startForceTestProgram() {
        // The script is read from the node at the moment of the press, so it reflects any value
        // edits made before testing.
        String forceTestScript = ((ForceNode) getNode()).getForceTestScriptCode();
        controllerInterface.runScript(forceTestScript);
        ControllerSocketSender.sendRunProgram();
        // The flag is set without checking that the controller accepted the script, so a stop is
        // sent later even if the run failed.
        isExecutingForceTestProgram = true;
    }

    private void stopForceTestProgram() {
        // Guarded so repeated releases or exits send at most one stop for each started test.
        if (isExecutingForceTestProgram) {
            ControllerSocketSender.sendStopProgram();
            isExecutingForceTestProgram = false;
        }
    }

    private boolean shouldStartTestForceProgram(RobotState robotState) {
        // Both the controller's flag and this card's flag are checked, because the controller may
        // not yet report the test program as running right after startForceTestProgram.
        boolean isNoProgramRunning = !robotState.programRunning && !isExecutingForceTestProgram;
        boolean isHardwareButtonPressed = isFreedriveButtonPressed(robotState);

        if (isNoProgramRunning && isHardwareButtonPressed && !disablePhysicalTeachButton.isSelected()) {
            return true;
        }

        return false;
    }

    private boolean isFreedriveButtonPressed(RobotState robotState) {
        // Either the teach button or the freedrive input counts as pressed, so a test can be
        // started and kept running from either one.
        if (robotState.isTeachButtonPressed() || robotState.freedriveIOPressed) {
            return true;
        }
        return false;
    }

    private class TeachTestActionDefinition extends AbstractActionDefinition {

        TeachTestActionDefinition(TextResource resource) {
            putValue("Function", ActionDefinition.Function.INLINE_ACTION);
            putValue(NAME, resource.teachTest());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The toggle's new state after the click: selected means testing is now off, so any
            // running test is stopped. The physical teach button is enabled exactly when testing
            // is off.
            boolean enabled = disablePhysicalTeachButton.isSelected();
            if (enabled) {
                stopForceTestProgram();
            }

            ControllerTeachButton.setPhysicalTeachButtonEnabled(enabled);
        }
    }
}
