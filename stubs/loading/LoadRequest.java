// Stand-in for an AdMob SDK internal the project's app.rewarded.RewardedAdLoader uses: the ad request
// as the loader receives it; build() gives the request to load.
package loading;

import com.google.android.gms.ads.AdRequest;

public final class LoadRequest {
    private final AdRequest request;

    public LoadRequest(AdRequest request) {
        this.request = request;
    }

    public AdRequest build() {
        return request;
    }
}
