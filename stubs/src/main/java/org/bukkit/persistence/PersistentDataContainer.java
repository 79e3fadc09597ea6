// Stand-in, not the real Paper API.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    /**
     * Stores the value as given, while Bukkit converts it through the type.
     */
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
        values.put(key, value);
    }

    public boolean has(NamespacedKey key, PersistentDataType<?, ?> type) {
        return type.getComplexType().isInstance(values.get(key));
    }

    public <P, C> C getOrDefault(NamespacedKey key, PersistentDataType<P, C> type, C def) {
        return has(key, type) ? type.getComplexType().cast(values.get(key)) : def;
    }
}
