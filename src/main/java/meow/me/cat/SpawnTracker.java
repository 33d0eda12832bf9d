package meow.me.cat;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Tracks spawn history per mob type so we can enforce cooldowns in ticks.
 * Supports both global mode and per-player mode.
 *
 * globalLastSpawnTick: Map of entity ID -> last spawn tick (server time)
 * playerLastSpawnTick: Map of player UUID -> Map of entity ID -> last spawn tick
 */
public class SpawnTracker {

    // Global cooldown tracking: entityId -> last spawn game tick
    private static final Map<ResourceLocation, Long> globalLastSpawnTick = new ConcurrentHashMap<>();

    // Per-player cooldown tracking: playerUUID -> (entityId -> last spawn game tick)
    private static final Map<UUID, Map<ResourceLocation, Long>> playerLastSpawnTick = new ConcurrentHashMap<>();

    /**
     * Returns true if spawning is allowed (within caps and cooldown).
     * When a cooldown applies, this method also records the spawn if allowed.
     *
     * @param level          the server level
     * @param currentTick    current game time
     * @param entityType     the entity type being spawned
     * @param entityId       the entity's resource location
     * @return true if allowed
     */
    public static boolean checkGlobal(ServerLevel level, long currentTick, EntityType<?> entityType, ResourceLocation entityId) {
        // No null check here. Callers must verify the config first, as SCLimiterHandler does.
        SCConfig config = SCMod.getConfig();

        Integer maxCount = config.getMobCap(entityId);
        Integer cooldownTicks = config.getCooldown(entityId);

        // Check cap (0 means blocked entirely)
        if (maxCount != null) {
            // A cap of 0 rejects the spawn before any entities are counted.
            if (maxCount == 0) return false;
            // Counts across every server level. A cap of 10 therefore allows at most 10 across all
            // dimensions combined.
            long currentCount = countGlobal(level, entityType);
            if (currentCount >= maxCount) return false;
        }

        // Check cooldown
        if (cooldownTicks != null && cooldownTicks > 0) {
            // Long.MIN_VALUE marks "never spawned". It is tested before subtracting because
            // currentTick - Long.MIN_VALUE would overflow.
            long last = globalLastSpawnTick.getOrDefault(entityId, Long.MIN_VALUE);
            if (last != Long.MIN_VALUE) {
                // Example: last 1000, cooldown 600 means rejected through tick 1599 and accepted
                // from 1600.
                if ((currentTick - last) < cooldownTicks) return false;
            }
            // Allowed — record spawn
            globalLastSpawnTick.put(entityId, currentTick);
        }

        // Types without a positive cooldown leave no record, so getLastSpawnTick returns
        // Long.MIN_VALUE for them.
        return true;
    }

    /**
     * Returns true if spawning is allowed for the given player.
     */
    public static boolean checkPerPlayer(ServerLevel level, long currentTick, EntityType<?> entityType, ResourceLocation entityId, ServerPlayer player) {
        SCConfig config = SCMod.getConfig();
        UUID uuid = player.getUUID();

        Integer maxCount = config.getMobCap(entityId);
        Integer cooldownTicks = config.getCooldown(entityId);

        if (maxCount != null) {
            if (maxCount == 0) return false;
            // Counts only in this level, unlike the global check, and only mobs whose nearest
            // player is this one.
            long currentCount = countForPlayer(level, entityType, player);
            if (currentCount >= maxCount) return false;
        }

        if (cooldownTicks != null && cooldownTicks > 0) {
            long last = playerLastSpawnTick
                    .getOrDefault(uuid, Collections.emptyMap())
                    .getOrDefault(entityId, Long.MIN_VALUE);

            if (last != Long.MIN_VALUE) {
                if ((currentTick - last) < cooldownTicks) return false;
            }

            // The player's inner map is created on their first recorded spawn.
            playerLastSpawnTick
                    .computeIfAbsent(uuid, k -> new ConcurrentHashMap<>())
                    .put(entityId, currentTick);
        }

        return true;
    }

    // Count entities of a given type globally across all levels
    private static long countGlobal(ServerLevel sourceLevel, EntityType<?> entityType) {
        long count = 0;
        for (ServerLevel l : sourceLevel.getServer().getAllLevels()) {
            count += countInLevel(l, entityType);
        }
        return count;
    }

    private static long countInLevel(ServerLevel level, EntityType<?> entityType) {
        long count = 0;
        for (Entity e : level.getAllEntities()) {
            if (e.getType() == entityType) count++;
        }
        return count;
    }

    // Count entities of a given type in this level whose closest player is the owner
    private static long countForPlayer(ServerLevel level, EntityType<?> entityType, ServerPlayer owner) {

        List<ServerPlayer> allPlayers = level.getPlayers(p -> true);

        // With no players in the level, no mob can belong to anyone.
        if (allPlayers.isEmpty()) return 0;

        long count = 0;

        for (Entity mob : level.getAllEntities()) {
            if (mob.getType() != entityType) continue;

            ServerPlayer closest = null;
            double closestDist = Double.MAX_VALUE;

            for (ServerPlayer p : allPlayers) {
                double dist = p.distanceToSqr(mob);
                // Strict < gives a tie to the player listed earlier.
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = p;
                }
            }

            // Compared by UUID rather than by object identity.
            if (closest != null && closest.getUUID().equals(owner.getUUID())) {
                count++;
            }
        }

        return count;
    }

    /**
     * Get last spawn tick for an entity type, per player if a player ID is given, otherwise global (for debug overlay).
     */
    public static long getLastSpawnTick(ResourceLocation entityId, UUID playerId) {
        // A null playerId selects the global history.
        if (playerId != null) {
            return playerLastSpawnTick
                    .getOrDefault(playerId, Collections.emptyMap())
                    .getOrDefault(entityId, Long.MIN_VALUE);
        }
        return globalLastSpawnTick.getOrDefault(entityId, Long.MIN_VALUE);
    }

    // Purge disconnected players to prevent stale UUID leak
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Per-player history is dropped on logout, so a reconnecting player starts with no
            // cooldowns running.
            playerLastSpawnTick.remove(player.getUUID());
        }
    }

    /**
     * Reset global cooldown/spawn history.
     */
    public static void resetGlobal() {
        // Clears all global history. The next spawn of each type passes its cooldown check.
        globalLastSpawnTick.clear();
    }

    public static void resetAllPlayers() {
        playerLastSpawnTick.clear();
    }

    public static void resetPlayer(UUID uuid) {
        // Clears only this player's history. Other players' cooldowns are untouched.
        playerLastSpawnTick.remove(uuid);
    }
}
