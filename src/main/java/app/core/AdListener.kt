/*
 * Callbacks through which an ad implementation reports readiness, loading results and rewards.
 */
package app.core

interface AdListener {
    fun onAdReadyChanged(ready: Boolean)
    fun onAdLoaded()
    fun onAdFailed()
    fun onAdRewarded()
}
