/*
 * Shows a dialog that lists app entries passed in through getInstance, logs a show event when it
 * is created, and closes when the cancel button is tapped. getInstance stores the list in the
 * arguments under "list_app", and onCreate copies it into lisApp. onViewCreated hands lisApp to a
 * PopupAdapter on a vertical RecyclerView and paints the top area with the SDK base color. onStart
 * then stretches the dialog window to full width and content height.
 */
package com.beltetec.netvietads.admob.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.netvietads.BeltetecMobileAds;
import com.beltetec.netvietads.R;
import com.beltetec.netvietads.admob.model.InAppSettingEntity;
import com.beltetec.netvietads.admob.utils.FirebaseLogEvent;
import com.beltetec.netvietads.admob.view.adapter.PopupAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class CrossDownloadDialogFragment extends DialogFragment {

    /**
     * Filled once in onCreate from the arguments; the adapter is built over this same list in
     * onViewCreated, so onCreate must run first.
     */
    private ArrayList<InAppSettingEntity.AppInfo> lisApp = new ArrayList<>();
    private RelativeLayout rlBackground;

    public CrossDownloadDialogFragment() {

    }

    public static CrossDownloadDialogFragment getInstance(ArrayList<InAppSettingEntity.AppInfo> lisApp) {
        CrossDownloadDialogFragment fragment = new CrossDownloadDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list_app", lisApp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseLogEvent.logShowCrossDownload(getContext());

        // Assumes arguments were set, as getInstance does; a missing "list_app" entry leaves
        // lisApp empty and the dialog shows no rows.
        ArrayList<InAppSettingEntity.AppInfo> lis = getArguments().getParcelableArrayList("list_app");
        if (lis != null) {
            lisApp.addAll(lis);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog window exists; requireNonNull throws if either the dialog or its
        // window is null.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the window gets content, which
        // DialogFragment adds after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_cross_download, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PopupAdapter adapter = new PopupAdapter(lisApp);
        RecyclerView recyclerView = view.findViewById(R.id.list_app);
        RelativeLayout btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> dismiss());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        rlBackground = view.findViewById(R.id.bg_top);
        // Color.parseColor throws IllegalArgumentException if the base color string is not a valid
        // color.
        rlBackground.setBackgroundColor(Color.parseColor(BeltetecMobileAds.getInstance().getBaseColor()));
    }

    private void backgroundColor() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(BeltetecMobileAds.getInstance().getBaseColor()));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float radius = convertDpToPx(getContext(), 32);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        rlBackground.setBackgroundDrawable(gradientDrawable);
    }

    private static int convertDpToPx(final Context context, final double dp) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 32dp at density 2.75 gives
        // 88.0 + 0.5 = 88.5, which is cast to 88.
        return (int) (dp * displayMetrics.density + 0.5);
    }
}
