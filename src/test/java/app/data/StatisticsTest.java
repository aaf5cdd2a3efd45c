/*
 * Checks that stored click rows are uploaded along with a new click, and that app errors are
 * uploaded too. It starts the local HTTP server, brings up MainActivity and gives
 * StatisticsManager a fresh DatabaseHelper. It then stores click 77001 in SQLite and sends click
 * 77002 and an error message. The main looper is pumped until the server's recorded stats and
 * errors lists hold both the stored click and the error. Last, the test checks that the new click
 * also arrived and that the S_Statistical table ended empty.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaldenia.Config.Statistical;
import com.jaldenia.VO.S_Statistical;
import com.jaldenia.module.ui.MainActivity;
import com.jaldenia.stub.ReplacementServer;
import com.jaldenia.stub.ShellRoutes;
import com.jaldenia.utility.DatabaseHelper;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A click is uploaded, the rows kept from a failed upload follow and leave SQLite; errors reach log4App. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	/**
	 * True when any recorded row maps field to exactly value; a row without the field gives null
	 * and does not match. The list is locked while it is walked because the server's threads
	 * append to it as the test reads.
	 */
	private static boolean sent(List<Map<String, String>> rows, String field, String value) {
		synchronized (rows) {
			for (Map<String, String> row : rows) {
				if (value.equals(row.get(field))) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void keptRowsAreSentAfterAnAcceptedClickAndErrorsAreReported() throws Exception {
		ReplacementServer.start();
		Robolectric.buildActivity(MainActivity.class).setup();
		StatisticsManager stats = StatisticsManager.getInstance();
		stats.database = new DatabaseHelper(RuntimeEnvironment.getApplication()); // Robolectric closed the earlier tests' databases
		S_Statistical kept = new S_Statistical(); // as StatUploadCallback keeps a row when the server cannot be reached
		kept.s_id = 1;
		kept.id = Statistical.STATISTICAL_MODULE.getCode();
		kept.imei = "866100000000002";
		kept.click_name = 77001;
		// The row is in the table before the new click is sent, so the assertions below can see
		// 77001 reach the server and then leave the table.
		stats.database.insert(kept, S_Statistical.class);

		stats.sendClickStat(Statistical.STATISTICAL_MODULE.getCode(), 77002, "");
		stats.sendAppError("java.lang.IllegalStateException: 测试错误");
		// Waits at most 8 s, idling the main looper every 100 ms so callbacks posted to it run. It
		// exits early only once both 77001 and the error are recorded. 77002 is not part of the
		// exit test; it is asserted afterwards.
		for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end
				&& !(sent(ShellRoutes.stats, "click_name", "77001") && sent(ShellRoutes.errors, "error_msg", "java.lang.IllegalStateException: 测试错误")); Thread.sleep(100)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(sent(ShellRoutes.stats, "click_name", "77002"));
		assertTrue(sent(ShellRoutes.stats, "click_name", "77001"));
		assertTrue(sent(ShellRoutes.errors, "error_msg", "java.lang.IllegalStateException: 测试错误"));
		// The server may record the rows before the table is emptied, so this short pause lets
		// that removal finish before the rows are counted.
		Thread.sleep(300);
		assertEquals(0, stats.database.queryAllRows(S_Statistical.class).size());
	}
}
