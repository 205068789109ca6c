// Stand-in for the host's settings: the language comes from the system property "language" (en or jp).
package com.ur.view;

import com.ur.swing.LanguageConfiguration.SupportedLanguage;

public final class Settings {

    private Settings() {
    }

    public static SupportedLanguage getLanguage() {
        return SupportedLanguage.valueOf(System.getProperty("language", "en"));
    }
}
