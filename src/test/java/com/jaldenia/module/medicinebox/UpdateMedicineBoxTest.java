/*
 * Adds and removes diseases in UpdateMedicineBoxActivity and checks the user's uid-prefixed
 * _MY_DISEASE value on the server after each change. The button helper waits until a list shows
 * the disease and returns the btn_operation next to it. The first test adds from disease_list and
 * uses MainDrugActivity to show that a cleared phone reloads the box from the server. It then
 * removes the disease through add_disease_list and a confirm dialog. The other tests show that a
 * second user on the same phone can still add the disease, and that a disease added from the
 * search is then shown as added and no longer clickable.
 */
package com.jaldenia.module.medicinebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.data.MedicineManager;

import com.jaldenia.module.ask.AskTesting;
import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.Views;
import com.jaldenia.stub.MeRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Diseases added to and removed from the box are kept on the server; a second visit shows them. */
@RunWith(RobolectricTestRunner.class)
public class UpdateMedicineBoxTest {

	/** The action button of the list row that shows the disease. */
	private static View button(final View list, final String disease) throws Exception {
		// The list may fill asynchronously, so the disease text is awaited before the lookup.
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				return Views.find(list, disease) != null;
			}
		});
		// The button is searched in the same parent view as the disease's text, which ties it to
		// that row.
		return ((ViewGroup) Views.find(list, disease).getParent()).findViewById(R.id.btn_operation);
	}

	@Test
	public void addedDiseaseIsKeptOnTheServerAndRemovedAgain() throws Exception {
		MedicineBoxTesting.login(1102);
		MedicineManager.getInstance().clearMyDiseases();
		UpdateMedicineBoxActivity edit = Robolectric.buildActivity(UpdateMedicineBoxActivity.class).setup().get();
		// btn_added is hidden while the box is empty.
		assertEquals(View.GONE, edit.findViewById(R.id.btn_added).getVisibility());
		button(edit.findViewById(R.id.disease_list), "胃炎").performClick();
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				return MeRoutes.value("1102", "1102_MY_DISEASE") != null;
			}
		});
		// The stored value is passed as the message, so a failure shows what the server holds.
		assertTrue(MeRoutes.value("1102", "1102_MY_DISEASE"), MeRoutes.value("1102", "1102_MY_DISEASE").contains("胃炎"));
		assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_added).getVisibility());

		// a second visit, with nothing left on the phone: the box comes from the server
		MedicineManager.getInstance().clearMyDiseases();
		// Only MainDrugActivity is opened; waiting for its grid shows the server's value was
		// loaded back.
		final GridView grid = (GridView) Robolectric.buildActivity(MainDrugActivity.class).setup().get()
				.findViewById(R.id.gridview_drug);
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				return Views.find(grid, "胃炎") != null;
			}
		});
		edit = Robolectric.buildActivity(UpdateMedicineBoxActivity.class).setup().get();
		// After the reload the edit screen shows btn_added again.
		assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_added).getVisibility());
		button(edit.findViewById(R.id.add_disease_list), "胃炎").performClick();
		// Removal asks for confirmation through a dialog, whose confirm button is clicked.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				// Removing the only disease leaves the key with no value.
				return MeRoutes.value("1102", "1102_MY_DISEASE") == null;
			}
		});
		assertEquals(View.GONE, edit.findViewById(R.id.btn_added).getVisibility());
		// The disease is also gone from the added list.
		assertNull(Views.find(edit.findViewById(R.id.add_disease_list), "胃炎"));
	}

	@Test
	public void aDiseaseAnotherUserAddedOnThePhoneCanBeAddedToo() throws Exception {
		// User 1103 starts from a cleared box, like the first test.
		MedicineBoxTesting.login(1103);
		MedicineManager.getInstance().clearMyDiseases();
		button(Robolectric.buildActivity(UpdateMedicineBoxActivity.class).setup().get().findViewById(R.id.disease_list), "胃炎")
				.performClick();
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				return MeRoutes.value("1103", "1103_MY_DISEASE") != null;
			}
		});
		// another user logs in on the same phone; the first user's box stays on it
		MedicineBoxTesting.login(1104);
		View add = button(Robolectric.buildActivity(UpdateMedicineBoxActivity.class).setup().get().findViewById(R.id.disease_list), "胃炎");
		// For the second user the disease row offers 添加 again, although the first user's box stays
		// on the phone.
		assertEquals("添加", ((TextView) add).getText().toString());
		add.performClick();
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				return MeRoutes.value("1104", "1104_MY_DISEASE") != null;
			}
		});
		// The disease is now under user 1104's own key.
		assertTrue(MeRoutes.value("1104", "1104_MY_DISEASE").contains("胃炎"));
	}

	@Test
	public void aDiseaseAddedFromTheSearchIsKeptAndThenShownAsAdded() throws Exception {
		MedicineBoxTesting.login(1105);
		MedicineManager.getInstance().clearMyDiseases();
		// Searches for 胃 and adds 胃炎 from the results.
		MedicineBoxDiseaseSearchActivity search = Robolectric.buildActivity(MedicineBoxDiseaseSearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.edit_text)).setText("胃");
		search.findViewById(R.id.btnConfirm).performClick(); // at once, before the keyboard opens
		View list = search.findViewById(R.id.questionlist);
		((ViewGroup) AskTesting.waitForText(list, "胃炎").getParent()).findViewById(R.id.btn_add_disease).performClick();
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				return MeRoutes.value("1105", "1105_MY_DISEASE") != null;
			}
		});
		assertTrue(MeRoutes.value("1105", "1105_MY_DISEASE").contains("胃炎"));

		search.findViewById(R.id.btnConfirm).performClick(); // the same search again
		View added = ((ViewGroup) AskTesting.waitForText(list, "胃炎").getParent()).findViewById(R.id.btn_add_disease);
		// After the same search again, the row shows 已添加 and its button no longer takes clicks.
		assertEquals("已添加", ((TextView) added).getText().toString());
		assertFalse(added.isClickable());
	}
}
