// Stands in for NeoForge's mod config: its types.
package net.neoforged.fml.config;

public class ModConfig {
	public enum Type {
		COMMON
	}
}
