// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;

public class Entity {

    private final EntityType<?> type;
    protected UUID uuid = UUID.randomUUID();
    private final double x, y, z;
    public ServerLevel level;

    public Entity(EntityType<?> type, double x, double y, double z) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void discard() {
        // Removed at once here; Minecraft marks it removed and unloads it later.
        level.getAllEntities().remove(this);
    }
}
