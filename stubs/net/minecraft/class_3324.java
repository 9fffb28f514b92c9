// Stand-in for Minecraft's PlayerManager, holding the host player alone.
package net.minecraft;

import java.util.UUID;

public record class_3324(class_3222 host) {
    public class_3222 method_14602(UUID id) { return host; }
}
