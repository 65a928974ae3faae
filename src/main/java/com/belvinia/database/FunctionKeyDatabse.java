/*
 * Keeps the function_key table as a local copy of FuncKey records and reads it back into FuncKey
 * objects. Sync replaces the whole table: it deletes every row, then inserts the received list in
 * order, so keys missing from that list disappear. Each row holds NCODE, CDESCRIPT, CINDICATOR,
 * NPAYCODE, eight LGROUP integers and eight CGRPMSG strings, one column for each field.
 */
package com.belvinia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvinia.soap.param.FuncKey;

import java.util.ArrayList;

public class FunctionKeyDatabse extends DBInstance {

    private static String table = "function_key";

    public FunctionKeyDatabse(SQLiteDatabase ins) {
        super(ins);
    }

    public FunctionKeyDatabse(Context currentContext) {
        super(new DbHelper(currentContext).getWritableDatabase());
    }

    /**
     * Reads every row with no filter or order; the list is empty, never null, when the table is
     * empty.
     */
    public ArrayList<FuncKey> getAllFunctionKeys() {
        ArrayList<FuncKey> arr = new ArrayList<FuncKey>();
        String[] columns = new String[]{
                "NCODE",
                "CDESCRIPT",
                "CINDICATOR",
                "LGROUP1",
                "LGROUP2",
                "LGROUP3",
                "LGROUP4",
                "LGROUP5",
                "LGROUP6",
                "LGROUP7",
                "LGROUP8",
                "CGRPMSG1",
                "CGRPMSG2",
                "CGRPMSG3",
                "CGRPMSG4",
                "CGRPMSG5",
                "CGRPMSG6",
                "CGRPMSG7",
                "CGRPMSG8",
                "NPAYCODE"};
        Cursor rs = this.getDb().query(FunctionKeyDatabse.table, columns, null, null, null, null, null);
        if (rs.getCount() > 0) {
            while (rs.moveToNext()) {
                FuncKey fun = new FuncKey();
                // The LGROUP columns and NPAYCODE are read as ints, and CDESCRIPT, CINDICATOR and
                // the CGRPMSG columns as strings, which matches the types insert writes.
                fun.setNCODE(rs.getInt(rs.getColumnIndex("NCODE")));
                fun.setLGROUP1(rs.getInt(rs.getColumnIndex("LGROUP1")));
                fun.setLGROUP2(rs.getInt(rs.getColumnIndex("LGROUP2")));
                fun.setLGROUP3(rs.getInt(rs.getColumnIndex("LGROUP3")));
                fun.setLGROUP4(rs.getInt(rs.getColumnIndex("LGROUP4")));
                fun.setLGROUP5(rs.getInt(rs.getColumnIndex("LGROUP5")));
                fun.setLGROUP6(rs.getInt(rs.getColumnIndex("LGROUP6")));
                fun.setLGROUP7(rs.getInt(rs.getColumnIndex("LGROUP7")));
                fun.setLGROUP8(rs.getInt(rs.getColumnIndex("LGROUP8")));
                fun.setCDESCRIPT(rs.getString(rs.getColumnIndex("CDESCRIPT")));
                fun.setCINDICATOR(rs.getString(rs.getColumnIndex("CINDICATOR")));
                fun.setCGRPMSG1(rs.getString(rs.getColumnIndex("CGRPMSG1")));
                fun.setCGRPMSG2(rs.getString(rs.getColumnIndex("CGRPMSG2")));
                fun.setCGRPMSG3(rs.getString(rs.getColumnIndex("CGRPMSG3")));
                fun.setCGRPMSG4(rs.getString(rs.getColumnIndex("CGRPMSG4")));
                fun.setCGRPMSG5(rs.getString(rs.getColumnIndex("CGRPMSG5")));
                fun.setCGRPMSG6(rs.getString(rs.getColumnIndex("CGRPMSG6")));
                fun.setCGRPMSG7(rs.getString(rs.getColumnIndex("CGRPMSG7")));
                fun.setCGRPMSG8(rs.getString(rs.getColumnIndex("CGRPMSG8")));
                fun.setNPAYCODE(rs.getInt(rs.getColumnIndex("NPAYCODE")));
                arr.add(fun);
            }
            rs.close();
            return arr;
        } else {
            rs.close();
            return arr;
        }
    }

    /**
     * Writes one row with all twenty columns. It returns true whatever the insert reports, because
     * the returned row id is not read.
     */
    public boolean insert(FuncKey function) {
        boolean rs = true;

        ContentValues values = new ContentValues();
        values.put("NCODE", function.getNCODE());
        values.put("LGROUP1", function.getLGROUP1());
        values.put("LGROUP2", function.getLGROUP2());
        values.put("LGROUP3", function.getLGROUP3());
        values.put("LGROUP4", function.getLGROUP4());
        values.put("LGROUP5", function.getLGROUP5());
        values.put("LGROUP6", function.getLGROUP6());
        values.put("LGROUP7", function.getLGROUP7());
        values.put("LGROUP8", function.getLGROUP8());
        values.put("CDESCRIPT", function.getCDESCRIPT());
        values.put("CINDICATOR", function.getCINDICATOR());
        values.put("CGRPMSG1", function.getCGRPMSG1());
        values.put("CGRPMSG2", function.getCGRPMSG2());
        values.put("CGRPMSG3", function.getCGRPMSG3());
        values.put("CGRPMSG4", function.getCGRPMSG4());
        values.put("CGRPMSG5", function.getCGRPMSG5());
        values.put("CGRPMSG6", function.getCGRPMSG6());
        values.put("CGRPMSG7", function.getCGRPMSG7());
        values.put("CGRPMSG8", function.getCGRPMSG8());
        values.put("NPAYCODE", function.getNPAYCODE());

        this.getDb().insert(FunctionKeyDatabse.table, null, values);

        return rs;
    }

    /**
     * Always returns true. Example: a table holding keys 1, 2 and 3, synced with a list of keys 2
     * and 5, ends with rows 2 and 5 only. An empty list leaves the table empty.
     */
    public boolean Sync(ArrayList<FuncKey> item) {
        // A null where clause deletes every row.
        this.getDb().delete(FunctionKeyDatabse.table, null, null);
        for (int i = 0; i < item.size(); i++) {
            this.insert(item.get(i));
        }
        return true;
    }

}
