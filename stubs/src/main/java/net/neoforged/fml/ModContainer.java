// Stand-in for FML's ModContainer: the loaded mod; nothing in this project reads from it.
package net.neoforged.fml;

public class ModContainer {
}
