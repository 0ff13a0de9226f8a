// Stand-in for the host's class.
package net.neoforged.neoforge.common;

public final class ItemAbilities {
    public static final ItemAbility SHEARS_CARVE = new ItemAbility("shears_carve");
}
