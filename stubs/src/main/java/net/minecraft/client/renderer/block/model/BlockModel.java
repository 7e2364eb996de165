// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.model.BlockModel with Forge's customData (host stand-in, stubs/).
package net.minecraft.client.renderer.block.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.geometry.BlockGeometryBakingContext;

public class BlockModel {
    public static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    public static final ResourceLocation MISSING = new ResourceLocation("minecraft", "missingno");

    public final BlockGeometryBakingContext customData;
    private final JsonObject json;

    private BlockModel(JsonObject json) {
        this.json = json;
        this.customData = new BlockGeometryBakingContext(this);
    }

    public static BlockModel m_111463_(String json) {
        return new BlockModel(JsonParser.parseString(json).getAsJsonObject());
    }

    public JsonObject json() {
        return json;
    }

    public Material material(String reference) {
        String name = reference.startsWith("#") ? reference.substring(1) : reference;
        JsonObject textures = json.has("textures") ? json.getAsJsonObject("textures") : new JsonObject();
        // Follows # references only through this model's own textures, for at most 16 steps, while
        // Minecraft also searches the parent models.
        for (int depth = 0; depth < 16 && textures.has(name); depth++) {
            String value = textures.get(name).getAsString();
            if (!value.startsWith("#")) return new Material(BLOCK_ATLAS, new ResourceLocation(value));
            name = value.substring(1);
        }
        return new Material(BLOCK_ATLAS, MISSING);
    }
}
