// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    /**
     * The position is fixed at construction here, whereas Minecraft entities can move.
     */
    private final double x;
    private final double y;
    private final double z;

    protected Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }
}
