/*
 * Turns the settings JSON stored in preferences into an InAppSettingEntity, or null. The root must
 * hold ads_network and all three ad objects. Each ad needs its key, while time and show_rate have
 * defaults. The apps list and base_color are optional.
 */
package com.beltetec.netvietads.admob.usercase;

import android.content.Context;

import com.beltetec.netvietads.admob.AdmobSharePreferencesUtils;
import com.beltetec.netvietads.admob.model.InAppSettingEntity;
import com.beltetec.netvietads.admob.model.InAppSettingEntity.AdsItem;
import com.beltetec.netvietads.admob.model.InAppSettingEntity.AppInfo;
import com.beltetec.netvietads.admob.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the in-app settings JSON kept by BeltetecMobileAds.initData:
 * {"ads_network", "banner", "full_go_home", "full_exit" (each {"key", "time", "show_rate"}),
 * "base_color", "apps": [{"image", "package_name"}]}.
 */
public class InAppJsonToEntity {
    /**
     * Created eagerly; it holds no state, so sharing it is harmless.
     */
    private static final InAppJsonToEntity instance = new InAppJsonToEntity();

    public static InAppJsonToEntity getInstance() {
        return instance;
    }

    /**
     * The settings, or null when none were fetched or they can't be read.
     */
    public InAppSettingEntity getInAppSettingEntity(Context context) {
        String json = AdmobSharePreferencesUtils.getInAppSetting(context);
        if (json == null) {
            // Nothing stored yet, for example before initData's first successful fetch.
            return null;
        }
        try {
            JSONObject setting = new JSONObject(json);
            ArrayList<AppInfo> apps = new ArrayList<>();
            // A missing "apps" array gives an empty list, never null, so callers may call isEmpty
            // on it.
            JSONArray list = setting.optJSONArray("apps");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject app = list.getJSONObject(i);
                // A promoted app without image or package_name throws, and then the whole settings
                // read gives null.
                apps.add(new AppInfo(app.getString("image"), app.getString("package_name")));
            }
            return new InAppSettingEntity(setting.getString("ads_network"), adsItem(setting, "banner"),
                    adsItem(setting, "full_go_home"), adsItem(setting, "full_exit"),
                    setting.optString("base_color", null), apps);
        } catch (JSONException e) {
            // Any malformed or missing required field is logged, and the method returns null,
            // which callers treat as having no settings.
            LogUtils.logE("InAppJsonToEntity", e.getMessage());
            return null;
        }
    }

    private static AdsItem adsItem(JSONObject setting, String name) throws JSONException {
        JSONObject item = setting.getJSONObject(name);
        // time defaults to 0, so the ad may show at once, and show_rate defaults to 100, so it
        // shows every time.
        return new AdsItem(item.getString("key"), item.optLong("time"), item.optInt("show_rate", 100));
    }
}
