// Stand-in for the Bukkit API's ConfigurationSection: the one member the plug-in calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
}
