// Stand-in for the host's command card: entered with the node it edits, which it then shows through updateCard.
package com.ur.view.program;

import com.ur.swing.CardPanel;

public abstract class CommandPanel<T> extends CardPanel {

    private final Class<T> type;
    private T node;

    protected CommandPanel(Class<T> type) {
        this.type = type;
    }

    public T getNode() {
        return node;
    }

    @Override
    public void enter(Object node) {
        this.node = type.cast(node);
        updateCard();
    }

    @Override
    public Object exit() {
        return node;
    }

    protected abstract void updateCard();
}
