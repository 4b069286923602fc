// Stand-in for the Bukkit API's LimitedRegion: a position outside it is refused.
package org.bukkit.generator;

import org.bukkit.Material;

public interface LimitedRegion {
    boolean isInRegion(int x, int y, int z);

    Material getType(int x, int y, int z);

    void setType(int x, int y, int z, Material type);
}
