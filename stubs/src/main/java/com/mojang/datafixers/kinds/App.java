// Stand-in for DataFixerUpper's com.mojang.datafixers.kinds.App (host stand-in, stubs/).
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
