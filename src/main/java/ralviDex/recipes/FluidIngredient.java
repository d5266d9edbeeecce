/*
 * Describes a fluid requirement that matches by one exact fluid, by tag membership, or by either.
 * It also carries optional NBT and an amount that the test methods never check. readJson builds
 * one from a JSON object and throws when neither the fluid nor the tag resolves. writeBuffer and
 * readBuffer carry it over the network, but only one fluid id crosses, so a tag-only ingredient is
 * sent as its first tag entry and afterwards matches just that fluid.
 */
package ralviDex.recipes;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.SerializationTags;
import net.minecraft.tags.Tag;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.util.JsonUtils;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidIngredient {

    public Fluid fluid;
    public Tag<Fluid> tag;
    public int amount;
    public CompoundTag nbt;

    public boolean test(Fluid in){
        if (fluid != null && fluid == in) return true;
        if (tag != null && tag.m_8110_(in)) return true;
        return false;
    }
    public boolean test(FluidStack fluid){
        return test(fluid.getFluid()) && nbtMatches(fluid);
    }
    /**
     * With no ingredient NBT every stack passes. With ingredient NBT, a stack without any tag
     * always fails; otherwise the comparison is left to NbtUtils.m_129235_.
     */
    public boolean nbtMatches(FluidStack fluid){
        if (nbt != null){
            if (fluid.hasTag()){
                return NbtUtils.m_129235_(nbt, fluid.getTag(), false);
            }
            else return false;
        }
        return true;
    }

    /**
     * Prefers the explicit fluid, then the first tag entry, and falls back to Fluids.f_76191_,
     * which isEmpty treats as no fluid.
     */
    public Fluid getFluid(){
        if (fluid != null && fluid != Fluids.f_76191_) return fluid;
        if (tag != null && !tag.m_6497_().isEmpty()) return tag.m_6497_().get(0);
        return Fluids.f_76191_;
    }
    public boolean isEmpty(){
        return getFluid() == Fluids.f_76191_;
    }

    public static FluidIngredient readJson(JsonObject json){
        FluidIngredient ingredient = new FluidIngredient();

        /**
            Read in fluids from json
         */

        if (json.has("fluid")) {
            ResourceLocation f = new ResourceLocation(GsonHelper.m_13906_(json, "fluid"));
            Fluid fluid = ForgeRegistries.FLUIDS.getValue(f);
            // An unknown name or the f_76191_ fluid leaves fluid null, so a bad name on its own
            // ends in the "invalid fluid" error.
            if (fluid != null && fluid != Fluids.f_76191_) {
                ingredient.fluid = fluid;
            }
        }

        /**
            read in tags from json
         */

        if (json.has("tag")) {
            ResourceLocation t = new ResourceLocation(GsonHelper.m_13906_(json, "tag"));
            // The lambda only supplies the exception for an unknown tag id.
            Tag<Fluid> tag = SerializationTags.m_13199_().m_144458_(Registry.f_122899_, t, location -> new JsonSyntaxException("Unknown fluid tag '" + location + "'"));
            if (tag != null && !tag.m_6497_().isEmpty()) {
                ingredient.tag = tag;
            }
        }

        /**
            error if neither json entry present
         */

        if (ingredient.isEmpty()) throw new JsonParseException("invalid fluid");

        // Absent "amount" leaves it at 0.
        if (json.has("amount")){
            ingredient.amount = GsonHelper.m_13927_(json, "amount");
        }
        if (json.has("nbt")){
            // An NBT syntax error is rethrown as a JsonParseException with the original as its
            // cause.
            try{
                ingredient.nbt = JsonUtils.readNBT(json, "nbt");
            } catch (JsonSyntaxException e) {
                throw new JsonParseException(e);
            }
        }

        return ingredient;
    }

    /**
     * Layout: a mode byte (1 for fluid, 2 for tag, 3 for both), one fluid id unless mode is 0, the
     * int amount, then a boolean and the NBT compound if present. With both set, mode 3 sends the
     * explicit fluid and the tag is dropped.
     */
    public void writeBuffer(FriendlyByteBuf buffer){
        int mode = 0;
        if (this.fluid != null) mode += 1;
        if (this.tag != null) mode += 2;
        buffer.writeByte(mode);
        if ((mode & 1) == 1) buffer.m_130085_(this.fluid.getRegistryName());
        else if ((mode & 2) == 2) buffer.m_130085_(this.getFluid().getRegistryName());
        buffer.writeInt(this.amount);
        if (this.nbt != null){
            buffer.writeBoolean(true);
            buffer.m_130079_(this.nbt);
        }
        else buffer.writeBoolean(false);
    }

    public static FluidIngredient readBuffer(FriendlyByteBuf buffer){
        FluidIngredient ingredient = new FluidIngredient();
        int mode = buffer.readByte();
        // Any nonzero mode reads one id into fluid; tag is never set here.
        if (mode != 0) ingredient.fluid = ForgeRegistries.FLUIDS.getValue(buffer.m_130281_());
        ingredient.amount = buffer.readInt();
        if (buffer.readBoolean()) ingredient.nbt = buffer.m_130260_();
        return ingredient;
    }

}
