// Stand-in for the host's class: never used to encode here.
package com.mojang.serialization;

public class MapCodec<A> {}
