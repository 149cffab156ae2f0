package com.calculator.calcualator.data.database;

import androidx.room.Dao;

/**
 * Access to overlay_show; nothing reads or writes it yet.
 */
@Dao
public interface OverAdDao {
}
