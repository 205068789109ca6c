/*
 * Builds and drives the Swing editor panel for an AssignmentNode, where the user picks a target
 * variable (an existing one or a newly created one) and chooses whether its value comes from an
 * expression or from a request to the operator. The constructor creates the widgets and then binds
 * naming and validation to them. updateCard copies the node's state into the widgets: the variable
 * list, the source index, the two CardLayout panels, the message text and the radio selection. The
 * widget listeners write user changes back into the node, and changes to the name or the source
 * call updateCard again. Card names and combo box indexes are shared between the build code and
 * updateCard, so they must stay in step.
 */
package com.ur.program.nodes.assignment;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.program.Activator;
import com.ur.program.internal.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder.PanelConstraints;
import com.ur.swing.InputField;
import com.ur.swing.TextProvider;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Predicate;
import com.ur.util.swing.HTML;
import com.ur.view.gui.textfield.ExpressionField;
import com.ur.view.naming.UniqueByName;
import com.ur.view.program.CommandPanel;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.controllerinterface.AssignmentExpressionValidatorImpl;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.program.AssignmentNode;
import gui.program.AssignmentNode.OperatorValueType;
import gui.program.AssignmentNode.ValueSource;
import gui.program.EntityFactory;
import gui.program.services.GeomFeatureVariable;
import gui.program.validation.AssignmentNodeValidationStrategyProvider;
import gui.swing.renderers.VariableComboBoxModel;
import gui.swing.renderers.VariableRenderingStrategy;
import gui.tools.LanguagePack;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AssignmentCard extends CommandPanel<AssignmentNode> {

	/**
	 * Used as the Swing component names of the rename button, the expression field and the
	 * variable selector in bindComponents. Appending the class name keeps them distinct from names
	 * built the same way on other classes.
	 */
	public static final String RENAME_VARIABLE = "renameVariable." + AssignmentCard.class.getName();
	public static final String EXPRESSION_FIELD = "expressionField." + AssignmentCard.class.getName();
	/**
	 * Variable selector
	 */
	public static final String VARIABLE_SELECTOR = "variableSelector." + AssignmentCard.class.getName();
	/**
	 * Becomes the first entry of every variable model. variableSelectorComboBoxActionPerformed
	 * compares against it with ==, so the model must hold this same String instance and not an
	 * equal copy.
	 */
	protected static String CREATE_NEW_VARIABLE_STRING = LanguagePack.getTextResource().createNew();
	private final EntityFactory entityFactory;
	private final ExpressionField expressionEditor;
	private final VariableLookupService lookupService;
	private final TextResource textResource;
	private ViewContext viewContext;
	/**
	 * Links each OperatorValueType to one radio button so updateCard can select a button from the
	 * node's type.
	 */
	private EnumButtonGroup<OperatorValueType> requestType = new EnumButtonGroup<>(OperatorValueType.class);
	private JLabel explanationLabel;
	private InputField operatorMessageTextField;
	/**
	 * Shows the "expression" card or the "operator" card; theRestPanel below shows the "emptyCard"
	 * or the "messageCard". These names must match between initComponents and updateCard.
	 */
	private JPanel optionsSwitchablePanel;
	private JButton renameVariableButton;
	private JComboBox sourceComboBox;
	private JComboBox variableSelectorComboBox;
	private JPanel theRestPanel;

	/**
	 * Creates new form AssignmentCard
	 */
	@Inject
	AssignmentCard(ViewContext viewContext, ExpressionField expressionEditor, EntityFactory entityFactory,
			VariableLookupService lookupService,
			AssignmentNodeValidationStrategyProvider assignmentNodeValidationStrategyProvider) {
		super(AssignmentNode.class);

		this.viewContext = viewContext;
		this.expressionEditor = expressionEditor;
		// The validator is installed before initComponents adds listeners to this field.
		this.expressionEditor.setExpressionValidator(new AssignmentExpressionValidatorImpl());
		this.entityFactory = entityFactory;
		this.lookupService = lookupService;
		this.textResource = viewContext.getTextResource(TextResource.class);

		// Must run before bindComponents, because bindComponents uses the rename button and the
		// variable selector, and both are null until initComponents creates them.
		initComponents();
		bindComponents(assignmentNodeValidationStrategyProvider);
		viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_assignment");
	}

	public JTextField getOperatorMessageField() {
		return operatorMessageTextField;
	}

	private void bindComponents(AssignmentNodeValidationStrategyProvider assignmentValidationProvider) {
		ComboBoxRenderer.bindRenderer(variableSelectorComboBox, new VariableRenderingStrategy());

		TextProvider variableNameProvider = createVariableNameProvider();
		// The text picker on the rename button reads the current name through this holder and
		// writes the accepted name back. updateCard then rebuilds the variable list so the new
		// name appears.
		TextHolder provider = new TextHolder() {
			@Override
			public String getText() {
				return getNode().getVariableName();
			}

			@Override
			public void setText(String text) {
				getNode().setVariableName(text);
				updateCard();
			}
		};

		// The validator gets the name provider and Variable.class, so it can judge a proposed name
		// against the variable's current name and against other Variables.
		ValidationStrategy variableNameValidator = assignmentValidationProvider
				.getVariableNameValidator(variableNameProvider, Variable.class);

		TextFieldUtils.bindTextPicker(renameVariableButton, provider, variableNameValidator);

		expressionEditor
				.setName(EXPRESSION_FIELD);

		renameVariableButton
				.setName(RENAME_VARIABLE);

		variableSelectorComboBox.setName(VARIABLE_SELECTOR);
	}

	/**
	 * Returns "" when no node is attached, so the validator can call it before a node exists. The
	 * holder in bindComponents assumes a node is present.
	 */
	private TextProvider createVariableNameProvider() {
		return new TextProvider() {
			@Override
			public String getText() {
				if (getNode() != null) {
					return getNode().getVariableName();
				}

				return "";
			}
		};
	}

	/**
	 * Refreshes the card from the node in a fixed order: expression field, variable list, source
	 * index, then cards. For example, a node with the OPERATOR source gets index 1, the "operator"
	 * and "messageCard" cards, its stored message text and, if registered, its radio button.
	 */
	protected void updateCard() {
		expressionEditor.setNodeWithExpression(getNode());
		makeVariableSelectorComboBoxModel();
		switch (getNode().getValueSource()) {
		case EXPRESSION:
			// Indexes 0 and 1 must match the order of elements in getAssignmentTypesComboBoxModel:
			// Expression first, then MachineOperator. sourceComboBoxActionPerformed maps them back
			// the same way.
			sourceComboBox.setSelectedIndex(0);
			break;

		case OPERATOR:
			sourceComboBox.setSelectedIndex(1);
		}

		CardLayout optionsLayout = (CardLayout) optionsSwitchablePanel.getLayout();
		CardLayout theRestLayout = (CardLayout) theRestPanel.getLayout();

		if (getNode().getValueSource() == ValueSource.EXPRESSION) {
			explanationLabel.setText(textResource.commandAssignment());
			optionsLayout.show(optionsSwitchablePanel, "expression");

			theRestLayout.show(theRestPanel, "emptyCard");
		} else {
			explanationLabel.setText(textResource.commandAssignmentOperator());
			optionsLayout.show(optionsSwitchablePanel, "operator");
			theRestLayout.show(theRestPanel, "messageCard");
			operatorMessageTextField.setText(getNode().getAssignmentOperatorMessage());

			// requestType only knows the four types added in initComponents. If the node has
			// another type, the radio selection is left unchanged instead of being selected.
			if (requestType.hasReference(getNode().getOperatorValueType())) {
				requestType.select(getNode().getOperatorValueType());
			}
		}
	}

	/**
	 * Only a placeholder so the combo box has a model during construction.
	 * makeVariableSelectorComboBoxModel replaces it with a filled model.
	 */
	private DefaultComboBoxModel getVariablesComboBoxModel() {
        return new DefaultComboBoxModel<>();
    }

	/**
	 * The insertion order sets the indexes that updateCard and sourceComboBoxActionPerformed rely
	 * on: Expression is 0 and MachineOperator is 1.
	 */
	private DefaultComboBoxModel getAssignmentTypesComboBoxModel() {
		DefaultComboBoxModel dcbm = new DefaultComboBoxModel();
		dcbm.addElement(viewContext.getTextResource(CommandNamesResource.class).Expression());
		dcbm.addElement(viewContext.getTextResource(TextResource.class).MachineOperator());
		return dcbm;
	}

	/**
	 * Builds a fresh model on every call from the lookup service's current entities. The
	 * create-new entry is placed first. After it come only the entities that pass both the
	 * UniqueByName predicate and the Variable type test.
	 */
	private void makeVariableSelectorComboBoxModel() {
		Collection<NamedEntity> variables = lookupService.getAllNamedEntities();

		VariableComboBoxModel comboBoxModel = new VariableComboBoxModel();
		comboBoxModel.addElement(CREATE_NEW_VARIABLE_STRING);
		comboBoxModel.addVariables(CollectionUtils.filter(variables,
				new Conjunction<>(new UniqueByName(), new Predicate.ByType(Variable.class))));

		// Index 0 is always CREATE_NEW_VARIABLE_STRING, because it is added before any variable.
		if (getNode().getVariable() == null) {// If no variable is selected, select the first item in the list
			comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));
		} else { // If a variable is selected, set that as selected in the combo box.
			comboBoxModel.selectVariable(getNode().getVariable());
		}

		variableSelectorComboBox.setModel(comboBoxModel);
		// When the create-new String is selected, isRenamable returns true for it, because a
		// String is neither a GeomFeatureVariable nor an InstallationVariableReference.
		renameVariableButton.setEnabled(isRenamable(comboBoxModel.getSelectedItem()));
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

        // A bold relative font, applied only to the expression label.
        Font valueFont = viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD);

		sourceComboBox = new JComboBox();
		explanationLabel = new JLabel();
		renameVariableButton = new JButton();
		variableSelectorComboBox = new ComboBox();
		optionsSwitchablePanel = new JPanel();
		JRadioButton requestBoolean = new JRadioButton();
		JRadioButton requestWholeNumber = new JRadioButton();
		JRadioButton requestDecimalNumber = new JRadioButton();
		JRadioButton requestString = new JRadioButton();
		theRestPanel = new JPanel();

		JLabel sourceLabel = new JLabel(textResource.assignmentValuefrom());
		sourceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		sourceComboBox.setModel(getAssignmentTypesComboBoxModel());
		sourceComboBox.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				sourceComboBoxActionPerformed();
			}
		});

		JPanel typeSelectorPanel = viewContext.createFormBuilder()
				.label(sourceLabel)
				.component(sourceComboBox, PanelConstraints.SPAN_2_COLUMNS).getRow();

		explanationLabel.setVerticalAlignment(SwingConstants.TOP);

		variableSelectorComboBox.setModel(getVariablesComboBoxModel());
		variableSelectorComboBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				variableSelectorComboBoxActionPerformed();
			}
		});

		JLabel expressionLabel = new JLabel(textResource.Expression());
		expressionLabel.setFont(valueFont);
		// Tells the node its expression text has changed each time the expression field fires an
		// action.
		expressionEditor.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				getNode().textHasChanged();
			}
		});

		expressionEditor.setHorizontalAlignment(SwingConstants.CENTER);

		JPanel expressionPanel = viewContext.createFormBuilder()
				.label(expressionLabel, PanelConstraints.SPAN_8_COLUMNS).end()
				.component(expressionEditor, PanelConstraints.SPAN_8_COLUMNS).end().getRow();

		requestBoolean.setText(textResource.assignmentOperatorYesOrNo());
		// Each radio button writes its type straight into the node when clicked. No refresh is
		// needed, because the operator card stays shown.
		requestBoolean.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				getNode().setOperatorValueType(OperatorValueType.BOOLEAN);
			}
		});
		requestWholeNumber.setText(textResource.assignmentOperatorAWholeNumber());
		requestWholeNumber.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				getNode().setOperatorValueType(OperatorValueType.INTEGER);
			}
		});
		requestDecimalNumber.setText(textResource.assignmentOperatorADecimalNumber());
		requestDecimalNumber.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				getNode().setOperatorValueType(OperatorValueType.FLOAT);
			}
		});
		requestString.setText(textResource.assignmentOperatorATextString());
		requestString.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				getNode().setOperatorValueType(OperatorValueType.STRING);
			}
		});
		// Registration is keyed by enum value, so this order does not have to match the visual
		// order of the buttons in valueOperatorSelectPanel.
		requestType.add(OperatorValueType.BOOLEAN, requestBoolean);
		requestType.add(OperatorValueType.FLOAT, requestDecimalNumber);
		requestType.add(OperatorValueType.INTEGER, requestWholeNumber);
		requestType.add(OperatorValueType.STRING, requestString);

		JPanel valueOperatorSelectPanel = viewContext.createFormBuilder()
				.label(HTML.fontBold(textResource.assignmentOperatorRequestTheOperatorFor()),
						PanelConstraints.SPAN_2_COLUMNS).end()
				.component(requestBoolean, PanelConstraints.SPAN_2_COLUMNS).end()
				.component(requestWholeNumber, PanelConstraints.SPAN_2_COLUMNS).end()
				.component(requestDecimalNumber, PanelConstraints.SPAN_2_COLUMNS).end()
				.component(requestString, PanelConstraints.SPAN_2_COLUMNS).end().getRow();

		optionsSwitchablePanel.setLayout(new CardLayout());
		optionsSwitchablePanel.setBorder(BorderFactory.createEmptyBorder());

		optionsSwitchablePanel.add(expressionPanel, "expression");
		optionsSwitchablePanel.add(valueOperatorSelectPanel, "operator");

		operatorMessageTextField = new InputField();
		operatorMessageTextField.setFocusable(false);
		// Copies the field text into the node only when the field fires an action event.
		// updateCard sets the text in the other direction when the card refreshes.
		operatorMessageTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String text = operatorMessageTextField.getText();

				getNode().setAssignmentOperatorMessage(text);

			}
		});

		JPanel messageCardPanel = viewContext.createFormBuilder()
				.label(textResource.assignmentOperatorOperatorMessage(), PanelConstraints.SPAN_8_COLUMNS).end()
				.component(operatorMessageTextField, PanelConstraints.SPAN_8_COLUMNS).end().getRow();

		theRestPanel.setLayout(new CardLayout());
		// A blank panel, so nothing shows under the options area while the source is an
		// expression.
		theRestPanel.add(new JPanel(), "emptyCard");
		theRestPanel.add(messageCardPanel, "messageCard");

		// Determine generation
		CommandNamesResource commandNamesResource = viewContext.getTextResource(CommandNamesResource.class);
		// On G5 the rename button shows only an icon and sits before the variable selector. On
		// other generations it shows a keyboard icon with text and sits after the selector. The
		// header, variable label and bottom panel spans also differ: 6, 5 and 10 columns on G5
		// against 5, 4 and 9.
		if (Activator.getGeneration() == Generation.G5) {
			renameVariableButton.setIcon(ImageResource.rename());

			viewContext.createFormBuilder()
					.headerLabel(commandNamesResource.Assignment(), PanelConstraints.SPAN_6_COLUMNS)
					.component(typeSelectorPanel, PanelConstraints.SPAN_4_COLUMNS).end()

					.component(explanationLabel, PanelConstraints.SPAN_8_COLUMNS, PanelConstraints.SPAN_2_ROWS).end(2)
					.label(HTML.fontBold(textResource.Variable()), PanelConstraints.SPAN_5_COLUMNS)
					.component(optionsSwitchablePanel, PanelConstraints.SPAN_5_COLUMNS, PanelConstraints.SPAN_8_ROWS).end()
					.component(renameVariableButton)
					.component(variableSelectorComboBox, PanelConstraints.SPAN_3_COLUMNS)
					.label(HTML.fontBold("\u2254"), PanelConstraints.INDENT).end(7)
					.component(theRestPanel, PanelConstraints.SPAN_10_COLUMNS, PanelConstraints.SPAN_2_ROWS).end(2)
					.setOnPanel(this);
		} else {

			renameVariableButton.setIcon(ImageResource.keyboardIcon());
			renameVariableButton.setText(textResource.Rename());

			viewContext.createFormBuilder()
					.headerLabel(commandNamesResource.Assignment(), PanelConstraints.SPAN_5_COLUMNS)
					.component(typeSelectorPanel, PanelConstraints.SPAN_4_COLUMNS).end()

					.component(explanationLabel, PanelConstraints.SPAN_8_COLUMNS, PanelConstraints.SPAN_2_ROWS).end(2)
					.label(HTML.fontBold(textResource.Variable()), PanelConstraints.SPAN_4_COLUMNS)
					.component(optionsSwitchablePanel, PanelConstraints.SPAN_5_COLUMNS, PanelConstraints.SPAN_8_ROWS).end()
					.component(variableSelectorComboBox, PanelConstraints.SPAN_3_COLUMNS)
					.label(HTML.fontBold("\u2254"), PanelConstraints.INDENT).end().component(renameVariableButton, PanelConstraints.SPAN_3_COLUMNS).end(7)
					.component(theRestPanel, PanelConstraints.SPAN_9_COLUMNS, PanelConstraints.SPAN_2_ROWS).end(2)
					.setOnPanel(this);
		}
	}

	@Override
	public Object exit() {
		ExpressionField.ShowExpressionPicker expressionPicker = expressionEditor.getExpressionPicker();
		if (expressionPicker != null) {
			expressionPicker.clean();
		}
		return super.exit();
	}

	/**
	 * Picking the create-new entry makes and assigns a new variable. The selected item is still
	 * that String, so the Variable branch below is skipped, and the rebuilt model sets the rename
	 * button instead.
	 */
	private void variableSelectorComboBoxActionPerformed() {
		Object selectedItem = variableSelectorComboBox.getSelectedItem();
		if (selectedItem == CREATE_NEW_VARIABLE_STRING) {
			makeNewVariableAndAssignToNode();
		}
		if (selectedItem instanceof Variable) {
			getNode().setVariable((Variable) selectedItem);
			renameVariableButton.setEnabled(isRenamable(selectedItem));
		}
	}

	/**
	 * The model is rebuilt after the node holds the new variable. Because the node's variable is
	 * then non-null, the rebuild calls selectVariable with it rather than reselecting the
	 * create-new entry.
	 */
	private void makeNewVariableAndAssignToNode() {
		Variable variable = entityFactory.createVariable();
		getNode().setVariable(variable);
		makeVariableSelectorComboBoxModel();
	}

	/**
	 * Returns false for a GeomFeatureVariable whose feature is a GeomPoseNodeContributed, and
	 * false for any InstallationVariableReference. Every other input returns true, including the
	 * create-new String and null.
	 */
	private boolean isRenamable(Object selectedVariable) {

		if (selectedVariable instanceof GeomFeatureVariable) {
			GeomFeature feature = ((GeomFeatureVariable) selectedVariable).dereference();
			// Variables backed by pose features cannot be renamed.
			if (feature instanceof GeomPoseNodeContributed) {
				return false;
			}
		}
		return !(selectedVariable instanceof InstallationVariableReference);
	}

	/**
	 * Index 0 maps to EXPRESSION and index 1 to OPERATOR. Any other index, such as -1 when nothing
	 * is selected, leaves the source unchanged, but updateCard still runs.
	 */
	private void sourceComboBoxActionPerformed() {
		if (sourceComboBox.getSelectedIndex() == 0) {
			getNode().setValueSource(ValueSource.EXPRESSION);
		} else if (sourceComboBox.getSelectedIndex() == 1) {
			getNode().setValueSource(ValueSource.OPERATOR);
		}
		updateCard();
	}
}
