// Stand-in for Minecraft's ClickEvent.
package net.minecraft;

public record class_2558(class_2559 action, String value) {
    public enum class_2559 { field_21462 }
}
