/*
 * Base activity that connects each screen to EventManager and shows one of its registered
 * fragments at a time. onCreate builds the shared state (fragment list, code-to-method-name map,
 * declared methods), injects fields and reads intent extras. It then calls the subclass hooks
 * onInitEvent, onInitUI and onRequest in that order. Incoming events reach EventCome, which looks
 * up the method name mapped to the event code and invokes that method reflectively with the event.
 * Registrations are removed again on stop, on back and on destroy.
 */
package com.jaldenia.Control;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldenia.Reflect.InjectFieldException;
import com.jaldenia.Reflect.ReflectUtil;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.EventTarget;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.EventManager;
import com.jaldenia.module.floatwindow.FloatWindowService;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.AnalyticsHelper;
import com.jaldenia.utility.CTelephoneInfo;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.ScreenUtils;
import com.jaldenia.utility.ToastUtil;
import com.jaldenia.widget.EmptyLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 提供activity公共方法实现
 */
public abstract class BaseControl extends FragmentActivity implements
		EventTarget {

	/**
	 * 进度条,错误条
	 * */
	public EmptyLayout emptyLayout;

	/**
	 * 存放Fragment的集合
	 * */
	private List fragmentMap;
	/**
	 * 当前显示的Fragment
	 * */
	public BaseFragment currentShow;
	/**
	 * Fragment管理
	 */
	private FragmentManager fragmentManager = getSupportFragmentManager();

	/**
	 * Fragment 切换动作管理
	 * */
	private FragmentTransaction transaction;
	/**
	 * 本类声明的方法
	 * */
	private Method[] mMethods;
	/**
	 * 事件Code及对应的方法名
	 * */
	private Map mFunctionMap;
	/**
	 * 最上层的根视图
	 * */
	public View rootView;

	/**
	 * Holds the intent's int extra "id", read in onCreate before any subclass hook runs; it is 0
	 * when the extra is absent.
	 */
	public int mIntentID;

	private TextView title;
	private LinearLayout titleView;

	@Override
	public boolean DispatchEvent(CodedEvent ce) {
		return EventManager.getInstance().DispatchEvent(ce);
	}

	@Override
	public void EventCome(CodedEvent ce) {
		// This is null unless addListenerEvent(code, name) stored a name for this code, so a code
		// registered without a name arrives here and is ignored.
		Method func = getFunction(ce.getCode());
		if (func != null) {
			try {
				// The handler gets the event as its only argument; anything it throws is caught
				// and printed here and never reaches the dispatcher.
				func.invoke(this, ce);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean RemoveEvent(int pCode) {
		// Drops only the local code-to-name mapping, while the EventManager registration for the
		// code stays; the result is false in every case.
		if (mFunctionMap.containsKey(pCode)) {
			mFunctionMap.remove(pCode);
		}
		return false;
	}

	@Override
	public boolean RemoveEvent(EventCode eventCode) {
		return RemoveEvent(eventCode.ordinal());
	}

	@Override
	public boolean RemoveEvent(EventTarget eventTarget) {
		return EventManager.getInstance().RemoveEvent(eventTarget);
	}

	@Override
	public boolean addListenerEvent(EventCode eventCode, String fucName) {
		return addListenerEvent(eventCode.ordinal(), fucName);
	}

	@Override
	public boolean addListenerEvent(EventCode eventCode) {
		return addListenerEvent(eventCode.ordinal());
	}

	@Override
	public boolean addListenerEvent(int pCode) {
		// Registers with EventManager only; with no name mapped, EventCome has nothing to call for
		// this code.
		return EventManager.getInstance().addListenerEvent(pCode, this);
	}

	@Override
	public boolean addListenerEvent(int pCode, String fucName) {
		boolean flag = false;
		// Registration happens even when no method has the name, so a false result still leaves
		// events for the code arriving at EventCome, which then does nothing.
		EventManager.getInstance().addListenerEvent(pCode, this);
		if (containsMethods(fucName)) {
			mFunctionMap.put(pCode, fucName);
			flag = true;
		}
		return flag;
	}

	@Override
	public boolean hasEventListener(int pCode, EventTarget eventTarget) {
		return EventManager.getInstance().hasEventListener(pCode, eventTarget);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ContextUtil.getInstance(getApplication());

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ScreenUtils.init(this);
		Intent intent = new Intent(BaseControl.this, FloatWindowService.class);
		startService(intent);
		CTelephoneInfo.getInstance().refresh();
		// State used by the event and fragment methods is created here, before the subclass hooks
		// below rely on it.
		fragmentMap = new ArrayList();
		mFunctionMap = new TreeMap();
		// getDeclaredMethods covers only methods declared on the concrete subclass, so a handler
		// inherited from an intermediate class cannot be mapped by name.
		mMethods = getClass().getDeclaredMethods();
		// requestWindowFeature only takes effect before content is added to the window, so it must
		// stay ahead of any step that sets the content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ReflectUtil.inject(this);
		this.initIntentData();
		// These views are optional in a layout; addTitle and the loading helpers skip whichever
		// lookup returned null.
		title = (TextView) findViewById(R.id.title);
		titleView = (LinearLayout) findViewById(R.id.btnback);
		emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
		if (emptyLayout != null) {
			emptyLayout.setListener(new ReloadClickListener(this));
		}
		addTitle();
		// The fixed order means handlers are mapped and the UI is built before onRequest asks for
		// data.
		onInitEvent();
		onInitUI();
		AppManager.getAppManager().addActivity(this);
		onRequest();
	}

	protected void hideToast() {
		ToastUtil.cancelToast();
	}

	private void addTitle() {
		if (titleView != null) {
			titleView.setOnClickListener(new BackClickListener(this));
		}
		if (title != null) {
			String strTitle = "";
			// The "title" extra is a string resource id; with no extra getIntExtra yields 0 and
			// the title text becomes empty.
			int id = this.getIntent().getIntExtra("title", 0);
			if (id != 0) {
				strTitle = this.getString(id);
			}
			title.setText(strTitle);
		}
	}

	public abstract void refreshUI();

	protected void hideBtnBack() {
		// Requires the layout to contain btnback, since titleView is used here without a null
		// check.
		titleView.setVisibility(View.GONE);
	}

	private void initIntentData() {
		mIntentID = this.getIntent().getIntExtra("id", 0);
	}

	/** 移除字段中注册的事件监听 */
	private void RemoveFieldEvent() {
		// Only fields declared on the concrete class are scanned, so fields inherited from
		// superclasses keep their registrations.
		Field[] mFields = getClass().getDeclaredFields();
		int l = mFields.length;
		Field mTempField;
		Class TempClass;
		EventTarget mEventTarget;
		// The catch sits outside the loop, so one access failure ends the scan and the remaining
		// fields stay registered.
		try {
			for (int i = 0; i < l; i++) {
				TempClass = EventTarget.class;
				mTempField = mFields[i];
				// 共用的 presenter（如 UserModel）不随页面注销，其他页面还要用它
				if (TempClass.isAssignableFrom(mTempField.getType())
						&& !app.data.BasePresenter.class.isAssignableFrom(mTempField.getType())) {
					mTempField.setAccessible(true);
					mEventTarget = (EventTarget) mTempField.get(this);
					EventManager.getInstance().RemoveEvent(mEventTarget);
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	protected abstract void onInitEvent();

	protected abstract void onInitUI();

	protected abstract void onRequest();

	/**
	 * Empty hook for subclass cleanup, run from onDestroy after the event registrations are
	 * removed.
	 */
	protected void onDestoryUI() {
		return;
	}

	public void removeThisEvent() {
		RemoveEvent(this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before onDestoryUI runs, so subclass cleanup gets no further events. The
		// handler fields go too: a page closed by finish() would otherwise answer later events.
		RemoveEvent(this);
		RemoveFieldEvent();
		this.onDestoryUI();
		super.onDestroy();
	}

	/** 获取方法 */
	private Method getFunction(int eventCode) {
		Method target = null;
		if (mFunctionMap.containsKey(eventCode)) {
			int l = mMethods.length;
			Method tempMethod;
			for (int i = 0; i < l; i++) {
				tempMethod = mMethods[i];
				// When several declared methods share the mapped name, the last one found wins,
				// and getDeclaredMethods returns them in no fixed order.
				if (tempMethod.getName().equals(mFunctionMap.get(eventCode))) {
					target = tempMethod;
				}
			}
		}
		return target;
	}

	/** 是否含有某个我需要的方法 */
	private boolean containsMethods(String name) {
		// True if any method declared on the concrete class has this name, whatever its parameter
		// list.
		boolean f = false;
		int l = mMethods.length;
		Method tempMethod;
		for (int i = 0; i < l; i++) {
			tempMethod = mMethods[i];
			if (tempMethod.getName().equals(name)) {
				f = true;
			}
		}
		return f;
	}

	private Boolean containsMethod(String methodName) {
		Boolean f = false;
		int l = mMethods.length;
		Method tempMethod;
		for (int i = 0; i < l; i++) {
			tempMethod = mMethods[i];
			if (tempMethod.getName().equals(methodName)) {
				f = true;
			}
		}
		return f;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			System.out.println("dispatchTouchEvent...........");
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsHelper.onStart(this);
		// Runs on every start; onStop below removes this activity from EventManager on every stop.
		ReflectUtil.InjectEvent(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		RemoveEvent(this);
	}

	/**
	 * 实现动态加载Fragment
	 * 
	 * @param layoutId
	 *            Fragment在activity中的位置id
	 * @param mFragment
	 *            将要加载的Fragment实例
	 */
	public void addFragmentMap(int layoutId, BaseFragment mFragment) {
		// A null fragment or a container id of zero or less is rejected with InjectFieldException.
		if (mFragment == null || layoutId <= 0) {
			throw new InjectFieldException();
		} else {
			// 一个Fragment执行了add(),就不能再add()了, 否则会抛出 Fragment
			// already added 这样的异常
			transaction = fragmentManager.beginTransaction();
			FragmentData data = new FragmentData();
			data.fragment = mFragment;
			data.containerId = layoutId;
			data.state = FragmentState.SHOW;

			if (!data.fragment.isAdded()) {
				// 如果Fragment没有被加入, 则加入Fragment
				transaction.add(data.containerId, data.fragment);
				// Every entry already in fragmentMap is hidden in this transaction, and the new
				// entry is appended only afterwards, so it stays visible. Example: with A shown,
				// adding B hides A and leaves B marked SHOW.
				this.hideAllFragment();
				transaction.commit();
			}
			// Appended even when the fragment was already added and nothing was committed, so
			// repeated calls create extra entries, and lookups return the first one.
			fragmentMap.add(data);
		}
		return;
	}

	/** 查找Fragment对应的FragmentData */
	private FragmentData getFragmentData(final BaseFragment fragment) {
		for (Object obj : fragmentMap) {
			// Matches by identity, not by equals.
			if (((FragmentData) obj).fragment == fragment) {
				return (FragmentData) obj;
			}
		}
		return null;
	}

	/**
	 * 显示某个Fragment
	 * */
	public boolean showFragment(BaseFragment fragment) {
		FragmentData f = this.getFragmentData(fragment);
		// The transaction is begun before the checks but committed only for a registered fragment;
		// otherwise false is returned and nothing changes.
		this.transaction = fragmentManager.beginTransaction();
		if (fragment != null && f != null) {
			// Hides every entry marked SHOW, this fragment included, then shows it again in the
			// same transaction.
			this.hideAllFragment();
			f.state = FragmentState.SHOW;
			transaction.show(fragment);
			transaction.commit();
			this.currentShow = fragment;
			fragment.Show();
			return true;
		}
		return false;
	}

	/**
	 * 隐藏某个Fragment
	 * */
	protected boolean hideFragment(BaseFragment fragment) {
		// The fragment must already have been passed to addFragmentMap, because its FragmentData
		// state is set to HIDE below.
		if (fragment != null) {
			FragmentData f = this.getFragmentData(fragment);
			this.transaction = fragmentManager.beginTransaction();
			transaction.hide(fragment);
			transaction.commit();
			f.state = FragmentState.HIDE;
			fragment.onHide();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 隐藏全部显示的Fragment
	 * */
	protected boolean hideAllFragment() {
		// Works on the transaction field without beginning one, so the caller must begin a
		// transaction first and commit it afterwards; the result is false in every case.
		for (Object obj : fragmentMap) {
			if (FragmentState.SHOW == ((FragmentData) obj).state) {
				transaction.hide(((FragmentData) obj).fragment);
				((FragmentData) obj).state = FragmentState.HIDE;
				((FragmentData) obj).fragment.onHide();
			}
		}
		return false;
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	public void showToast(String sMsg) {
		ToastUtil.showToast(sMsg);
	}

	protected void showToastShort(String sMsg) {
		ToastUtil.showShortToast(sMsg);
	}

	public void showLoading() {
		if (emptyLayout != null) {
			emptyLayout.setErrorType(2);
		}
	}

	public void setTitle(String msg){
		if (title != null) {
			title.setText(msg);
		}
	}
	
	public void hideLoading(int type) {
		if (emptyLayout != null) {
			emptyLayout.setErrorType(type);
		}
	}

	public void onReload() {
		// ReloadClickListener calls this and then onRequest itself, so with this default one
		// reload click runs onRequest twice.
		onRequest();
	}

	public void onBackSuperPressed() {
		// Finishes through the framework alone, skipping the unregistering, AppManager and
		// animation steps of onBackPressed.
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Framework back handling runs first, then field handlers and this activity are
		// unregistered, AppManager drops the activity and the slide animation plays.
		super.onBackPressed();
		RemoveFieldEvent();
		removeThisEvent();
		AppManager.getAppManager().finishActivity(this);
		ActivityAnimator.getInstance(this).slideInFromLeft();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
