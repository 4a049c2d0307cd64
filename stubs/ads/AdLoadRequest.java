// Stand-in for an AdMob SDK internal the project's rewarded.RewardedLoadTask uses: the ad request as
// the task receives it; toRequestData() gives the request to load.
package ads;

import com.google.android.gms.ads.AdRequest;

public final class AdLoadRequest {
    private final AdRequest request;

    public AdLoadRequest(AdRequest request) {
        this.request = request;
    }

    public AdRequest toRequestData() {
        return request;
    }
}
