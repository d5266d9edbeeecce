/*
 * Marks the mod's entry class and holds MODID, its ids' namespace.
 */
package ralviDex;

import net.minecraftforge.fml.common.Mod;

@Mod(RalviDex.MODID)
public class RalviDex {	
	public static final String MODID = "small_reactors";
}
