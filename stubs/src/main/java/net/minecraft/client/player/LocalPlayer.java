// Stand-in for Minecraft's LocalPlayer: the client's own player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class LocalPlayer extends LivingEntity {

    public LocalPlayer(UUID uuid) {
        super(EntityType.PLAYER, 0, 0, 0);
        this.uuid = uuid;
    }
}
