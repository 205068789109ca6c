/*
 * Test helper that starts the host example, runs every Swing step on the event dispatch thread,
 * and lets the test thread wait for results. At class load, System.out is teed into a buffer so
 * tests can search what was printed. start clears that buffer, so a test sees only output made
 * after its frame is shown. The polling helpers retry a probe on the EDT every 50 ms for about
 * five seconds.
 */
package com.ur.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;

import host.HostExample;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Runs the host example for a test and drives its windows from the test thread, as an operator would.
 */
public final class Ui {

    /**
     * Shared by every test in the JVM and reset by start, so tests that read it cannot run at the
     * same time.
     */
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();

    static {
        final PrintStream console = System.out;
        // Each byte still reaches the console and is also kept. The write is synchronized because
        // the EDT and the test thread can print at once; autoflush is on.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                console.write(b);
                OUTPUT.write(b);
            }
        }, true));
    }

    private Ui() {
    }

    public static HostExample start() {
        // The host is built on the EDT, where Swing components are meant to be created.
        HostExample host = get(() -> new HostExample(HostExample.createInjector()));
        edt(() -> host.frame.setVisible(true));
        // Reset after the frame is shown, so output printed while starting cannot satisfy a later
        // output check.
        OUTPUT.reset();
        return host;
    }

    public static void stop(HostExample host) {
        edt(() -> {
            host.select(null);
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    public static AbstractProgramNode node(HostExample host, int index) {
        // The index counts only the root's direct children, from 0.
        return (AbstractProgramNode) ((AbstractProgramNode) host.tree.getModel().getRoot()).getChildAt(index);
    }

    public static CardPanel select(HostExample host, AbstractProgramNode node) {
        return get(() -> host.select(node));
    }

    public static void clickOn(Component component) {
        // Dispatches a synthetic single click at the component's origin straight to the component,
        // so its mouseClicked listeners run without a real pointer.
        edt(() -> component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
    }

    public static <T> T get(Callable<T> task) {
        // The array lets the lambda hand its result out; invokeAndWait returning means the write
        // is visible on the test thread.
        Object[] result = new Object[1];
        edt(() -> {
            try {
                result[0] = task.call();
            } catch (Exception e) {
                // Checked exceptions are wrapped here, and invokeAndWait then wraps this in an
                // InvocationTargetException, which edt wraps once more.
                throw new IllegalStateException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    public static void edt(Runnable task) {
        try {
            // Blocks until the task has run. Called from the EDT itself, invokeAndWait throws an
            // Error, which this catch does not take.
            SwingUtilities.invokeAndWait(task);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** For what opens a modal dialog: the test goes on while the dialog waits for its answer. */
    public static void later(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        // Depth-first in component order, so the first match wins; null when nothing matches.
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static AbstractButton button(Container root, String text) {
        // Only showing buttons count, so buttons on hidden cards or windows are skipped.
        return find(root, AbstractButton.class, b -> text.equals(b.getText()) && b.isShowing());
    }

    public static void click(Container root, String text) {
        AbstractButton button = button(root, text);
        // When no showing button has the text, button returns null and this throws a
        // NullPointerException on the test thread.
        edt(button::doClick);
    }

    /** The showing window that holds a button with this text, waited for. */
    public static Window window(String buttonText) {
        return await(() -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && button(window, buttonText) != null) {
                    return window;
                }
            }
            return null;
        });
    }

    public static boolean noWindowWith(String buttonText) {
        // The empty EDT task waits until events already queued have run, so the check sees their
        // effect.
        edt(() -> { });
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && button(window, buttonText) != null) {
                return false;
            }
        }
        return true;
    }

    /** What the controller stand-in printed since the start, once it holds this text. */
    public static String output(String expected) {
        // Returns the whole output rather than just the match, so callers can compare where
        // several messages appear.
        return await(() -> OUTPUT.toString().contains(expected) ? OUTPUT.toString() : null);
    }

    public static boolean until(BooleanSupplier condition) {
        return await(() -> condition.getAsBoolean() ? Boolean.TRUE : null) != null;
    }

    public static String output() {
        edt(() -> { });
        return OUTPUT.toString();
    }

    private static <T> T await(Callable<T> probe) {
        try {
            // 100 tries 50 ms apart, then one last try: about five seconds before giving up. A
            // probe that never succeeds gives null, which makes until return false.
            for (int i = 0; i < 100; i++) {
                T value = get(probe);
                if (value != null) {
                    return value;
                }
                Thread.sleep(50);
            }
            return get(probe);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
