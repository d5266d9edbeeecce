// Stand-in for Forge's mod loader (FML): finds the mod, subscribes its handlers, fills @CapabilityInject fields, runs registration, setup, a server level and data runs.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class ModLauncher {
    /** Namespace that setRegistryName(String) gives: the mod id while the mod's events run, else "minecraft". */
    public static String activeNamespace = "minecraft";

    /** The mod's own event bus (MOD subscribers); the game bus is MinecraftForge.EVENT_BUS. */
    public static final IEventBus modBus = new EventBus();

    /** The BiomeLoadingEvents posted for the server's biomes, after the mod's listeners ran. */
    public static final List<BiomeLoadingEvent> biomes = new ArrayList<>();

    public static String modId;
    public static Object modInstance;

    private static final String MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;";
    private static List<Class<?>> modClasses;
    private static final Set<Class<?>> subscribed = new HashSet<>();
    private static boolean booted;
    private static boolean clientBooted;
    private static boolean biomesPosted;
    private static RecipeManager recipes;

    /** Loads the mod once per JVM; a later CLIENT boot after a server one adds the client steps. */
    public static synchronized void boot(Dist dist) {
        if (!booted) {
            booted = true;
            modId = readModId();
            Class<?> modClass = findModClasses();
            subscribe(dist);
            injectCapabilities();
            // The vanilla holders register their minecraft: entries before any mod event runs.
            for (Class<?> holder : List.of(Blocks.class, Items.class, Fluids.class, Potions.class, RecipeSerializer.class)) {
                initialize(holder);
            }
            withModNamespace(() -> {
                try {
                    modInstance = modClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot construct the @Mod class " + modClass.getName(), e);
                }
                postRegister(Block.class, ForgeRegistries.BLOCKS);
                postRegister(Item.class, ForgeRegistries.ITEMS);
                postRegister(Fluid.class, ForgeRegistries.FLUIDS);
                postRegister(Potion.class, ForgeRegistries.POTIONS);
                postRegister(BlockEntityType.class, ForgeRegistries.BLOCK_ENTITIES);
                postRegister(MenuType.class, ForgeRegistries.CONTAINERS);
                postRegister(RecipeSerializer.class, ForgeRegistries.RECIPE_SERIALIZERS);
                FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
                modBus.post(setup);
                setup.runQueuedWork();
            });
            if (dist == Dist.CLIENT) clientBooted = true;
        } else if (dist == Dist.CLIENT && !clientBooted) {
            clientBooted = true;
            subscribe(Dist.CLIENT);
        } else {
            return;
        }
        if (dist == Dist.CLIENT) {
            withModNamespace(() -> {
                modBus.post(new FMLClientSetupEvent());
                Minecraft.startClient(modBus);
            });
        }
    }

    /** A fresh server level sharing the recipes loaded from the classpath; the first one also loads the biomes. */
    public static synchronized ServerLevel newServerLevel() {
        boot(Dist.DEDICATED_SERVER);
        // The game reloads recipes from data packs for each server; this stub loads them once from
        // the classpath, and every later level shares that one RecipeManager.
        if (recipes == null) {
            recipes = new RecipeManager();
            recipes.loadFromClasspath();
        }
        if (!biomesPosted) {
            biomesPosted = true;
            // Forge posts a BiomeLoadingEvent for each biome the game loads. This stub posts only
            // these four, and only for the first level.
            Object[][] loaded = {
                    {"plains", Biome.BiomeCategory.PLAINS},
                    {"forest", Biome.BiomeCategory.FOREST},
                    {"desert", Biome.BiomeCategory.DESERT},
                    {"nether_wastes", Biome.BiomeCategory.NETHER},
            };
            for (Object[] b : loaded) {
                BiomeLoadingEvent event = new BiomeLoadingEvent(new ResourceLocation("minecraft", (String) b[0]), (Biome.BiomeCategory) b[1]);
                withModNamespace(() -> MinecraftForge.EVENT_BUS.post(event));
                biomes.add(event);
            }
        }
        return new ServerLevel(recipes);
    }

    /** A data run: the mod's GatherDataEvent handlers add providers, then the generator writes their files under out. */
    public static synchronized DataGenerator runData(Path out, boolean server, boolean client) {
        boot(Dist.DEDICATED_SERVER);
        DataGenerator generator = new DataGenerator(out);
        withModNamespace(() -> modBus.post(new GatherDataEvent(generator, new ExistingFileHelper(), server, client)));
        generator.run();
        return generator;
    }

    /** Start command: [--client] [--data <dir>]; prints what was registered and, in a data run, what was written. */
    public static void main(String[] args) {
        List<String> argList = Arrays.asList(args);
        boolean client = argList.contains("--client");
        int dataIndex = argList.indexOf("--data");
        Path data = dataIndex >= 0 && dataIndex + 1 < args.length ? Paths.get(args[dataIndex + 1]) : null;

        boot(client ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        ServerLevel level = newServerLevel();
        System.out.println("Loaded mod " + modId + " (" + modInstance.getClass().getName() + ") on " + (client ? "client" : "server"));
        printRegistry("block", ForgeRegistries.BLOCKS);
        printRegistry("item", ForgeRegistries.ITEMS);
        printRegistry("fluid", ForgeRegistries.FLUIDS);
        printRegistry("potion", ForgeRegistries.POTIONS);
        printRegistry("block_entity_type", ForgeRegistries.BLOCK_ENTITIES);
        printRegistry("menu", ForgeRegistries.CONTAINERS);
        printRegistry("recipe_serializer", ForgeRegistries.RECIPE_SERIALIZERS);
        System.out.println("brewing recipes: " + BrewingRecipeRegistry.getRecipes().size());
        System.out.println("biomes loaded: " + biomes.size() + ", server level: " + (level != null ? "started" : "none"));
        if (data != null) {
            DataGenerator generator = runData(data, true, true);
            System.out.println("data written to " + data + ": " + generator.getWritten().size() + " files");
            for (Path file : new TreeSet<>(generator.getWritten())) {
                System.out.println("  " + data.relativize(file));
            }
        }
    }

    private static <T> void printRegistry(String name, IForgeRegistry<T> registry) {
        List<String> ids = new ArrayList<>();
        for (T value : registry.getValues()) {
            ResourceLocation id = registry.getKey(value);
            if (id != null && id.m_135827_().equals(modId)) ids.add(id.toString());
        }
        System.out.println(name + ": " + ids.size() + " " + String.join(" ", ids));
    }

    private static void withModNamespace(Runnable task) {
        String previous = activeNamespace;
        activeNamespace = modId;
        try {
            task.run();
        } finally {
            activeNamespace = previous;
        }
    }

    private static <T> void postRegister(Class<?> type, IForgeRegistry<T> registry) {
        modBus.post(new RegistryEvent.Register<>(type, registry));
    }

    private static void initialize(Class<?> c) {
        try {
            Class.forName(c.getName(), true, c.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- finding the mod -------------------------------------------------------------------

    private static ClassLoader loader() {
        ClassLoader l = Thread.currentThread().getContextClassLoader();
        return l != null ? l : ModLauncher.class.getClassLoader();
    }

    /** modId from the first META-INF/mods.toml on the classpath. */
    private static String readModId() {
        try (InputStream in = loader().getResourceAsStream("META-INF/mods.toml")) {
            if (in == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("META-INF/mods.toml names no modId");
            return m.group(1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finds the @Mod(modId) class on the classpath and loads (without initializing) every class of its package in the same entry. */
    private static Class<?> findModClasses() {
        for (Path entry : classpathEntries()) {
            List<String> names = classNames(entry);
            for (String name : names) {
                if (!mentionsMod(entry, name)) continue;
                Class<?> c = load(name, false);
                Mod mod = c.getAnnotation(Mod.class);
                if (mod == null || !mod.value().equals(modId)) continue;
                // FML subscribes @Mod.EventBusSubscriber classes found anywhere in the mod file.
                // Here only classes under the @Mod class's package are subscribed or injected;
                // subpackages count, since the prefix ends in a dot.
                String prefix = c.getPackageName() + ".";
                modClasses = new ArrayList<>();
                for (String other : names) {
                    if (other.startsWith(prefix)) modClasses.add(load(other, false));
                }
                return c;
            }
        }
        throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\") on the classpath");
    }

    /** The directories and jars that carry a META-INF/mods.toml, as the class loader sees them. */
    private static List<Path> classpathEntries() {
        List<Path> entries = new ArrayList<>();
        try {
            for (URL url : java.util.Collections.list(loader().getResources("META-INF/mods.toml"))) {
                String root = url.toString().replaceFirst("^jar:", "").replaceFirst("!?/?META-INF/mods.toml$", "");
                entries.add(Paths.get(new URL(root).toURI()));
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return entries;
    }

    /** Class names in a directory or jar, sorted. */
    private static List<String> classNames(Path entry) {
        TreeSet<String> names = new TreeSet<>();
        if (Files.isDirectory(entry)) {
            try (Stream<Path> files = Files.walk(entry)) {
                files.filter(f -> f.toString().endsWith(".class"))
                        .forEach(f -> names.add(toClassName(entry.relativize(f).toString().replace(File.separatorChar, '/'))));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            try (JarFile jar = new JarFile(entry.toFile())) {
                for (JarEntry e : java.util.Collections.list(jar.entries())) {
                    if (e.getName().endsWith(".class")) names.add(toClassName(e.getName()));
                }
            } catch (IOException e) {
                return List.of();
            }
        }
        names.removeIf(n -> n.endsWith("module-info") || n.endsWith("package-info"));
        return new ArrayList<>(names);
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    /** Cheap pre-check before loading: the class file refers to the @Mod annotation type. */
    private static boolean mentionsMod(Path entry, String name) {
        String path = name.replace('.', '/') + ".class";
        try {
            byte[] bytes;
            if (Files.isDirectory(entry)) {
                bytes = Files.readAllBytes(entry.resolve(path));
            } else {
                try (JarFile jar = new JarFile(entry.toFile()); InputStream in = jar.getInputStream(jar.getEntry(path))) {
                    bytes = in.readAllBytes();
                }
            }
            return new String(bytes, StandardCharsets.ISO_8859_1).contains(MOD_DESCRIPTOR);
        } catch (IOException e) {
            return false;
        }
    }

    private static Class<?> load(String name, boolean init) {
        try {
            return Class.forName(name, init, loader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers the static @SubscribeEvent handlers of each @Mod.EventBusSubscriber class meant for this side. */
    private static void subscribe(Dist dist) {
        for (Class<?> c : modClasses) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || subscribed.contains(c) || !Arrays.asList(sub.value()).contains(dist)) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            subscribed.add(c);
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
    }

    /** Sets every static @CapabilityInject field of the mod to the capability of the interface it names. */
    private static void injectCapabilities() {
        for (Class<?> c : modClasses) {
            List<Field> fields = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(CapabilityInject.class) && Modifier.isStatic(f.getModifiers())) fields.add(f);
            }
            if (fields.isEmpty()) continue;
            initialize(c); // its static initializer must run first, or it would reset the field to null
            for (Field f : fields) {
                setStatic(f, Capability.of(f.getAnnotation(CapabilityInject.class).value()));
            }
        }
    }

    /** Field.set cannot write a static final field on Java 17, so those go through sun.misc.Unsafe. */
    private static void setStatic(Field f, Object value) {
        try {
            if (!Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                f.set(null, value);
                return;
            }
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, f);
            long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, f);
            Method put = unsafeClass.getMethod("putObjectVolatile", Object.class, long.class, Object.class);
            put.invoke(unsafe, base, offset, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + f, e);
        }
    }
}
