// Stand-in for DataFixerUpper's com.mojang.serialization.DynamicOps (host stand-in, stubs/).
package com.mojang.serialization;

import java.util.stream.Stream;

/** Reads a serialized form T (the stand-in only decodes). */
public interface DynamicOps<T> {
    DataResult<Stream<T>> getStream(T input);

    /** The value under key in a map. */
    DataResult<T> get(T input, String key);

    <U> U convertTo(DynamicOps<U> outOps, T input);
}
