// Stand-in for the host's texts: the shared texts of the pendant.
package com.ur.i18n;

public interface TextResource {

    String createNew();

    String deleteAdvancedForceSettingsTitle();

    String deleteAdvancedForceSettings();
}
