// Stand-in for AdMob's load callback of a rewarded interstitial ad, under the name the project's
// rewarded.RewardedLoadTask uses; it answers as RewardedAdLoadCallback.
package rewarded;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public abstract class RewardedListener extends RewardedAdLoadCallback {
}
