/*
 * Builds a plain alert with the no-connection message; the fragment framework calls onCreateDialog
 * again each time it recreates the dialog.
 */
package app.ads.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells that there is no internet connection; the home screen shows it instead of logging in.
 */
public class NoConnectionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null button listener still closes the dialog when OK is pressed.
        return new AlertDialog.Builder(requireContext())
                .setMessage("No internet connection")
                .setPositiveButton("OK", null)
                .create();
    }
}
