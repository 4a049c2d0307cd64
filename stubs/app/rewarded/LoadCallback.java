// Stand-in for AdMob's RewardedAdLoadCallback under the name the project's
// app.rewarded.RewardedAdLoader uses.
package app.rewarded;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public abstract class LoadCallback extends RewardedAdLoadCallback {
}
