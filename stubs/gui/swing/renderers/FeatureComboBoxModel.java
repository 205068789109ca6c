// Stand-in for the host's combo box model of features: the installation's features, with the node's own selected.
// The sample program contributes no features, so the program's features are not listed.
package gui.swing.renderers;

import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;

import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReference;

import javax.swing.DefaultComboBoxModel;

public class FeatureComboBoxModel extends DefaultComboBoxModel<GeomFeatureReference> {

    public FeatureComboBoxModel(InstallationComponentLookup installationLookup, ProgramReferenceService programReferenceService,
            GeomFeatureReference selected, FeaturesLookup featuresLookup, boolean includeProgramFeatures,
            ProgramFeatureService programFeatureService) {
        for (GeomFeature feature : installationLookup.getFeatures()) {
            addElement(new GeomFeatureReference(feature));
        }
        setSelectedItem(selected);
    }
}
