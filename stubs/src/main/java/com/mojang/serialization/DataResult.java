// Stand-in for DataFixerUpper's com.mojang.serialization.DataResult (host stand-in, stubs/).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R result;
    private final String error;

    private DataResult(R result, String error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        // Builds the message at once; DFU keeps the supplier and calls it only when the message is
        // read.
        return new DataResult<>(null, message.get());
    }

    public Optional<R> result() {
        return error == null ? Optional.ofNullable(result) : Optional.empty();
    }

    public Optional<PartialResult<R>> error() {
        return error == null ? Optional.empty() : Optional.of(new PartialResult<>(error));
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return error == null ? success(function.apply(result)) : new DataResult<>(null, error);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        return error == null ? function.apply(result) : new DataResult<>(null, error);
    }

    /**
     * allowPartial is ignored, as this stub keeps no partial result.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (error == null) return result;
        onError.accept(error);
        throw new RuntimeException(error);
    }

    public record PartialResult<R>(String message) {
    }

    @Override
    public String toString() {
        return error == null ? "DataResult.success[" + result + "]" : "DataResult.error[" + error + "]";
    }
}
