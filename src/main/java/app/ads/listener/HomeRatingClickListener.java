/*
 * Submit handler for the rating dialog that routes on HomeActivity.ratingValue: 4 or more opens
 * the app's store page, any lower positive value opens the feedback sheet, and 0 or less shows a
 * toast and keeps the dialog open.
 */
package app.ads.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class HomeRatingClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog ratingDialog;

    public HomeRatingClickListener(HomeActivity activity, AlertDialog ratingDialog) {
        this.activity = activity;
        this.ratingDialog = ratingDialog;
    }

    @Override
    public final void onClick(View v) {
        if (activity.ratingValue >= 4.0f) {
            ratingDialog.dismiss();
            // The store page address is built from this app's own package name.
            Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(browserIntent);
        } else if (activity.ratingValue > 0.0f) {
            ratingDialog.dismiss();
            ((HomeActivity) HomeActivity.sharedCallbackA).showFeedbackSheet();
        } else {
            Toast.makeText(activity, "Ratings can't be empty!", Toast.LENGTH_SHORT).show();
        }
    }
}
