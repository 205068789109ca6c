// Stand-in for the host's Swing toolkit: told when a picker is applied or cancelled.
package com.ur.swing;

public interface CompletedListener {

    void requestApply();

    void requestCancel();
}
