// Stand-in for Minecraft's EntityType: one instance per id.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public final class EntityType<T> {

    private static final Map<ResourceLocation, EntityType<?>> TYPES = new ConcurrentHashMap<>();
    public static final EntityType<?> PLAYER = of(ResourceLocation.withDefaultNamespace("player"));
    private final ResourceLocation id;

    private EntityType(ResourceLocation id) {
        this.id = id;
    }

    public static EntityType<?> of(ResourceLocation id) {
        // Makes a type for any id; Minecraft takes types from its registry.
        return TYPES.computeIfAbsent(id, EntityType::new);
    }

    public static ResourceLocation getKey(EntityType<?> type) {
        return type.id;
    }
}
