// Stand-in for the host's installation: its features.
package com.ur.polyscope.installation;

import com.ur.polyscope.visualizer.geom.GeomFeature;

import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class InstallationComponentLookup {

    private final List<GeomFeature> features = Arrays.asList(new GeomFeature("Base"), new GeomFeature("Tool"));

    public List<GeomFeature> getFeatures() {
        return features;
    }
}
