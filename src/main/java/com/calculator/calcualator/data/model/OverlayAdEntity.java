package com.calculator.calcualator.data.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of overlay_show, the table that MIGRATION_1_2 creates.
 */
@Entity(tableName = "overlay_show")
public class OverlayAdEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public long time;
}
