// Stand-in for the host's check of a name: not empty, and letters, digits and _ that do not start with a digit.
package gui.program.validation;

import com.ur.swing.validation.ValidationStrategy;

public class NameValidationStrategy implements ValidationStrategy {

    @Override
    public boolean isValid(String name) {
        return getErrorMessage(name).isEmpty();
    }

    @Override
    public String getErrorMessage(String name) {
        if (name.isEmpty()) {
            return "Enter a name";
        }
        return name.matches("[A-Za-z_][A-Za-z0-9_]*") ? ""
                : "Use letters, digits and _ only, and do not start with a digit";
    }
}
