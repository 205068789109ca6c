// Stand-in for the host's Swing toolkit: checks a text that the operator typed.
package com.ur.swing.validation;

public interface ValidationStrategy {

    boolean isValid(String text);

    String getErrorMessage(String text);
}
