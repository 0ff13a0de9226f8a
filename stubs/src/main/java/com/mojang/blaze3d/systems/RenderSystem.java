// Stand-in for the host's class: no GPU, so calls do nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public final class RenderSystem {
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void setShaderColor(float red, float green, float blue, float alpha) {}
    public static void setShader(Supplier<?> shader) {}
}
