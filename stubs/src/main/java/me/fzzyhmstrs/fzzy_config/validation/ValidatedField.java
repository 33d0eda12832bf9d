// Stand-in for Fzzy Config's ValidatedField: a setting read from a TOML value.
package me.fzzyhmstrs.fzzy_config.validation;

public abstract class ValidatedField<T> {

    protected T value;

    protected ValidatedField(T defaultValue) {
        this.value = defaultValue;
    }

    public T get() {
        return value;
    }

    /** Returns the valid value for a TOML value, or null when it can't be read. */
    public abstract T validate(Object raw);

    public void read(Object raw) {
        T valid = validate(raw);
        if (valid != null) value = valid;
    }
}
