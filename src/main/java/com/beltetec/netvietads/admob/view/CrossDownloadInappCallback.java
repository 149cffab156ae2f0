package com.beltetec.netvietads.admob.view;

public interface CrossDownloadInappCallback {
    /**
     * The settings list apps to promote.
     */
    void loadDataComplete();
}
