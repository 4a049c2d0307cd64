/*
 * Reasons a client is refused: banned account, no servers online, or invalid version.
 */
package com.obdafen.pionline.common.login_server.utils

enum class UnableToConnectReason {
  ACCOUNT_BANNED,
  NO_SERVERS_ONLINE,
  INVALID_VERSION
}
