/*
 * Stores employees in the employee table and maps rows to and from Employee objects. Rows are
 * soft-deleted through is_delete, and every reader here skips rows where it is set. Sync marks
 * every row not made by the app (create_by_app = 0) as deleted, updates or inserts each employee
 * received, then physically removes the rows still marked. Rows made on the device (create_by_app
 * = 1) survive Sync and are listed or removed on their own. Team membership lives in is_in_team,
 * which only add and updatedEmployeeInTeam write.
 */
package com.belvinia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvinia.soap.param.Employee;

import java.util.ArrayList;

public class EmployeeDatabase extends DBInstance {

    private static String table = "employee";
    /**
     * Column that updated and updatedEmployeeInTeam match on to find an employee's row.
     */
    private static String COL_EMP_ID = "CID";

    /**
     * Shares a database handle that the caller already opened.
     */
    public EmployeeDatabase(SQLiteDatabase ins) {
        super(ins);
    }

    /**
     * Opens a writable handle through DbHelper, which creates the tables the first time the file
     * is made.
     */
    public EmployeeDatabase(Context currentContext) {
        super(new DbHelper(currentContext).getWritableDatabase());
    }

    /**
     * Returns every row that is not soft-deleted; with isAll false, only rows that came from the
     * server (create_by_app = 0). The query sets no order, and the list is empty, not null, when
     * nothing matches.
     */
    public ArrayList<Employee> getAllEmployees(boolean isAll) {
        ArrayList<Employee> arr = new ArrayList<Employee>();
        String[] columns = new String[]{"CID", "CLASTNAME", "CFIRSTNAME", "IACCESS", "CEMPID", "CSSN", "ICURENTATTESTTSSEQ", "CPASSWORD", "create_by_app", "is_in_team"};
        Cursor rs;
        if (isAll) {
            rs = this.getDb().query(EmployeeDatabase.table, columns, "is_delete = 0", null, null, null, null);
        } else {
            rs = this.getDb().query(EmployeeDatabase.table, columns, "is_delete = 0 AND create_by_app = 0", null, null, null, null);
        }
        // Both branches close the cursor and return the same list, so no matching rows yields an
        // empty list.
        if (rs.getCount() > 0) {
            while (rs.moveToNext()) {
                Employee employee = new Employee();
                employee.setCID(rs.getString(rs.getColumnIndex("CID")));
                employee.setCLASTNAME(rs.getString(rs.getColumnIndex("CLASTNAME")));
                employee.setCFIRSTNAME(rs.getString(rs.getColumnIndex("CFIRSTNAME")));
                employee.setIACCESS(rs.getInt(rs.getColumnIndex("IACCESS")));
                employee.setCEMPID(rs.getString(rs.getColumnIndex("CEMPID")));
                employee.setCSSN(rs.getString(rs.getColumnIndex("CSSN")));
                employee.setICURENTATTESTTSSEQ(rs.getInt(rs.getColumnIndex("ICURENTATTESTTSSEQ")));
                employee.setCPASSWORD(rs.getString(rs.getColumnIndex("CPASSWORD")));
                // Flags are stored as 1 or 0, and any value other than 1 reads as false.
                employee.setCreateByApp(rs.getInt(rs.getColumnIndex("create_by_app")) == 1 ? true : false);
                // is_in_team is carried as the employee's selected flag, so callers see team
                // membership through isSelected.
                employee.setSelected(rs.getInt(rs.getColumnIndex("is_in_team")) == 1 ? true : false);
                arr.add(employee);
            }
            rs.close();
            return arr;
        } else {
            rs.close();
            return arr;
        }
    }

    /**
     * to add employee without team
     */
    public boolean insert(Employee employee) {
        // The flag is true in every case, because the row id that the insert call returns is not
        // read.
        boolean rs = true;

        ContentValues values = new ContentValues();
        values.put("CID", employee.getCID());
        values.put("CLASTNAME", employee.getCLASTNAME());
        values.put("CFIRSTNAME", employee.getCFIRSTNAME());
        values.put("IACCESS", employee.getIACCESS());
        values.put("CEMPID", employee.getCEMPID());
        values.put("CSSN", employee.getCSSN());
        values.put("ICURENTATTESTTSSEQ", employee.getICURENTATTESTTSSEQ());
        values.put("CPASSWORD", employee.getCPASSWORD());
        // New rows start with is_delete at 0, so the readers' is_delete = 0 filters include them.
        values.put("is_delete", 0);
        // is_in_team is not written here, so the row takes that column's default from the table
        // definition.
        values.put("create_by_app", employee.isCreateByApp() ? 1 : 0);

        this.getDb().insert(EmployeeDatabase.table, null, values);

        return rs;
    }

