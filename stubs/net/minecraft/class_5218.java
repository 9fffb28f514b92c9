// Stand-in for Minecraft's WorldSavePath.
package net.minecraft;

public enum class_5218 { field_24188 }
