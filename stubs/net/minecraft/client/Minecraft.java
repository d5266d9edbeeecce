// Stand-in for Minecraft's Minecraft: the client instance (models, block and block-entity renderers, atlas sprites, its player and open screen) and the client start that bakes the models.
package net.minecraft.client;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;

public class Minecraft {
    private static Minecraft instance;
    private final ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderer = new BlockEntityRenderDispatcher();

    /** player: the client's own player (single player: on the integrated client), made when a menu first opens. */
    public Player f_91074_;
    /** screen: the open screen, or null. */
    public Screen f_91080_;

    private Minecraft() {}

    /** getInstance */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** getModelManager */
    public ModelManager m_91304_() { return modelManager; }

    /** getBlockRenderer */
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }

    /** Internal (getBlockEntityRenderDispatcher): renders block entities with their registered renderers. */
    public BlockEntityRenderDispatcher blockEntityRenderDispatcher() { return blockEntityRenderer; }

    /** getTextureAtlas: sprites by name (no images are loaded). */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) { return TextureAtlasSprite::new; }

    /**
     * Internal, called by the loader on a client: posts ModelRegistryEvent, bakes a plain cube for
     * every block state, every item ("inventory" variant) and every special model, then posts
     * ModelBakeEvent with that registry, which the model manager serves from then on.
     */
    public static void startClient(IEventBus modBus) {
        modBus.post(new ModelRegistryEvent());
        Map<ResourceLocation, BakedModel> models = m_91087_().modelManager.models;
        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            for (BlockState state : block.m_49965_().m_61056_()) {
                ResourceLocation name = BlockModelShaper.m_110895_(state);
                models.put(name, new SimpleBakedModel(name));
            }
        }
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ResourceLocation name = new ModelResourceLocation(item.getRegistryName(), "inventory");
            models.put(name, new SimpleBakedModel(name));
        }
        for (ResourceLocation name : ModelLoader.specialModels) models.put(name, new SimpleBakedModel(name));
        modBus.post(new ModelBakeEvent(m_91087_().modelManager, models));
    }
}
