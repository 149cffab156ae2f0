package com.beltetec.netvietads.admob.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The ad library's in-app settings: the ad network, the banner and full-screen ads, the base
 * colour of its dialogs and the apps it promotes.
 */
public class InAppSettingEntity {
    private final String adsNetWork;
    private final AdsItem banner;
    private final AdsItem fullGoHome;
    private final AdsItem fullExit;
    private final String baseColor;
    private final ArrayList<AppInfo> listApp;

    public InAppSettingEntity(String adsNetWork, AdsItem banner, AdsItem fullGoHome, AdsItem fullExit,
                              String baseColor, ArrayList<AppInfo> listApp) {
        this.adsNetWork = adsNetWork;
        this.banner = banner;
        this.fullGoHome = fullGoHome;
        this.fullExit = fullExit;
        this.baseColor = baseColor;
        this.listApp = listApp;
    }

    /**
     * "admob" or "facebook".
     */
    public String getAdsNetWork() {
        return adsNetWork;
    }

    public AdsItem getBanner() {
        return banner;
    }

    public AdsItem getFullGoHome() {
        return fullGoHome;
    }

    public AdsItem getFullExit() {
        return fullExit;
    }

    /**
     * A colour for Color.parseColor, or null.
     */
    public String getBaseColor() {
        return baseColor;
    }

    public ArrayList<AppInfo> getListApp() {
        return listApp;
    }

    /**
     * One ad: its unit id, the seconds after the first start before it may show, and the percent
     * of the chances on which it shows.
     */
    public static class AdsItem {
        private final String key;
        private final long time;
        private final int showRate;

        public AdsItem(String key, long time, int showRate) {
            this.key = key;
            this.time = time;
            this.showRate = showRate;
        }

        public String getKey() {
            return key;
        }

        public long getTime() {
            return time;
        }

        public int getShowRate() {
            return showRate;
        }
    }

    /**
     * A promoted app: its icon's address and its package name.
     */
    public static class AppInfo implements Parcelable {
        private final String image;
        private final String packageName;

        public AppInfo(String image, String packageName) {
            this.image = image;
            this.packageName = packageName;
        }

        public String getImage() {
            return image;
        }

        public String getPackageName() {
            return packageName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeString(packageName);
        }

        public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
            @Override
            public AppInfo createFromParcel(Parcel in) {
                return new AppInfo(in.readString(), in.readString());
            }

            @Override
            public AppInfo[] newArray(int size) {
                return new AppInfo[size];
            }
        };
    }
}
