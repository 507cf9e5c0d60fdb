// Stand-in for Minecraft's text component: a translation key with a colour, read from the loaded en_us.json files.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public record Component(String key, ChatFormatting style) {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void loadLanguage(InputStream json) {
        TRANSLATIONS.putAll(new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() {}.getType()));
    }

    public static Component translatable(String key) {
        return new Component(key, null);
    }

    /**
     * Returns a copy; Minecraft's withStyle modifies the component and merges the formatting.
     */
    public Component withStyle(ChatFormatting style) {
        return new Component(key, style);
    }

    public String getString() {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
