/*
 * Platform ad service that loads and shows ads and reports to an AdListener.
 */
package app.core

interface AdManager {

    fun showAd()

    fun setAdListener(listener: AdListener)

    fun loadAd()
}
