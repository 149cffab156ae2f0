package com.beltetec.netvietads.admob.service;

/**
 * Of the overlay ad service, only its flag is used here: while the overlay is starting,
 * CheckOpenAppInSleepService does not count the app coming to the front.
 */
public class OverlayHomeDetectService {
    public static boolean isOverlayStarting = false;
}
