// Stand-in for the host's checks of a waypoint node: its name.
package gui.program.validation;

import com.ur.swing.validation.ValidationStrategy;

public class WaypointNodeValidationStrategyProvider {

    public ValidationStrategy getNameValidator() {
        return new NameValidationStrategy();
    }
}