    /**
     * with is_in_team data
     */
    public boolean add(Employee employee) {
        // Does the same as insert but also writes is_in_team from isSelected. Like insert, it
        // returns true whatever the insert reports.
        boolean rs = true;

        ContentValues values = new ContentValues();
        values.put("CID", employee.getCID());
        values.put("CLASTNAME", employee.getCLASTNAME());
        values.put("CFIRSTNAME", employee.getCFIRSTNAME());
        values.put("IACCESS", employee.getIACCESS());
        values.put("CEMPID", employee.getCEMPID());
        values.put("CSSN", employee.getCSSN());
        values.put("ICURENTATTESTTSSEQ", employee.getICURENTATTESTTSSEQ());
        values.put("CPASSWORD", employee.getCPASSWORD());
        values.put("is_delete", 0);
        values.put("create_by_app", employee.isCreateByApp() ? 1 : 0);
        values.put("is_in_team", employee.isSelected() ? 1 : 0);

        this.getDb().insert(EmployeeDatabase.table, null, values);

        return rs;
    }

    /**
     * without is_in_team data
     */
    public boolean updated(Employee employee) {
        // Rewrites every column except is_in_team on the row whose CID matches, so team membership
        // set earlier is kept. If no row has this CID, nothing changes, and the flag is true
        // either way.
        boolean rs = true;

        ContentValues values = new ContentValues();
        values.put("CID", employee.getCID());
        values.put("CLASTNAME", employee.getCLASTNAME());
        values.put("CFIRSTNAME", employee.getCFIRSTNAME());
        values.put("IACCESS", employee.getIACCESS());
        values.put("CEMPID", employee.getCEMPID());
        values.put("CSSN", employee.getCSSN());
        values.put("ICURENTATTESTTSSEQ", employee.getICURENTATTESTTSSEQ());
        values.put("CPASSWORD", employee.getCPASSWORD());
        values.put("create_by_app", employee.isCreateByApp() ? 1 : 0);
        // Clearing is_delete here is what revives a row that Sync has just marked, which saves it
        // from the delete at the end of Sync.
        values.put("is_delete", 0);


        this.getDb().update(EmployeeDatabase.table, values,
                EmployeeDatabase.COL_EMP_ID + " = ?", new String[]{String.valueOf(employee.getCID())});

        return rs;
    }

    /**
     * set in team false/ true
     */
    public void updatedEmployeeInTeam(Employee employee) {
        // Writes only is_in_team; if no row has this CID, the update changes nothing.
        ContentValues values = new ContentValues();
        values.put("is_in_team", employee.isSelected() ? 1 : 0);

        this.getDb().update(EmployeeDatabase.table, values,
                EmployeeDatabase.COL_EMP_ID + " = ?", new String[]{String.valueOf(employee.getCID())});
    }

    /**
     * Always returns true. Example: the device holds server rows A and B and app-made row C, and
     * the list received holds A and D. A is marked, then revived through updated; B stays marked
     * and is removed by the final delete; D is inserted; C is never touched.
     */
    public boolean Sync(ArrayList<Employee> item) {
        // mark synced employees deleted, then revive or insert the ones received
        ContentValues values = new ContentValues();
        values.put("is_delete", 1);
        // Only server rows are marked, so rows made on the device are never caught by the final
        // delete.
        this.getDb().update(EmployeeDatabase.table, values, "create_by_app = 0", null);
        for (int i = 0; i < item.size(); i++) {
            try {
                // This lookup ignores is_delete, so a row marked a moment ago is found and updated
                // rather than inserted a second time.
                Cursor rs = this.getDb().query(EmployeeDatabase.table, new String[]{"CID"},
                        "CID = ?", new String[]{String.valueOf(item.get(i).getCID())}, null, null, null);
                if (rs != null && rs.getCount() != 0) {
                    this.updated(item.get(i));
                } else {
                    this.insert(item.get(i));
                }
                rs.close();
            } catch (Exception ex) {
                // A failure for one employee is printed and the loop moves on; if it came before
                // the update, that employee's old row stays marked and is removed at the end.
                ex.printStackTrace();
            }
        }
        // Physically removes the server rows that were not in the received list.
        this.getDb().delete(EmployeeDatabase.table, "is_delete = 1", null);
        return true;
    }

    /**
     * Lists rows made on the device that are not soft-deleted; the list is empty when there are
     * none.
     */
    public ArrayList<Employee> getAllEmployeesByApp() {
        ArrayList<Employee> arr = new ArrayList<Employee>();
        String[] columns = new String[]{"CID", "CLASTNAME", "CFIRSTNAME", "IACCESS", "CEMPID", "CSSN", "ICURENTATTESTTSSEQ", "CPASSWORD", "create_by_app", "is_in_team"};
        Cursor rs = this.getDb().query(EmployeeDatabase.table, columns,
                "create_by_app = 1 and is_delete = 0", null, null, null,
                null);
        if (rs.getCount() > 0) {
            while (rs.moveToNext()) {
                Employee employee = new Employee();
                employee.setCID(rs.getString(rs.getColumnIndex("CID")));
                employee.setCLASTNAME(rs.getString(rs.getColumnIndex("CLASTNAME")));
                employee.setCFIRSTNAME(rs.getString(rs.getColumnIndex("CFIRSTNAME")));
                employee.setIACCESS(rs.getInt(rs.getColumnIndex("IACCESS")));
                employee.setCEMPID(rs.getString(rs.getColumnIndex("CEMPID")));
                employee.setCSSN(rs.getString(rs.getColumnIndex("CSSN")));
                employee.setICURENTATTESTTSSEQ(rs.getInt(rs.getColumnIndex("ICURENTATTESTTSSEQ")));
                employee.setCPASSWORD(rs.getString(rs.getColumnIndex("CPASSWORD")));
                employee.setCreateByApp(rs.getInt(rs.getColumnIndex("create_by_app")) == 1 ? true : false);
                employee.setSelected(rs.getInt(rs.getColumnIndex("is_in_team")) == 1 ? true : false);
                arr.add(employee);
            }
            rs.close();
            return arr;
        } else {
            rs.close();
            return arr;
        }
    }

