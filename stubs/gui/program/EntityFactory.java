// Stand-in for the host's entity factory: new variables with names that nothing has yet.
package gui.program;

import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import javax.inject.Inject;

public class EntityFactory {

    private final VariableLookupService variableLookupService;
    private final NamingService namingService;

    @Inject
    EntityFactory(VariableLookupService variableLookupService, NamingService namingService) {
        this.variableLookupService = variableLookupService;
        this.namingService = namingService;
    }

    public Variable createVariable() {
        Variable variable = new Variable(namingService.getUniqueName("var_"));
        variableLookupService.add(variable);
        return variable;
    }
}
