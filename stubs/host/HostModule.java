// Stand-in for the host's own bindings: the program and its services, and the in-process robot and controller.
package host;

import com.google.inject.AbstractModule;
import com.google.inject.TypeLiteral;
import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.move.RobotMovement;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.variables.domain.VariableLookupService;
import com.ur.view.variables.validation.NumberValidationStrategy;
import com.ur.view.variables.validation.NumberValidator;
import com.ur.view.variables.validation.WholeNumberValidator;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramUndoRedoService;

public class HostModule extends AbstractModule {

    private final AbstractProgramNode program;
    private final ProgramUndoRedoService undoRedoService;
    private final VariableLookupService variableLookupService;

    public HostModule(AbstractProgramNode program, ProgramUndoRedoService undoRedoService,
            VariableLookupService variableLookupService) {
        this.program = program;
        this.undoRedoService = undoRedoService;
        this.variableLookupService = variableLookupService;
    }

    @Override
    protected void configure() {
        bind(ProgramLookupService.class).toInstance(new ProgramLookupService(program));
        bind(ProgramUndoRedoService.class).toInstance(undoRedoService);
        bind(VariableLookupService.class).toInstance(variableLookupService);
        bind(ValidationStrategy.class).annotatedWith(WholeNumberValidator.class).toInstance(new NumberValidationStrategy(true));
        bind(ValidationStrategy.class).annotatedWith(NumberValidator.class).toInstance(new NumberValidationStrategy(false));
        bind(RobotController.class).toInstance(RobotController.INSTANCE);
        bind(ControllerInterface.class).to(RobotController.class);
        bind(RobotMovement.class).to(RobotController.class);
        bind(new TypeLiteral<Recipe<RobotState>>() { }).annotatedWith(Source.class).to(RobotController.class);
    }
}
