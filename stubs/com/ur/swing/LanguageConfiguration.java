// Stand-in for the host's Swing toolkit: the languages the pendant speaks.
package com.ur.swing;

public final class LanguageConfiguration {

    private LanguageConfiguration() {
    }

    public enum SupportedLanguage { en, jp }
}
