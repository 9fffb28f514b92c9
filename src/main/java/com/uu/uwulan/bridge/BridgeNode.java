/*
 * Node entry that Gson parses from the bridge's node list; only deserialization fills its fields.
 */
package com.uu.uwulan.bridge;

public final class BridgeNode {
    private int id;
    private String name;
    private String region;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }
}
