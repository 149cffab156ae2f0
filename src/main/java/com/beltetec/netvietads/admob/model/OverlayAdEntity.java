/*
 * Holds one ObjectBox record with an id, a time, a date string, a daily maximum and the count so
 * far that day. Only the id has a setter.
 */
package com.beltetec.netvietads.admob.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity of the overlay ad's daily count, described by OverlayAdEntity_ and
 * OverlayAdEntityCursor.
 */
@Entity
public class OverlayAdEntity {
    /**
     * ObjectBox treats id 0 as a new object and assigns an id when it is put.
     */
    @Id
    private long id;
    private long time;
    private String date;
    private int maxInDay;
    private int numberInDay;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public int getMaxInDay() {
        return maxInDay;
    }

    public int getNumberInDay() {
        return numberInDay;
    }
}
