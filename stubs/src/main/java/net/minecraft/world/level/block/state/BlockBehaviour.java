// Stand-in for the host's class.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) { return new MapCodec<>(); }

    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, Object level, BlockPos pos, A value);
    }

    public static class Properties {
        ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties of() { return new Properties(); }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        /**
         * Like the setters below, this ignores its argument, unlike Minecraft, which records each;
         * only lightLevel has an effect here.
         */
        public Properties mapColor(MapColor color) { return this; }
        public Properties destroyTime(float time) { return this; }
        public Properties explosionResistance(float resistance) { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties isValidSpawn(StateArgumentPredicate<Object> predicate) { return this; }
        public Properties pushReaction(PushReaction reaction) { return this; }
    }
}
