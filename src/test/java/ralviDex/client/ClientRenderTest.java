/*
 * Tests the mod's client code on a booted server level and its client copy. It covers the render
 * layers, renderers and extra models set up at client start, and full-bright ore models that leave
 * tinted quads alone. It also powers and wrenches each engine to check where its piston and bellow
 * are drawn, and counts the pipes of a heated geothermal well. RenderSystem.drawn records what
 * each render draws.
 */
package ralviDex.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fml.loading.ModLauncher;
import ralviDex.TestWorld;
import ralviDex.blocks.BlockEngine;
import ralviDex.blocks.BlockMachineBase;
import ralviDex.blocks.FullbrightBakedModel;
import ralviDex.blocks.ModBlocks;
import ralviDex.fluid.ModFluids;
import ralviDex.items.ModItems;
import ralviDex.tile_entity.*;

/** Client setup, full-bright ore models, and the engine renderers drawing the client copy of a running level. */
class ClientRenderTest {

    static final BlockPos P = new BlockPos(0, 64, 0);
    static final ModelManager MODELS = Minecraft.m_91087_().m_91304_();

    /** FMLClientSetupEvent and ModelRegistryEvent, through the loader: layers, renderers, special models (MenusTest opens each menu's screen). */
    @Test
    void clientSetupRegistersLayersRenderersAndModels() {
        TestWorld.server();
        // Each listed block must map to RenderType.m_110463_() in ItemBlockRenderTypes.layers; the
        // block's name labels a failure.
        for (Block b : List.of(ModBlocks.energyCellBasic, ModBlocks.energyCellAdvanced, ModBlocks.machineSink, ModBlocks.wrathLantern, ModBlocks.gasVent,
                ModBlocks.oreUranium, ModBlocks.oreThorium, ModBlocks.oreDeepUranium, ModBlocks.oreDeepThorium))
            assertSame(RenderType.m_110463_(), ItemBlockRenderTypes.layers.get(b), b.toString());
        Map.of(ModTileEntities.engineStirling, TESRStirlingEngine.class, ModTileEntities.engineSteam, TESRSteamEngine.class,
                ModTileEntities.engineGas, TESRGasEngine.class, ModTileEntities.machineGeothermalWell, TESRGeothermalWell.class,
                ModTileEntities.engineFuelCell, TESRFuelCellEngine.class, ModTileEntities.engineLightning, TESRLightningEngine.class)
                .forEach((type, renderer) -> assertInstanceOf(renderer, BlockEntityRenderers.create(type)));
        for (ResourceLocation special : List.of(TESRStirlingEngine.PISTON, TESRStirlingEngine.BELLOW, TESRSteamEngine.PISTON, TESRGasEngine.PISTON,
                TESRGeothermalWell.PIPE, TESRFuelCellEngine.PISTON, TESRLightningEngine.PISTON))
            assertTrue(MODELS.getModel(special) instanceof SimpleBakedModel, special.toString());
    }

    /** ModelBakeEvent: ore, raw and ingot models of uranium/thorium draw at full light; a re-bake leaves tinted quads alone. */
    @Test
    void oreModelsAreFullBrightButKeepTintedQuads() {
        TestWorld.server();
        BlockState ore = ModBlocks.oreUranium.m_49966_();
        ResourceLocation oreModel = BlockModelShaper.m_110895_(ore);
        // The uranium ore, the raw thorium block and the thorium ingot's inventory model are all
        // queried with the ore's state, and every up-facing quad must carry FULL on all four
        // vertices.
        for (ResourceLocation name : List.of(oreModel, BlockModelShaper.m_110895_(ModBlocks.rawThorium.m_49966_()),
                new ModelResourceLocation(ModItems.ingotThorium.getRegistryName(), "inventory")))
            for (BakedQuad quad : MODELS.getModel(name).m_6840_(ore, Direction.UP, new Random())) assertLight(quad, FULL);
        // The gas engine's model keeps light 0, so only the listed models are changed.
        assertLight(MODELS.getModel(BlockModelShaper.m_110895_(ModBlocks.engineGas.m_49966_())).m_6840_(null, Direction.UP, new Random()).get(0), 0);
        // The reload map holds one replacement model under the ore's name, returning two blank
        // quads: the first with tint index 1, the second with -1.
        Map<ResourceLocation, BakedModel> reload = new HashMap<>(Map.of(oreModel, new SimpleBakedModel(oreModel) {
            @Override public List<BakedQuad> m_6840_(BlockState state, Direction side, Random random) {
                return new ArrayList<>(List.of(new BakedQuad(new int[32], 1, side, null, true), new BakedQuad(new int[32], -1, side, null, true)));
            }
        }));
        // Posting the bake event on the mod bus must swap that entry for a FullbrightBakedModel;
        // afterwards the quad with tint index 1 keeps light 0 and the untinted one gets FULL.
        ModLauncher.modBus.post(new ModelBakeEvent(MODELS, reload));
        List<BakedQuad> quads = reload.get(oreModel).m_6840_(ore, Direction.UP, new Random());
        assertInstanceOf(FullbrightBakedModel.class, reload.get(oreModel));
        assertLight(quads.get(0), 0);
        assertLight(quads.get(1), FULL);
    }

