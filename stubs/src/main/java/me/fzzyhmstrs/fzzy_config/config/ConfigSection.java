// Stand-in for Fzzy Config's ConfigSection: one table in the file.
package me.fzzyhmstrs.fzzy_config.config;

public class ConfigSection {
}
