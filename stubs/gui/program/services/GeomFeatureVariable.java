// Stand-in for the host's variable that stands for a geometric feature.
package gui.program.services;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.view.variables.core.Variable;

public class GeomFeatureVariable extends Variable {

    private final GeomFeature feature;

    public GeomFeatureVariable(String name, GeomFeature feature) {
        super(name);
        this.feature = feature;
    }

    public GeomFeature dereference() {
        return feature;
    }
}
