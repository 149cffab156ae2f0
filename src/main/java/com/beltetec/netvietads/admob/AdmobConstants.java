package com.beltetec.netvietads.admob;

public class AdmobConstants {

    /**
     * True while HomeDetectService runs, that is until Home or recents is pressed.
     */
    private static boolean homeDetectServiceEnable = false;

    public static boolean isHomeDetectServiceEnable() {
        return homeDetectServiceEnable;
    }

    public static void setHomeDetectServiceEnable(boolean enable) {
        homeDetectServiceEnable = enable;
    }
}
