/*
 * Feeds a RecyclerView from countryModels, where each model is either a country row or a native ad
 * row. Country rows show the country's display name and a flag drawable looked up by code, and
 * each click goes to CountryClickListener with the bound position. Ad rows load their ad once, in
 * the NativeAdViewHolder constructor. The AdMob unit is tried first; NativeAdFallbackListener
 * switches to the personal unit of loadAd2 on failure, and EmptyAdListener ends the chain.
 * NativeAdLoadedCallback and NativeAdLoadedHandler then fill the row through bindAd. Binding an ad
 * row does nothing, so a recycled ad holder keeps the ad it already has.
 */
package app.country.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.anchorfree.partner.api.data.Country;

import app.ads.settings.AdSettings;

import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.models.CountryModel;

import java.util.List;
import java.util.Locale;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate ad layouts, read ad settings and ad unit strings, and resolve flag drawables
     * by name.
     */
    public Context context;
    /**
     * Set from outside; while it is null, getItemCount reports an empty list. Rows are read by
     * position, so changes to the list must be reported to the adapter.
     */
    public List<CountryModel> countryModels;
    public List<Country> countries;
    /**
     * Clicks on country rows do nothing while this is null. When set, it must be a
     * CountriesListenerAdapter, because CountryClickListener casts it to that type.
     */
    public CountryCallback clickListener;

    public CountryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (countryModels != null) {
            return countryModels.size();
        }
        return 0;
    }

    // 1 = native ad row, 0 = country row
    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount(), so countryModels is non-null here.
        return countryModels.get(position).isAd() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Case 0 casts to CountryViewHolder and case 1 to NativeAdViewHolder, matching the holders
        // onCreateViewHolder creates for each view type.
        switch (holder.getItemViewType()) {
            case 0:

                CountryViewHolder countryHolder = (CountryViewHolder) holder;
                // getCountry may return null for a model; that row gets a placeholder title and
                // the ic_select_country icon.
                Country country = countryModels.get(position).getCountry();

                if (country != null) {
                    // An empty language with the country code as the region makes
                    // getDisplayCountry return the country name in the device's default locale,
                    // e.g. "DE" gives "Germany" on an English device.
                    Locale locale = new Locale("", country.a());
                    countryHolder.title.setText(locale.getDisplayCountry());
                    // The flag is found by resource name: code "DE" becomes "drawable/de" in this
                    // package. getIdentifier returns 0 when no drawable has that name.
                    countryHolder.flagImage.setImageResource(context.getResources().
                            getIdentifier("drawable/"
                                            + countryModels.get(position).getCountry().a().toLowerCase(Locale.ROOT),
                                    null,
                                    context.getPackageName()));
                } else {
                    countryHolder.title.setText("unknown(null)");
                    countryHolder.flagImage.setImageResource(R.drawable.ic_select_country);

                }

                // A new listener is made on each bind and captures the position at bind time.
                countryHolder.root.setOnClickListener(new CountryClickListener(this, position));
                break;
            case 1:
                // Nothing to bind here: the ad was requested when this holder was created.
                NativeAdViewHolder viewHolder = (NativeAdViewHolder) holder;
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 1 yields a country row holder, the same type that
        // onBindViewHolder casts to for type 0.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_county, parent, false);
            return new CountryViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_native_ad, parent, false);
            return new NativeAdViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_county, parent, false);
        return new CountryViewHolder(view);
    }


    /**
     * Holds the views of list_item_county; root is the view that receives the click listener.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagImage;
        public TextView title;
        public RelativeLayout root;

        public CountryViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.ll_main);
            title = view.findViewById(R.id.region_title);
            flagImage = view.findViewById(R.id.region_image);
            ImageView signal = view.findViewById(R.id.ic_signal);
        }
    }

    /**
     * Keeps at most one loaded ad in nativeAd, and each load destroys the stored one first. As an
     * inner class it reads the adapter's context.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Written by NativeAdLoadedCallback or NativeAdLoadedHandler when an ad arrives.
         */
        public UnifiedNativeAd nativeAd;
        public FrameLayout adFrame;
        public MaterialCardView card;

        public NativeAdViewHolder(View view) {
            super(view);
            adFrame = (FrameLayout) view.findViewById(R.id.adFrameSmall);
            card = (MaterialCardView) view.findViewById(R.id.card_country);

            // No request is made when there is no network. Otherwise admob comes first and
            // personal via loadAd2 second, each gated by an exact "yes".
            if (app.ads.util.Constants.shouldShowAds()) {
                if (AdSettings.getInstance(context).getAdmobAds().equals("yes")) {
                    MaterialCardView card = this.card;
                    FrameLayout adFrame = this.adFrame;
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    // A loaded ad goes to NativeAdLoadedCallback. A failure goes to
                    // NativeAdFallbackListener, which may call loadAd2 on this same holder with
                    // the same frame.
                    AdLoader adLoader = new AdLoader.Builder(context,
                            context.getString(R.string.adm_native_settings_low))
                            .forUnifiedNativeAd(new NativeAdLoadedCallback(this, adFrame))
                            .withAdListener(new NativeAdFallbackListener(this, card, adFrame))
                            .withNativeAdOptions(new NativeAdOptions.Builder().build())
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } else if (AdSettings.getInstance(context).getPersonalAds().equals("yes")) {
                    loadAd2(adFrame);
                }
            }
        }

        // The enclosing adapter, for the ad listeners that live outside this class
        public CountryAdapter getAdapter() {
            return CountryAdapter.this;
        }

        /**
         * Second-tier request using the personal ad unit. A failure here reaches EmptyAdListener
         * and ends the chain. The ad is placed into the adFrame parameter, not the field.
         */
        public void loadAd2(FrameLayout adFrame) {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            AdLoader adLoader = new AdLoader.Builder(context,
                    context.getString(R.string.adm_personal_native_settings_low))
                    .forUnifiedNativeAd(new NativeAdLoadedHandler(this, adFrame))
                    .withAdListener(new EmptyAdListener(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        /**
         * Registers each asset view on adView, then fills it. The admob_native_small layout must
         * supply these ids with the view types the casts expect: TextView, MaterialButton,
         * ImageView and RatingBar.
         */
        public void bindAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            // Missing text assets and stars become INVISIBLE and keep their space, while a missing
            // icon becomes GONE and frees its space.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((MaterialButton) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Attached last, after every asset view is registered and filled.
            adView.setNativeAd(nativeAd);
        }
    }

    /**
     * Declares no methods. CountryClickListener casts the stored instance to
     * CountriesListenerAdapter to reach the activity.
     */
    public interface CountryCallback {
    }

}
