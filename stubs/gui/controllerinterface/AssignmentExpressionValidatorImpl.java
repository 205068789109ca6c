// Stand-in for the host's check of an assignment's expression: a well-formed expression that is not blank.
package gui.controllerinterface;

import com.ur.view.variables.validation.ExpressionValidationStrategy;

public class AssignmentExpressionValidatorImpl extends ExpressionValidationStrategy {

    @Override
    public String getErrorMessage(String expression) {
        return expression.trim().isEmpty() ? "The expression is empty" : super.getErrorMessage(expression);
    }
}
