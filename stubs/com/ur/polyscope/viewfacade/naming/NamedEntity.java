// Stand-in for the host's named entity of a program: a variable or a waypoint.
package com.ur.polyscope.viewfacade.naming;

public interface NamedEntity {

    String getName();
}
