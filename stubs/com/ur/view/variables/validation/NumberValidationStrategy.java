// Stand-in for the host's number checks behind @NumberValidator and @WholeNumberValidator.
package com.ur.view.variables.validation;

import com.ur.swing.validation.ValidationStrategy;

public class NumberValidationStrategy implements ValidationStrategy {

    private final boolean wholeNumbers;

    public NumberValidationStrategy(boolean wholeNumbers) {
        this.wholeNumbers = wholeNumbers;
    }

    @Override
    public boolean isValid(String text) {
        try {
            if (wholeNumbers) {
                Integer.parseInt(text);
                return true;
            }
            return Double.isFinite(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public String getErrorMessage(String text) {
        return "'" + text + "' is not " + (wholeNumbers ? "a whole number" : "a number");
    }
}
