/*
 * Loads one interstitial ad and shows it as soon as it arrives. The constructor shows a loading
 * toast and requests the ad with the unit id from R.string.ads_fullscreen. On success it shows the
 * ad over the given MainActivity; on failure it only logs the error. Constructing an instance is
 * the whole API.
 */
package com.lorvelor.radio;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ShowFullAd {

    private MainActivity conText;
    /**
     * This instance field is separate from MainActivity's static mInterstitialAd and is never
     * copied into it.
     */
    private InterstitialAd mInterstitialAd;
    public ShowFullAd(MainActivity mainActivity) {
        conText = mainActivity;
        Toast.makeText(mainActivity, "Ads is Loading ...", Toast.LENGTH_SHORT).show();
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(conText,conText.getString(R.string.ads_fullscreen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.show(conText);
                        Log.i("ExoPlayer", "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("ExoPlayer", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }
}
