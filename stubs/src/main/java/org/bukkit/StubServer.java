// Stand-in for the Minecraft server that hosts the plug-in (stubs/), not part of the Bukkit API:
// it loads a plug-in through its plugin.yml, holds the worlds and the online players, lets players
// join and quit with their events, and runs the scheduled tasks tick by tick.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public final class StubServer {
    public static File pluginsFolder = new File("plugins");
    public static String loadingName;
    static final List<World> worlds = new ArrayList<>();
    static final List<Player> onlinePlayers = new ArrayList<>();
    private static final List<Listener> listeners = new ArrayList<>();
    private static final List<Task> tasks = new ArrayList<>();
    private static long currentTick;
    private static int lastEntityId;

    static final PluginManager pluginManager = (listener, plugin) -> listeners.add(listener);

    static {
        reset();
    }

    private StubServer() {
    }

    /** Starts afresh: one world, no players, listeners or tasks. */
    public static void reset() {
        worlds.clear();
        worlds.add(new StubWorld());
        onlinePlayers.clear();
        listeners.clear();
        tasks.clear();
        currentTick = 0;
    }

    /** Creates the main class that plugin.yml on the class path names, and enables it. */
    public static JavaPlugin load() throws Exception {
        String main = null;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] pair = line.split(":", 2);
                if (pair[0].equals("name")) loadingName = pair[1].trim();
                if (pair[0].equals("main")) main = pair[1].trim();
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
        // Calls only onEnable, whereas a real server calls onLoad first.
        plugin.onEnable();
        return plugin;
    }

    public static StubPlayer join(String name) {
        StubPlayer player = new StubPlayer(name);
        onlinePlayers.add(player);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public static void quit(Player player) {
        callEvent(new PlayerQuitEvent(player));
        onlinePlayers.remove(player);
    }

    /** Calls every registered @EventHandler method whose parameter takes the event. */
    private static void callEvent(Object event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            // Finds only public handler methods and ignores priority, whereas Bukkit also
            // registers non-public handlers and calls them in EventPriority order.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    public static BukkitTask schedule(BukkitRunnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + delay, period);
        tasks.add(task);
        return task;
    }

    /** Runs count ticks, each spacingMillis after the one before, and the tasks due at each. */
    public static void tick(int count, long spacingMillis) throws InterruptedException {
        long start = System.currentTimeMillis();
        for (int i = 1; i <= count; i++) {
            long wait = start + i * spacingMillis - System.currentTimeMillis();
            if (wait > 0) Thread.sleep(wait);
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.nextTick <= currentTick) {
                    task.nextTick = currentTick + task.period;
                    // An exception from a task escapes tick and skips the remaining tasks, whereas
                    // Bukkit's scheduler logs it and carries on.
                    task.runnable.run();
                }
            }
        }
    }

    private static final class Task implements BukkitTask {
        private final BukkitRunnable runnable;
        private final long period;
        private long nextTick;

        private Task(BukkitRunnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }

    public static final class StubPlayer implements Player {
        private final UUID uuid = UUID.randomUUID();
        private final String name;
        private final Set<String> permissions = new HashSet<>();
        private int ping;

        public StubPlayer(String name) {
            this.name = name;
        }

        public UUID getUniqueId() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public int getPing() {
            return ping;
        }

        public void setPing(int ping) {
            this.ping = ping;
        }

        public boolean hasPermission(String permission) {
            // Only permissions set here count, whereas in Bukkit an unset permission falls back to
            // its default, which is true for operators.
            return permissions.contains(permission);
        }

        public void setPermission(String permission, boolean value) {
            if (value) permissions.add(permission);
            else permissions.remove(permission);
        }

        public void sendMessage(String message) {
            System.out.println("[to " + name + "] " + message);
        }
    }

    private static final class StubWorld implements World {
        public <T extends Entity> T spawn(Location location, Class<T> clazz) {
            int id = ++lastEntityId;
            // Always makes a Bat whatever type is requested, so any other class fails the cast,
            // whereas Bukkit spawns the requested type.
            return clazz.cast(new Bat() {
                private boolean dead;

                public int getEntityId() {
                    return id;
                }

                public boolean isDead() {
                    return dead;
                }

                public void remove() {
                    dead = true;
                }
            });
        }
    }
}
