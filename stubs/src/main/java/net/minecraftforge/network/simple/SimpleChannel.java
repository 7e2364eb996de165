// Stand-in for Forge 47's net.minecraftforge.network.simple.SimpleChannel (host stand-in, stubs/).
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import host.Host;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    public record Sent(ServerPlayer target, Object message) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();
    private final List<Sent> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /**
     * The direction is ignored here; Forge uses it to limit which side may receive the message.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        }
        ServerPlayer player = target.target() instanceof ServerPlayer serverPlayer ? serverPlayer : null;
        sent.add(new Sent(player, message));
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registered.encoder().accept(message, buffer);
        if (player != null && player == Host.current().localPlayer()) {
            deliver(registered, buffer);
        }
    }

    public void receive(int id, FriendlyByteBuf buffer) {
        deliver(messages.values().stream().filter(message -> message.id() == id).findFirst().orElseThrow(), buffer);
    }

    private <M> void deliver(Message<M> registered, FriendlyByteBuf buffer) {
        M received = registered.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context();
        // The handler runs at once with an empty context. Forge's consumerMainThread queues it on
        // the main thread.
        registered.consumer().accept(received, () -> context);
    }

    public ResourceLocation getName() {
        return name;
    }

    public List<Class<?>> messageClasses() {
        return List.copyOf(messages.keySet());
    }

    public List<Sent> sent() {
        return sent;
    }

    public static final class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.messages.put(type, new Message<>(id, encoder, decoder, consumer));
        }
    }
}
