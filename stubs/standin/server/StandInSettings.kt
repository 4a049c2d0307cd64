// Stand-in for the game's login and game servers (which cannot be had): the settings of the
// stand-in server. Each is a Java system property, or else the environment variable named beside it.
package standin.server

/**
 * - game.secret (GAME_SECRET): the secret that decodes the login key; the same setting the desktop
 *   start reads. Required, there is no default.
 * - standin.version (STANDIN_VERSION): the client version the login server accepts (default 0.41.555).
 * - standin.banned (STANDIN_BANNED): accounts the login server refuses, comma separated.
 * - standin.gameBans (STANDIN_GAME_BANS): accounts the game server refuses, "account" (permanent)
 *   or "account:minutes", comma separated.
 * - standin.host (STANDIN_HOST): the login server's address (default 127.0.0.1; loopback only).
 * - standin.servers (STANDIN_SERVERS): the game servers, "Name@address" comma separated
 *   (default Local@127.0.0.1; loopback addresses only; empty means none online).
 * Accounts are the account keys the sign-in gives (the desktop start's game.account).
 */
class StandInSettings(
    val secret: String,
    val expectedVersion: String = "0.41.555",
    val bannedAccounts: Set<String> = emptySet(),
    val gameBans: Map<String, Int?> = emptyMap(),
    val host: String = "127.0.0.1",
    val servers: List<Pair<String, String>> = listOf("Local" to "127.0.0.1"),
) {
    init {
        (servers.map { it.second } + host).forEach {
            require(it.startsWith("127.")) { "The stand-in server listens on loopback only, not on $it" }
        }
    }

    companion object {
        private fun read(property: String, env: String): String? = System.getProperty(property) ?: System.getenv(env)

        private fun list(text: String?) = text?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

        fun fromEnvironment(): StandInSettings {
            val secret = read("game.secret", "GAME_SECRET")
                ?: error("The login secret is missing: start with -Dgame.secret=<secret> (the desktop start's setting)")
            val servers = read("standin.servers", "STANDIN_SERVERS")?.let { text ->
                list(text).map { it.substringBefore('@') to it.substringAfter('@', "127.0.0.1") }
            } ?: listOf("Local" to "127.0.0.1")
            return StandInSettings(
                secret = secret,
                expectedVersion = read("standin.version", "STANDIN_VERSION") ?: "0.41.555",
                bannedAccounts = list(read("standin.banned", "STANDIN_BANNED")).toSet(),
                gameBans = list(read("standin.gameBans", "STANDIN_GAME_BANS"))
                    .associate { it.substringBefore(':') to it.substringAfter(':', "").toIntOrNull() },
                host = read("standin.host", "STANDIN_HOST") ?: "127.0.0.1",
                servers = servers,
            )
        }
    }
}