    static final int FULL = LightTexture.m_109885_(15, 15);

    static void assertLight(BakedQuad quad, int light) {
        // A baked quad holds 8 ints per vertex, with the light word seventh, so vertex v is read
        // at v * 8 + 6; vertex 3 is index 30.
        for (int v = 0; v < 4; v++) assertEquals(light, quad.m_111303_()[v * 8 + 6]);
    }

    static Stream<Arguments> engines() {
        Consumer<ServerLevel> redstone = level -> TestWorld.place(level, P.m_7495_(), Blocks.f_50330_);
        // Each case gives the engine block, the piston model its renderer draws, and how to power
        // and fuel it. The Stirling engine gets four Items.f_42413_ in fuel slot 0, and the steam,
        // gas and fuel cell engines get 8000 of steam, methane or syngas. All four get
        // Blocks.f_50330_ at P.m_7495_().
        return Stream.of(
                Arguments.of(ModBlocks.engineStirling, TESRStirlingEngine.PISTON, redstone.andThen(level -> TestWorld.cap(level, P, TileStirlingEngine.ITEM, Direction.UP)
                        .insertItem(0, new ItemStack(Items.f_42413_, 4), false))),
                Arguments.of(ModBlocks.engineSteam, TESRSteamEngine.PISTON, redstone.andThen(level -> fill(level, new FluidStack(ModFluids.steam_still, 8000)))),
                Arguments.of(ModBlocks.engineGas, TESRGasEngine.PISTON, redstone.andThen(level -> fill(level, new FluidStack(ModFluids.methane_still, 8000)))),
                Arguments.of(ModBlocks.engineFuelCell, TESRFuelCellEngine.PISTON, redstone.andThen(level -> fill(level, new FluidStack(ModFluids.syngas_still, 8000)))),
                Arguments.of(ModBlocks.engineLightning, TESRLightningEngine.PISTON, (Consumer<ServerLevel>) level -> {
                    // The lightning engine gets no fuel: a rod is set at P's south neighbour (0,
                    // 64, 1) turned south, and a bolt is spawned at (0.5, 65, 1.5), the centre of
                    // that rod's top.
                    level.m_7731_(P.m_142300_(Direction.SOUTH), Blocks.f_152587_.m_49966_().m_61124_(LightningRodBlock.f_52588_, Direction.SOUTH), 3);
                    LightningBolt bolt = new LightningBolt(level);
                    bolt.m_6034_(0.5, 65, 1.5);
                    level.m_7967_(bolt);
                }));
    }

    static void fill(ServerLevel level, FluidStack stack) {
        // TileSteamEngine.FLUID serves the steam, gas and fuel cell engines alike, filled from the
        // top side.
        TestWorld.cap(level, P, TileSteamEngine.FLUID, Direction.UP).fill(stack, FluidAction.EXECUTE);
    }

    /** Engine placed, powered and ticked on the server, wrenched round all six ways: the client copy draws piston and bellow along its facing at its stroke. */
    @ParameterizedTest
    @MethodSource("engines")
    void engineRendersPistonAndBellowOnTheClientCopyByDirectionAndStroke(Block engine, ResourceLocation piston, Consumer<ServerLevel> power) throws Exception {
        ServerLevel level = TestWorld.server();
        ClientLevel client = level.client();
        TestWorld.place(level, P, engine);
        power.accept(level);
        TestWorld.tick(level, 25);
        BlockEntity tile = client.m_7702_(P);
        // After 25 ticks the client copy must hold its own block entity, a separate object from
        // the server's.
        assertNotSame(level.m_7702_(P), tile);
        ServerPlayer player = TestWorld.player(level, P);
        // Each of six wrench uses is followed by 3 ticks, after which the client state must equal
        // the server's, and its DIRECTION gives the axis to measure.
        for (int turn = 0; turn < 6; turn++) {
            TestWorld.use(level, P, player, new ItemStack(ModItems.wrench));
            TestWorld.tick(level, 3);
            assertSame(level.m_8055_(P), client.m_8055_(P));
            Direction facing = client.m_8055_(P).m_61143_(BlockEngine.DIRECTION);
            int pump = pumpLevel(tile);
            assertEquals((pumpLevel(level.m_7702_(P)) + 1) % 40, pump, "the client animates one tick after the server's update");
            // The client's pump counts 0 to 39; the stroke rises over the first 20 values and
            // falls over the rest, with 0.5 added for the render's partial tick: pump 5 gives 5.5
            // / 20 = 0.275, pump 30 gives 9.5 / 20 = 0.475.
            float stroke = (pump < 20 ? pump + 0.5f : 39.5f - pump) / 20;
            // Exactly two parts are drawn. The engine's piston is shifted stroke * 0.5 with length
            // 1, and TESRStirlingEngine.BELLOW, shared by every engine, is shifted stroke * 0.25 -
            // 0.24 with length 0.98. For pump 5 these shifts are 0.1375 and -0.17125.
            assertEquals(2, render(tile, 0.5f).size());
            assertPart(RenderSystem.drawn.get(0), MODELS.getModel(piston), facing, stroke * 0.5f, 1);
            assertPart(RenderSystem.drawn.get(1), MODELS.getModel(TESRStirlingEngine.BELLOW), facing, stroke * 0.25f - 0.24f, 0.98f);
        }
    }

