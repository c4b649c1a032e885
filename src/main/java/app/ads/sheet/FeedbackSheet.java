/*
 * onCreateView makes no view of its own and returns contentView as it is, so that field must be
 * set before the sheet is shown.
 */
package app.ads.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet showing the feedback form that HomeActivity inflates into contentView.
 */
public class FeedbackSheet extends BottomSheetDialogFragment {
    public FragmentManager fragmentManager;
    public View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentView;
    }
}
