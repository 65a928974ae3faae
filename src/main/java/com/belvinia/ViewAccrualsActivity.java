/*
 * Renders the first grid of the session's downloaded data result as a table for the employee given
 * in the static field. Column captions become a bold header row, and each data cell becomes a
 * padded TextView. Cells in the column captioned "Type" are turned into readable labels, and cells
 * holding "anyType{}" are blanked. When the result has no grids, the screen stays without header,
 * rows or employee name.
 */
package com.belvinia;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belvinia.session.BelviniaSession;
import com.belvinia.soap.param.DownloadFKDataResult;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.GridData;

import java.util.ArrayList;

public class ViewAccrualsActivity extends BelviniaActivity{
	/**
	 * Must be assigned before this activity starts, because init reads its name fields once a grid
	 * exists.
	 */
	public static Employee employee;
	GridView gridData;
	TableLayout tableData;
	public static final String NCODE = "63"; 
	public static final String CKEYNAME = "10";
	/**
	 * Cell text that is shown as an empty cell.
	 */
	private static final String VALUE_NULL = "anyType{}";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			setContentView(R.layout.my_accuruals);
		}catch(Exception ex){
			ex.toString();
		}
		init();
		initControlBack();		
	}
	
	private void init(){
		TextView cell = (TextView)findViewById(R.id.exampleCell);
		DownloadFKDataResult dtResult = BelviniaSession.getDownloadFKDataResult();
		// With zero grids, init returns before the name label and any table content are set.
		if(dtResult.getGRIDCOUNT() ==0){
			return;
		}
		TextView lblName = (TextView) findViewById(R.id.lblEmployeeName);
		lblName.setText(employee.getCFIRSTNAME() + " " +employee.getCLASTNAME() + " [" +employee.getCEMPID()+"]");
		GridData grid = dtResult.getGrids().get(0);
		TableRow rowHeader = (TableRow)findViewById(R.id.rowHeader);
		ArrayList<String> list = grid.getColumnCaptions();
		// This stays -1 when no caption equals "Type", so no column gets translated.
		int indexType  = -1;
		for(int i = 0; i < list.size(); i++){
			TextView tv = new TextView(this);
			tv.setText(list.get(i).trim());
			android.widget.TableRow.LayoutParams para = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
			// Only the last header cell gets a right margin; every other cell relies on the next
			// cell's left margin of 1, so neighbouring cells are one pixel apart.
			if(i == list.size() -1){
				para.setMargins(1, 1, 1, 1);
			}else{
				para.setMargins(1, 1, 0, 1);
			}
			
			tv.setLayoutParams(para);
			tv.setTextColor(Color.BLACK);
			tv.setBackgroundColor(Color.rgb(141, 180, 227));
			tv.setGravity(Gravity.CENTER);
			// Takes the typeface of the exampleCell view from the layout and applies it in bold.
			tv.setTypeface(cell.getTypeface(),Typeface.BOLD);
			rowHeader.addView(tv);
			if("Type".equals(list.get(i).trim())){
				indexType = i;
			}
		}
		
		tableData = (TableLayout) findViewById(R.id.tableData);
		
		ArrayList<ArrayList<String>> arrays = grid.getData();
		// The loops are bounded by ROWCOUNT and COLUMNCOUNT, so getData must hold at least that
		// many rows, each with at least that many cells.
		for(int i = 0; i < grid.getROWCOUNT(); i++){
			TableRow r = new TableRow(this);
			for(int j = 0 ; j < grid.getCOLUMNCOUNT(); j++){
				TextView tvData = new TextView(this);
				tvData.setBackgroundColor(Color.WHITE);
				tvData.setTextColor(Color.BLACK);
				android.widget.TableRow.LayoutParams para = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
				para.setMargins(1, 0, 0, 1);
				tvData.setLayoutParams(para);
				
				String value = arrays.get(i).get(j);
				value = value.trim();
				// The type label is applied before the "anyType{}" check, and formatPostType
				// leaves that text unchanged, so the cell still ends up blank.
				if(j == indexType){
					value = this.formatPostType(value);
				}
				// Centred is the default; columns 1, 3 and 4 are then right-aligned and column 0
				// left-aligned.
				tvData.setGravity(Gravity.CENTER);
				if(j ==1 || j == 3 || j == 4){
					tvData.setGravity(Gravity.RIGHT);
				}
				if(j ==0){
					tvData.setGravity(Gravity.LEFT);
				}
				if(VALUE_NULL.equals(value)){
					value = "";
				}
				tvData.setText(" " + value + " ");
				r.addView(tvData);
			}
			tableData.addView(r);
		}
		return;
	}
	
	
	private String formatPostType(String value){
		if("U".equals(value)){
			value = "User Posting";
		}else if("S".equals(value)){
			value = "System Generated";
		}else  if("T".equals(value)){
			value = "Timesheet Usage";
		}else if("I".equals(value)){
			value = "Import";
		}else if("B".equals(value)){
			value = "Balance Reset";
		}
		return value;
	}
}
