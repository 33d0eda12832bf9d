// Stand-in for Fzzy Config's ConfigApi: reads a config's TOML file.
package me.fzzyhmstrs.fzzy_config.api;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import me.fzzyhmstrs.fzzy_config.config.Config;
import me.fzzyhmstrs.fzzy_config.config.ConfigSection;
import me.fzzyhmstrs.fzzy_config.validation.ValidatedField;

public class ConfigApi {

    /** Reads config/namespace/path.toml; with no file, the defaults hold. */
    public static <T extends Config> T registerAndLoadConfig(Supplier<T> configSupplier) {
        T config = configSupplier.get();
        Path file = Path.of("config", config.getId().getNamespace(), config.getId().getPath() + ".toml");
        read(config, new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
        return config;
    }

    /** Each public field takes the value of its name; a section takes a table. */
    private static void read(Object target, UnmodifiableConfig table) {
        for (Field field : target.getClass().getFields()) {
            Object raw = table.valueMap().get(field.getName());
            try {
                Object setting = field.get(target);
                if (raw != null && setting instanceof ValidatedField<?> validated) validated.read(raw);
                if (setting instanceof ConfigSection && raw instanceof UnmodifiableConfig section) read(setting, section);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
