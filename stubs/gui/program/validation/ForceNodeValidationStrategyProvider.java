// Stand-in for the host's checks of a force node's values; the force card edits no value that it checks.
package gui.program.validation;

public class ForceNodeValidationStrategyProvider {
}
