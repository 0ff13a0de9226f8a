// Stand-in for the host's class.
package net.minecraft.client.renderer;

public final class GameRenderer {
    public static Object getPositionTexShader() { return null; }
}
