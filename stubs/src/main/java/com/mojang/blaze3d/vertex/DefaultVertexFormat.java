// Stand-in for the host's class.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat NEW_ENTITY = new VertexFormat();
}
