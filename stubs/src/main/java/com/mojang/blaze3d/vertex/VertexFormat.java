// Stand-in for the host's VertexFormat: only named, since vertices are recorded whole.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }
}
