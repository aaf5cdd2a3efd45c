/*
 * Base fragment that receives EventManager events through a code-to-method-name map, the same way
 * BaseControl does. onCreate builds that map and the list of declared methods, injects fields and
 * calls onInitEvent. onCreateView builds the view via ReflectUtil, wires the reload listener and
 * calls onInitUI; onActivityCreated then calls onRequest. This class removes the fragment's
 * registration only in onDestroy, and BaseControl calls onShow and onHide when it switches
 * fragments.
 */
package com.jaldenia.Control;

import air.com.jaldenia.JaldeNia.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldenia.Reflect.ReflectUtil;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.EventTarget;
import com.jaldenia.manager.EventManager;
import com.jaldenia.utility.AnalyticsHelper;
import com.jaldenia.utility.ToastUtil;
import com.jaldenia.widget.EmptyLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

/**
 * 提供Fragment添加进Activity中的公共方法及基本属性
 */
public abstract class BaseFragment extends Fragment implements EventTarget {

	/**
	 * 重新请求是否需要刷新页面
	 * */
	public boolean needRequest = true;
	/**
	 * 事件Code及对应的方法名
	 * */
	private Map mFunctionMap;
	private Method[] mMethods;

	/**
	 * Set to true once onCreateView has run; nothing in this class sets it back to false.
	 */
	public boolean isInit = false;

	@Override
    public boolean DispatchEvent(CodedEvent ce) {
        return EventManager.getInstance().DispatchEvent(ce);
    }

    @Override
    public void EventCome(CodedEvent ce) {
        // Null when no method name is mapped to the code, and the event is then dropped.
        Method func = getFunction(ce.getCode());
        if ((func != null) && (ce != null)) {
            try {
            	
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
        // Removes only the local mapping; the EventManager registration for the code remains, and
        // the result is false in every case.
        if (mFunctionMap.containsKey(pCode)) {
            mFunctionMap.remove(pCode);
        }
       return false;
    }

    @Override
    public boolean RemoveEvent(EventCode pCode) {
        return RemoveEvent(pCode.ordinal());
    }

    @Override
    public boolean RemoveEvent(EventTarget pEventTarget) {
        return EventManager.getInstance().RemoveEvent(pEventTarget);
    }

    /** 增加这个事件 */
    @Override
    public boolean addListenerEvent(EventCode pCode) {
        return addListenerEvent(pCode.ordinal());
    }

    @Override
    public boolean addListenerEvent(int pCode) {
        return EventManager.getInstance().addListenerEvent(pCode, this);
    }

    @Override
    public boolean addListenerEvent(EventCode pCode, String pFucName) {
        return addListenerEvent(pCode.ordinal(), pFucName);
    }

    @Override
    public boolean addListenerEvent(int pCode, String pFucName) {
        boolean f = false;
        // Registration with EventManager happens even when no method of that name is declared, so
        // a false result still leaves the fragment registered.
        EventManager.getInstance().addListenerEvent(pCode, this);
        if (containsMethods(pFucName)) {
            mFunctionMap.put(pCode, pFucName);
            f = true;
        }
        return f;
    }

    @Override
    public boolean hasEventListener(int pCode, EventTarget pFucName) {
        return EventManager.getInstance().hasEventListener(pCode, pFucName);
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView and onInitUI, so data is requested only once the view exists.
		onRequest();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 mFunctionMap = new TreeMap();
	        // Must be set before onInitEvent, so addListenerEvent calls made there can check names
	        // against mMethods and fill mFunctionMap.
	        mMethods = getClass().getDeclaredMethods();
	        ReflectUtil.inject(this);
		onInitEvent();
		AnalyticsHelper.onStart(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isInit = true;
		View rootView = ReflectUtil.getFragmentView(this, inflater, container);
		// emptyLayout is looked up before onInitUI, which may already show cached data in it.
		emptyLayout = (EmptyLayout) rootView.findViewById(R.id.error_layout);
		if (emptyLayout != null) {
			emptyLayout.setListener(new FragmentReloadClickListener(this));
		}
		onInitUI(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Unregisters what onCreate registered, before the removeListener hook. A page that a pager
		// detaches loses only its view, so it is still registered when it is attached again.
		removeThisListener();
		removeListener();

		super.onDestroy();
	}

	/**
	 * 初始化ui
	 * 
	 * @param view
	 */
	protected abstract void onInitUI(View view);

	/**
	 * 初始化事件
	 * */
	protected abstract void onInitEvent();

	/**
	 * 请求数据
	 * */
	protected abstract void onRequest();
	
	/**
	 * 进度条,错误条
	 * */
	protected EmptyLayout emptyLayout;

	protected void showToastShort(String sMsg) {
		ToastUtil.showShortToast(sMsg);
	}
	
	public void showToast(String sMsg){
		ToastUtil.showToast(sMsg);
	}
	
	public void showLoading() {
		if (emptyLayout != null) {
			emptyLayout.setErrorType(2);
		}
	}

	/**
	 * Empty hook, run from onDestroy after this fragment has been unregistered.
	 */
	public void removeListener() {
	}

	protected void hideToast() {
		ToastUtil.cancelToast();
	}

	/**
	 * Empty by default; FragmentReloadClickListener calls it before onShow and onRequest.
	 */
	public void onReload() {

	}

	public void hideLoading(int type) {
		if (emptyLayout != null) {
			emptyLayout.setErrorType(type);
		}
	}

	/**
	 * Reached through Show when BaseControl.showFragment displays this fragment.
	 */
	public void onShow() {
	}

	/**
	 * BaseControl calls this each time it hides the fragment, including from hideAllFragment.
	 */
	public void onHide() {
	}

	/** 由Activity显示Fragment时调用 */
	public void Show() {
		onShow();
	}

	public void removeThisListener() {
		RemoveEvent(this);
	}

	private Method getFunction(int pCode) {
		Method func = null;
		if (mFunctionMap.containsKey(pCode)) {
			int l = mMethods.length;
			Method tempMethod;
			for (int i = 0; i < l; i++) {
				tempMethod = mMethods[i];
				// With overloaded names, the last match found wins.
				if (tempMethod.getName().equals(mFunctionMap.get(pCode))) {
					func = tempMethod;
				}
			}
		}
		return func;
	}

	/** 是否含有某个我需要的方法 */
	private boolean containsMethods(String name) {
		boolean f = false;
		int l = mMethods.length;
		Method tempMethod;
		for (int i = 0; i < l; i++) {
			tempMethod = mMethods[i];
			// Any declared method with this name counts, whatever its parameters.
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

}
