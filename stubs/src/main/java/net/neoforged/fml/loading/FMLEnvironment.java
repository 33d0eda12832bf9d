// Stand-in for FML's FMLEnvironment, set by the host.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {

    public static Dist dist = Dist.DEDICATED_SERVER;
}
