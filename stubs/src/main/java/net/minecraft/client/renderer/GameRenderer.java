// Stand-in for the host's GameRenderer: there are no shaders here.
package net.minecraft.client.renderer;

public final class GameRenderer {
    public static Object getPositionTexShader() {
        return null;
    }
}
