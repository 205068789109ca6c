// Stand-in for the host's force card: the base that a bundle's force card extends, with the services it is given.
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.view.program.CommandPanel;

import gui.program.services.ProgramReferenceService;
import gui.program.validation.ForceNodeValidationStrategyProvider;

import java.util.function.Consumer;

public abstract class ForceCard extends CommandPanel<AbstractProgramNode> implements Consumer<RobotState> {

    public static final String FORCE_TYPE_SELECTION = "forceTypeSelection";

    protected final ViewContext viewContext;
    protected final InstallationComponentLookup installationLookup;
    protected final ProgramReferenceService programReferenceService;
    protected final FeaturesLookup featuresLookup;
    protected final ControllerInterface controllerInterface;
    protected final ProgramFeatureService programFeatureService;

    protected ForceCard(ViewContext viewContext, InstallationComponentLookup installationLookup,
            ProgramReferenceService programReferenceService, ForceNodeValidationStrategyProvider validationStrategyProvider,
            FeaturesLookup featuresLookup, ControllerInterface controllerInterface, ProgramFeatureService programFeatureService) {
        super(AbstractProgramNode.class);
        this.viewContext = viewContext;
        this.installationLookup = installationLookup;
        this.programReferenceService = programReferenceService;
        this.featuresLookup = featuresLookup;
        this.controllerInterface = controllerInterface;
        this.programFeatureService = programFeatureService;
    }

    protected ConfirmationMessage confirmDeleteAdvancedSettingsOnForceCard(TextResource textResource) {
        return new ConfirmationMessage(textResource.deleteAdvancedForceSettingsTitle(), textResource.deleteAdvancedForceSettings());
    }
}
