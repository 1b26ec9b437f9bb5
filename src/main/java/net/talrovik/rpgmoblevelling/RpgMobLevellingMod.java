/*
 * Mod entry point: its constructor registers the common config spec, so settings come from
 * rpg_mob_levelling-common.toml in the config folder.
 */
package net.talrovik.rpgmoblevelling;

import net.talrovik.rpgmoblevelling.configuration.ConfigConfiguration;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(RpgMobLevellingMod.MODID)
public class RpgMobLevellingMod {
	public static final String MODID = "rpg_mob_levelling";

	public RpgMobLevellingMod(ModContainer modContainer) {
		modContainer.registerConfig(ModConfig.Type.COMMON, ConfigConfiguration.SPEC);
	}
}
