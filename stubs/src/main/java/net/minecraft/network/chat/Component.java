// Stand-in for the host's class.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    public static final Map<String, String> LANG = new HashMap<>();

    private final String text;
    private final Object[] args;
    private final boolean translate;
    private ChatFormatting style;

    private Component(String text, Object[] args, boolean translate) {
        this.text = text;
        this.args = args;
        this.translate = translate;
    }

    public static Component literal(String text) { return new Component(text, new Object[0], false); }
    public static Component translatable(String key, Object... args) { return new Component(key, args, true); }
    /**
     * Keeps only the last formatting; the host's withStyle adds it to the existing style.
     */
    public Component withStyle(ChatFormatting style) { this.style = style; return this; }
    public ChatFormatting getStyle() { return style; }
    public String getString() { return translate ? String.format(LANG.getOrDefault(text, text), args) : text; }
}
