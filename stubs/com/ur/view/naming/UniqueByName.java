// Stand-in for the host's naming: lets through the first entity of each name.
package com.ur.view.naming;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.util.Predicate;

import java.util.HashSet;
import java.util.Set;

public class UniqueByName implements Predicate<NamedEntity> {

    private final Set<String> seen = new HashSet<>();

    @Override
    public boolean evaluate(NamedEntity entity) {
        return seen.add(entity.getName());
    }
}
