/*
 * Keeps punch records in the punch table until they are removed. insert adds one row with
 * insertOrThrow. deleteFirst removes the rows with the lowest values in an ID column that none of
 * the other methods read or write, and deleteAll clears the table.
 */
package com.belvinia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvinia.soap.param.PunchRecords;

import java.util.ArrayList;

/**
 * Punch records held on the device. Records can only be read in full, appended one at a time,
 * removed oldest first, or cleared together.
 */
public class PunchRecordsDatabase extends DBInstance {

    private static String table = "punch";

    public PunchRecordsDatabase(SQLiteDatabase ins) {
        super(ins);
    }

    public PunchRecordsDatabase(Context currentContext) {
        super(new DbHelper(currentContext).getWritableDatabase());
    }

    /**
     * Reads all seventeen data columns of every row. The ID column is not read, and the query sets
     * no order.
     */
    public ArrayList<PunchRecords> getAllPunchRecords() {
        ArrayList<PunchRecords> arr = new ArrayList<PunchRecords>();
        String[] columns = new String[]{
                "CID",
                "CDATATYPE",
                "CRECORDTYPE",
                "CPAYTYPE",
                "TPDATE",
                "NDATA",
                "NPAYCODE",
                "CGROUPDATA",
                "CSUPID",
                "TSUPPDATE",
                "NCARDNUM",
                "IQUANGOOD",
                "IQUANSCRAP",
                "CSITECLKID",
                "CREASON",
                "CNOTES",
                "CGPS"};
        Cursor rs = this.getDb().query(PunchRecordsDatabase.table, columns, null, null, null, null, null);
        if (rs.getCount() > 0) {
            while (rs.moveToNext()) {
                PunchRecords record = new PunchRecords();
                record.setCID(rs.getString(rs.getColumnIndex("CID")));
                record.setCDATATYPE(rs.getString(rs.getColumnIndex("CDATATYPE")));
                record.setCRECORDTYPE(rs.getString(rs.getColumnIndex("CRECORDTYPE")));
                record.setCPAYTYPE(rs.getString(rs.getColumnIndex("CPAYTYPE")));
                record.setTPDATE(rs.getString(rs.getColumnIndex("TPDATE")));
                // NDATA, NPAYCODE and NCARDNUM are read as doubles, IQUANGOOD and IQUANSCRAP as
                // ints, and the rest as strings.
                record.setNDATA(rs.getDouble(rs.getColumnIndex("NDATA")));
                record.setNPAYCODE(rs.getDouble(rs.getColumnIndex("NPAYCODE")));
                record.setCGROUPDATA(rs.getString(rs.getColumnIndex("CGROUPDATA")));
                record.setCSUPID(rs.getString(rs.getColumnIndex("CSUPID")));
                record.setTSUPPDATE(rs.getString(rs.getColumnIndex("TSUPPDATE")));
                record.setNCARDNUM(rs.getDouble(rs.getColumnIndex("NCARDNUM")));
                record.setIQUANGOOD(rs.getInt(rs.getColumnIndex("IQUANGOOD")));
                record.setIQUANSCRAP(rs.getInt(rs.getColumnIndex("IQUANSCRAP")));
                record.setCSITECLKID(rs.getString(rs.getColumnIndex("CSITECLKID")));
                record.setCREASON(rs.getString(rs.getColumnIndex("CREASON")));
                record.setCNOTES(rs.getString(rs.getColumnIndex("CNOTES")));
                record.setCGPS(rs.getString(rs.getColumnIndex("CGPS")));
                arr.add(record);
            }
            rs.close();
            return arr;
        } else {
            rs.close();
            return arr;
        }
    }

    /**
     * The flag is true whenever the method returns, because insertOrThrow raises SQLException
     * instead of returning on failure.
     */
    public boolean insert(PunchRecords record) {
        boolean rs = true;

        ContentValues values = new ContentValues();
        values.put("CID", record.getCID());
        values.put("CDATATYPE", record.getCDATATYPE());
        values.put("CRECORDTYPE", record.getCRECORDTYPE());
        values.put("CPAYTYPE", record.getCPAYTYPE());
        values.put("TPDATE", record.getTPDATE());
        values.put("NDATA", record.getNDATA());
        values.put("NPAYCODE", record.getNPAYCODE());
        values.put("CGROUPDATA", record.getCGROUPDATA());
        values.put("CSUPID", record.getCSUPID());
        values.put("TSUPPDATE", record.getTSUPPDATE());
        values.put("NCARDNUM", record.getNCARDNUM());
        values.put("IQUANGOOD", record.getIQUANGOOD());
        values.put("IQUANSCRAP", record.getIQUANSCRAP());
        values.put("CSITECLKID", record.getCSITECLKID());
        values.put("CREASON", record.getCREASON());
        values.put("CNOTES", record.getCNOTES());
        values.put("CGPS", record.getCGPS());

        // Any write failure reaches the caller as an SQLException, so the caller knows the punch
        // was not stored.
        this.getDb().insertOrThrow(PunchRecordsDatabase.table, null, values);

        return rs;
    }

    /**
     * Removes the oldest count punches: those that an earlier getAllPunchRecords returned.
     */
    public void deleteFirst(int count) {
        // Example: with rows of ID 4, 7 and 9 and a count of 2, the subquery picks 4 and 7, which
        // leaves 9. A count of 0 deletes nothing. A count at or above the row count empties the
        // table, and so does a negative count, because SQLite treats a negative LIMIT as no limit.
        this.getDb().execSQL("DELETE FROM punch WHERE ID IN (SELECT ID FROM punch ORDER BY ID LIMIT ?)", new Object[]{count});
    }

    /**
     * Removes every row and returns true however many rows were deleted.
     */
    public boolean deleteAll() {
        this.getDb().delete(PunchRecordsDatabase.table, null, null);
        return true;
    }

}
