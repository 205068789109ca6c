// Stand-in for the host's drawing of a feature in a combo box: its name.
package gui.swing.renderers;

import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.swing.renderers.contributed.RenderingStrategy;

import gui.program.services.geom.GeomFeatureReference;

public class TopLevelFeatureRenderingStrategy implements RenderingStrategy {

    public TopLevelFeatureRenderingStrategy(FeaturesLookup featuresLookup) {
    }

    @Override
    public String getText(Object value) {
        return value instanceof GeomFeatureReference ? ((GeomFeatureReference) value).dereference().getName() : "";
    }
}
