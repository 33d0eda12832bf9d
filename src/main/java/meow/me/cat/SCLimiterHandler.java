/*
 * Cancels new, non-player living mobs as they join a server level whenever the spawn tracker finds
 * their cap full or their cooldown still running. In per-player mode the mob is charged to
 * whichever player in that level is nearest to it. With no players present, or in global mode, the
 * global check decides.
 */
package meow.me.cat;

import java.util.Comparator;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class SCLimiterHandler {

    /**
     * High priority lets this veto run before normal-priority listeners see the entity.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {

        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!(event.getEntity() instanceof LivingEntity living)) return;
        if (living instanceof ServerPlayer) return;
        // Saved mobs loaded back with their chunk are not new spawns.
        if (event.loadedFromDisk()) return;

        EntityType<?> entityType = living.getType();
        ResourceLocation entityId = EntityType.getKey(entityType);

        if (entityId == null) return;

        SCConfig config = SCMod.getConfig();
        if (config == null) return;

        // If this mob is not configured at all, skip it
        if (config.getMobCap(entityId) == null && config.getCooldown(entityId) == null) return;

        long currentTick = level.getGameTime();

        boolean allowed;

        if (config.isPerPlayer()) {
            List<ServerPlayer> players = level.getPlayers(p -> true);
            // With no players there is nobody to charge the spawn to, so the global count and
            // cooldown apply.
            if (players.isEmpty()) {
                allowed = SpawnTracker.checkGlobal(level, currentTick, entityType, entityId);
            } else {
                // Picks the nearest player by squared distance. The list is non-empty here, so
                // get() finds a player.
                ServerPlayer closest = players.stream()
                        .min(Comparator.comparingDouble(p -> p.distanceToSqr(living)))
                        .get();
                allowed = SpawnTracker.checkPerPlayer(level, currentTick, entityType, entityId, closest);
            }
        } else {
            allowed = SpawnTracker.checkGlobal(level, currentTick, entityType, entityId);
        }

        if (!allowed) {
            // A refused mob never had its tick recorded, because the tracker records a spawn only
            // when it allows it.
            event.setCanceled(true);
        }
    }
}
