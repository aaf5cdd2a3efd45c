/*
 * Keeps a process-wide stack of open activities behind a lazily created singleton that looks up,
 * finishes and exits them. Activities are pushed by addActivity and searched oldest-first by exact
 * runtime class. Finishing one removes it from the stack before calling finish. getAppManager
 * reads the static context on every call to initialise the Universal Image Loader, so that field
 * must be assigned first. backPressed shows a confirmation dialog whose listeners are built around
 * this manager.
 */
package com.jaldenia.manager;

import android.app.Activity;
import android.content.Context;

import com.jaldenia.widget.DialogWidget;

import java.util.Iterator;
import java.util.Stack;

public class AppManager {
    /**
     * Public flag that starts false; backPressed returns it as it stands when the dialog is shown.
     */
    public boolean is = false;

    /**
     * urlStr and urlName each hold six entries, so any index valid for one is valid for the other.
     */
    String urlStr[] = {
            "http://app.example/appWeb/712362.html",
            "http://app.example/appWeb/710481.html",
            "http://app.example/appWeb/710512.html",
            "http://app.example/appWeb/710503.html",
            "http://app.example/appWeb/710598.html",
            "http://app.example/appWeb/661031.html"};
    String urlName[] = {"预约挂号", "专家预约", "第二诊断", "非门诊时间看诊", "专家会诊", "住院/手术协调"};

    /**
     * Static, so every caller shares one stack; it stays null until the first addActivity, which
     * currentActivity, getActivity, getActivityStack and finishActivity(Class) check for.
     */
    private static Stack activityStack;
    private static AppManager instance;
    private AppManager() {
    }
    /**
     * Only the first call creates the instance; the image loader setup below runs on every call.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        // 创建默认的 ImageLoader 配置
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration = com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(context);
        // ImageLoader 初始化参数
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);

        return instance;
    }

    /**
     * Appends without checking for duplicates, so the same activity can be pushed twice.
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack();
        }
        activityStack.add(activity);
    }

    /**
     * The stack iterates from index 0, the oldest push, so the first exact class match is the
     * oldest instance. Subclasses of Clazz do not match, and null is returned when nothing
     * matches.
     */
    public static Activity getActivity(Class Clazz) {
        if (null != activityStack) {
            Iterator iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                Activity activity = (Activity) iterator.next();
                if (activity.getClass().equals(Clazz)) {
                    return activity;
                } else {
                    continue;
                }
            }
        }
        return null;
    }

    public boolean getActivityStack(Class stack) {
        if (activityStack != null) {
            Iterator iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                Activity activity = (Activity) iterator.next();
                if (activity.getClass().equals(stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The last element is the most recent push, e.g. after adding A then B this returns B.
     */
    public Activity currentActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        Activity activity = (Activity) activityStack.lastElement();

        if (activity != null) {
            return activity;
        } else {
            return null;
        }
    }

    /**
     * Targets the most recently pushed activity through finishActivity(Activity).
     */
    public void finishActivity() {
        Activity activity = (Activity) activityStack.lastElement();
        finishActivity(activity);
    }

    public static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Removing the activity before calling finish keeps the stack from holding a finishing
     * activity; a null argument is ignored.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Only the oldest exact match is finished. Returning right after the removal also stops the
     * iterator from advancing over a modified stack, which would throw
     * ConcurrentModificationException.
     */
    public void finishActivity(Class Clazz) {
        if (activityStack == null || activityStack.size() == 0) {
            return;
        }
        Iterator iterator = activityStack.iterator();

        while (iterator.hasNext()) {
            Activity activity = (Activity) iterator.next();
            if (activity.getClass().equals(Clazz)) {
                finishActivity(activity);
                return;
            } else {
                continue;
            }
        }
    }

    /**
     * Finishes each non-null entry by index, then empties the stack in one clear instead of
     * removing entries one by one.
     */
    public void finishAllActivity() {
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                ((Activity) activityStack.get(i)).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Exceptions from any of these steps are caught and dropped.
     */
    public void AppExit(Context context) {
        try {
            finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * The negative, positive and neutral buttons and the dismiss handler each get a listener built
     * around this manager; the two web listeners also receive the context.
     */
    public boolean backPressed(final Context context) {
        DialogWidget.DialogBuilder builder = new DialogWidget.DialogBuilder(context);
        builder.setMessage("确定要退出吗？");
        builder.setNegativeButton("取消", new DialogDismissListener(this));
        builder.setOnDismissListener(new OpenWebDialogListener(this,context));
        builder.setPositiveButton("退出", new ExitDialogListener(this));
        builder.setNeutralButton("查看详情", new ConfirmWebDialogListener(this,context));
        builder.create().show();
        return is;
    }
}
