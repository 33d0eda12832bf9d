// Stand-in for Fzzy Config's ValidatedNumber, for its widget types.
package me.fzzyhmstrs.fzzy_config.validation.number;

public class ValidatedNumber {

    public enum WidgetType {
        TEXTBOX
    }
}
