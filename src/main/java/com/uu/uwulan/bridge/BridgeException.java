/*
 * Checked exception for bridge failures that carries a short error code beside its message.
 */
package com.uu.uwulan.bridge;

public final class BridgeException extends Exception {
    private final String code;

    public BridgeException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
