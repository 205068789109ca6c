// Stand-in for the host's expression check: parentheses must balance and strings must be closed.
package com.ur.view.variables.validation;

import com.ur.swing.validation.ValidationStrategy;

public class ExpressionValidationStrategy implements ValidationStrategy {

    @Override
    public boolean isValid(String expression) {
        return getErrorMessage(expression).isEmpty();
    }

    @Override
    public String getErrorMessage(String expression) {
        int depth = 0;
        boolean inString = false;
        for (char c : expression.toCharArray()) {
            if (c == '"') {
                inString = !inString;
            } else if (!inString && c == '(') {
                depth++;
            } else if (!inString && c == ')' && --depth < 0) {
                return "Unexpected ')'";
            }
        }
        if (inString) {
            return "A string is not closed with '\"'";
        }
        return depth > 0 ? "Missing ')'" : "";
    }
}
