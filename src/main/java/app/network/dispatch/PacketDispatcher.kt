package app.network.dispatch

import com.obdafen.pionline.common.packets.ServerPacket
import kotlin.reflect.KClass

/**
 * Keeps one handler per exact packet class, so packets are routed by their runtime class alone.
 */
abstract class PacketDispatcher {
    private val handlers = mutableMapOf<KClass<out ServerPacket>, (ServerPacket) -> Unit>()

    operator fun
            <PacketType : ServerPacket> KClass<PacketType>.plus(callback: (PacketType) -> Unit) {
        // Registering a class again replaces its earlier handler. The cast holds because only
        // packets of this exact class are looked up under this key.
        handlers[this] = { packet ->
            @Suppress("UNCHECKED_CAST")
            callback(packet as PacketType)
        }
    }

    /**
     * Registers a handler for packets of class T, as `T::class + handler` does.
     */
    inline fun <reified T : ServerPacket> genericHandler(noinline handler: (T) -> Unit) {
        T::class + handler
    }

    /**
     * Invokes the appropriate handler for the given packet if one is registered.
     * If no handler was registered for the packet's class the method does nothing.
     *
     * @return `true` if and only if a handler was registered which could process the packet.
     */
    fun dispatch(packet: ServerPacket): Boolean {
        // A packet whose class is a subtype of a registered class finds no handler here.
        val dispatcher = handlers[packet::class]
        dispatcher?.invoke(packet)
        return dispatcher != null
    }
}
