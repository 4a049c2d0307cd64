// Stand-in for AdMob's InitializationStatus (only printed by the caller).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    @Override
    public String toString() {
        return "InitializationStatus{ready}";
    }
}
