/*
 * Keeps the belvinia_group table as a local copy of Group records. Sync clears the table and
 * inserts the received list, and getAllGroups reads every row back.
 */
package com.belvinia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvinia.soap.param.Group;

import java.util.ArrayList;

public class GroupsDatabase extends DBInstance {

    private static String table = "belvinia_group";

    public GroupsDatabase(SQLiteDatabase ins) {
        super(ins);
    }

    public GroupsDatabase(Context currentContext) {
        super(new DbHelper(currentContext).getWritableDatabase());
    }

    /**
     * Unlike the other readers, it returns null if the query or the reading throws; otherwise it
     * returns a list, which is empty when the table has no rows.
     */
    public ArrayList<Group> getAllGroups() {
        ArrayList<Group> arr = new ArrayList<Group>();
        String[] columns = new String[]{"NGROUP", "CDESCRIPT", "CGROUP", "NMAXGRPHR"};
        try {
            Cursor rs = this.getDb().query(GroupsDatabase.table, columns, null, null, null, null, null);
            if (rs.getCount() > 0) {
                while (rs.moveToNext()) {
                    Group group = new Group();
                    group.setNGROUP(rs.getInt(rs.getColumnIndex("NGROUP")));
                    group.setCDESCRIPT(rs.getString(rs.getColumnIndex("CDESCRIPT")));
                    group.setCGROUP(rs.getString(rs.getColumnIndex("CGROUP")));
                    group.setNMAXGRPHR(rs.getFloat(rs.getColumnIndex("NMAXGRPHR")));
                    arr.add(group);
                }
                rs.close();
            } else {
                rs.close();
                return arr;
            }
        } catch (Exception e) {
            // Callers must check for null here, as well as for an empty list.
            return null;

        }
        return arr;
    }

    /**
     * Returns true whatever the insert reports, because the returned row id is not read.
     */
    public boolean insert(Group group) {
        boolean rs = true;

        ContentValues values = new ContentValues();
        values.put("NGROUP", group.getNGROUP());
        values.put("CDESCRIPT", group.getCDESCRIPT());
        values.put("CGROUP", group.getCGROUP());
        values.put("NMAXGRPHR", group.getNMAXGRPHR());

        this.getDb().insert(GroupsDatabase.table, null, values);

        return rs;
    }

    public boolean Sync(ArrayList<Group> item) {
        // Deletes first, then inserts; an empty list leaves the table empty.
        this.getDb().delete(GroupsDatabase.table, null, null);
        for (int i = 0; i < item.size(); i++) {
            this.insert(item.get(i));
        }
        return true;
    }

}
