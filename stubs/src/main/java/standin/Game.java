// Stand-in for the host game: loads the mod as the loader does, keeps a client and an integrated
// server side, and runs the commands of the README read from standard input.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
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
import net.minecraft.world.item.CreativeModeTab;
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
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Game {
    public static IEventBus gameBus;
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    public static ServerLevel serverLevel;
    public static ServerPlayer serverPlayer;
    private static final StringBuilder OUT = new StringBuilder();

    public static void main(String[] args) throws Exception {
        load();
        newWorld();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) System.out.print(exec(line.trim()));
        }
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
        try (Reader reader = new InputStreamReader(resource(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            return null;
        }
    }

    // Loads the mod once per JVM, as the loader does: the mod's classes are those beside its
    // mods.toml.
    public static synchronized void load() throws Exception {
        if (gameBus != null) return;
        Block air = Blocks.AIR;
        ItemStack stack = new ItemStack(Items.AIR);
        IEventBus modBus = BusBuilder.builder().build();
        gameBus = BusBuilder.builder().build();
        Path root = Path.of(Game.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Game.class.getClassLoader()));
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                modBus.register(type);
                gameBus.register(type);
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            JsonObject lang = json("assets/" + mod.value() + "/lang/en_us.json");
            if (lang != null) lang.entrySet().forEach(e -> Component.LANG.put(e.getKey(), e.getValue().getAsString()));
            type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
        }
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB))
            modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterClientExtensionsEvent());
        modBus.post(new RegisterGuiLayersEvent());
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
            run(line.split(" +"), line);
        } catch (Exception e) {
            say("error: " + e);
        }
        // As the server sends it after each action, the client player gets a copy of the items.
        Player client = Minecraft.getInstance().player;
        for (int i = 0; i < client.inventory.length; i++) client.inventory[i] = serverPlayer.inventory[i].copy();
        client.head = serverPlayer.head.copy();
        return OUT.toString();
    }

    private static void run(String[] words, String line) throws IOException {
        Minecraft mc = Minecraft.getInstance();
        List<Player> players = List.of(mc.player, serverPlayer);
        switch (words[0]) {
            case "setblock" -> serverLevel.setBlock(pos(words), BuiltInRegistries.BLOCK.get(ResourceLocation.parse(words[4])).defaultBlockState(), Block.UPDATE_ALL);
            case "hold" -> serverPlayer.inventory[0] = words[1].equals("air") ? ItemStack.EMPTY
                    : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(words[1])), words.length > 2 ? Integer.parseInt(words[2]) : 1);
            case "swap" -> {
                ItemStack[] inventory = serverPlayer.inventory;
                int slot = Integer.parseInt(words[1]);
                ItemStack held = inventory[0];
                inventory[0] = inventory[slot];
                inventory[slot] = held;
            }
            case "sneak" -> players.forEach(p -> p.shiftKeyDown = words[1].equals("on"));
            case "face" -> players.forEach(p -> p.yRot = Float.parseFloat(words[1]));
            case "creative" -> players.forEach(p -> p.getAbilities().instabuild = words[1].equals("on"));
            case "use" -> use(pos(words));
            case "click" -> mc.screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            case "drag" -> mc.screen.mouseDragged(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, 0, 0);
            case "close" -> mc.screen.onClose();
            case "screenshot" -> {
                GuiGraphics graphics = new GuiGraphics(mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight());
                if (mc.screen != null) {
                    mc.screen.render(graphics, 0, 0, 0);
                } else {
                    for (ResourceLocation id : RegisterGuiLayersEvent.ORDER) {
                        BiConsumer<GuiGraphics, Float> layer = RegisterGuiLayersEvent.LAYERS.get(id);
                        if (layer != null) layer.accept(graphics, 0f);
                    }
                }
                ImageIO.write(graphics.image, "png", new File(words[1]));
            }
            case "wear" -> {
                ItemStack held = serverPlayer.getMainHandItem();
                if (held.getItem() instanceof BlockItem item && item.getBlock() instanceof EquipableCarvedPumpkinBlock) {
                    serverPlayer.head = held;
                    serverPlayer.inventory[0] = ItemStack.EMPTY;
                } else {
                    say("not equipable");
                }
            }
            case "view" -> {
                switch (words[1]) {
                    case "first" -> mc.options.setCameraType(CameraType.FIRST_PERSON);
                    case "third" -> mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
                    default -> mc.options.hideGui = words[1].equals("hidegui");
                }
            }
            case "cmd" -> say("result " + COMMANDS.execute(line.substring(4), new CommandSourceStack()));
            case "tooltip" -> {
                ItemStack held = mc.player.getMainHandItem();
                List<Component> lines = new ArrayList<>(List.of(Component.translatable(held.getItem().getDescriptionId())));
                held.getItem().appendHoverText(held, null, lines, TooltipFlag.NORMAL);
                lines.forEach(c -> say(c.getString() + (c.getStyle() == null ? "" : " (" + c.getStyle() + ")")));
            }
            case "block" -> {
                for (Level level : List.of(serverLevel, mc.level)) {
                    BlockState state = level.getBlockState(pos(words));
                    BlockEntity blockEntity = level.getBlockEntity(pos(words));
                    say((level.isClientSide ? "client " : "server ") + state + " light " + state.getLightEmission()
                            + (blockEntity == null ? "" : " " + blockEntity.saveWithoutMetadata(null)));
                }
            }
            case "texture" -> {
                // The texture is the one that a frame would draw the block entity with.
                MultiBufferSource buffers = new MultiBufferSource();
                mc.getBlockEntityRenderDispatcher().render(mc.level.getBlockEntity(pos(words)), 0, new PoseStack(), buffers);
                for (RenderType type : buffers.buffers.keySet()) {
                    DynamicTexture texture = mc.getTextureManager().getTexture(type.texture);
                    if (texture == null) say("no texture " + type.texture);
                    else texture.getPixels().writeToFile(Path.of(words[4]));
                }
            }
            case "render" -> {
                MultiBufferSource buffers = new MultiBufferSource();
                mc.level.blockEntities.values().forEach(be -> mc.getBlockEntityRenderDispatcher().render(be, 0, new PoseStack(), buffers));
                ItemStack held = mc.player.getMainHandItem();
                IClientItemExtensions extensions = IClientItemExtensions.BY_ITEM.get(held.getItem());
                if (extensions != null)
                    extensions.getCustomRenderer().renderByItem(held, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new PoseStack(), buffers, 0xF000F0, OverlayTexture.NO_OVERLAY);
                buffers.buffers.forEach((type, consumer) -> say(quads(type, consumer)));
            }
            case "break" -> breakBlock(pos(words));
            case "reload" -> {
                for (Map.Entry<BlockPos, BlockEntity> entry : serverLevel.blockEntities.entrySet()) {
                    BlockEntity saved = entry.getValue();
                    BlockEntity loaded = saved.getType().create(entry.getKey(), serverLevel.getBlockState(entry.getKey()));
                    loaded.setLevel(serverLevel);
                    loaded.loadWithComponents(saved.saveWithoutMetadata(null).copy(), null);
                    entry.setValue(loaded);
                    BlockState state = serverLevel.getBlockState(entry.getKey());
                    serverLevel.sendBlockUpdated(entry.getKey(), state, state, Block.UPDATE_ALL);
                }
            }
            case "tab" -> {
                for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.values())
                    say(tab.getDisplayName().getString() + ", icon " + tab.getIconItem() + ", items " + tab.getDisplayItems());
            }
            case "inv" -> {
                for (int i = 0; i < serverPlayer.inventory.length; i++)
                    if (!serverPlayer.inventory[i].isEmpty()) say("slot " + i + ": " + serverPlayer.inventory[i]);
                if (!serverPlayer.head.isEmpty()) say("head: " + serverPlayer.head);
            }
            default -> say("unknown command: " + words[0]);
        }
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    // The event goes to the client, then to the server; a block item not stopped by either is
    // placed on top of the block.
    private static void use(BlockPos pos) {
        UseItemOnBlockEvent client = gameBus.post(new UseItemOnBlockEvent(Minecraft.getInstance().player, pos, InteractionHand.MAIN_HAND));
        UseItemOnBlockEvent server = gameBus.post(new UseItemOnBlockEvent(serverPlayer, pos, InteractionHand.MAIN_HAND));
        for (UseItemOnBlockEvent event : List.of(client, server)) {
            if (event.isCanceled()) say((event.getLevel().isClientSide ? "client" : "server") + " canceled " + event.getCancellationResult());
        }
        ItemStack held = serverPlayer.getMainHandItem();
        if (client.isCanceled() || server.isCanceled() || !(held.getItem() instanceof BlockItem item)) return;
        BlockPos above = pos.relative(Direction.UP);
        BlockState state = item.getBlock().getStateForPlacement(new BlockPlaceContext(serverPlayer));
        serverLevel.setBlock(above, state, Block.UPDATE_ALL);
        BlockEntity blockEntity = serverLevel.getBlockEntity(above);
        if (blockEntity != null && held.has(DataComponents.BLOCK_ENTITY_DATA)) {
            blockEntity.loadWithComponents(held.get(DataComponents.BLOCK_ENTITY_DATA).copyTag(), null);
            serverLevel.sendBlockUpdated(above, state, state, Block.UPDATE_ALL);
        }
        if (!serverPlayer.getAbilities().instabuild) held.shrink(1);
        say("placed " + state + " at " + above);
    }

    // Drops what the block's loot table names, with the components its copy_components function
    // takes from the block entity.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void breakBlock(BlockPos pos) {
        BlockState state = serverLevel.getBlockState(pos);
        BlockEntity blockEntity = serverLevel.getBlockEntity(pos);
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        JsonObject loot = json("data/" + id.namespace() + "/loot_table/blocks/" + id.path() + ".json");
        List<ItemStack> drops = new ArrayList<>();
        for (JsonElement pool : loot == null ? List.<JsonElement>of() : loot.getAsJsonArray("pools")) {
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                ItemStack drop = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.getAsJsonObject().get("name").getAsString())));
                JsonElement functions = entry.getAsJsonObject().get("functions");
                for (JsonElement function : functions == null ? List.<JsonElement>of() : functions.getAsJsonArray()) {
                    JsonObject copy = function.getAsJsonObject();
                    if (!copy.get("function").getAsString().equals("minecraft:copy_components") || blockEntity == null) continue;
                    List<String> include = copy.getAsJsonArray("include").asList().stream().map(JsonElement::getAsString).toList();
                    blockEntity.collectComponents().map().forEach((type, value) -> {
                        if (include.contains(type.id())) drop.set((DataComponentType) type, value);
                    });
                }
                drops.add(drop);
            }
        }
        serverLevel.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        for (ItemStack drop : drops) {
            say("dropped " + drop);
            net.neoforged.neoforge.items.ItemHandlerHelper.giveItemToPlayer(serverPlayer, drop);
        }
    }

    private static String quads(RenderType type, VertexConsumer consumer) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 3 < consumer.vertices.size(); i += 4) {
            text.append(i > 0 ? "\n" : "").append("quad ").append(type.texture);
            for (float[] v : consumer.vertices.subList(i, i + 4))
                text.append(String.format(" (%.4f %.4f %.4f uv %.0f %.0f)", v[0], v[1], v[2], v[3], v[4]));
        }
        return text.toString();
    }
}
