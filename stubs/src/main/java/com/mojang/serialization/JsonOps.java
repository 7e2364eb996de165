// Stand-in for DataFixerUpper's com.mojang.serialization.JsonOps (host stand-in, stubs/).
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        return input.isJsonArray()
                ? DataResult.success(StreamSupport.stream(input.getAsJsonArray().spliterator(), false))
                : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<JsonElement> get(JsonElement input, String key) {
        if (!input.isJsonObject()) return DataResult.error(() -> "Not a map: " + input);
        JsonElement value = input.getAsJsonObject().get(key);
        return value == null ? DataResult.error(() -> "No key " + key + " in " + input) : DataResult.success(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        // DFU's JsonOps converts to any DynamicOps; this stub throws for anything but itself.
        if (outOps != this) throw new UnsupportedOperationException("The stand-in converts only to JSON");
        return (U) input;
    }
}
