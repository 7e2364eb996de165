// Stand-in for Minecraft 1.20.1's net.minecraft.locale.Language (host stand-in, stubs/).
package net.minecraft.locale;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import host.DataResources;
import net.minecraft.resources.ResourceLocation;

public class Language {
    private static Language instance;
    private final Map<String, String> translations;

    protected Language(Map<String, String> translations) {
        this.translations = translations;
    }

    public static synchronized Language m_128107_() {
        if (instance == null) {
            Map<String, String> translations = new HashMap<>();
            for (Map.Entry<ResourceLocation, JsonElement> file : DataResources.listJson("assets", "lang").entrySet()) {
                // Merges the en_us file of every namespace whatever language is selected, unlike
                // Minecraft's client, which loads the chosen language.
                if (file.getKey().m_135815_().equals("en_us") && file.getValue().isJsonObject()) {
                    file.getValue().getAsJsonObject().entrySet()
                        .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
            instance = new Language(translations);
        }
        return instance;
    }

    public String m_6834_(String key) {
        return translations.getOrDefault(key, key);
    }
}
