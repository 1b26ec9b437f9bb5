// Stands in for NeoForge's mod container: the mod's id and where its config files are.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	private final String modId;
	private final Path configFolder;

	public ModContainer(String modId, Path configFolder) {
		this.modId = modId;
		this.configFolder = configFolder;
	}

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		try {
			Files.createDirectories(configFolder);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		spec.load(configFolder.resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
	}
}
