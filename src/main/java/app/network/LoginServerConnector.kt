/*
 * Owns one KryoNet client for the whole login exchange. A background thread connects, connected()
 * asks for the news and sends any key waiting from sendKey, and received() turns the server's
 * answers into the callbacks set beforehand. A lock on this object guards connecting and
 * pendingKey. release marks the close as intended, so the disconnect that follows is not reported
 * as an error.
 */
package app.network

import app.core.GameApp
import com.esotericsoftware.kryonet.Client
import com.esotericsoftware.kryonet.Connection
import com.esotericsoftware.kryonet.Listener
import com.obdafen.pionline.common.login_server.News
import com.obdafen.pionline.common.login_server.RequestNews
import com.obdafen.pionline.common.login_server.ServerListRequest
import com.obdafen.pionline.common.login_server.UnableToConnect
import com.obdafen.pionline.common.login_server.VersionCheckResult
import com.obdafen.pionline.common.login_server.utils.ServerItem
import com.obdafen.pionline.common.login_server.utils.UnableToConnectReason
import com.obdafen.pionline.common.packets.Packet
import com.obdafen.pionline.common.packets.Registrator
import com.obdafen.pionline.common.utils.LOGIN_TCP_PORT
import com.obdafen.pionline.common.utils.LOGIN_UDP_PORT
import com.obdafen.pionline.common.utils.logging.logWarning
import java.io.IOException

/**
 * Client side of the login server at GameApp.LOGIN_SERVER_ADDRESS. On connect it asks for the
 * news; the key given to sendKey (kept until the connection is up) is sent with the client
 * version, and the answer is either the server list or the reason the login server refused.
 * Callbacks run on the KryoNet thread.
 */
class LoginServerConnector : Listener() {

    /**
     * Write and object buffers of 16 KiB; a packet that serializes to more than this cannot be
     * sent.
     */
    private val client = Client(16 * 1024, 16 * 1024)

    /**
     * Each callback defaults to a no-op, so any that are not set are skipped.
     */
    private var onConnected: () -> Unit = {}
    private var onStatus: (String?) -> Unit = {}
    private var onConnectError: (UnableToConnectReason?) -> Unit = {}
    private var onServerList: (Array<ServerItem>) -> Unit = {}
    private var disconnectHandler: () -> Unit = {}

    private var pendingKey: String? = null
    private var released = false
    private var connecting = false

    /**
     * The encoded key last given to sendKey; the game server takes it as the login name.
     */
    var credentials: String = ""
        private set

    init {
        client.start()
        // KryoNet serializes only registered classes, so this must come before any connect.
        Registrator.registerLoginPackets(client)
        client.addListener(this)
    }

    fun setOnConnected(action: () -> Unit) {
        onConnected = action
    }

    fun setOnStatus(action: (String?) -> Unit) {
        onStatus = action
    }

    fun setOnConnectError(action: (UnableToConnectReason?) -> Unit) {
        onConnectError = action
    }

    fun setOnServerList(action: (Array<ServerItem>) -> Unit) {
        onServerList = action
    }

    fun setDisconnectHandler(action: () -> Unit) {
        disconnectHandler = action
    }

    /**
     * Connects on its own thread, as client.connect blocks; a failure is reported as a connect
     * error without a reason. While one attempt runs, further calls do nothing.
     */
    fun connect() {
        synchronized(this) {
            if (connecting) return
            connecting = true
        }
        object : Thread("Login connection") {
            override fun run() {
                try {
                    // Waits up to 20 seconds for the connection.
                    client.connect(20_000, GameApp.LOGIN_SERVER_ADDRESS, LOGIN_TCP_PORT, LOGIN_UDP_PORT)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onConnectError(null)
                } finally {
                    // The qualified this is needed because inside the anonymous Thread a plain
                    // this is the thread, and locking it would not guard connecting. Resetting in
                    // finally allows a new attempt after either success or failure.
                    synchronized(this@LoginServerConnector) { connecting = false }
                }
            }
        }.start()
    }

    /**
     * Sends the server list request now if connected, otherwise connects and sends it once the
     * connection is up.
     */
    fun sendKey(key: String) {
        // Stored even when the request goes out later, so credentials always holds the latest key.
        credentials = key
        synchronized(this) {
            if (client.isConnected) {
                // Runs under the same lock as connected(), so a key is sent once, either here or
                // by connected().
                requestServerList(key)
            } else {
                // A later call before the connection opens replaces the waiting key, and only the
                // last key is sent.
                pendingKey = key
                connect()
            }
        }
    }

    /**
     * Closes the login connection and stops its thread; the disconnect handler is told.
     */
    fun release() {
        released = true
        // stop closes the connection, and the disconnected() call that follows sees released and
        // skips the error.
        client.stop()
    }

    private fun requestServerList(key: String) {
        client.sendTCP(ServerListRequest(GameApp.VERSION, key))
    }

    override fun connected(connection: Connection?) {
        onConnected()
        // The news request always goes out before any waiting server list request.
        client.sendTCP(RequestNews())
        synchronized(this) {
            pendingKey?.let { requestServerList(it) }
            pendingKey = null
        }
    }

    override fun disconnected(connection: Connection?) {
        disconnectHandler()
        // A connection lost without release() is shown as a connect error without a reason.
        if (!released) {
            onConnectError(null)
        }
    }

    override fun received(connection: Connection?, o: Any?) {
        // A VersionCheckResult without servers gives an empty list, and anything else, such as
        // KryoNet's own framework messages, which are not Packets, is ignored.
        when (o) {
            is News -> onStatus(o.message)
            is VersionCheckResult -> onServerList(o.servers ?: emptyArray())
            is UnableToConnect -> onConnectError(o.reason)
            is Packet -> logWarning(this, "received", "Unexpected packet from login server %s".format(o))
        }
    }
}
