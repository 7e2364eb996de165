// Stand-in for DataFixerUpper's com.mojang.datafixers.kinds.K1 (host stand-in, stubs/).
package com.mojang.datafixers.kinds;

public interface K1 {
}
