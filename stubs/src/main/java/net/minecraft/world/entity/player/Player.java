// Stand-in for Minecraft's Player, server or client side.
package net.minecraft.world.entity.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public abstract class Player extends LivingEntity {

    protected Player(double x, double y, double z) {
        super(EntityType.of(ResourceLocation.withDefaultNamespace("player")), x, y, z);
    }
}
