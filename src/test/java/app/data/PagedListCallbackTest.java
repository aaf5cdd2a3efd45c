/*
 * Checks how HospitalRecCallback writes successive pages into the shared HospitalDataCache. Page 1
 * replaces leftover rows, page 2 appends, and an empty page 3 marks the list ended and sets
 * hospitalRecPageIndex back to 2. Because Count is 3 and three rows are present after page 2
 * without the list ending, the end is triggered by the empty page, not by reaching Count.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldenia.VO.S_HospitalRecListData;
import com.jaldenia.utility.ContextUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A paged reply parsed into S_GlobalPageList<T> by a presenter's callback, page after page. */
@RunWith(RobolectricTestRunner.class)
public class PagedListCallbackTest {

	private static JSONObject page(String page, String list) throws Exception {
		// Page is sent as a string, and Size and Count as numbers. For example, page("3", "[]")
		// gives {"Page":"3","Size":2,"Count":3,"List":[]}.
		return new JSONObject("{\"Page\":\"" + page + "\",\"Size\":2,\"Count\":3,\"List\":" + list + "}");
	}

	@Test
	public void firstPageReplacesLaterPagesAppendAnEmptyPageEndsPaging() throws Exception {
		ContextUtil.getInstance(RuntimeEnvironment.getApplication());
		HospitalDataCache cache = HospitalDataCache.getInstance();
		// A leftover row with page index 1 stands for an earlier search, which a first-page reply
		// must discard.
		cache.hospitalRecList.add("stale row of an earlier search");
		cache.hospitalRecPageIndex = 1;
		cache.hospitalRecEnded = false;
		HospitalRecCallback callback = new HospitalRecCallback(cache);

		callback.ProgressData(page("1", "[{\"Id\":11,\"Name\":\"一院\",\"Level\":3},{\"Id\":12,\"Name\":\"二院\"}]"), null);
		assertEquals(2, cache.getHospitalRecList().size());
		// The second row has no Level, and only the first row's parsed Level of 3 is checked.
		S_HospitalRecListData first = (S_HospitalRecListData) cache.getHospitalRecList().get(0);
		assertEquals("一院", first.Name);
		assertEquals(3, first.Level);

		cache.hospitalRecPageIndex = 2;
		callback.ProgressData(page("2", "[{\"Id\":13,\"Name\":\"三院\"}]"), null);
		assertEquals(3, cache.getHospitalRecList().size());
		assertEquals(13, ((S_HospitalRecListData) cache.getHospitalRecList().get(2)).Id);
		assertFalse(cache.hospitalRecEnded);

		cache.hospitalRecPageIndex = 3;
		callback.ProgressData(page("3", "[]"), null);
		assertEquals(3, cache.getHospitalRecList().size());
		assertTrue(cache.hospitalRecEnded);
		// After an empty page the index falls back to 2, the last page that held rows.
		assertEquals(2, cache.hospitalRecPageIndex);
	}
}
