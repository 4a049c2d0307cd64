// Stand-in for the game's login and game servers (which cannot be had). It listens on loopback
// only and answers each request from its own small in-memory state; nothing is kept across runs.
package standin.server

import callbacks.KeyEncryptor
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The login server on 30470/30471 and one game server on 30480/30479 per entry of the servers
 * setting. Settings: see StandInSettings.
 */
class StandInServer(val settings: StandInSettings) {
    val gameServers = settings.servers.map { (name, address) -> GameServer(this, name, address) }
    private val loginServer = LoginServer(this)
    private val keyEncryptor = KeyEncryptor(settings.secret.toByteArray(Charsets.ISO_8859_1))

    fun start(): StandInServer {
        gameServers.forEach { it.start() }
        loginServer.start()
        return this
    }

    fun stop() {
        loginServer.stop()
        gameServers.forEach { it.stop() }
    }

    /**
     * The account the key names (the digest of the account key), or null when the key does not
     * decode with the secret to what the client sends.
     */
    fun decodeKey(key: String?): String? {
        key ?: return null
        val decoded = runCatching { keyEncryptor.decrypt(key) }.getOrNull() ?: return null
        return decoded.takeIf { it.isNotEmpty() && it.all(Char::isDigit) }
    }

    /**
     * Sets the diamonds of an account on every game server; nothing else grants diamonds.
     */
    fun setDiamonds(account: String, diamonds: Int) {
        gameServers.forEach { it.setDiamonds(accountDigest(account), diamonds) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(StandInSettings.fromEnvironment()).start()
            println("Stand-in login server on ${server.settings.host}:30470, game servers: " +
                server.gameServers.joinToString { "${it.name}@${it.address}:30480" })
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
        }
    }
}

/**
 * The account key as the client sends it inside the login key: the MD5 digest of the account key,
 * read as an unsigned number and written in decimal (LoginScreen's rule).
 */
fun accountDigest(account: String): String =
    BigInteger(1, MessageDigest.getInstance("MD5").digest(account.toByteArray())).toString()
