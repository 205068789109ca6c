// Stand-in for the host's Swing toolkit: where a text picker reads its text and writes the answer.
package com.ur.swing.text;

import com.ur.swing.TextProvider;

public interface TextHolder extends TextProvider {

    void setText(String text);
}
