// Stands in for Minecraft's attribute map: the attributes an entity has.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
	private final Map<String, AttributeInstance> instances = new HashMap<>();

	public void add(String attribute, double baseValue) {
		instances.put(attribute, new AttributeInstance(baseValue));
	}

	public boolean hasAttribute(String attribute) {
		return instances.containsKey(attribute);
	}

	public AttributeInstance getInstance(String attribute) {
		return instances.get(attribute);
	}
}
