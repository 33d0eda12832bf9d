// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {

    /**
     * Takes a position and no level, unlike Minecraft's constructor, which takes only the type and
     * a level.
     */
    public LivingEntity(EntityType<?> type, double x, double y, double z) {
        super(type, x, y, z);
    }
}
