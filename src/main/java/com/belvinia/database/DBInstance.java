package com.belvinia.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * One open connection to the app's database. Each table class is opened per use and closed after.
 */
public class DBInstance {

    private SQLiteDatabase db;

    public DBInstance(SQLiteDatabase ins) {
        db = ins;
    }

    protected SQLiteDatabase getDb() {
        return db;
    }

    public void close() {
        db.close();
    }
}
