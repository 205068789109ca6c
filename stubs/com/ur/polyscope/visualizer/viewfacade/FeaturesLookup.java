// Stand-in for the host's lookup of features for the 3D view; nothing here asks it anything.
package com.ur.polyscope.visualizer.viewfacade;

public class FeaturesLookup {
}
