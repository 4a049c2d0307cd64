// Stand-in for the game's login server (which cannot be had): answers the news and server-list
// requests from the settings and the stand-in game servers' own state.
package standin.server

import com.esotericsoftware.kryonet.Connection
import com.esotericsoftware.kryonet.Listener
import com.esotericsoftware.kryonet.Server
import com.obdafen.pionline.common.login_server.News
import com.obdafen.pionline.common.login_server.RequestNews
import com.obdafen.pionline.common.login_server.ServerListRequest
import com.obdafen.pionline.common.login_server.UnableToConnect
import com.obdafen.pionline.common.login_server.VersionCheckResult
import com.obdafen.pionline.common.login_server.utils.ServerItem
import com.obdafen.pionline.common.login_server.utils.UnableToConnectReason
import com.obdafen.pionline.common.packets.Registrator
import com.obdafen.pionline.common.utils.LOGIN_TCP_PORT
import com.obdafen.pionline.common.utils.LOGIN_UDP_PORT
import com.obdafen.pionline.common.utils.MAX_SERVER_POPULATION
import java.net.InetSocketAddress

class LoginServer(private val standIn: StandInServer) : Listener() {
    private val server = Server(327680, 327680)

    fun start() {
        Registrator.registerLoginPackets(server)
        server.addListener(this)
        server.bind(
            InetSocketAddress(standIn.settings.host, LOGIN_TCP_PORT),
            InetSocketAddress(standIn.settings.host, LOGIN_UDP_PORT)
        )
        server.start()
    }

    fun stop() = server.stop()

    override fun received(connection: Connection, packet: Any?) {
        when (packet) {
            is RequestNews -> connection.sendTCP(News(news()))
            is ServerListRequest -> answerServerList(connection, packet)
        }
    }

    private fun news(): String {
        val online = standIn.gameServers.filter { it.running }
        return "Stand-in server: ${online.size} game server(s), ${online.sumOf { it.population() }} player(s) online."
    }

    private fun answerServerList(connection: Connection, request: ServerListRequest) {
        if (request.clientVersion != standIn.settings.expectedVersion) {
            connection.sendTCP(UnableToConnect(UnableToConnectReason.INVALID_VERSION))
            return
        }
        // A key that does not decode with the secret is refused by closing the connection.
        val account = standIn.decodeKey(request.username)
        if (account == null) {
            connection.close()
            return
        }
        if (standIn.settings.bannedAccounts.any { accountDigest(it) == account }) {
            connection.sendTCP(UnableToConnect(UnableToConnectReason.ACCOUNT_BANNED))
            return
        }
        val online = standIn.gameServers.filter { it.running }
        if (online.isEmpty()) {
            connection.sendTCP(UnableToConnect(UnableToConnectReason.NO_SERVERS_ONLINE))
            return
        }
        connection.sendTCP(VersionCheckResult(online.map {
            ServerItem(it.name, it.address, it.population(), MAX_SERVER_POPULATION, standIn.settings.expectedVersion, it.hasStore(account))
        }.toTypedArray()))
    }
}
