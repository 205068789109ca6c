/*
 * Builds the program-tree icon and label for assignment nodes. isSupported accepts only
 * AssignmentNode instances, and the other two methods rely on that check having passed. getText
 * puts together the variable name, an assignment symbol chosen by UI language, and a value part,
 * which is either the expression text or an operator prompt or value type name.
 */
package com.ur.program.nodes.assignment;

import com.ur.lang.StringUtils;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;
import com.ur.swing.LanguageConfiguration;
import com.ur.view.Settings;

import gui.program.AssignmentNode;
import gui.tools.LanguagePack;

import javax.swing.Icon;

public class AssignmentNodeRenderer implements ProgramTreeNodeRenderer {

    @Override
    public boolean isSupported(AbstractProgramNode abstractProgramNode) {
        return abstractProgramNode instanceof AssignmentNode;
    }

    @Override
    public Icon getIcon(AbstractProgramNode abstractProgramNode, boolean definedNode) {
        // The definedNode flag alone chooses between the two icon resources, so a node that is not
        // yet defined is drawn differently in the tree.
        return definedNode ? ImageResource.programAssignment() : ImageResource.programAssignmentUndefined();
    }

    @Override
    public String getText(AbstractProgramNode abstractProgramNode, boolean definedNode) {
        // This unchecked cast only holds for nodes that passed isSupported; any other node type
        // throws ClassCastException here.
        AssignmentNode assignmentNode = (AssignmentNode) abstractProgramNode;
        StringBuffer buffer = new StringBuffer();
        // A missing variable is shown as an ellipsis placeholder.
        if (assignmentNode.getVariable() == null) {
            buffer.append("...");
        } else {
            buffer.append(assignmentNode.getVariable());
        }
        // Japanese gets the two ASCII characters ':=', and every other language gets the single
        // escaped character. Example: with jp, no variable, an empty expression and source
        // EXPRESSION, the label is '...:=...'.
        if (Settings.getLanguage().equals(LanguageConfiguration.SupportedLanguage.jp)) {
            buffer.append(":=");
        } else {
            buffer.append("\u2254");
        }
        StringBuffer exprBuffer = new StringBuffer();
        assignmentNode.getExpression().generateText(exprBuffer);
        String expr = exprBuffer.toString();
        // Value sources other than EXPRESSION and OPERATOR append nothing, so the label then ends
        // at the assignment symbol.
        switch (assignmentNode.getValueSource()) {
            case EXPRESSION: {
                expressionToBuffer(expr, buffer);
                break;
            }
            case OPERATOR: {
                operatorToBuffer(assignmentNode, buffer);
                break;
            }
        }

        return buffer.toString();
    }

    private void expressionToBuffer(String expr, StringBuffer buffer) {
        // An empty generated expression is shown with the same ellipsis as a missing variable.
        if (expr.equals("")) {
            buffer.append("...");
        } else {
            buffer.append(expr);
        }
    }

    private void operatorToBuffer(AssignmentNode assignmentNode, StringBuffer buffer) {
        String operatorMessage = assignmentNode.getAssignmentOperatorMessage();
        // A non-empty operator message takes priority and is wrapped in single quotes, so Enter
        // count becomes 'Enter count'. Otherwise the localized name of the expected value type is
        // used, and a type not listed adds nothing.
        if (!StringUtils.isNullOrEmpty(operatorMessage)) {
            buffer.append("'" + operatorMessage + "'");
        } else {
            switch (assignmentNode.getOperatorValueType()) {
                case BOOLEAN: {
                    buffer.append(LanguagePack.getCommandNamesResource().getBoolean());
                    break;
                }
                case INTEGER: {
                    buffer.append(LanguagePack.getCommandNamesResource().getInteger());
                    break;
                }
                case FLOAT: {
                    buffer.append(LanguagePack.getCommandNamesResource().getFloat());
                    break;
                }
                case STRING: {
                    buffer.append(LanguagePack.getCommandNamesResource().getString());
                    break;
                }
            }
        }
    }
}
