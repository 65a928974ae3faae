/*
 * Opens the app's SQLite file at schema version 1 and, when the file is first created, builds its
 * four tables by running the CREATE statement that each record class supplies.
 */
package com.belvinia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.FuncKey;
import com.belvinia.soap.param.Group;
import com.belvinia.soap.param.PunchRecords;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Each of the four stores built from a Context opens this same file, so all four tables live
     * in one database.
     */
    protected static String nameDB = "belvinia.db";

    public DbHelper(Context context) {
        super(context, nameDB, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(FuncKey.getCreateSQL());
        db.execSQL(Group.getCreateSQL());
        db.execSQL(PunchRecords.getCreateSQL());
        db.execSQL(Employee.getCreateSQL());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
