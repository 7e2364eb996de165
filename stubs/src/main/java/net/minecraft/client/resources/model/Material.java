// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.Material (host stand-in, stubs/).
package net.minecraft.client.resources.model;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class Material {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation texture;

    public Material(ResourceLocation atlasLocation, ResourceLocation texture) {
        this.atlasLocation = atlasLocation;
        this.texture = texture;
    }

    public ResourceLocation m_119203_() {
        return texture;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Material material && atlasLocation.equals(material.atlasLocation) && texture.equals(material.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(atlasLocation, texture);
    }

    /**
     * Text differs from Minecraft's, which uses braces and field names.
     */
    @Override
    public String toString() {
        return "Material[" + atlasLocation + ", " + texture + "]";
    }
}
