// Stand-in for AdMob's RewardItem: the reward an ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
