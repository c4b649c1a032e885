/*
 * Feedback button handler. It reads the email and description fields and hands them to a mail app
 * through a chooser, with the app name as the subject.
 */
package app.ads.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import free.vpn.proxy.vpnmaster.R;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class FeedbackEmailClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final EditText emailField;
    public final EditText descriptionField;

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        EditText emailInput = this.emailField;
        EditText descriptionInput = this.descriptionField;
        // SENDTO with a bare mailto: URI limits the chooser to apps that handle email, unlike a
        // plain SEND intent.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        String[] eMail = new String[]{"support@mail.example"};
        intent.putExtra("android.intent.extra.EMAIL", eMail);
        intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name));
        // The body is "Email : " plus the first field, a newline, then "Description : " plus the
        // second. Empty fields give empty values, not an error.
        intent.putExtra("android.intent.extra.TEXT", "Email : " + emailInput.getText().toString() + "\nDescription : " + descriptionInput.getText().toString());
        try {
            activity.startActivity(Intent.createChooser(intent, "Send Mail"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getResources().getString(free.vpn.proxy.vpnmaster.R.string.no_mail_found), Toast.LENGTH_SHORT).show();
        }
    }

    public FeedbackEmailClickListener(HomeActivity homeActivity, EditText emailField, EditText descField){
        this.activity = homeActivity;
        this.emailField = emailField;
        this.descriptionField = descField;
    }
}
