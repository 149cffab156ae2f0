/*
 * Shows a star bar in a dialog and reacts to the first change that rounds to at least one star. It
 * logs the matching analytics event, stores the rated flag in the ad library's preferences and
 * closes.
 */
package com.calculator.calcualator.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.beltetec.netvietads.admob.AdmobSharePreferencesUtils;
import com.calculator.calcualator.R;
import com.calculator.calcualator.ultil.FirebaseLogEvent;

/**
 * Asks for 1 to 5 stars. A pick is logged as rate_N and recorded, so back no longer asks.
 */
public class RateDialog extends DialogFragment {

    /**
     * Indexed by stars minus one, so 1 star maps to RATE_1 and 5 stars to RATE_5.
     */
    private static final String[] RATE_EVENTS = {FirebaseLogEvent.RATE_1, FirebaseLogEvent.RATE_2,
            FirebaseLogEvent.RATE_3, FirebaseLogEvent.RATE_4, FirebaseLogEvent.RATE_5};

    public static RateDialog getInstance() {
        return new RateDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate, container, false);
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            // Math.round turns half stars up, so 2.5 gives 3. A rating below 0.5, including a
            // cleared bar, rounds to 0 and is ignored by the check below.
            int stars = Math.round(rating);
            if (stars >= 1) {
                FirebaseLogEvent.logEvent(requireContext(), RATE_EVENTS[stars - 1]);
                AdmobSharePreferencesUtils.setRate(requireContext(), true);
                dismiss();
            }
        });
        return view;
    }
}
