/*
 * Room queries for the history table: inserting one calculation and listing all of them.
 */
package com.calculator.calcualator.data.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DaoAccess {
    /**
     * Plain insert, so a row with id 0 gets a new id generated by Room.
     */
    @Insert
    void insertHistory(HistoryEntity historyEntity);

    /**
     * Newest first.
     */
    @Query("SELECT * FROM history ORDER BY id DESC")
    List<HistoryEntity> getAllHistory();
}
