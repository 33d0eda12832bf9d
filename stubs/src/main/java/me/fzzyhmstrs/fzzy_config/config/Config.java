// Stand-in for Fzzy Config's Config.
package me.fzzyhmstrs.fzzy_config.config;

import net.minecraft.resources.ResourceLocation;

public class Config {

    private final ResourceLocation id;

    public Config(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }
}
