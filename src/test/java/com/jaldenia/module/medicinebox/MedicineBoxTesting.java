package com.jaldenia.module.medicinebox;

import static com.jaldenia.module.login.AccountTesting.waitFor;
import static com.jaldenia.Views.find;

import android.view.View;
import android.widget.ListView;

import app.data.StorageManager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.jaldenia.module.login.AccountTesting.Check;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.EventManager;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.stub.MeRoutes;
import com.jaldenia.stub.ReplacementServer;
import com.jaldenia.utility.ContextUtil;

import org.robolectric.RuntimeEnvironment;

/** What the medicine box tests share: a logged-in user, the server's storage, waiting for answers. */
final class MedicineBoxTesting {

	/** Starts the server and logs in the user uid, as a login would leave it. */
	static void login(int uid) {
		ReplacementServer.start();
		ContextUtil.getInstance(RuntimeEnvironment.getApplication());
		S_UserData user = new S_UserData();
		user.uid = uid;
		user.username = "1380013" + uid;
		user.nickname = "用户" + uid;
		AppConstants.store.setUserData(user);
		ContextUtil.getInstance().isNeedLogin(null);
	}

	/** Keeps a value in the server's key-value storage through the app's own StorageManager. */
	static void store(final int uid, final String key, String value) throws Exception {
		StorageManager.getInstance().setKey(key);
		StorageManager.getInstance().setValue(value);
		EventManager.getInstance().DispatchEvent(new RequestEvent(EventCode.StorageValue, URLLoadingState.NO_SHOW));
		waitFor(new Check() {
			public boolean done() {
				return MeRoutes.value(uid + "", key) != null;
			}
		});
	}


	/** The list of a PullToRefreshListView, or the list itself. */
	static ListView list(View v) {
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	/** The position of the adapter's first row showing the text, or -1. */
	static int position(View v, String text) {
		ListView list = list(v);
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (find(list.getAdapter().getView(i, null, list), text) != null) {
				return i;
			}
		}
		return -1;
	}

	/** A fresh view of the row at the position, as the adapter makes it. */
	static View row(View v, int position) {
		return list(v).getAdapter().getView(position, null, list(v));
	}

	/** Clicks the row showing the text as a list item. */
	static void tapRow(View v, String text) {
		int position = position(v, text);
		list(v).performItemClick(row(v, position), position, 0);
	}
}
