// Stand-in for DataFixerUpper's com.mojang.serialization.DynamicOps (host stand-in, stubs/).
package com.mojang.serialization;

import java.util.stream.Stream;

public interface DynamicOps<T> {
    DataResult<Stream<T>> getStream(T input);

    DataResult<T> get(T input, String key);

    <U> U convertTo(DynamicOps<U> outOps, T input);
}
