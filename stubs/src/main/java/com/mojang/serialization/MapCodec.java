// Stand-in for the host's MapCodec: never used to encode here.
package com.mojang.serialization;

public class MapCodec<A> {}
