/*
 * Builds a schedule table from the first grid of the session's FK data download. The first two
 * columns go into a frozen table and the rest into a second table. Headers come from the grid's
 * column captions and cells come from its data, and some values are rewritten or blanked by column
 * position. When the download reports no grids, only the title is filled.
 */
package com.belvinia;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belvinia.session.BelviniaSession;
import com.belvinia.soap.param.DownloadFKDataResult;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.GridData;

import java.util.ArrayList;

public class ViewScheduleActivity extends BelviniaActivity {
	TableLayout tableData;
	GridView gridData;
	public static final String CKEYNAME = "7";
	public static final String NCODE = "65";
	public static Employee employee;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.my_schedules);
		} catch (Exception ex) {
			throw ex;
		}
		init();
		initControlBack();
	}

	private void init() {
		TextView lblTitleChild = (TextView) findViewById(R.id.lblTitleChild);
		lblTitleChild.setText(getString(R.string.title_view_schedule));
		// Used only to borrow its typeface for the bold headers.
		TextView cell = (TextView) findViewById(R.id.exampleCell);

		DownloadFKDataResult downloadFKDataResult = BelviniaSession
				.getDownloadFKDataResult();

		if (downloadFKDataResult.getGRIDCOUNT() != 0) {
			TextView lblName = (TextView) findViewById(R.id.lblEmployeeName);
			lblName.setText(employee.getCFIRSTNAME() + " "
					+ employee.getCLASTNAME() + " [" + employee.getCEMPID()
					+ "]");

			GridData grid = downloadFKDataResult.getGrids().get(0);
			TableRow rowHeader = (TableRow) findViewById(R.id.rowHeader);
			TableRow rowHeaderFreeZ = (TableRow) findViewById(R.id.rowHeaderFree);

			ArrayList<String> captions = grid.getColumnCaptions();

			// Stays -1 if no caption is "Type", and then no column is passed through
			// formatPostType.
			int indexType = -1;
			for (int i = 0; i < captions.size(); i++) {
				TextView tv = new TextView(this);
				tv.setText(captions.get(i).trim());
				TableRow.LayoutParams para = new TableRow.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Only the last header gets a right margin, which closes the border on the right.
				if (i == captions.size() - 1) {
					para.setMargins(1, 1, 1, 1);
				} else {
					para.setMargins(1, 1, 0, 1);
				}
				tv.setLayoutParams(para);
				tv.setTextColor(Color.BLACK);
				tv.setBackgroundColor(Color.rgb(141, 180, 227));
				tv.setGravity(Gravity.CENTER);
				tv.setTypeface(cell.getTypeface(), Typeface.BOLD);
				// Captions 0 and 1 go to the frozen header so they line up with data columns 0 and
				// 1 below.
				if (i < 2) {
					rowHeaderFreeZ.addView(tv);
				} else {
					rowHeader.addView(tv);
				}
				if ("Type".equals(captions.get(i).trim())) {
					indexType = i;
				}
			}

			tableData = (TableLayout) findViewById(R.id.tableData);
			TableLayout tableDataFreez = (TableLayout) findViewById(R.id.tableDataFreez);
			ArrayList<ArrayList<String>> data = grid.getData();
			// The loops use the grid's own row and column counts, so data must have at least that
			// many rows and that many entries in each row.
			for (int i = 0; i < grid.getROWCOUNT(); i++) {
				TableRow rowData = new TableRow(this);
				TableRow rowDataFreez = new TableRow(this);
				for (int j = 0; j < grid.getCOLUMNCOUNT(); j++) {
					TextView tvData = new TextView(this);
					tvData.setBackgroundColor(Color.WHITE);
					tvData.setTextColor(Color.BLACK);

					TableRow.LayoutParams para = new TableRow.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					para.setMargins(1, 0, 0, 1);
					tvData.setLayoutParams(para);

					String content = data.get(i).get(j).trim();

					if (j == indexType)
						content = formatPostType(content);

					// Zero times in columns 2 and 3 and a zero duration in column 5 show as blank
					// cells.
					if ((j == 2 || j == 3) && "00:00AM".equals(content)) {
						content = "";
					}
					if (j == 5 && "0 mins".equals(content)) {
						content = "";
					}

					tvData.setGravity(Gravity.CENTER);
					// Cells are centered by default, right-aligned for columns 1 to 4 and
					// left-aligned for columns 0 and 6; column 1 stays right-aligned because the
					// left check covers only 0 and 6.
					if (j == 1 || j == 2 || j == 3 || j == 4) {
						tvData.setGravity(Gravity.RIGHT);
					}

					if (j == 0 || j == 6) {
						tvData.setGravity(Gravity.LEFT);
					}
					tvData.setText(" " + content + " ");
					if (j >= 2) {
						rowData.addView(tvData);
					} else {
						rowDataFreez.addView(tvData);
					}
				}

				tableData.addView(rowData);
				tableDataFreez.addView(rowDataFreez);
			}
		}

	}

	/**
	 * Maps the one-letter codes U and S to words and returns any other value unchanged.
	 */
	private String formatPostType(String value) {
		if ("U".equals(value)) {
			value = "User";
		} else if ("S".equals(value)) {
			value = "Shift";
		}
		return value;
	}

}
