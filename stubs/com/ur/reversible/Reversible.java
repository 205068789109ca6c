// Stand-in for the host's undo: a change that can be undone and redone.
package com.ur.reversible;

public interface Reversible<T> {

    void undo();

    void redo();
}
