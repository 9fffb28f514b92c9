// Stand-in for Minecraft's PlayerManager.
package net.minecraft;

import java.util.UUID;

public final class class_3324 {
    /**
     * Never null here, unlike Minecraft, which gives null for players not online.
     */
    public class_3222 method_14602(UUID id) { return new class_3222(); }
}
