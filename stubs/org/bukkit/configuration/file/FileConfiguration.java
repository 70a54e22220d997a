// Stand-in for the server's plug-in config, kept in memory.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class FileConfiguration {

    private final Map<String, String> values = new LinkedHashMap<>();

    /**
     * deep is ignored here; in Bukkit, false gives only top-level keys.
     */
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }

    public String getString(String key) {
        return values.get(key);
    }

    public void set(String key, String value) {
        values.compute(key, (k, old) -> value);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

}
