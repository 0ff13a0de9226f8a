// Stand-in for the host's EquipableCarvedPumpkinBlock: its item can be worn on the head.
package net.minecraft.world.level.block;

public class EquipableCarvedPumpkinBlock extends HorizontalDirectionalBlock {
    public EquipableCarvedPumpkinBlock(Properties properties) {
        super(properties);
    }
}
