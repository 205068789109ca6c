/*
 * JUnit tests of how the tree draws the assignment node and how its card edits it. Each test
 * starts the host example with the AssignmentNode at child 0, which begins as variable v with
 * expression 1+2, and drives the renderer or card through Ui. The language and generation system
 * properties are cleared after each test, so one that sets them does not affect the next.
 */
package com.ur.program.nodes.assignment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ur.program.Ui;
import com.ur.view.gui.textfield.ExpressionField;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.AssignmentNode;
import gui.program.AssignmentNode.OperatorValueType;
import gui.program.AssignmentNode.ValueSource;

import host.HostExample;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AssignmentTest {

    private HostExample host;
    private AssignmentNode node;

    @Before
    public void start() {
        host = Ui.start();
        // The example tree is expected to hold an AssignmentNode first.
        node = (AssignmentNode) Ui.node(host, 0);
    }

    @After
    public void stop() {
        Ui.stop(host);
        System.clearProperty("language");
        System.clearProperty("generation");
    }

    /** The text and icon that the tree draws the node with. */
    private String treeCell(boolean icon) {
        return Ui.get(() -> {
            // Asks the tree's renderer directly for an unselected leaf cell at row 1, so the text
            // and icon match what the tree would draw without waiting for painting.
            JLabel cell = (JLabel) host.tree.getCellRenderer().getTreeCellRendererComponent(host.tree, node, false, false, true, 1, false);
            // The icon is compared by its description, which names the image.
            return icon ? ((ImageIcon) cell.getIcon()).getDescription() : cell.getText();
        });
    }

    private AssignmentCard card() {
        return (AssignmentCard) Ui.select(host, node);
    }

    private static <T extends java.awt.Component> T named(AssignmentCard card, Class<T> type, String name) {
        // Components are found by the name constants that AssignmentCard exposes.
        return Ui.find(card, type, c -> name.equals(c.getName()));
    }

    @Test
    public void treeShowsVariableAndExpression() {
        assertEquals("v\u22541+2", treeCell(false));
        assertEquals("programAssignment", treeCell(true));
        // The language property takes effect at the next render, without restarting the host.
        System.setProperty("language", "jp");
        assertEquals("v:=1+2", treeCell(false));
    }

    @Test
    public void treeTextOfUnsetPartsAndOperatorRequests() {
        // An empty expression and a null variable each render as "...", and with no variable the
        // icon changes to the undefined one.
        node.getExpression().setText("");
        assertEquals("v\u2254...", treeCell(false));
        node.setVariable(null);
        assertEquals("...\u2254...", treeCell(false));
        assertEquals("programAssignmentUndefined", treeCell(true));
        // With the operator as source, the message in quotes takes the expression's place; an
        // empty message falls back to the value type's name.
        node.setValueSource(ValueSource.OPERATOR);
        node.setAssignmentOperatorMessage("How many?");
        assertEquals("...\u2254'How many?'", treeCell(false));
        node.setAssignmentOperatorMessage("");
        // Indexed by ordinal, so the array must follow OperatorValueType's declaration order; a
        // fifth constant would run past its end.
        String[] names = {"Boolean", "Integer", "Float", "String"};
        for (OperatorValueType type : OperatorValueType.values()) {
            node.setOperatorValueType(type);
            assertEquals("...\u2254" + names[type.ordinal()], treeCell(false));
        }
    }

    @Test
    public void cardSwitchesBetweenExpressionAndOperator() {
        AssignmentCard card = card();
        // The source combo is the one whose first item is "Expression"; index 1 chooses the
        // operator.
        JComboBox<?> source = Ui.find(card, JComboBox.class, c -> "Expression".equals(c.getItemAt(0)));
        Ui.edt(() -> source.setSelectedIndex(1));
        assertEquals(ValueSource.OPERATOR, node.getValueSource());
        Ui.click(card, "A text");
        assertEquals(OperatorValueType.STRING, node.getOperatorValueType());
        JTextField message = card.getOperatorMessageField();
        Ui.edt(() -> {
            message.setText("Count?");
            // postActionEvent acts as Enter and commits the text to the node.
            message.postActionEvent();
        });
        assertEquals("Count?", node.getAssignmentOperatorMessage());
        assertEquals("v\u2254'Count?'", treeCell(false));

        // The field is cleared while another node is selected; selecting the node again must
        // restore the radio button and the message from the node.
        Ui.select(host, Ui.node(host, 1));
        Ui.edt(() -> message.setText(""));
        Ui.select(host, node);
        assertTrue(Ui.button(card, "A text").isSelected());
        assertEquals("Count?", message.getText());

        Ui.edt(() -> source.setSelectedIndex(0));
        assertEquals(ValueSource.EXPRESSION, node.getValueSource());
        // Back on expression, the value type buttons are no longer showing, so button finds none.
        assertEquals(null, Ui.button(card, "A text"));
    }

    @Test
    public void variableSelectorCreatesAndListsVariablesOnly() {
        // Adds a lookup entry that is not a variable; it must not appear in the selector.
        host.injector.getInstance(VariableLookupService.class).add(() -> "notAVariable");
        AssignmentCard card = card();
        JComboBox<?> selector = named(card, JComboBox.class, AssignmentCard.VARIABLE_SELECTOR);
        // Create new comes first, then the variables in lookup order. Each pick of Create new
        // makes the next numbered name: var_1, then var_2.
        assertEquals("[<Create new>, v, installation_count, Point_1_var]", Ui.get(() -> items(selector)));
        Ui.edt(() -> selector.setSelectedIndex(0));
        assertEquals("var_1", node.getVariableName());
        assertEquals(node.getVariable(), selector.getSelectedItem());
        Ui.edt(() -> selector.setSelectedIndex(0));
        assertEquals("var_2", node.getVariableName());
        Ui.edt(() -> selector.setSelectedIndex(1));
        assertEquals("v", node.getVariableName());
    }

    private static String items(JComboBox<?> comboBox) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            items.append(i == 0 ? "[" : ", ").append(comboBox.getItemAt(i));
        }
        return items.append("]").toString();
    }

    @Test
    public void renameRefusesBadNamesAndRenamesTheVariable() {
        AssignmentCard card = card();
        AbstractButton rename = named(card, AbstractButton.class, AssignmentCard.RENAME_VARIABLE);
        Ui.edt(rename::doClick);
        Window picker = Ui.window("Submit");
        JTextField field = Ui.find(picker, JTextField.class, f -> true);
        assertEquals("v", field.getText());
        // An empty name, one starting with a digit, and an existing variable's name must each keep
        // Submit disabled; the last leaves the "is taken" label checked after the loop.
        for (String bad : new String[] {"", "2x", "installation_count"}) {
            Ui.edt(() -> field.setText(bad));
            assertFalse(bad, Ui.button(picker, "Submit").isEnabled());
        }
        assertNotNull(Ui.find(picker, JLabel.class, l -> "'installation_count' is taken".equals(l.getText())));
        Ui.edt(() -> field.setText("speed"));
        Ui.click(picker, "Submit");
        assertEquals("speed", node.getVariableName());
        // A rename must show in the tree text and in the selector as well as on the node.
        assertEquals("speed\u22541+2", treeCell(false));
        assertEquals("speed", String.valueOf(named(card, JComboBox.class, AssignmentCard.VARIABLE_SELECTOR).getSelectedItem()));
    }

    @Test
    public void installationAndContributedPoseVariablesCannotBeRenamed() {
        AssignmentCard card = card();
        JComboBox<?> selector = named(card, JComboBox.class, AssignmentCard.VARIABLE_SELECTOR);
        AbstractButton rename = named(card, AbstractButton.class, AssignmentCard.RENAME_VARIABLE);
        assertTrue(rename.isEnabled());
        // Index 2 is installation_count and index 3 is Point_1_var in the list checked earlier;
        // rename must be disabled for both.
        Ui.edt(() -> selector.setSelectedIndex(2));
        assertFalse(rename.isEnabled());
        Ui.edt(() -> selector.setSelectedIndex(3));
        assertFalse(rename.isEnabled());
        Ui.edt(() -> selector.setSelectedIndex(1));
        assertTrue(rename.isEnabled());
    }

    @Test
    public void expressionFieldEditsTheNodeAndLeavingCleansItsPicker() {
        AssignmentCard card = card();
        ExpressionField field = named(card, ExpressionField.class, AssignmentCard.EXPRESSION_FIELD);
        assertEquals("1+2", field.getText());
        Ui.clickOn(field);
        Window picker = Ui.window("Submit");
        JTextField input = Ui.find(picker, JTextField.class, f -> true);
        // An unbalanced parenthesis keeps Submit disabled until the expression is closed.
        Ui.edt(() -> input.setText("2*(3+4"));
        assertFalse(Ui.button(picker, "Submit").isEnabled());
        Ui.edt(() -> input.setText("2*(3+4)"));
        Ui.click(picker, "Submit");
        assertEquals("v\u22542*(3+4)", treeCell(false));

        Ui.clickOn(field);
        Ui.window("Submit");
        // Leaving the node while its picker is open must close the picker.
        Ui.select(host, Ui.node(host, 1));
        assertTrue(Ui.noWindowWith("Submit"));
    }

    @Test
    public void generationChoosesTheLayout() {
        // By default the rename button has empty text. With generation G3 set before a new host
        // starts, it reads "Rename", so the old host is stopped first and the property is read by
        // the new one.
        assertEquals("", named(card(), AbstractButton.class, AssignmentCard.RENAME_VARIABLE).getText());
        Ui.stop(host);
        System.setProperty("generation", "G3");
        host = Ui.start();
        node = (AssignmentNode) Ui.node(host, 0);
        assertEquals("Rename", named(card(), AbstractButton.class, AssignmentCard.RENAME_VARIABLE).getText());
    }
}
