// Stand-in for the host's undo and redo of program changes; it tells its listeners after each.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.UndoRedoListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class ProgramUndoRedoService {

    private final List<UndoRedoListener<AbstractProgramNode>> listeners = new ArrayList<>();
    private final Deque<Reversible<AbstractProgramNode>> undoStack = new ArrayDeque<>();
    private final Deque<Reversible<AbstractProgramNode>> redoStack = new ArrayDeque<>();

    public void addListener(UndoRedoListener<AbstractProgramNode> listener) {
        listeners.add(listener);
    }

    public void record(Reversible<AbstractProgramNode> change) {
        undoStack.push(change);
        redoStack.clear();
    }

    public void undo() {
        move(undoStack, redoStack, ReversibleAction.PostUndo);
    }

    public void redo() {
        move(redoStack, undoStack, ReversibleAction.PostRedo);
    }

    private void move(Deque<Reversible<AbstractProgramNode>> from, Deque<Reversible<AbstractProgramNode>> to,
            ReversibleAction action) {
        if (from.isEmpty()) {
            return;
        }
        Reversible<AbstractProgramNode> change = from.pop();
        if (action == ReversibleAction.PostUndo) {
            change.undo();
        } else {
            change.redo();
        }
        to.push(change);
        for (UndoRedoListener<AbstractProgramNode> listener : listeners) {
            listener.perform(action, change);
        }
    }
}
