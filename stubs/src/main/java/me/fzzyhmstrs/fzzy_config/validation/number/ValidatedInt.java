// Stand-in for Fzzy Config's ValidatedInt: an int held to min..max.
package me.fzzyhmstrs.fzzy_config.validation.number;

import org.slf4j.LoggerFactory;

import me.fzzyhmstrs.fzzy_config.validation.ValidatedField;

public class ValidatedInt extends ValidatedField<Integer> {

    private final int max;
    private final int min;

    /**
     * widgetType is ignored here, whereas Fzzy Config uses it to pick the widget on its settings
     * screen.
     */
    public ValidatedInt(int defaultValue, int max, int min, ValidatedNumber.WidgetType widgetType) {
        super(defaultValue);
        this.max = max;
        this.min = min;
    }

    @Override
    public Integer validate(Object raw) {
        if (!(raw instanceof Number n)) return null;
        long held = Math.max(min, Math.min(max, n.longValue()));
        if (held != n.longValue()) LoggerFactory.getLogger(ValidatedInt.class).warn("{} is out of {}..{}, corrected to {}", raw, min, max, held);
        return (int) held;
    }
}
