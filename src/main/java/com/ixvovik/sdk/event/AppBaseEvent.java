/*
 * Carries the outcome of an operation so that subscribers can test hasError() instead of
 * inspecting each field.
 */
package com.ixvovik.sdk.event;

import com.ixvovik.sdk.ApiError;

/**
 * Base of the app's result events: an error code (0 or 200 when fine), a message and the exception
 * of a failed call.
 */
public class AppBaseEvent {
    private int errorCode;
    private String message;
    private Exception exception;

    public AppBaseEvent() {
    }

    /**
     * Keeps the error itself as the exception, with its code and message.
     */
    public AppBaseEvent(ApiError error) {
        // The cast picks the Exception constructor, which stores the error and copies its message.
        // The code is then read from the error and stays 0 when the error is null.
        this((Exception) error);
        if (error != null) {
            errorCode = error.getCode();
        }
    }

    public AppBaseEvent(Exception exception) {
        this.exception = exception;
        if (exception != null) {
            message = exception.getMessage();
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * Codes 0 and 200 both count as success. An event with code 200 and no exception has no error,
     * while code 404 or any stored exception does.
     */
    public boolean hasError() {
        return exception != null || (errorCode != 0 && errorCode != 200);
    }

    @Override
    public String toString() {
        return String.format("errorCode=%d, message=%s, exception=%s", errorCode, message, exception);
    }
}
