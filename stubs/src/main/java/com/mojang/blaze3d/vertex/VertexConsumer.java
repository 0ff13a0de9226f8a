// Stand-in for the host's class: records the vertices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();

    public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
        Vector3f at = pose.transformPosition(x, y, z, new Vector3f());
        vertices.add(new float[]{at.x, at.y, at.z, 0, 0});
        return this;
    }

    public VertexConsumer setUv(float u, float v) {
        float[] vertex = vertices.get(vertices.size() - 1);
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    /**
     * Colour, overlay, light and normal are dropped; only position and UV are recorded.
     */
    public VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }
    public VertexConsumer setOverlay(int overlay) { return this; }
    public VertexConsumer setLight(int light) { return this; }
    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
}
