// Stand-in for DataFixerUpper's com.mojang.datafixers.kinds.Applicative (host stand-in, stubs/).
package com.mojang.datafixers.kinds;

import java.util.function.Function;

public interface Applicative<F extends K1> {
    <T, R> App<F, R> map(Function<? super T, ? extends R> function, App<F, T> value);
}
