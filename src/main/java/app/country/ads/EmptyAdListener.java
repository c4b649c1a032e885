/*
 * Ends the personal native ad chain of a country-list ad row: a load failure is ignored, so the
 * row's frame stays as it was.
 */
package app.country.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class EmptyAdListener extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public EmptyAdListener(CountryAdapter.NativeAdViewHolder holder) {
    }
}