    static int pumpLevel(BlockEntity tile) throws ReflectiveOperationException {
        // Reads the public int field pumpLevel by reflection, so one helper serves every engine
        // class; a class without it throws.
        return tile.getClass().getField("pumpLevel").getInt(tile);
    }

    static void assertPart(RenderSystem.Drawn drawn, BakedModel model, Direction facing, float shift, float length) {
        assertSame(model, drawn.subject());
        // The model's bottom centre and top centre are mapped through the pose, and its y axis
        // must end up along facing.
        float[] base = drawn.pose().transform(0.5f, 0, 0.5f), top = drawn.pose().transform(0.5f, 1, 0.5f);
        BlockPos n = new BlockPos(0, 0, 0).m_142300_(facing);
        int[] step = {n.m_123341_(), n.m_123342_(), n.m_123343_()}, origin = {P.m_123341_(), P.m_123342_(), P.m_123343_()};
        for (int i = 0; i < 3; i++) {
            // Along facing, the base must sit shift - 0.5 from the block centre and the top length
            // beyond it: facing east with shift 0.1375 puts the base at (0.1375, 64.5, 0.5) and
            // the top 1 further along x.
            assertEquals(origin[i] + 0.5f + (shift - 0.5f) * step[i], base[i], 1e-4f, facing + " axis " + i);
            assertEquals(length * step[i], top[i] - base[i], 1e-4f, facing + " axis " + i);
        }
    }

    static List<RenderSystem.Drawn> render(BlockEntity tile, float partialTicks) {
        // The returned list is shared and cleared here, so the result of an earlier render is lost
        // on the next call.
        RenderSystem.drawn.clear();
        Minecraft.m_91087_().blockEntityRenderDispatcher().render(tile, partialTicks, new PoseStack(), type -> Tesselator.m_85913_().m_85915_());
        return RenderSystem.drawn;
    }

    /** A heated well on the server: its client copy draws one pipe per block down from half a block below it. */
    @Test
    void geothermalWellRendersItsPipeColumnDownFromTheClientCopy() {
        ServerLevel level = TestWorld.server();
        ClientLevel client = level.client();
        BlockPos well = new BlockPos(0, 12, 0);
        level.f_46441_.setSeed(7);
        Random r = new Random(7);
        // The lava position comes from a Random seeded with 7, the seed just given to the level's
        // random: x and z in -32 to 31, y in 1 to 10.
        BlockPos lava = new BlockPos(r.nextInt(64) - 32, 1 + r.nextInt(10), r.nextInt(64) - 32);
        TestWorld.place(level, lava, Blocks.f_49991_);
        TestWorld.place(level, lava.m_7495_(), Blocks.f_50069_);
        TestWorld.place(level, well, ModBlocks.machineGeothermalWell);
        TestWorld.tick(level, 2);
        // Two ticks must be enough for the well's client copy to show ACTIVE.
        assertTrue(client.m_8055_(well).m_61143_(BlockMachineBase.ACTIVE));
        List<RenderSystem.Drawn> pipes = render(client.m_7702_(well), 0);
        // Twelve pipes run down from the well at y 12. Pipe i spans y 11.5 - i to 12.5 - i and the
        // whole block in x and z, so pipe 0 starts half a block below the well and pipe 11 ends at
        // 0.5.
        assertEquals(12, pipes.size());
        for (int i = 0; i < 12; i++) {
            RenderSystem.Drawn pipe = pipes.get(i);
            assertSame(MODELS.getModel(TESRGeothermalWell.PIPE), pipe.subject());
            assertArrayEquals(new float[]{0, 11.5f - i, 0}, pipe.pose().transform(0, 0, 0));
            assertArrayEquals(new float[]{1, 12.5f - i, 1}, pipe.pose().transform(1, 1, 1));
        }
    }
}
