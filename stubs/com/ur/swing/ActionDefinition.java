// Stand-in for the host's Swing toolkit: an action of a pendant button, with the role it plays.
package com.ur.swing;

import javax.swing.Action;

public interface ActionDefinition extends Action {

    enum Function { PRIMARY, SECONDARY, INLINE_ACTION, PRIMARY_INLINE_ACTION }
}
