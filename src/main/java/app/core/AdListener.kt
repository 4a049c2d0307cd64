package app.core

/**
 * State callbacks delivered by an AdManager through setAdListener.
 */
interface AdListener {
    fun onAdVisibilityChanged(visible: Boolean)
    fun onAdClosed()
    fun onAdLoaded()
    fun onAdFailed()
}
