// Stand-in for the host game: loads the mod as the loader does, keeps a client and an integrated
// server side, and runs the commands listed in the README, one a line from standard input.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EquipableCarvedPumpkinBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Client and server share the one thread that reads standard input, unlike Minecraft's separate
 * server thread.
 */
public final class Game {
    public static IEventBus gameBus;
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    public static ServerLevel serverLevel;
    public static ServerPlayer serverPlayer;
    private static final StringBuilder OUT = new StringBuilder();

    public static void main(String[] args) throws Exception {
        load();
        newWorld();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) System.out.print(exec(line.trim()));
    }

    public static void say(String line) {
        OUT.append(line).append('\n');
    }

    public static InputStream resource(String path) throws IOException {
        InputStream in = Game.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IOException("No resource " + path);
        return in;
    }

    // A JSON file of the resource or data packs, or null when there is none.
    public static JsonObject json(String path) {
        try (InputStream in = resource(path)) {
            return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        } catch (IOException e) {
            return null;
        }
    }

    // Loads the mod once per JVM, as the loader does: its classes are those beside its mods.toml.
    public static synchronized void load() throws Exception {
        if (gameBus != null) return;
        // The vanilla blocks and items register as their classes load.
        List.of(Blocks.AIR, Items.AIR);
        IEventBus modBus = BusBuilder.builder().build();
        gameBus = BusBuilder.builder().build();
        ClassLoader loader = Game.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).resolve("../..").normalize();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(f -> f.toString().endsWith(".class")).toList();
        }
        for (Path file : files) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT))
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(type);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            JsonObject lang = json("assets/" + mod.value() + "/lang/en_us.json");
            if (lang != null) lang.entrySet().forEach(e -> Component.LANG.put(e.getKey(), e.getValue().getAsString()));
            type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
        }
        // Only these four registries get a RegisterEvent, in this order; NeoForge fires one for
        // every registry.
        List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB)
                .forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterClientExtensionsEvent());
        modBus.post(new RegisterGuiLayersEvent());
        // Commands register once per JVM, while Minecraft fires this event again at each server
        // start and data reload.
        gameBus.post(new RegisterCommandsEvent(COMMANDS));
    }

    // A new world on both sides; the loaded mod and the client's textures stay.
    public static void newWorld() {
        Minecraft mc = Minecraft.getInstance();
        mc.level = new Level(true);
        mc.player = new Player(mc.level);
        mc.screen = null;
        mc.options = new Options();
        serverLevel = new ServerLevel(mc.level);
        serverPlayer = new ServerPlayer(serverLevel);
    }

    // Runs one command and returns what it printed.
    public static String exec(String line) {
        OUT.setLength(0);
        try {
            if (!line.isEmpty()) run(line.split(" +"), line);
        } catch (Exception e) {
            say("error: " + e);
        }
        // As the server sends them after each action, the client player gets copies of the items.
        Player client = Minecraft.getInstance().player;
        for (int i = 0; i < client.inventory.length; i++) client.inventory[i] = serverPlayer.inventory[i].copy();
        client.head = serverPlayer.head.copy();
        return OUT.toString();
    }

    private static void run(String[] w, String line) throws IOException {
        Minecraft mc = Minecraft.getInstance();
        List<Player> players = List.of(mc.player, serverPlayer);
        ItemStack[] inventory = serverPlayer.inventory;
        switch (w[0]) {
            case "setblock" -> serverLevel.setBlock(pos(w), BuiltInRegistries.BLOCK.get(ResourceLocation.parse(w[4])).defaultBlockState(), Block.UPDATE_ALL);
            case "hold" -> inventory[0] = w[1].equals("air") ? ItemStack.EMPTY
                    : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(w[1])), w.length > 2 ? Integer.parseInt(w[2]) : 1);
            case "swap" -> {
                ItemStack held = inventory[0];
                inventory[0] = inventory[Integer.parseInt(w[1])];
                inventory[Integer.parseInt(w[1])] = held;
            }
            case "sneak" -> players.forEach(p -> p.shiftKeyDown = w[1].equals("on"));
            case "face" -> players.forEach(p -> p.yRot = Float.parseFloat(w[1]));
            case "creative" -> players.forEach(p -> p.getAbilities().instabuild = w[1].equals("on"));
            case "use" -> use(pos(w));
            case "click" -> mc.screen.mouseClicked(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0);
            // Drag deltas are always zero, where Minecraft passes the mouse movement since the
            // last event.
            case "drag" -> mc.screen.mouseDragged(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0, 0, 0);
            case "close" -> mc.screen.onClose();
            case "screenshot" -> {
                GuiGraphics graphics = new GuiGraphics(mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight());
                if (mc.screen != null) mc.screen.render(graphics, 0, 0, 0);
                else RegisterGuiLayersEvent.ORDER.stream().map(RegisterGuiLayersEvent.LAYERS::get).filter(l -> l != null).forEach(l -> l.accept(graphics, 0f));
                ImageIO.write(graphics.image, "png", new File(w[1]));
            }
            case "wear" -> {
                if (inventory[0].getItem() instanceof BlockItem item && item.getBlock() instanceof EquipableCarvedPumpkinBlock) {
                    serverPlayer.head = inventory[0];
                    inventory[0] = ItemStack.EMPTY;
                } else say("not equipable");
            }
            case "view" -> {
                if (w[1].endsWith("gui")) mc.options.hideGui = w[1].equals("hidegui");
                else mc.options.cameraType = w[1].equals("first") ? CameraType.FIRST_PERSON : CameraType.THIRD_PERSON_BACK;
            }
            case "cmd" -> say("result " + COMMANDS.execute(line.substring(4), new CommandSourceStack()));
            case "tooltip" -> {
                ItemStack held = mc.player.getMainHandItem();
                List<Component> lines = new java.util.ArrayList<>(List.of(Component.translatable(held.getItem().getDescriptionId())));
                held.getItem().appendHoverText(held, null, lines, TooltipFlag.NORMAL);
                lines.forEach(c -> say(c.getString() + (c.getStyle() == null ? "" : " (" + c.getStyle() + ")")));
            }
            case "block" -> {
                BlockPos pos = pos(w);
                for (Level level : List.of(serverLevel, mc.level)) {
                    BlockState state = level.getBlockState(pos);
                    BlockEntity be = level.getBlockEntity(pos);
                    say((level.isClientSide ? "client " : "server ") + state + " light " + state.getLightEmission() + (be == null ? "" : " " + be.saveWithoutMetadata(null)));
                }
            }
            // The texture is the one that a frame draws the block entity with.
            case "texture" -> {
                MultiBufferSource buffers = new MultiBufferSource();
                mc.getBlockEntityRenderDispatcher().render(mc.level.getBlockEntity(pos(w)), 0, new PoseStack(), buffers);
                for (RenderType type : buffers.buffers.keySet()) {
                    DynamicTexture texture = mc.getTextureManager().getTexture(type.texture);
                    if (texture == null) say("no texture " + type.texture);
                    else texture.getPixels().writeToFile(Path.of(w[4]));
                }
            }
            case "render" -> {
                MultiBufferSource buffers = new MultiBufferSource();
                mc.level.blockEntities.values().forEach(be -> mc.getBlockEntityRenderDispatcher().render(be, 0, new PoseStack(), buffers));
                ItemStack held = mc.player.getMainHandItem();
                IClientItemExtensions extensions = IClientItemExtensions.BY_ITEM.get(held.getItem());
                if (extensions != null)
                    extensions.getCustomRenderer().renderByItem(held, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new PoseStack(), buffers, 0xF000F0, 0);
                buffers.buffers.forEach((type, consumer) -> {
                    for (int i = 0; i < consumer.vertices.size(); i += 4) {
                        StringBuilder quad = new StringBuilder("quad " + type.texture);
                        for (float[] v : consumer.vertices.subList(i, i + 4)) quad.append(" ").append(Arrays.toString(v));
                        say(quad.toString());
                    }
                });
            }
            case "break" -> breakBlock(pos(w));
            case "reload" -> {
                // Imitates a world reload by rebuilding each server block entity from a copy of
                // its saved tag; unlike a chunk save, that tag has no id, position or components.
                serverLevel.blockEntities.replaceAll((at, saved) -> {
                    BlockEntity loaded = saved.getType().create(at, serverLevel.getBlockState(at));
                    loaded.setLevel(serverLevel);
                    loaded.loadWithComponents(saved.saveWithoutMetadata(null).copy(), null);
                    return loaded;
                });
                // The client gets each new update tag.
                serverLevel.blockEntities.forEach((at, be) -> serverLevel.sendBlockUpdated(at, be.getBlockState(), be.getBlockState(), Block.UPDATE_ALL));
            }
            case "tab" -> BuiltInRegistries.CREATIVE_MODE_TAB.values().forEach(tab ->
                    say(tab.getDisplayName().getString() + ", icon " + tab.getIconItem() + ", items " + tab.getDisplayItems()));
            case "inv" -> {
                for (int i = 0; i < inventory.length; i++) if (!inventory[i].isEmpty()) say("slot " + i + ": " + inventory[i]);
                if (!serverPlayer.head.isEmpty()) say("head: " + serverPlayer.head);
            }
            default -> say("unknown command " + w[0]);
        }
    }

    private static BlockPos pos(String[] w) {
        return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }

    // The event goes to the client, then to the server; a block item that neither stops is placed
    // on top of the block.
    private static void use(BlockPos pos) {
        UseItemOnBlockEvent client = gameBus.post(new UseItemOnBlockEvent(Minecraft.getInstance().player, pos, InteractionHand.MAIN_HAND));
        UseItemOnBlockEvent server = gameBus.post(new UseItemOnBlockEvent(serverPlayer, pos, InteractionHand.MAIN_HAND));
        for (UseItemOnBlockEvent event : List.of(client, server)) {
            if (event.isCanceled()) say((event.getLevel().isClientSide ? "client" : "server") + " canceled" + (event.getCancellationResult() == null ? "" : " " + event.getCancellationResult()));
        }
        ItemStack held = serverPlayer.getMainHandItem();
        if (client.isCanceled() || server.isCanceled() || !(held.getItem() instanceof BlockItem item)) return;
        BlockPos above = pos.relative(Direction.UP);
        BlockState state = item.getBlock().getStateForPlacement(new BlockPlaceContext(serverPlayer));
        // Unlike Minecraft, placement checks nothing about the spot above: a block already there
        // is overwritten.
        serverLevel.setBlock(above, state, Block.UPDATE_ALL);
        BlockEntity be = serverLevel.getBlockEntity(above);
        if (be != null && held.has(DataComponents.BLOCK_ENTITY_DATA)) {
            be.loadWithComponents(held.get(DataComponents.BLOCK_ENTITY_DATA).copyTag(), null);
            serverLevel.sendBlockUpdated(above, state, state, Block.UPDATE_ALL);
        }
        if (!serverPlayer.getAbilities().instabuild) held.shrink(1);
        say("placed " + state + " at " + above);
    }

    // Drops the items of the block's loot table, with the components that a copy_components
    // function takes from the block entity.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void breakBlock(BlockPos pos) {
        BlockEntity be = serverLevel.getBlockEntity(pos);
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(serverLevel.getBlockState(pos).getBlock());
        JsonObject loot = json("data/" + id.namespace() + "/loot_table/blocks/" + id.path() + ".json");
        serverLevel.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // Every entry of every pool drops exactly one item; rolls, conditions and functions other
        // than copy_components are ignored, unlike Minecraft's loot evaluation.
        for (JsonElement pool : loot == null ? List.<JsonElement>of() : loot.getAsJsonArray("pools")) {
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                ItemStack drop = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.getAsJsonObject().get("name").getAsString())));
                JsonElement functions = entry.getAsJsonObject().get("functions");
                for (JsonElement function : functions == null ? List.<JsonElement>of() : functions.getAsJsonArray()) {
                    // Only include is read: an exclude list or a source other than the block
                    // entity is ignored.
                    if (!function.getAsJsonObject().get("function").getAsString().equals("minecraft:copy_components") || be == null) continue;
                    List<JsonElement> include = function.getAsJsonObject().getAsJsonArray("include").asList();
                    be.collectComponents().map().forEach((type, value) -> {
                        if (include.stream().anyMatch(i -> i.getAsString().equals(type.id()))) drop.set((DataComponentType) type, value);
                    });
                }
                say("dropped " + drop);
                // Drops go straight into the inventory instead of landing in the world as item
                // entities.
                ItemHandlerHelper.giveItemToPlayer(serverPlayer, drop);
            }
        }
    }
}
