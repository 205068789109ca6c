// Stand-in for the host's expression fields: a node that holds an expression.
package com.ur.view.gui.textfield;

import gui.program.Expression;

public interface ExpressionNodeProperty {

    Expression getExpression();
}
