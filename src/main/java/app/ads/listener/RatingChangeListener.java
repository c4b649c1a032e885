/*
 * Mirrors a RatingBar's value onto the home activity's smiley view and stores the raw rating in
 * activity.ratingValue.
 */
package app.ads.listener;

import android.widget.RatingBar;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    
    public final HomeActivity activity;
    
    @Override
    public final void onRatingChanged(RatingBar rb, float rating, boolean fromUser) {
        // Ratings above 4.5 are shifted down by one for the smiley: 5.0 shows as 4.0, while 4.5
        // stays 4.5. ratingValue keeps the unshifted value.
        activity.smileyRatingView.setSmiley(rating <= (double)4.5F ? rating : rating - (float)1);
        activity.ratingValue = rating;
    }

    public RatingChangeListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }
}
