// Stand-in for Minecraft's ServerPlayerEntity: prints the chat.
package net.minecraft;

public final class class_3222 {
    public void method_43496(class_2561 message) { System.out.println(message); }
}
