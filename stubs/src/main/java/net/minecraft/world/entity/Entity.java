// Stand-in for the host's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    public double x = 0.5;
    public double y = 64;
    public double z = 0.5;
    public float yRot;

    protected Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public float getYRot() { return yRot; }
}
