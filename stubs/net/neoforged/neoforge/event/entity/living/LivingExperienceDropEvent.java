// Stands in for NeoForge's event posted when a dead living entity drops its experience.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

/**
 * Lacks NeoForge's attacking player and cancelling.
 */
public class LivingExperienceDropEvent extends Event {
	private final LivingEntity entity;
	private int droppedExperience;

	public LivingExperienceDropEvent(LivingEntity entity, int droppedExperience) {
		this.entity = entity;
		this.droppedExperience = droppedExperience;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public int getDroppedExperience() {
		return droppedExperience;
	}

	public void setDroppedExperience(int droppedExperience) {
		this.droppedExperience = droppedExperience;
	}
}
