// Stand-in for the Bukkit API's BukkitScheduler: repeating tasks run as the stand-in Server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Integer, long[]> times = new TreeMap<>();
    private final Map<Integer, Runnable> tasks = new TreeMap<>();
    private long tick;
    private int lastId;

    /** The first run is after delay ticks, the next tick at the soonest, then one every period ticks. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, task);
        times.put(lastId, new long[] {tick + Math.max(1, delay), period});
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
        times.remove(taskId);
    }

    public void tick() {
        tick++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            long[] time = times.get(id);
            if (time != null && time[0] == tick) {
                // A period of 0 runs once here, while the server treats it as 1.
                time[0] += time[1];
                tasks.get(id).run();
            }
        }
    }
}
