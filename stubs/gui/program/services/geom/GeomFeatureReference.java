// Stand-in for the host's reference from a program node to a feature.
package gui.program.services.geom;

import com.ur.polyscope.visualizer.geom.GeomFeature;

public class GeomFeatureReference {

    private final GeomFeature feature;

    public GeomFeatureReference(GeomFeature feature) {
        this.feature = feature;
    }

    public GeomFeature dereference() {
        return feature;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GeomFeatureReference && ((GeomFeatureReference) other).feature == feature;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(feature);
    }
}
