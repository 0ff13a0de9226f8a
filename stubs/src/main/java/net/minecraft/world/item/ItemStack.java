// Stand-in for the host's class.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.ItemAbility;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return count; }
    public int getMaxStackSize() { return getItem().maxStackSize; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return tag.contains(getItem()); }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    public boolean canPerformAction(ItemAbility ability) { return getItem().canPerformAction(this, ability); }

    // Wears the item on the server, unless the player is in creative; at its durability it breaks.
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (getItem().maxDamage <= 0 || entity.level().isClientSide()) return;
        if (entity instanceof Player player && player.getAbilities().instabuild) return;
        // Adds the full amount; the host first lets enchantments such as Unbreaking reduce it.
        damage += amount;
        if (damage >= getItem().maxDamage) shrink(1);
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.components.equals(b.components); }

    /**
     * Prints the item before the count, with damage and components; the host prints the count
     * first.
     */
    @Override
    public String toString() { return getItem() + " x" + count + (damage > 0 ? " damage " + damage : "") + (components.isEmpty() ? "" : " " + components); }
}
