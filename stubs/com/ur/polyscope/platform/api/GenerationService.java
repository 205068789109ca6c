// Stand-in for the host's platform: the robot's generation, from the system property "generation" (G3 or G5).
package com.ur.polyscope.platform.api;

public class GenerationService {

    public enum Generation { G3, G5 }

    public Generation getGeneration() {
        return Generation.valueOf(System.getProperty("generation", "G5"));
    }
}
