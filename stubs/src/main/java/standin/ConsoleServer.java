// Stand-in for the Minecraft server's console, not the real server: it loads the plug-in that
// plugin.yml names onto the stand-in Bukkit/Paper API and turns one action a line into server events.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Actions, one a line: join NAME [PERM,PERM...] | quit NAME | set NAME FLAG true|false |
 * hold NAME MATERIAL [DISPLAY NAME] | block X Y Z MATERIAL | move NAME X Y Z [PITCH [YAW]] |
 * hit NAME TARGET | place NAME | click NAME air|block | eat NAME | cmd NAME|console COMMAND LINE |
 * tab NAME|console COMMAND LINE | wait MS | stop. Players join at 0.5 1 0.5 looking along +Z.
 */
public class ConsoleServer {
    private static final Set<String> FLAGS =
            Set.of("flying", "allowflight", "sneaking", "sprinting", "blocking", "onground", "vehicle");
    private final Server server = new Server();
    private final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }
    };
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        // Swaps System.out for a UTF-8 stream that flushes on each line, so non-ASCII names and
        // display names print intact.
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        ConsoleServer host = new ConsoleServer();
        host.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // End of input also ends the loop, so onDisable still runs without a stop line.
        for (String line = in.readLine(); line != null && !line.strip().equals("stop"); line = in.readLine())
            host.perform(line);
        host.disable();
    }

    /** Reads plugin.yml from the class path, creates its main class, gives it its commands and enables it. */
    @SuppressWarnings("unchecked")
    public void enable() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        // main must name a JavaPlugin subclass with a no-argument constructor.
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        ((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of())).forEach((name, entry) ->
                plugin.commands.put(name, new PluginCommand(entry == null ? null : entry.get("usage"))));
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /** Carries out one action; a wrong action, player or value, or what the plug-in throws, is printed and the host goes on. */
    public void perform(String line) {
        // Runs of spaces count as one separator. A blank line gives the single word "" and does
        // nothing.
        String[] w = line.strip().split(" +");
        // A missing word throws ArrayIndexOutOfBoundsException, which is not an
        // IllegalArgumentException, so it prints as SEVERE with a stack trace. Bad numbers,
        // unknown enum names and unknown players print only their message.
        try {
            switch (w[0]) {
                case "" -> { }
                // Set.of throws on a repeated permission, so "join a p,p" prints an error and
                // nobody joins.
                case "join" -> join(w[1], w.length > 2 ? Set.of(w[2].split(",")) : Set.of());
                case "quit" -> server.leave(online(w[1]));
                case "set" -> {
                    if (!FLAGS.contains(w[2]))
                        throw new IllegalArgumentException("Unknown flag: " + w[2]);
                    Set<String> flags = online(w[1]).flags;
                    // Any value but "true", in any case, clears the flag.
                    if (Boolean.parseBoolean(w[3])) flags.add(w[2]);
                    else flags.remove(w[2]);
                }
                case "hold" -> {
                    ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()), 1);
                    if (w.length > 3) {
                        ItemMeta meta = item.getItemMeta();
                        // The display name is rejoined with single spaces, so extra spaces in it
                        // are lost.
                        meta.setDisplayName(String.join(" ", Arrays.copyOfRange(w, 3, w.length)));
                        item.setItemMeta(meta);
                    }
                    online(w[1]).getInventory().setItemInMainHand(item);
                }
                case "block" -> server.blocks.put(new Block(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
                        Integer.parseInt(w[3])), Material.valueOf(w[4].toUpperCase()));
                case "move" -> move(online(w[1]), w);
                case "hit" -> fire(new EntityDamageByEntityEvent(online(w[1]), online(w[2])));
                case "place" -> fire(new BlockPlaceEvent(online(w[1])));
                // Only "air" or "block" are accepted, becoming RIGHT_CLICK_AIR or
                // RIGHT_CLICK_BLOCK.
                case "click" -> fire(new PlayerInteractEvent(online(w[1]), Action.valueOf("RIGHT_CLICK_" + w[2].toUpperCase())));
                case "eat" -> fire(new FoodLevelChangeEvent(online(w[1])));
                case "cmd", "tab" -> command(w);
                // Blocks the only thread, so no later line runs until the wait ends.
                case "wait" -> Thread.sleep(Long.parseLong(w[1]));
                default -> System.out.println("Unknown action: " + w[0]);
            }
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        } catch (Exception e) {
            System.out.println("[SEVERE] Unhandled exception in '" + line + "'");
            e.printStackTrace(System.out);
        }
    }

    /**
     * Throws IllegalArgumentException, so an unknown name prints as one plain line.
     */
    private Player online(String name) {
        Player player = server.players.get(name);
        if (player == null)
            throw new IllegalArgumentException("No player online named " + name);
        return player;
    }

    private void fire(Event event) {
        server.getPluginManager().callEvent(event);
    }

    private void join(String name, Set<String> permissions) {
        // Bans are checked first, so a banned player who is online is reported as banned.
        if (server.bans.contains(name) || server.players.containsKey(name)) {
            System.out.println(name + " cannot join: " + (server.bans.contains(name) ? "banned" : "already online"));
            return;
        }
        Player player = new Player(name, permissions, new Location(0.5, 1, 0.5, 0, 0));
        // The player is registered before the join event, so listeners already find them online.
        server.players.put(name, player);
        System.out.println(name + " joined");
        fire(new PlayerJoinEvent(player));
    }

    /** The player stays where the move event's to ends, which is printed when it is not the place asked. */
    private void move(Player player, String[] w) {
        Location from = player.getLocation();
        // The Location constructor takes yaw before pitch, but the line gives PITCH then YAW. A
        // yaw can only be given together with a pitch.
        Location to = new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                w.length > 6 ? Float.parseFloat(w[6]) : from.getYaw(), w.length > 5 ? Float.parseFloat(w[5]) : from.getPitch());
        PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
        fire(event);
        // Listeners may replace or cancel the destination, so the player goes to the event's to,
        // not the place asked.
        player.teleport(event.getTo());
        if (!event.getTo().toString().equals(to.toString()))
            System.out.println(player.getName() + " is at " + event.getTo());
    }

    private void command(String[] w) {
        // The word "console" always selects the console, which has every permission. A player
        // actually named console cannot send commands.
        CommandSender sender = w[1].equals("console") ? console : online(w[1]);
        PluginCommand command = plugin.getCommand(w[2]);
        String[] args = Arrays.copyOfRange(w, 3, w.length);
        if (command == null)
            System.out.println("Unknown command: " + w[2]);
        else if (w[0].equals("cmd"))
            command.execute(sender, w[2], args);
        else
            System.out.println("suggestions: " + command.tabComplete(sender, w[2], args));
    }
}
