// Stand-in for the host's class.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A class here, unlike the host's interface; one consumer per type.
 */
public class MultiBufferSource {
    public final Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();

    public VertexConsumer getBuffer(RenderType type) { return buffers.computeIfAbsent(type, key -> new VertexConsumer()); }
}
