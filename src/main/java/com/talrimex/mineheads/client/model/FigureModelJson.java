/*
 * Provides JSON helpers over vanilla block-model objects for building figure variants. translate
 * moves every element's corners and rotation origin, merge lays one object over another
 * recursively, and compose appends box elements to a figure and merges in its textures. Each
 * public method works on a deep copy, so its inputs are left unchanged.
 */
package com.talrimex.mineheads.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

public final class FigureModelJson {
    private FigureModelJson() {}

    public static JsonObject translate(JsonObject geometry, double x, double y, double z) {
        JsonObject result = geometry.deepCopy();
        double[] offset = {x, y, z};
        // The geometry must contain an elements array, because a missing one makes getAsJsonArray
        // return null and the loop fails.
        for (JsonElement value : result.getAsJsonArray("elements")) {
            JsonObject element = value.getAsJsonObject();
            // If from, to or a rotation origin is missing, getAsJsonArray returns null and shift
            // skips it.
            for (String key : new String[] {"from", "to"}) shift(element.getAsJsonArray(key), offset);
            if (element.has("rotation")) shift(element.getAsJsonObject("rotation").getAsJsonArray("origin"), offset);
        }
        return result;
    }

    private static void shift(JsonArray coordinates, double[] offset) {
        if (coordinates == null) return;
        // Each coordinate is rounded to six decimals, so 0.1 + 0.2, which gives
        // 0.30000000000000004, is stored as 0.3. The array needs at least three entries.
        for (int axis = 0; axis < 3; axis++) coordinates.set(axis, new JsonPrimitive(
                        Math.round((coordinates.get(axis).getAsDouble() + offset[axis]) * 1_000_000D) / 1_000_000D
        ));
    }

    /**
     * Keys in changes override base, a JSON null deletes the key, and objects on both sides merge
     * recursively while arrays and primitives are replaced whole. For example, base
     * {a:{x:1,y:2},b:1} with changes {a:{y:3},b:null} gives {a:{x:1,y:3}}.
     */
    public static JsonObject merge(JsonObject base, JsonObject changes) {
        JsonObject result = base.deepCopy();
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            JsonElement old = result.get(entry.getKey());
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                result.remove(entry.getKey());
                continue;
            }
            if (old != null && old.isJsonObject() && value.isJsonObject())
                value = merge(old.getAsJsonObject(), value.getAsJsonObject());
            result.add(entry.getKey(), value.deepCopy());
        }
        return result;
    }

    /**
     * box may be null for an unboxed model, and its elements follow the figure's. The textures
     * passed in override the figure's own, and parent, loader and overrides are removed from the
     * result.
     */
    public static JsonObject compose(JsonObject figure, JsonObject box, JsonObject textures) {
        JsonObject result = figure.deepCopy();
        if (box != null)
            for (JsonElement element : box.getAsJsonArray("elements"))
                result.getAsJsonArray("elements").add(element.deepCopy());
        JsonObject materials = result.has("textures") ? result.getAsJsonObject("textures") : new JsonObject();
        result.add("textures", merge(materials, textures));
        result.remove("parent");
        result.remove("loader");
        result.remove("overrides");
        return result;
    }
}
