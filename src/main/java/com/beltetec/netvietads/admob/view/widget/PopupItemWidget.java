/*
 * Shows a list row with one app's icon; tapping the row logs a cross-download event and opens that
 * app's store page. initView inflates the layout and sets the click listener once, when the widget
 * is built. Each call to applyData loads the icon with Glide and stores the AppInfo, which the
 * listener then reads at click time.
 */
package com.beltetec.netvietads.admob.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.beltetec.netvietads.R;
import com.beltetec.netvietads.admob.model.InAppSettingEntity;
import com.beltetec.netvietads.admob.utils.AdmobUtils;
import com.beltetec.netvietads.admob.utils.FirebaseLogEvent;

public class PopupItemWidget extends FrameLayout {
    private ImageView ivIcon;
    /**
     * Set only by applyData; the click listener reads it, so the row opens whichever app it was
     * most recently bound to.
     */
    private InAppSettingEntity.AppInfo appInfo;

    public PopupItemWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public PopupItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        initView();
    }

    public PopupItemWidget(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // Passing this as the root attaches the inflated children directly to the FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.item_cross_download, this);
        ivIcon = findViewById(R.id.iv_icon);
        // The listener reads the appInfo field when tapped rather than capturing a value, so a
        // recycled row opens the app it currently shows.
        setOnClickListener(v -> {
            FirebaseLogEvent.logCrossDownload(getContext(), "open_app", appInfo.getPackageName());
            AdmobUtils.openStore(getContext(), appInfo.getPackageName());
        });
    }

    public void applyData(InAppSettingEntity.AppInfo appInfo, int position) {
        // Glide shows ic_blank while loading and also on error; a new into() on the same ImageView
        // replaces any earlier request for it, which matters when rows are reused.
        Glide.with(getContext())
                .load(appInfo.getImage())
                .placeholder(R.drawable.ic_blank)
                .error(R.drawable.ic_blank)
                .into(ivIcon);

        this.appInfo = appInfo;
    }
}
