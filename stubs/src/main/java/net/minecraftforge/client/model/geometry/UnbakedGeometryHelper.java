// Stand-in for Forge 47's net.minecraftforge.client.model.geometry.UnbakedGeometryHelper (host stand-in, stubs/).
package net.minecraftforge.client.model.geometry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

/**
 * Builds a baked model directly from the model JSON, unlike Forge's helper, which bakes parsed
 * block elements through Minecraft's FaceBakery. Each face of each element becomes one quad, filed
 * under its cullface direction or left unculled, and the quads go into a SimpleBakedModel.
 */
public final class UnbakedGeometryHelper {
    private UnbakedGeometryHelper() {}

    /**
     * baker, modelState, modelLocation and guiLight3d are never read, so no model-state rotation
     * or uvlock is applied, whereas Forge's baking rotates faces by the model state.
     */
    public static BakedModel bake(BlockModel model, ModelBaker baker, BlockModel owner, Function<Material, TextureAtlasSprite> spriteGetter,
                                  ModelState modelState, ResourceLocation modelLocation, boolean guiLight3d) {
        JsonObject json = model.json();
        List<BakedQuad> unculled = new ArrayList<>();
        Map<Direction, List<BakedQuad>> culled = new EnumMap<>(Direction.class);
        if (json.has("elements")) for (JsonElement value : json.getAsJsonArray("elements")) {
            JsonObject element = value.getAsJsonObject();
            float[] from = floats(element.getAsJsonArray("from"), 3);
            float[] to = floats(element.getAsJsonArray("to"), 3);
            boolean shade = !element.has("shade") || element.get("shade").getAsBoolean();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject("faces").entrySet()) {
                JsonObject face = entry.getValue().getAsJsonObject();
                Direction direction = Direction.valueOf(entry.getKey().toUpperCase(Locale.ROOT));
                TextureAtlasSprite sprite = spriteGetter.apply(owner.material(face.get("texture").getAsString()));
                int tint = face.has("tintindex") ? face.get("tintindex").getAsInt() : -1;
                BakedQuad quad = new BakedQuad(vertices(element, direction, from, to, face, sprite), tint, direction, sprite, shade);
                if (face.has("cullface"))
                    culled.computeIfAbsent(Direction.valueOf(face.get("cullface").getAsString().toUpperCase(Locale.ROOT)),
                            key -> new ArrayList<>()).add(quad);
                else unculled.add(quad);
            }
        }
        String particle = json.has("textures") && json.getAsJsonObject("textures").has("particle") ? "#particle" : "#missing";
        String renderType = json.has("render_type") ? json.get("render_type").getAsString() : null;
        JsonObject display = json.has("display") ? json.getAsJsonObject("display") : new JsonObject();
        return new SimpleBakedModel(unculled, culled, spriteGetter.apply(owner.material(particle)), renderType, display, ItemOverrides.f_111734_);
    }

    private static float[] floats(JsonArray array, int size) {
        float[] result = new float[size];
        for (int index = 0; index < size; index++) result[index] = array.get(index).getAsFloat();
        return result;
    }

    private static int[] vertices(JsonObject element, Direction direction, float[] from, float[] to, JsonObject face, TextureAtlasSprite sprite) {
        float x0 = from[0], y0 = from[1], z0 = from[2], x1 = to[0], y1 = to[1], z1 = to[2];
        float[][] corners;
        float[] uv;
        switch (direction) {
            case DOWN -> { corners = new float[][] {{x0, y0, z1}, {x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}}; uv = new float[] {x0, 16 - z1, x1, 16 - z0}; }
            case UP -> { corners = new float[][] {{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}}; uv = new float[] {x0, z0, x1, z1}; }
            case NORTH -> { corners = new float[][] {{x1, y1, z0}, {x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}}; uv = new float[] {16 - x1, 16 - y1, 16 - x0, 16 - y0}; }
            case SOUTH -> { corners = new float[][] {{x0, y1, z1}, {x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}}; uv = new float[] {x0, 16 - y1, x1, 16 - y0}; }
            case WEST -> { corners = new float[][] {{x0, y1, z0}, {x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}}; uv = new float[] {z0, 16 - y1, z1, 16 - y0}; }
            default -> { corners = new float[][] {{x1, y1, z1}, {x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}}; uv = new float[] {16 - z1, 16 - y1, 16 - z0, 16 - y0}; }
        }
        // A face's own rotation key is not read, so its UVs are never turned, unlike Minecraft's
        // FaceBakery.
        if (face.has("uv")) uv = floats(face.getAsJsonArray("uv"), 4);
        float[][] uvs = {{uv[0], uv[1]}, {uv[0], uv[3]}, {uv[2], uv[3]}, {uv[2], uv[1]}};
        int[] data = new int[32];
        for (int vertex = 0; vertex < 4; vertex++) {
            Vector3f position = new Vector3f(corners[vertex]);
            // The rescale flag is ignored and any angle is accepted, whereas Minecraft stretches
            // rescaled faces and allows only -45, -22.5, 0, 22.5 or 45 degrees.
            if (element.has("rotation")) rotate(element.getAsJsonObject("rotation"), position);
            position.div(16.0F);
            data[vertex * 8] = Float.floatToRawIntBits(position.x);
            data[vertex * 8 + 1] = Float.floatToRawIntBits(position.y);
            data[vertex * 8 + 2] = Float.floatToRawIntBits(position.z);
            data[vertex * 8 + 3] = -1;
            data[vertex * 8 + 4] = Float.floatToRawIntBits(sprite.m_118367_(uvs[vertex][0]));
            data[vertex * 8 + 5] = Float.floatToRawIntBits(sprite.m_118393_(uvs[vertex][1]));
        }
        return data;
    }

    private static void rotate(JsonObject rotation, Vector3f position) {
        float[] origin = floats(rotation.getAsJsonArray("origin"), 3);
        float angle = (float) Math.toRadians(rotation.get("angle").getAsFloat());
        position.sub(origin[0], origin[1], origin[2]);
        switch (rotation.get("axis").getAsString()) {
            case "x" -> position.rotateX(angle);
            case "y" -> position.rotateY(angle);
            default -> position.rotateZ(angle);
        }
        position.add(origin[0], origin[1], origin[2]);
    }
}
