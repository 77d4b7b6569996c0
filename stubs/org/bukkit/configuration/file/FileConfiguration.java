// Stand-in for the Bukkit API and server, which no registry here serves.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	// Nested sections, one map each.
	Map<String, Object> root = new LinkedHashMap<>();
	private Map<String, Object> defaults = new LinkedHashMap<>();

	public void setDefaults(Map<String, Object> defaults) {
		this.defaults = defaults;
	}

	public FileConfiguration options() {
		return this;
	}

	// Puts a default wherever this configuration lacks the key.
	public void copyDefaults(boolean copy) {
		if (copy) merge(defaults, root);
	}

	private static void merge(Map<String, Object> from, Map<String, Object> into) {
		from.forEach((key, value) -> {
			Object have = into.putIfAbsent(key, value);
			if (have instanceof Map && value instanceof Map) merge((Map<String, Object>) value, (Map<String, Object>) have);
		});
	}

	/**
	 * Reads only loaded or set values; Bukkit's getters fall back to the defaults for an absent
	 * path, but here defaults show only after copyDefaults(true) has merged them in.
	 */
	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path) {
		return get(path) instanceof Number number ? number.doubleValue() : 0.0;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		section.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(root));
	}
}
