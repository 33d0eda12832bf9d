/*
 * Draws a client-only debug panel while debug mode is on and no screen is open. It merges the mob
 * ids from both config maps and counts the matching living entities that the client is rendering.
 * It also reads each mob's last spawn tick from the spawn tracker. Each mob becomes one
 * fixed-width line, coloured red when the limiter would refuse it and green otherwise. The lines
 * are drawn over a translucent box sized to the widest one.
 */
package meow.me.cat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * Shows a small HUD overlay when debugMode=true in the config.
 * Lists all configured mobs with:
 *   count / cap | cooldown remaining (or ready)
 *
 * Rendered in the top-right corner.
 */
@OnlyIn(Dist.CLIENT)
public class SCDebugOverlay {

    private static final int LINE_HEIGHT = 10;
    private static final int PADDING = 4;
    private static final int BG_COLOR = 0x99000000;   // semi-transparent black
    private static final int HEADER_COLOR = 0xFFFFAA00;  // orange
    private static final int OK_COLOR = 0xFF55FF55;  // green
    private static final int WARN_COLOR = 0xFFFFFF55;  // yellow
    private static final int BLOCK_COLOR = 0xFFFF5555;  // red
    private static final int LABEL_COLOR = 0xFFCCCCCC;

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiLayerEvent.Post event) {
        // Only render once per frame, on the hotbar layer
        if (!event.getName().equals(VanillaGuiLayers.HOTBAR)) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        SCConfig config = SCMod.getConfig();
        if (config == null || !config.isDebugMode()) return;
        // Hidden while any screen is open.
        if (mc.screen != null) return;

        LocalPlayer player = mc.player;
        // World game time, the same kind of clock the tracker stores spawn ticks in, so the two
        // can be subtracted.
        long currentTick = mc.level.getGameTime();

        // Gather all entries we need to display
        Map<ResourceLocation, DebugEntry> entries = new LinkedHashMap<>();

        // Takes the union of ids from both maps, caps first. computeIfAbsent keeps a mob listed in
        // both maps from appearing twice.
        for (ResourceLocation id : config.mobCaps.caps.get().keySet()) {
            entries.computeIfAbsent(id, DebugEntry::new);
        }
        for (ResourceLocation id : config.spawnCooldowns.cooldowns.get().keySet()) {
            entries.computeIfAbsent(id, DebugEntry::new);
        }
        // With nothing configured there is nothing to draw.
        if (entries.isEmpty()) return;

        // Count current entities per type (global, client-side entities only)
        for (Entity e : mc.level.entitiesForRendering()) {
            // Only living entities are counted.
            if (!(e instanceof LivingEntity)) continue;
            ResourceLocation id = EntityType.getKey(e.getType());
            // Entities whose id is not configured are ignored, so counts cover configured ids
            // only.
            if (id != null && entries.containsKey(id)) {
                entries.get(id).count++;
            }
        }

        boolean perPlayer = config.isPerPlayer();
        List<String> lines = new ArrayList<>();
        // Line index -> colour of a mob line. Other lines keep the label colour.
        Map<Integer, Integer> lineColors = new HashMap<>();
        // Index 0 is the header, drawn orange. Index 2 is a blank spacer that the draw loop skips.
        lines.add("== Spawn Controller Debug ==");
        lines.add("Mode: " + (perPlayer ? "Per-Player" : "Global"));
        lines.add("");

        for (Map.Entry<ResourceLocation, DebugEntry> e : entries.entrySet()) {
            ResourceLocation id = e.getKey();
            DebugEntry entry = e.getValue();
            Integer cap = config.getMobCap(id);
            Integer cooldown = config.getCooldown(id);

            // Get last spawn tick (server-side tracker state — only available on integrated server)
            UUID playerUuid = perPlayer ? player.getUUID() : null;
            // Long.MIN_VALUE means no spawn has been recorded yet, which leaves the remaining
            // cooldown at zero.
            long lastTick = SpawnTracker.getLastSpawnTick(id, playerUuid);

            // Cooldown remaining in ticks
            long remaining = 0;
            if (cooldown != null && cooldown > 0 && lastTick != Long.MIN_VALUE) {
                // Example: last spawn at tick 1000, cooldown 600, now tick 1300 gives 300
                // remaining, shown as 300t (15.0s). At tick 1700 the result clamps to 0 and the
                // line reads ready.
                remaining = Math.max(0, (lastTick + cooldown) - currentTick);
            }

            // Format the line
            String mobName = id.getPath();
            // A missing cap prints a dash, 0 prints BLOCKED, and anything else prints the number.
            String capStr = cap == null ? "—" : (cap == 0 ? "BLOCKED" : String.valueOf(cap));
            String countStr = String.valueOf(entry.count);

            String cdStr;
            if (cooldown == null || cooldown == 0) {
                cdStr = "none";
            } else if (remaining > 0) {
                double seconds = remaining / 20.0;
                cdStr = String.format("%dt (%.1fs)", remaining, seconds);
            } else {
                cdStr = "ready";
            }

            // Red when the cap is 0, when the count has reached a positive cap (for example 10
            // zombies against a cap of 10), or while cooldown ticks remain.
            boolean blocked = (cap != null && cap == 0)
                    || (cap != null && cap > 0 && entry.count >= cap)
                    || remaining > 0;
            // Keyed by lines.size() before the add, which is exactly the index this mob line will
            // get.
            lineColors.put(lines.size(), blocked ? BLOCK_COLOR : OK_COLOR);

            lines.add(String.format("%-20s  count:%-4s  cap:%-6s  cd:%s",
                    mobName, countStr, capStr, cdStr));
        }

        // Render in top-right corner
        GuiGraphics gfx = event.getGuiGraphics();
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        // Widths are in GUI-scaled pixels as measured by the font.
        int maxLineWidth = lines.stream().mapToInt(l -> mc.font.width(l)).max().orElse(100);
        int boxWidth = maxLineWidth + PADDING * 2;
        int boxHeight = lines.size() * LINE_HEIGHT + PADDING * 2;
        // Right-aligned, with a 2-pixel margin from the screen edge.
        int x = screenWidth - boxWidth - 2;
        int y = 2;

        // Background
        gfx.fill(x, y, x + boxWidth, y + boxHeight, BG_COLOR);

        // Lines
        int textY = y + PADDING;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            int color;
            if (i == 0) {
                color = HEADER_COLOR;
            } else if (line.isEmpty()) {
                // Blank lines still take a full row of height, so the spacing is kept.
                textY += LINE_HEIGHT;
                continue;
            } else {
                // The Mode line has no entry and falls back to the label colour.
                color = lineColors.getOrDefault(i, LABEL_COLOR);
            }
            gfx.drawString(mc.font, Component.literal(line), x + PADDING, textY, color, false);
            textY += LINE_HEIGHT;
        }
    }

    /**
     * Per-frame tally for one mob id, rebuilt on every render.
     */
    private static class DebugEntry {
        final ResourceLocation id;
        int count = 0;

        DebugEntry(ResourceLocation id) { this.id = id; }
    }
}
