// Stand-in for Minecraft's Text, in the mod's en_us lines.
package net.minecraft;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.function.UnaryOperator;

public record class_2561(String key, Object... args) {
    static final Map<String, String> LANG = new Gson().fromJson(new InputStreamReader(
            class_2561.class.getResourceAsStream("/assets/uwulan/lang/en_us.json")), Map.class);

    public static class_2561 method_43470(String text) { return new class_2561("%s", text); }

    public static class_2561 method_43471(String key) { return new class_2561(key); }

    public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }

    public class_2561 method_10852(class_2561 sibling) { return new class_2561("%s%s", this, sibling); }

    /**
     * Ignores the styler, unlike Minecraft's version, which applies it to this text's style.
     */
    public class_2561 method_27694(UnaryOperator<class_2583> styler) { return this; }

    public String toString() { return String.format(LANG.getOrDefault(key, key), args); }
}
