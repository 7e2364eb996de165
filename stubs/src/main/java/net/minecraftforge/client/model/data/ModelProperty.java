// Stand-in for Forge 47's net.minecraftforge.client.model.data.ModelProperty (host stand-in, stubs/).
package net.minecraftforge.client.model.data;

public class ModelProperty<T> {
}
