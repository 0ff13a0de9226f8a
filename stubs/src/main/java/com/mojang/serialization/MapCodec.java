// Stand-in for DataFixerUpper's MapCodec: the stand-in game never encodes blocks, so it is only named.
package com.mojang.serialization;

public class MapCodec<A> {
}
