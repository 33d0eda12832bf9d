/*
 * Defines the mod's settings as a Fzzy Config config: two switches plus two maps from entity id to
 * integer, one holding population caps and one holding spawn cooldowns in ticks. The limiter, the
 * tracker and the debug overlay read these through the getters below. An entity id that has no
 * entry in a map comes back as null, and callers treat null as having no rule of that kind.
 */
package meow.me.cat;

import java.util.LinkedHashMap;
import java.util.Map;

import me.fzzyhmstrs.fzzy_config.config.Config;
import me.fzzyhmstrs.fzzy_config.config.ConfigSection;
import me.fzzyhmstrs.fzzy_config.validation.collection.ValidatedIdentifierMap;
import me.fzzyhmstrs.fzzy_config.validation.minecraft.ValidatedIdentifier;
import me.fzzyhmstrs.fzzy_config.validation.misc.ValidatedBoolean;
import me.fzzyhmstrs.fzzy_config.validation.number.ValidatedInt;
import me.fzzyhmstrs.fzzy_config.validation.number.ValidatedNumber;

import net.minecraft.resources.ResourceLocation;

public class SCConfig extends Config {

    public SCConfig() {
        // modId = sc, file name = spawn_controller
        super(ResourceLocation.fromNamespaceAndPath(SCMod.MOD_ID, "spawn_controller"));
    }

    /**
     * When true, caps and cooldowns are judged against the player nearest each new mob instead of
     * across the whole server.
     */
    public ValidatedBoolean perPlayer = new ValidatedBoolean(false);
    /**
     * Turns on the client HUD panel drawn by the debug overlay.
     */
    public ValidatedBoolean debugMode = new ValidatedBoolean(false);
    public CapsSection mobCaps = new CapsSection();
    public CooldownsSection spawnCooldowns = new CooldownsSection();

    /**
     * Keys are validated as identifiers, with minecraft:zombie offered for new entries. Values
     * default to 10 and are bounded between 0 and 10000.
     */
    public static class CapsSection extends ConfigSection {

        /**
         * Default caps. A mob left out of this map gets null from getMobCap and so has no cap at
         * all.
         */
        private static Map<ResourceLocation, Integer> buildDefaultCaps() {
            Map<ResourceLocation, Integer> m = new LinkedHashMap<>();
            m.put(ResourceLocation.withDefaultNamespace("zombie"), 10);
            m.put(ResourceLocation.withDefaultNamespace("skeleton"), 10);
            m.put(ResourceLocation.withDefaultNamespace("creeper"), 8);
            m.put(ResourceLocation.withDefaultNamespace("spider"), 8);
            m.put(ResourceLocation.withDefaultNamespace("warden"), 1);
            return m;
        }

        // 0 = blocked, >0 = max count
        public ValidatedIdentifierMap<Integer> caps = new ValidatedIdentifierMap<Integer>(
                buildDefaultCaps(),
                new ValidatedIdentifier("minecraft:zombie"),
                new ValidatedInt(10, 10000, 0, ValidatedNumber.WidgetType.TEXTBOX)
        );
    }

    public static class CooldownsSection extends ConfigSection {

        /**
         * Only the warden starts with a real cooldown, 600 ticks, which is 30 seconds at 20 ticks
         * per second. A cooldown of 0 disables the check, just as leaving the mob out does.
         */
        private static Map<ResourceLocation, Integer> buildDefaultCooldowns() {
            Map<ResourceLocation, Integer> m = new LinkedHashMap<>();
            m.put(ResourceLocation.withDefaultNamespace("zombie"), 0);
            m.put(ResourceLocation.withDefaultNamespace("skeleton"), 0);
            m.put(ResourceLocation.withDefaultNamespace("creeper"), 0);
            m.put(ResourceLocation.withDefaultNamespace("spider"), 0);
            m.put(ResourceLocation.withDefaultNamespace("warden"), 600);
            return m;
        }

        /**
         * Values run from 0 to 72000 ticks, which is at most one hour of game time at 20 ticks per
         * second.
         */
        public ValidatedIdentifierMap<Integer> cooldowns = new ValidatedIdentifierMap<>(
                buildDefaultCooldowns(),
                new ValidatedIdentifier("minecraft:zombie"),
                new ValidatedInt(0, 72000, 0, ValidatedNumber.WidgetType.TEXTBOX) // Cooldown, measured in ticks
        );
    }

    public boolean isPerPlayer() {
        return perPlayer.get();
    }

    public boolean isDebugMode() {
        return debugMode.get();
    }

    /**
     * Returns null when the id has no entry. Callers read null as no cap and 0 as blocked.
     */
    public Integer getMobCap(ResourceLocation entityId) {
        return mobCaps.caps.get().get(entityId);
    }

    /**
     * Null means no cooldown rule, and a non-null 0 also skips the cooldown check.
     */
    public Integer getCooldown(ResourceLocation entityId) {
        return spawnCooldowns.cooldowns.get().get(entityId);
    }
}
