// Stand-in host for Minecraft 1.21.11 and NeoForge 21.11 (not served here): plays the mod from the console, one command a line.
package standin;

import com.sylemex.SylemexClient;
import com.sylemex.SylemexMod;
import com.sylemex.hud.ClientCurrencyData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Game {
    private static PrintStream out = System.out;
    private final List<KeyMapping> keyMappings;
    private final List<GuiLayer> guiLayers;
    private MinecraftServer server = new MinecraftServer(Map.of());

    public Game(PrintStream output) {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        out = output;
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        Minecraft.keepPerClient(ClientCurrencyData.class);
        IEventBus modBus = BusBuilder.builder().build();
        new SylemexMod(modBus);
        new SylemexClient(modBus);
        for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        keyMappings = modBus.post(new RegisterKeyMappingsEvent()).mappings;
        modBus.post(new RegisterMenuScreensEvent());
        guiLayers = modBus.post(new RegisterGuiLayersEvent()).layers;
        modBus.post(new RegisterClientPayloadHandlersEvent());
    }

    public static void main(String[] args) {
        Game game = new Game(System.out);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> {
            try {
                game.command(line);
            } catch (RuntimeException e) {
                out.println("? " + line + ": " + e);
            }
        });
    }

    public static void show(Player player, String text) { out.println(player.getName().getString() + ": " + text); }

    public void run(List<String> lines) { lines.forEach(this::command); }

    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("restart")) {
            restart();
            return;
        }
        if (words[0].equals("join")) {
            join(words[1]);
            return;
        }
        ServerPlayer player = words.length < 2 ? null : server.getPlayerList().getPlayer(uuid(words[1]));
        if (player == null) {
            if (!line.isBlank()) out.println("? " + line);
            return;
        }
        Minecraft.select(player.client);
        ServerLevel level = server.overworld();
        List<AbstractWidget> widgets = player.client.screen == null ? List.of() : player.client.screen.children();
        switch (words[0]) {
            case "leave" -> leave(player);
            case "give" -> player.getInventory().add(new ItemStack(Item.byId(words[2]), Integer.parseInt(words[3])));
            case "place" -> place(player, pos(words));
            case "use" -> {
                BlockState state = level.getBlockState(pos(words));
                // Goes straight to useWithoutItem, while Minecraft tries the held item's useItemOn
                // first.
                if (state != null) state.useWithoutItem(level, player, new BlockHitResult(pos(words)));
            }
            // Removes the block without drops, unlike a player breaking it in Minecraft.
            case "break" -> level.removeBlock(pos(words), false);
            case "move" -> move(player.containerMenu, Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            case "type" -> widgets.stream().filter(widget -> widget instanceof EditBox).forEach(widget -> {
                widget.setFocused(true);
                ((EditBox) widget).selectAllAndType(words.length > 2 ? words[2] : "");
            });
            case "click" -> widgets.stream()
                    .filter(widget -> widget instanceof Button && widget.active
                            && widget.getMessage().getString().equals(words[2]))
                    .findFirst().ifPresent(widget -> ((Button) widget).onPress());
            case "key" -> key(player, words[2]);
            case "look" -> look(player);
            default -> out.println("? " + line);
        }
    }

    private void join(String name) {
        if (server.getPlayerList().getPlayer(uuid(name)) != null) return;
        ServerPlayer player = new ServerPlayer(server.overworld(), name, uuid(name));
        Minecraft.select(new Minecraft(player));
        server.getPlayerList().getPlayers().add(player);
        show(player, "joined the game");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void leave(ServerPlayer player) {
        player.disconnect();
        server.getPlayerList().getPlayers().remove(player);
        show(player, "left the game");
    }

    private void restart() {
        ServerLevel old = server.overworld();
        List.copyOf(server.getPlayerList().getPlayers()).forEach(this::leave);
        server = new MinecraftServer(old.getDataStorage().save());
        old.blocks.forEach((pos, state) -> {
            server.overworld().setBlock(pos, state, 3);
            BlockEntity saved = old.getBlockEntity(pos);
            if (saved != null) server.overworld().getBlockEntity(pos).loadWithComponents(saved.saveWithoutMetadata(null));
        });
        out.println("server restarted");
    }

    private void place(ServerPlayer player, BlockPos pos) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            // Takes the first block item anywhere in the inventory, where Minecraft places the one
            // held in hand.
            if (stack.getItem() instanceof BlockItem item && server.overworld().getBlockState(pos) == null) {
                BlockState state = item.getBlock().defaultBlockState();
                server.overworld().setBlock(pos, state, 3);
                item.getBlock().setPlacedBy(server.overworld(), pos, state, player, stack);
                stack.shrink(1);
                return;
            }
        }
    }

    private void move(AbstractContainerMenu menu, int from, int to) {
        Slot slot = menu.slots.get(from);
        if (menu.moveItemStackTo(slot.getItem(), to, to + 1, false)) slot.setChanged();
    }

    private void key(ServerPlayer player, String key) {
        int code = key.equals("escape") ? 256 : Character.toUpperCase(key.charAt(0));
        Screen screen = player.client.screen;
        if (screen != null) {
            screen.keyPressed(new KeyEvent(code, 0, 0));
            return;
        }
        keyMappings.stream().filter(mapping -> mapping.key == code).forEach(KeyMapping::click);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    private void look(ServerPlayer player) {
        GuiGraphics graphics = new GuiGraphics();
        Screen screen = player.client.screen;
        if (screen == null) guiLayers.forEach(layer -> layer.render(graphics, null));
        else screen.render(graphics, 0, 0, 0);
        graphics.texts.forEach(text -> show(player, text));
        if (screen instanceof AbstractContainerScreen<?> containerScreen) {
            List<Slot> slots = containerScreen.getMenu().slots;
            for (int i = 0; i < slots.size(); i++) {
                if (!slots.get(i).getItem().isEmpty()) show(player, "slot " + i + ": " + slots.get(i).getItem());
            }
        }
    }

    private static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }
}
