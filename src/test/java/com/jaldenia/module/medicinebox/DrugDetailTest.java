/*
 * Opens DrugDetailFragmentActivity for medicine 9 and waits for its name, related disease and
 * article list, then posts a review through MedicineBoxEvaluationActivity. An empty review is
 * refused at once with a toast, and a filled one waits for the success toast. Reopening the detail
 * screen must then list the review, which shows it came back from the server.
 */
package com.jaldenia.module.medicinebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.data.MedicineManager;

import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.Views;
import com.jaldenia.module.medicinebox.fragment.DrugDetailFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A drug's data, diseases, articles and reviews; a review reaches the server, an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class DrugDetailTest {

	/**
	 * Reads the text of the app's custom toast layout rather than a plain toast text;
	 * getLatestToast is null until a toast has been shown.
	 */
	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_tv)).getText().toString();
	}

	/**
	 * Sets the medicine id and search key before building, so each call opens a fresh detail
	 * screen for the same drug.
	 */
	private static DrugDetailFragmentActivity open() {
		MedicineManager.getInstance().setMedicineId(9);
		MedicineManager.getInstance().setSearchKey("蒙脱石散");
		return Robolectric.buildActivity(DrugDetailFragmentActivity.class).setup().get();
	}

	@Test
	public void showsTheDrugAndTakesAReview() throws Exception {
		MedicineBoxTesting.login(1105);
		// The decor view lets the searches cover every fragment in the window.
		final View detail = open().getWindow().getDecorView();
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				return Views.find(detail, "思密达（蒙脱石散）") != null
						&& MedicineBoxTesting.position(detail.findViewById(R.id.zixun_ListView), "蒙脱石散的正确服用方法") >= 0;
			}
		});
		assertNotNull(Views.find(detail, "相关疾病：小儿腹泻"));

		MedicineBoxEvaluationActivity review = Robolectric.buildActivity(MedicineBoxEvaluationActivity.class).setup().get();
		review.findViewById(R.id.btn_feichang).performClick();
		review.findViewById(R.id.btnCommit).performClick();
		// Checked without waiting, since the click shows the empty-text refusal synchronously.
		assertEquals("请填写评价内容", toast());
		((EditText) review.findViewById(R.id.et_describe)).setText("孩子拉肚子，两天就好了");
		review.findViewById(R.id.btnCommit).performClick();
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				// Polling toast() always finds a toast here, because the refusal toast above was
				// already shown.
				return toast().equals("评价成功");
			}
		});

		// A second screen for the same drug must load the new review into lvJudge.
		final View again = open().getWindow().getDecorView();
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				return MedicineBoxTesting.position(again.findViewById(R.id.lvJudge), "孩子拉肚子，两天就好了") >= 0;
			}
		});
	}
}
