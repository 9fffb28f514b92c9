// Stand-in for Minecraft's ServerPlayerEntity: prints and keeps chat.
package net.minecraft;

import java.util.Collection;

public record class_3222(Collection<class_2561> messages) {
    public void method_43496(class_2561 message) {
        System.out.println(message);
        messages.add(message);
    }
}
