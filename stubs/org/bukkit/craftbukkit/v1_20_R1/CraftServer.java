// Stand-in for a v1_20_R1 server's own Server class: plug-ins read the server version from its package.
package org.bukkit.craftbukkit.v1_20_R1;

import java.io.File;

import org.bukkit.Server;

public class CraftServer extends Server {
    public CraftServer(File folder) {
        super(folder);
    }
}
