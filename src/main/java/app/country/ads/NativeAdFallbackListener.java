/*
 * Second step of the country-list native ad chain. When the AdMob request made by a
 * NativeAdViewHolder fails, it calls loadAd2 on that same holder to place a personal ad into
 * layout. This happens only when getPersonalAds returns exactly "yes".
 */
package app.country.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.card.MaterialCardView;

import app.ads.settings.AdSettings;

public class NativeAdFallbackListener extends AdListener {

    public final CountryAdapter.NativeAdViewHolder holder;
    public final MaterialCardView cardView;
    public final FrameLayout layout;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (AdSettings.getInstance(holder.getAdapter().context).getPersonalAds().equals("yes")) {
            holder.loadAd2(layout);
        }
    }

    public NativeAdFallbackListener(CountryAdapter.NativeAdViewHolder holder, MaterialCardView cardView, FrameLayout layout) {
        super();
        this.holder = holder;
        this.cardView = cardView;
        this.layout = layout;
    }
}
