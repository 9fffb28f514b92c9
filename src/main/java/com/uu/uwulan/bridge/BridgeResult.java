/*
 * Gson-filled reply to tunnel and voice calls; the address stays empty if the reply omits it.
 */
package com.uu.uwulan.bridge;

public final class BridgeResult {
    private String address = "";
    private boolean reused;

    public String getAddress() {
        return address;
    }

    public boolean isReused() {
        return reused;
    }
}
