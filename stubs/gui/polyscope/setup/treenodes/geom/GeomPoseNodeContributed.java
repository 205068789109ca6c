// Stand-in for the host's pose feature that a program node contributes.
package gui.polyscope.setup.treenodes.geom;

import com.ur.polyscope.visualizer.geom.GeomFeature;

public class GeomPoseNodeContributed extends GeomFeature {

    public GeomPoseNodeContributed(String name) {
        super(name);
    }
}
