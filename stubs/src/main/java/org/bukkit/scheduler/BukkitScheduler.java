// Stand-in for the Paper API: runs tasks on game ticks; a delay of 0 waits for the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTask(JavaPlugin plugin, Runnable task) {
        return runTaskTimer(plugin, task, 1, 0);
    }

    /**
     * The plugin is ignored, where Paper rejects a disabled one and ties each task to it.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public void tick() {
        currentTick++;
        for (BukkitTask scheduled : new ArrayList<>(tasks)) {
            if (scheduled.isCancelled() || scheduled.nextTick != currentTick) continue;
            scheduled.task.run();
            if (scheduled.period > 0) scheduled.nextTick += scheduled.period;
            else scheduled.cancel();
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
