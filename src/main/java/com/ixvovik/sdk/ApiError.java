/*
 * Checked exception for a failed API call that keeps the reply's code beside the message. getEx
 * and printout give callers one exception to log, whichever constructor built it.
 */
package com.ixvovik.sdk;

import timber.log.Timber;

/**
 * A failed API call: the reply's code and message (code -1 when no usable reply came back) and
 * the exception behind it, if any.
 */
public class ApiError extends Exception {
    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiError(int code, String message, Exception cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The exception to report: the cause of a transport or decoding failure, else this error, so
     * that a failed call never reports a null exception.
     */
    public Exception getEx() {
        Throwable cause = getCause();
        // Example: an ApiError wrapping an IOException returns that IOException, while one whose
        // cause is null, or an Error rather than an Exception, returns itself.
        return cause instanceof Exception ? (Exception) cause : this;
    }

    public void printout() {
        Timber.e(getEx(), "ApiError code=%d msg=%s", code, getMessage());
    }
}
