// Stand-in for the host's geometric feature (Base, Tool, a plane, a point ...); scripts name it as a variable.
package com.ur.polyscope.visualizer.geom;

public class GeomFeature {

    private final String name;

    public GeomFeature(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
