// Stand-in for the host's variable lookup: the variables and other named entities that the program can use.
package com.ur.view.variables.domain;

import com.ur.polyscope.viewfacade.naming.NamedEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class VariableLookupService {

    private final List<NamedEntity> entities = new ArrayList<>();

    public Collection<NamedEntity> getAllNamedEntities() {
        return new ArrayList<>(entities);
    }

    public void add(NamedEntity entity) {
        entities.add(entity);
    }
}
