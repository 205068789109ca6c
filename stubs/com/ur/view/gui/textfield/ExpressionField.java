// Stand-in for the host's expression field: shows a node's expression; a click opens the expression picker, whose
// text, once its validator takes it, is stored on the node before the field fires its action.
package com.ur.view.gui.textfield;

import com.ur.swing.InputField;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Window;

public class ExpressionField extends InputField {

    private ValidationStrategy expressionValidator;
    private ExpressionNodeProperty node;
    private ShowExpressionPicker expressionPicker;

    public class ShowExpressionPicker {

        private final Window window;

        ShowExpressionPicker(Window window) {
            this.window = window;
        }

        public void clean() {
            window.dispose();
            expressionPicker = null;
        }
    }

    public void setExpressionValidator(ValidationStrategy expressionValidator) {
        this.expressionValidator = expressionValidator;
    }

    public void setNodeWithExpression(ExpressionNodeProperty node) {
        this.node = node;
        StringBuffer text = new StringBuffer();
        node.getExpression().generateText(text);
        setText(text.toString());
    }

    public ShowExpressionPicker getExpressionPicker() {
        return expressionPicker;
    }

    @Override
    protected ValidationStrategy getValidationStrategy() {
        return expressionValidator;
    }

    @Override
    protected Window openPicker() {
        Window window = super.openPicker();
        expressionPicker = new ShowExpressionPicker(window);
        return window;
    }

    @Override
    protected void fireActionPerformed() {
        node.getExpression().setText(getText());
        expressionPicker = null;
        super.fireActionPerformed();
    }
}
