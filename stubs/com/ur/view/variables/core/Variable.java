// Stand-in for the host's program variable.
package com.ur.view.variables.core;

import com.ur.polyscope.viewfacade.naming.NamedEntity;

public class Variable implements NamedEntity {

    private String name;

    public Variable(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
