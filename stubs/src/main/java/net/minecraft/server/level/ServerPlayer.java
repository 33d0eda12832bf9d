// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {

    private final String name;

    public ServerPlayer(String name, double x, double y, double z) {
        super(EntityType.PLAYER, x, y, z);
        this.name = name;
        // As on an offline server, the UUID follows the name, so it is the same on each login.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public Component getName() {
        return Component.literal(name);
    }
}
