// Stand-in for the host's checks of an assignment node: a variable's new name must be a good name that no other
// entity of the type has.
package gui.program.validation;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.variables.domain.VariableLookupService;

import javax.inject.Inject;

public class AssignmentNodeValidationStrategyProvider {

    private final VariableLookupService variableLookupService;

    @Inject
    AssignmentNodeValidationStrategyProvider(VariableLookupService variableLookupService) {
        this.variableLookupService = variableLookupService;
    }

    public ValidationStrategy getVariableNameValidator(final TextProvider currentName, final Class<? extends NamedEntity> type) {
        return new NameValidationStrategy() {
            @Override
            public String getErrorMessage(String name) {
                String error = super.getErrorMessage(name);
                if (!error.isEmpty() || name.equals(currentName.getText())) {
                    return error;
                }
                for (NamedEntity entity : variableLookupService.getAllNamedEntities()) {
                    if (type.isInstance(entity) && entity.getName().equals(name)) {
                        return "'" + name + "' is taken";
                    }
                }
                return "";
            }
        };
    }
}
