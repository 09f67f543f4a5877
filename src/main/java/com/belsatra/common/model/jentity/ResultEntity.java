/*
 * Holds the result flag and message of a server answer; getMessage returns the message field
 * unchanged.
 */
package com.belsatra.common.model.jentity;

/**
 * The server's failure answer: {"result": false, "message": "..."}.
 */
public class ResultEntity {
    public boolean result;
    public String message;

    public String getMessage() {
        return message;
    }
}
