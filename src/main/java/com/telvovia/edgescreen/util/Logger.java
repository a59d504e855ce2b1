package com.telvovia.edgescreen.util;

/**
 * Logging entry points; both calls are no-ops.
 */
public class Logger {

    /**
     * Arguments are accepted and ignored, but callers still build message strings.
     */
    public static void logInfo(String message, Object... args) {
    }

    public static void logDebug(String message, Object... args) {
    }

}
