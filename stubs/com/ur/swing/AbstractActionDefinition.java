// Stand-in for the host's Swing toolkit: the base of the pendant's button actions.
package com.ur.swing;

import javax.swing.AbstractAction;

public abstract class AbstractActionDefinition extends AbstractAction implements ActionDefinition {
}
