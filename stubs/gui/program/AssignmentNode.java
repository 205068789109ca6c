// Stand-in for the host's assignment node: a variable, and a value from an expression or from the operator.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.variables.core.Variable;

public class AssignmentNode extends AbstractProgramNode implements ExpressionNodeProperty {

    public enum ValueSource { EXPRESSION, OPERATOR }

    public enum OperatorValueType { BOOLEAN, INTEGER, FLOAT, STRING }

    private final Expression expression = new Expression();
    private Variable variable;
    private ValueSource valueSource = ValueSource.EXPRESSION;
    private OperatorValueType operatorValueType = OperatorValueType.INTEGER;
    private String assignmentOperatorMessage = "";

    public AssignmentNode() {
        super("Assignment");
    }

    public Variable getVariable() {
        return variable;
    }

    public void setVariable(Variable variable) {
        this.variable = variable;
        changed();
    }

    public String getVariableName() {
        return variable == null ? "" : variable.getName();
    }

    public void setVariableName(String name) {
        if (variable != null) {
            variable.setName(name);
            changed();
        }
    }

    @Override
    public Expression getExpression() {
        return expression;
    }

    public void textHasChanged() {
        changed();
    }

    public ValueSource getValueSource() {
        return valueSource;
    }

    public void setValueSource(ValueSource valueSource) {
        this.valueSource = valueSource;
        changed();
    }

    public OperatorValueType getOperatorValueType() {
        return operatorValueType;
    }

    public void setOperatorValueType(OperatorValueType operatorValueType) {
        this.operatorValueType = operatorValueType;
        changed();
    }

    public String getAssignmentOperatorMessage() {
        return assignmentOperatorMessage;
    }

    public void setAssignmentOperatorMessage(String assignmentOperatorMessage) {
        this.assignmentOperatorMessage = assignmentOperatorMessage;
        changed();
    }

    @Override
    public boolean isDefined() {
        StringBuffer text = new StringBuffer();
        expression.generateText(text);
        return variable != null && (valueSource == ValueSource.OPERATOR || text.length() > 0);
    }
}
