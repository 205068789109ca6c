// Stand-in for the host's naming service: the program's named entities, and names that none of them has.
package com.ur.polyscope.viewfacade.naming;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.variables.domain.VariableLookupService;

import gui.installation.services.ProgramLookupService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NamingService {

    private final ProgramLookupService programLookupService;
    private final VariableLookupService variableLookupService;

    @Inject
    NamingService(ProgramLookupService programLookupService, VariableLookupService variableLookupService) {
        this.programLookupService = programLookupService;
        this.variableLookupService = variableLookupService;
    }

    public List<NamedEntity> getEntities() {
        List<NamedEntity> entities = new ArrayList<>(variableLookupService.getAllNamedEntities());
        collect(programLookupService.getProgramRootNode(), entities);
        return entities;
    }

    private void collect(AbstractProgramNode node, List<NamedEntity> entities) {
        for (AbstractProgramNode child : Collections.list(node.children())) {
            if (child instanceof NamedEntity) {
                entities.add((NamedEntity) child);
            }
            collect(child, entities);
        }
    }

    public String getUniqueName(String prefix) {
        List<String> names = new ArrayList<>();
        for (NamedEntity entity : getEntities()) {
            names.add(entity.getName());
        }
        int number = 1;
        while (names.contains(prefix + number)) {
            number++;
        }
        return prefix + number;
    }
}
