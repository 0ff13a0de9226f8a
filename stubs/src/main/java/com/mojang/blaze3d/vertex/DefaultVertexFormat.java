// Stand-in for the host's DefaultVertexFormat.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat NEW_ENTITY = new VertexFormat();
}
