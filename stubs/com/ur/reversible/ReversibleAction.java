// Stand-in for the host's undo: what has just been done to a change.
package com.ur.reversible;

public enum ReversibleAction { PostUndo, PostRedo }
