// Stand-in for the host's class.
package net.minecraft.world.level.block;

public class EquipableCarvedPumpkinBlock extends HorizontalDirectionalBlock {
    public EquipableCarvedPumpkinBlock(Properties properties) { super(properties); }
}
