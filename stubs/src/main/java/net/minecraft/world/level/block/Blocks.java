// Stand-in for the host's class.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of()));
    public static final Block PUMPKIN = register("pumpkin", new Block(Properties.of()));
    /**
     * This and the lantern are plain blocks here, without the host's facing property.
     */
    public static final Block CARVED_PUMPKIN = register("carved_pumpkin", new Block(Properties.of()));
    public static final Block JACK_O_LANTERN = register("jack_o_lantern", new Block(Properties.of().lightLevel(state -> 15)));

    private static Block register(String name, Block block) { return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block); }
    public static boolean always(BlockState state, Object level, BlockPos pos, Object entityType) { return true; }
}
