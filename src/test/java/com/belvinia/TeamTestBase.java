package com.belvinia;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Steps of the transfer and team screens shared by their tests. */
public abstract class TeamTestBase extends AppTestBase {
	/** The texts of the rows of a list on the top screen, as its adapter shows them. */
	protected List<String> rows(int list) {
		ListView lv = (ListView) app.top().findViewById(list);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.txtGroup)).getText().toString());
		return out;
	}

	/** Taps the row of a list whose text contains the given text. */
	protected void tap(int list, String text) {
		ListView lv = (ListView) app.top().findViewById(list);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			if (((TextView) row.findViewById(R.id.txtGroup)).getText().toString().contains(text)) {
				lv.performItemClick(row, i, i);
				app.step();
				return;
			}
		}
		throw new AssertionError("No row " + text + " in " + rows(list));
	}

	/** Checks the text is on screen, then presses the positive button of the alert dialog shown last. */
	protected void alert(String text) {
		assertTrue(app.texts(), app.texts().contains(text));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.step();
	}

	/** Picks the employee from the employee list and signs in with the password in the login dialog. */
	protected void signIn(String name, String password) {
		pick(name);
		login(null, password);
	}
}
