// Stand-in for Fzzy Config's ValidatedIdentifier.
package me.fzzyhmstrs.fzzy_config.validation.minecraft;

import me.fzzyhmstrs.fzzy_config.validation.ValidatedField;
import net.minecraft.resources.ResourceLocation;

public class ValidatedIdentifier extends ValidatedField<ResourceLocation> {

    public ValidatedIdentifier(String defaultValue) {
        super(ResourceLocation.parse(defaultValue));
    }

    @Override
    public ResourceLocation validate(Object raw) {
        return raw instanceof String s ? ResourceLocation.parse(s) : null;
    }
}