    /**
     * Lists rows with is_in_team = 1 that are not soft-deleted, whether they came from the server
     * or the app.
     */
    public ArrayList<Employee> getBuildTeamEmployees() {
        ArrayList<Employee> arr = new ArrayList<Employee>();
        String[] columns = new String[]{"CID", "CLASTNAME", "CFIRSTNAME", "IACCESS", "CEMPID", "CSSN", "ICURENTATTESTTSSEQ", "CPASSWORD", "create_by_app", "is_in_team"};
        Cursor rs = this.getDb().query(EmployeeDatabase.table, columns,
                "is_in_team = 1 and is_delete = 0", null, null, null,
                null);
        if (rs.getCount() > 0) {
            while (rs.moveToNext()) {
                Employee employee = new Employee();
                employee.setCID(rs.getString(rs.getColumnIndex("CID")));
                employee.setCLASTNAME(rs.getString(rs.getColumnIndex("CLASTNAME")));
                employee.setCFIRSTNAME(rs.getString(rs.getColumnIndex("CFIRSTNAME")));
                employee.setIACCESS(rs.getInt(rs.getColumnIndex("IACCESS")));
                employee.setCEMPID(rs.getString(rs.getColumnIndex("CEMPID")));
                employee.setCSSN(rs.getString(rs.getColumnIndex("CSSN")));
                employee.setICURENTATTESTTSSEQ(rs.getInt(rs.getColumnIndex("ICURENTATTESTTSSEQ")));
                employee.setCPASSWORD(rs.getString(rs.getColumnIndex("CPASSWORD")));
                employee.setCreateByApp(rs.getInt(rs.getColumnIndex("create_by_app")) == 1 ? true : false);
                employee.setSelected(rs.getInt(rs.getColumnIndex("is_in_team")) == 1 ? true : false);
                arr.add(employee);
            }
            rs.close();
            return arr;
        } else {
            rs.close();
            return arr;
        }
    }

    /**
     * Physically deletes every row made on the device, soft-deleted or not; server rows are
     * untouched.
     */
    public void removeEmployeesByApp() {
        this.getDb().delete(EmployeeDatabase.table, "create_by_app = 1", null);
    }

    /**
     * Only find employee is not deleted
     */
    public Employee findUserById(String userID) {
        // Returns null when no row that is not soft-deleted has this CID.
        String[] columns = new String[]{"CID", "CLASTNAME", "CFIRSTNAME", "IACCESS", "CEMPID", "CSSN", "ICURENTATTESTTSSEQ", "CPASSWORD", "create_by_app", "is_in_team"};
        Cursor rs = this.getDb().query(EmployeeDatabase.table, columns,
                "is_delete = 0 AND CID = ?", new String[]{String.valueOf(userID)}, null, null,
                null);
        Employee employee = null;
        // moveToNext moves to the first matching row; any further rows with the same CID are
        // ignored.
        if (rs.getCount() > 0 && rs.moveToNext()) {
            employee = new Employee();
            employee.setCID(rs.getString(rs.getColumnIndex("CID")));
            employee.setCLASTNAME(rs.getString(rs.getColumnIndex("CLASTNAME")));
            employee.setCFIRSTNAME(rs.getString(rs.getColumnIndex("CFIRSTNAME")));
            employee.setIACCESS(rs.getInt(rs.getColumnIndex("IACCESS")));
            employee.setCEMPID(rs.getString(rs.getColumnIndex("CEMPID")));
            employee.setCSSN(rs.getString(rs.getColumnIndex("CSSN")));
            employee.setICURENTATTESTTSSEQ(rs.getInt(rs.getColumnIndex("ICURENTATTESTTSSEQ")));
            employee.setCPASSWORD(rs.getString(rs.getColumnIndex("CPASSWORD")));
            employee.setCreateByApp(rs.getInt(rs.getColumnIndex("create_by_app")) == 1 ? true : false);
            employee.setSelected(rs.getInt(rs.getColumnIndex("is_in_team")) == 1 ? true : false);
        }
        rs.close();
        return employee;
    }

}
