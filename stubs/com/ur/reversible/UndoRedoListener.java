// Stand-in for the host's undo: told after a change is undone or redone.
package com.ur.reversible;

public interface UndoRedoListener<T> {

    void perform(ReversibleAction action, Reversible<T> reversible);
}
