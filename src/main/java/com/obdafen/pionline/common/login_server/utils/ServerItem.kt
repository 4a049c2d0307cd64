/*
 * Mutable entry for one game server: name, address, population and its limit, version and store
 * flag, all nullable.
 */
package com.obdafen.pionline.common.login_server.utils

data class ServerItem(
  var name: String? = null,
  var address: String? = null,
  var population: Int? = null,
  var maxPopulation: Int? = null,
  var version: String? = null,
  var hasStore: Boolean? = null
) {
}
