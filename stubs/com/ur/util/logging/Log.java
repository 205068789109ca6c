// Stand-in for the host's log.
package com.ur.util.logging;

public final class Log {

    private Log() {
    }

    public static void error(String message) {
        System.err.println("ERROR " + message);
    }
}
