// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level, double x, double y, double z) { super(level, x, y, z); }
}
