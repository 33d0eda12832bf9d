/*
 * Mod entry point that loads the config and registers the limiter, tracker and command handlers on
 * the game event bus. On the client alone, it also adds the debug overlay once client setup runs.
 * The loaded config lives in a static field that the other classes reach through getConfig.
 */
package meow.me.cat;

import com.mojang.logging.LogUtils;

import me.fzzyhmstrs.fzzy_config.api.ConfigApi;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(SCMod.MOD_ID)
public class SCMod {

    public static final String MOD_ID = "sc";
    public static final Logger LOGGER = LogUtils.getLogger();

    private static SCConfig config;

    public SCMod(IEventBus modEventBus, ModContainer container) {
        // Loaded first so the config exists before any registered handler can fire.
        config = ConfigApi.registerAndLoadConfig(SCConfig::new);
        modEventBus.addListener(this::commonSetup);
        NeoForge.EVENT_BUS.register(SCLimiterHandler.class);
        NeoForge.EVENT_BUS.register(SpawnTracker.class);
        NeoForge.EVENT_BUS.register(SCCommands.class);

        // The overlay class is client-only, so a dedicated server never registers clientSetup.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(this::clientSetup);
        }

        LOGGER.info("[SC] Initialized.");
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        NeoForge.EVENT_BUS.register(SCDebugOverlay.class);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("[SC] Common setup complete.");
    }

    public static SCConfig getConfig() {
        return config;
    }
}
