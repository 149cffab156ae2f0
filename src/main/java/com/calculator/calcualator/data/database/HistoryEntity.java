/*
 * Room entity for the history table, with one row per saved expression and result.
 */
package com.calculator.calcualator.data.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One calculation saved by "=": the expression and its result.
 */
@Entity(tableName = "history")
public class HistoryEntity {
    /**
     * Stays 0 until Room assigns an id on insert. Because new ids grow, DaoAccess's ORDER BY id
     * DESC lists the newest first.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String value;
    private String result;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
