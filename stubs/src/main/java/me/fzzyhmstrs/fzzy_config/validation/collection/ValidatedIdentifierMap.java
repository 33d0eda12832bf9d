// Stand-in for Fzzy Config's ValidatedIdentifierMap: a TOML table of id = value.
package me.fzzyhmstrs.fzzy_config.validation.collection;

import java.util.LinkedHashMap;
import java.util.Map;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import me.fzzyhmstrs.fzzy_config.validation.ValidatedField;
import me.fzzyhmstrs.fzzy_config.validation.minecraft.ValidatedIdentifier;
import net.minecraft.resources.ResourceLocation;

public class ValidatedIdentifierMap<V> extends ValidatedField<Map<ResourceLocation, V>> {

    private final ValidatedIdentifier keyHandler;
    private final ValidatedField<V> valueHandler;

    public ValidatedIdentifierMap(Map<ResourceLocation, V> defaultValue, ValidatedIdentifier keyHandler, ValidatedField<V> valueHandler) {
        super(defaultValue);
        this.keyHandler = keyHandler;
        this.valueHandler = valueHandler;
    }

    /** The table replaces the whole map; an entry that can't be read is left out. */
    @Override
    public Map<ResourceLocation, V> validate(Object raw) {
        if (!(raw instanceof UnmodifiableConfig table)) return null;
        Map<ResourceLocation, V> map = new LinkedHashMap<>();
        table.valueMap().forEach((key, value) -> {
            V valid = valueHandler.validate(value);
            if (valid != null) map.put(keyHandler.validate(key), valid);
        });
        return map;
    }
}
