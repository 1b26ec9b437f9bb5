// Stands in for Minecraft's spellcasting illager.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SpellcasterIllager extends Monster {
	public SpellcasterIllager(EntityType type, Level level) {
		super(type, level);
	}
}
