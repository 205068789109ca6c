// Stand-in for the host's service of features that program nodes make; the sample program makes none.
package com.ur.polyscope.geomfeature;

public class ProgramFeatureService {
}
