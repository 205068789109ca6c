// Stand-in for the host's texts: the names of program commands and value types.
package com.ur.i18n;

public interface CommandNamesResource {

    String Assignment();

    String Expression();

    String Force();

    String geomPoint();

    String getBoolean();

    String getInteger();

    String getFloat();

    String getString();
}
