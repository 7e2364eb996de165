// Stand-in for DataFixerUpper's com.mojang.datafixers.kinds.K1 (host stand-in, stubs/).
package com.mojang.datafixers.kinds;

/** Marks a type constructor of one argument. */
public interface K1 {
}
