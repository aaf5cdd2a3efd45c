/*
 * Builds the "me" tab: it shows the login state, opens the account, question, order, feedback and
 * about pages, offers a phone-consult popup, and handles version checks and APK updates. The
 * version flow starts when onRequest or a tap on the update row dispatches an UpdateVersion
 * request. UpdateVersion1 then compares the installed versionName with the fetched version data
 * and either marks the row as current or offers a DownloadManager download of the url it stores.
 * DownLoaderTask is a second download path: it streams an APK to external storage and reports
 * progress through the handler, which refreshes a custom notification and finally offers to
 * install endFile. The shared fields url, s_versionData, haveNew and isBtnClick carry state
 * between these steps, so the version check must fill them before any download or install dialog
 * is used.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.data.RemindManager;
import app.data.StatisticsManager;
import app.data.UserModel;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_VersionData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.ui.HellowelcomeActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.widget.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The layout is chosen through the InjectView annotation rather than inflated here, and methods
 * marked with InjectEvent receive the events whose codes they name.
 */
@InjectView(R.layout.myself_homepage1)
public class MySetActivity extends BaseFragment {
	private LinearLayout btnback;
	private TextView title;
	private LinearLayout LL_noLogin;
	private LinearLayout LL_logined;
	private LinearLayout LL_logined_click;
	private TextView tv_userName;
	private LinearLayout ll_myask;
	private LinearLayout ll_myorder;
	private LinearLayout ll_phoneask;
	private LinearLayout ll_feedback;
	private LinearLayout ll_aboutme;
	private LinearLayout ll_set;
	private LinearLayout updateversion;
	private TextView versionTip;
	private ImageView iv_arrow_version;
	/**
	 * verName and verCode stay at these defaults until getVerInfo reads the package info;
	 * UpdateVersion1 splits verName on dots to compare versions.
	 */
	private String verName = "";// 版本名字
	private int verCode = -1;// 版本号
	/**
	 * Set by UpdateVersion1 and reused by getVerInfo, so a rebuilt view shows the last comparison
	 * result without a new request.
	 */
	private boolean haveNew = false;// 是否有新版本
	/**
	 * Preferences file named VERSIONID, which holds the DownloadManager reference under the same
	 * key.
	 */
	private SharedPreferences version;
	private static final String VERSIONID = "version_id";
	/**
	 * File written by DownLoaderTask and assigned in onPostExecute; the install branch of
	 * UpdateDialog opens it.
	 */
	File endFile;
	private LinearLayout popLL;
	private View other;
	private Button btn_call;
	private Button btnCancel;
	private PopupWindow popupWindow;
	S_VersionData s_versionData;// 版本更新数据
	/**
	 * True only between a tap on the update row and the next UpdateVersion1 call, so that only a
	 * user-started check shows a toast or an update dialog.
	 */
	boolean isBtnClick = false;// 是否点击了版本更新
	private Dialog dialogBtnLoading;// 版本更新时的“正在处理中”
	NotificationManager mNotificationManager;// 下载版本时的进度条
	private Notification mNotification;
	int icon = R.drawable.ic_launcher;
	private PackageManager manager;
	TextView tv_phone_num;
	private CustomDialog.Builder builder;
	private RemoteViews contentView;
	long when = System.currentTimeMillis();
	/**
	 * Notification id; every notify and cancel in this class uses it, so each progress update
	 * replaces the same notification.
	 */
	int i = 0;

	/*
	 * 等待框
	 */
	private void BtnLoading() {
		// Builds a translucent, title-less dialog with the loading layout and its text, and stores
		// it in dialogBtnLoading without showing it.
		final LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogBtnLoading = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		View v = inflater.inflate(R.layout.btn_loading_layout, null);
		TextView tv = (TextView) v.findViewById(R.id.loadText);
		tv.setText("正在获取版本信息");
		dialogBtnLoading.addContentView(v, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Download address, set by UpdateVersion1 from the version data; it must be set before the
	 * update branch of UpdateDialog runs.
	 */
	String url;

	/*
	 * 版本更新弹框
	 */
	final void UpdateDialog(String meaasge1, String // 版本更新弹框
			btnText1, String btnTex2, final boolean isUpdate) {
		// isUpdate picks the positive-button action: true enqueues a system download of url, and
		// false asks the system to install endFile. The negative button only dismisses the dialog.
		builder = new CustomDialog.Builder(getActivity(),
				R.layout.msg_top_layout);
		builder.setMessage(meaasge1);
		builder.setPositiveButton(btnText1,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (isUpdate) {
							DownloadManager downManage = (DownloadManager) getActivity()
									.getSystemService(Context.DOWNLOAD_SERVICE);
							Uri uri = Uri.parse(url);
							DownloadManager.Request request = new DownloadManager.Request(
									uri);
							// The MIME type comes from the URL's extension; for a name ending in
							// .apk, MimeTypeMap gives the package-archive type.
							request.setMimeType(MimeTypeMap
									.getSingleton()
									.getMimeTypeFromExtension(
											MimeTypeMap
													.getFileExtensionFromUrl(url)));
							request.setAllowedNetworkTypes(Request.NETWORK_MOBILE
									| Request.NETWORK_WIFI);
							request.setShowRunningNotification(true);
							request.setVisibleInDownloadsUi(true);
							// The file name is everything after the last slash, so a url ending in
							// "a/b/app.apk" saves as "app.apk".
							int index = url.lastIndexOf("/");
							String fileName = url.substring(index + 1);
							// With external storage mounted the file goes to the public jaldenia
							// folder; otherwise it goes to this app's own external files directory
							// under the same subfolder.
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								request.setDestinationInExternalPublicDir(
										"/jaldenia/", fileName);
							} else {
								request.setDestinationInExternalFilesDir(
										getActivity(), "/jaldenia/",
										fileName);
							}
							long reference = downManage.enqueue(request);// 加入下载队列
							// The enqueue id is saved so that the download can be found again
							// after the dialog is gone.
							setVersion(reference);// 将id保存在sharepreferences
						} else {
							// ACTION_VIEW with the package-archive type hands endFile to the
							// system installer; endFile must already have been set by
							// DownLoaderTask.
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(endFile),
									"application/vnd.android.package-archive");
							startActivity(intent);
							ActivityAnimator.getInstance(getActivity())
									.slideInFromRight();
						}
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(btnTex2,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/*
	 * 隐藏等待框
	 */
	private void hiddenBtnLoading() {
	}

	/*
	 * 获取版本信息
	 */
	private void getVerInfo() {
		// If the package lookup fails, verCode and verName keep their defaults. The row text is
		// updated only when s_versionData already exists, so the first build of the view leaves it
		// unchanged until UpdateVersion1 runs.
		manager = getActivity().getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(getActivity().getPackageName(), 0);
			verCode = info.versionCode;
			verName = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		hiddenBtnLoading();
		if (null != s_versionData) {
			if (!haveNew) {

				versionTip.setTextColor(getResources().getColor(R.color.black72));
				versionTip.setText("已是最新版本");

				iv_arrow_version.setVisibility(View.GONE);
				updateversion.setEnabled(false);
			} else {
				versionTip.setTextColor(getResources().getColor(R.color.white));
				versionTip.setBackgroundResource(R.drawable.img192_ic_update_bg);
				versionTip.setText("new");
				iv_arrow_version.setVisibility(View.VISIBLE);
				updateversion.setEnabled(true);
			}
		}

	}

	/*
	 * 版本更新中的进度条
	 */
	final void initNotification(int contentNum, String meassage1,
			String message2, int planNum) {
		// Each call rebuilds the whole notification and posts it under id i, so repeated calls
		// refresh one entry instead of adding new ones. contentNum fills the progress bar out of
		// 100 and planNum is shown as the percentage text.
		mNotificationManager = (NotificationManager) getActivity()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(getActivity());
		Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notificationIntent.setClass(getActivity(),
				HellowelcomeActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Tapping the notification body starts HellowelcomeActivity as a launcher entry in a new
		// task, resetting the task if needed.
		PendingIntent intent = PendingIntent.getActivity(getActivity(), 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// 通过RemoteViews来绑定布局
		contentView = new RemoteViews(getActivity().getPackageName(),
				R.layout.notification_layout);
		contentView.setTextViewText(R.id.versionName, message2);
		contentView.setProgressBar(R.id.download_plan, 100, contentNum, false);
		contentView.setTextViewText(R.id.version_plan, planNum + "%");

		builder.setContentIntent(intent)// 定义点击通知的动作
				.setContent(contentView)// 设置自定义的视图
				.setAutoCancel(false)// 点击后消息不消失
				.setSmallIcon(icon)
				.setTicker("this is bitch!");
		// 自定义广播接收Notification点击事件
		BroadcastReceiver receiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				if(intent.getAction().equals("HELLO")){
					System.out.println("hello receiver");
					mNotificationManager.cancel(i);
				}
			}
			
		};
		// The receiver listens for the "HELLO" broadcast that the versionName view sends when
		// tapped, and cancels notification i. Because of this, the version text works as a close
		// control, separate from the body's content intent.
		IntentFilter filter = new IntentFilter();
		filter.addAction("HELLO");
		getActivity().registerReceiver(receiver, filter);		
		Intent intent2 = new Intent("HELLO");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent2, 0);
		contentView.setOnClickPendingIntent(R.id.versionName, pendingIntent);

		mNotification = builder.build();
		// The receiver stays registered on the activity after this method returns.
		mNotificationManager.notify(i, mNotification);
	}

	// 拨号
	private void setTellPhoneListener() {
		// The cancel button, the area outside the sheet and the phone number all call showPhoneUi.
		// The popup is showing when any of them is tapped, so the call closes it.
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPhoneUi();

			}
		});
		other.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPhoneUi();

			}
		});
		tv_phone_num.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPhoneUi();
				// The dial target is the text shown in tv_phone_num. ACTION_CALL places the call
				// directly, which on Android requires the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL);
				Uri data = Uri.parse("tel:"
						+ tv_phone_num.getText().toString());
				intent.setData(data);
				startActivity(intent);
				ActivityAnimator.getInstance(getActivity())
						.slideInFromRight();
			}
		});
	}

	/*
	 * 保存版本号
	 */
	final void setVersion(long reference) {
		// commit writes synchronously, so the id is on disk before the dialog dismisses.
		SharedPreferences.Editor editor = version.edit();
		editor.putLong(VERSIONID, reference);
		editor.commit();
	}

	/*
	 * 点击按钮的等待弹框
	 */
	final void showBtnLoading() {
	}

	/*
	 * 点击拨打电话弹框
	 */
	final void showPhoneUi() {
		// The popup and its views are built on first use only; the listeners are attached in the
		// same step, so they are never attached twice.
		if (popupWindow == null) {
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View pupChayi = inflater.inflate(R.layout.me_phone_consult, null);
			popupWindow = new PopupWindow(pupChayi,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			this.tv_phone_num = (TextView) pupChayi
					.findViewById(R.id.tv_phone_num);
			tv_phone_num.setText(getResources().getString(
					R.string.phone_contact_num));
			popLL = (LinearLayout) pupChayi.findViewById(R.id.popLL);
			other = pupChayi.findViewById(R.id.other);
			btn_call = (Button) pupChayi.findViewById(R.id.btn_call);
			btnCancel = (Button) pupChayi.findViewById(R.id.btnCancel);
			setTellPhoneListener();
		}
		// The method toggles: a showing popup slides out and is dismissed, and a hidden one slides
		// in and is anchored to the bottom of ll_set.
		if (popupWindow.isShowing()) {
			Animation an = AnimationUtils.loadAnimation(getActivity(),
					R.anim.out_from_bottom);
			popLL.startAnimation(an);
			popupWindow.dismiss();
		} else {
			Animation an = AnimationUtils.loadAnimation(getActivity(),
					R.anim.in_from_bottom);
			popLL.startAnimation(an);
			popupWindow.showAtLocation(ll_set, Gravity.BOTTOM, 0, 0);
		}
	}

	/*
	 * 显示信息
	 */
	@InjectEvent(EventCode.MainLogined)
	public void MainLogined(CodedEvent e) {
		// A user counts as logged in when user data exists and its uid is zero or more. The
		// display name is the nickname, or the username when the nickname is blank.
		if (AppConstants.store.getUserData() != null && AppConstants.store.getUserData().uid >= 0) {
			LL_noLogin.setVisibility(View.GONE);
			LL_logined.setVisibility(View.VISIBLE);
			String name = CommonUtil.isBlank(AppConstants.store.getUserData().nickname) ? AppConstants.store.getUserData().username
					: AppConstants.store.getUserData().nickname;
			tv_userName.setText(name);
			
			// All reminder alarms are disabled on the login path only, not when the user is shown
			// as logged out.
			RemindManager.getInstance().disableAllAlarms(getActivity());
		} else {
			LL_noLogin.setVisibility(View.VISIBLE);
			LL_logined.setVisibility(View.GONE);
		}
	}

	@Override
	public void Show() {
		
	}

	@InjectEvent(EventCode.UpdateVersionUI)
	public void UpdateVersion1(CodedEvent e) {
		// Packs both versions into one integer and compares them, so the result depends only on
		// the first three dot-separated numbers.
		s_versionData = UserModel.getOrCreateInstance().getVersionData();
		if (null != s_versionData) {
			// Missing parts default to "0", so "2.3" is read as 2, 3, 0.
			String[] ss = new String[] { "0", "0", "0" };
			String[] s1 = verName.split("\\.");
			for (int i = 0; i < s1.length; i++) {
				ss[i] = s1[i];
			}
			// Layout is major<<16 | minor<<8 | patch with a zero top byte; "2.3.1" gives 2*65536 +
			// 3*256 + 1 = 131841.
			int ooo = (0 << 24) | ((Integer.parseInt(ss[0])) << 16)
					| ((Integer.parseInt(ss[1])) << 8) | Integer.parseInt(ss[2]);

			String[] ss2 = new String[] { "0", "0", "0" };
			String[] s2 = s_versionData.VersionNo.split("\\.");
			for (int i = 0; i < s2.length; i++) {
				ss2[i] = s2[i];
			}
			int ooo2 = (0 << 24) | ((Integer.parseInt(ss2[0])) << 16)
					| ((Integer.parseInt(ss2[1])) << 8)
					| Integer.parseInt(ss2[2]);
			hiddenBtnLoading();
			// A remote version equal to or lower than the installed one counts as current; for
			// example, remote 131841 against installed 131841 takes this branch.
			if (ooo2 <= ooo) {
						versionTip.setTextColor(getResources().getColor(R.color.black72));
						versionTip.setText("已是最新版本");
						
						iv_arrow_version.setVisibility(View.GONE);
				updateversion.setEnabled(false);
				haveNew = false;
				// The toast appears only for a check started from the update row, not for the
				// silent check in onRequest.
				if (isBtnClick) {
					isBtnClick = false;
					showToast("已是最新版本");
					updateversion.setEnabled(false);
				}
			} else {
						versionTip.setTextColor(getResources().getColor(R.color.white));
						versionTip.setBackgroundResource(R.drawable.img192_ic_update_bg);
						versionTip.setText("new");
						iv_arrow_version.setVisibility(View.VISIBLE);
				updateversion.setEnabled(true);
				haveNew = true;
				
				// url is kept even when no dialog is shown, so a later tap can start the download.
				url = s_versionData.Url;
				if (isBtnClick) {
					isBtnClick = false;
					UpdateDialog("是否更新到V" + s_versionData.VersionNo + "版本",
							"更新", "取消", true);
				}
			}
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

	}

	@Override
	protected void onInitEvent() {

	}

	@Override
	protected void onInitUI(View view) {

		// Looks up the views, opens the version preferences, refreshes the version row from any
		// earlier result, sets the login state and attaches all click handlers.
		ll_myask = (LinearLayout) view.findViewById(R.id.ll_myask);
		ll_myorder = (LinearLayout) view.findViewById(R.id.ll_myorder);
		ll_phoneask = (LinearLayout) view.findViewById(R.id.ll_phoneask);
		ll_aboutme = (LinearLayout) view.findViewById(R.id.aboutme_ll);
		LL_noLogin = (LinearLayout) view.findViewById(R.id.LL_noLogin);
		LL_logined = (LinearLayout) view.findViewById(R.id.LL_logined);
		LL_logined_click = (LinearLayout) view
				.findViewById(R.id.LL_logined_click);
		tv_userName = (TextView) view.findViewById(R.id.tv_userName);
		versionTip = (TextView) view.findViewById(R.id.versionTip);
		ll_feedback = (LinearLayout) view.findViewById(R.id.ll_feedback);
		updateversion = (LinearLayout) view.findViewById(R.id.updateversion);
		iv_arrow_version = (ImageView) view
				.findViewById(R.id.iv_arrow_version);
		ll_set = (LinearLayout) view.findViewById(R.id.ll_set);// 整体布局
		version = getActivity().getSharedPreferences(VERSIONID,
				Context.MODE_PRIVATE);
		title = (TextView) view.findViewById(R.id.title);
		btnback = (LinearLayout) view.findViewById(R.id.btnback);
		title.setText("我");
		btnback.setVisibility(View.GONE);
		// 显示版本信息
		getVerInfo();

		ll_set = (LinearLayout) view.findViewById(R.id.ll_set);
		// Uses the same login test as MainLogined, but does not touch alarms, so alarms change
		// only when the login event arrives.
		if (AppConstants.store.getUserData() != null && AppConstants.store.getUserData().uid >= 0) {
			LL_noLogin.setVisibility(View.GONE);
			LL_logined.setVisibility(View.VISIBLE);
			String name = CommonUtil.isBlank(AppConstants.store.getUserData().nickname) ? AppConstants.store.getUserData().username
					: AppConstants.store.getUserData().nickname;
			tv_userName.setText(name);
		} else {
			LL_noLogin.setVisibility(View.VISIBLE);
			LL_logined.setVisibility(View.GONE);
		}

		// Only calls isNeedLogin; its result changes nothing in this handler.
		LL_noLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {// 登录
				if (ContextUtil.getInstance().isNeedLogin(getActivity())) {
				}
			}
		});
		LL_logined_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {// 个人中心
				// Each tracked tap sends a click statistic with its own numeric id before the
				// login check, so the tap is counted even when login is needed.
				StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT
						.getCode(), 196661, "");
				if (ContextUtil.getInstance().isNeedLogin(getActivity())) {
					return;
				} else {
					PageNavigator.startPage(getActivity(), PageEnum.MyPersonalCenter);
				}
			}
		});
		ll_myask.setOnClickListener(new View.OnClickListener() {// 我的提问
					@Override
					public void onClick(View v) {
						StatisticsManager
								.getInstance()
								.sendClickStat(
										Statistical.STATISTICAL_APPEVENT
												.getCode(),
										196671, "");

						if (ContextUtil.getInstance().isNeedLogin(getActivity())) {
							return;
						}

						PageNavigator
								.startPage(getActivity(), PageEnum.MainQuestion);
					}
				});
		ll_myorder.setOnClickListener(new View.OnClickListener() {// 我的订单
					@Override
					public void onClick(View v) {
						if (ContextUtil.getInstance().isNeedLogin(getActivity())) {
							return;
						} else {
							PageNavigator.startPage(getActivity(), PageEnum.MainOder);
						}
					}
				});
		ll_aboutme.setOnClickListener(new View.OnClickListener() {// 关于我们
					@Override
					public void onClick(View v) {
						PageNavigator.startPage(getActivity(), PageEnum.AboutMeActivity);
					}
				});

		updateversion.setOnClickListener(new View.OnClickListener() {// 版本更新
					@Override
					public void onClick(View arg0) {
						// The flag is set before dispatching, so that UpdateVersion1 shows a toast
						// or a dialog for this check.
						isBtnClick = true;
						showBtnLoading();
						DispatchEvent(new RequestEvent(
								EventCode.UpdateVersion,
								URLLoadingState.FULL_LOADING));
					}
				});
		ll_phoneask.setOnClickListener(new View.OnClickListener() {// 电话咨询
					@Override
					public void onClick(View v) {
						showPhoneUi();
					}
				});
		ll_feedback.setOnClickListener(new View.OnClickListener() {// 意见反馈
					@Override
					public void onClick(View v) {
						StatisticsManager
								.getInstance()
								.sendClickStat(
										Statistical.STATISTICAL_APPEVENT
												.getCode(),
										196663, "");
						if (ContextUtil.getInstance().isNeedLogin(getActivity())) {
							return;
						}
						PageNavigator.startPage(getActivity(), PageEnum.MyFeedBack);

					}
				});

	}

	@Override
	protected void onRequest() {
		// Starts a version check with no loading UI; isBtnClick stays false, so the result only
		// updates the version row.
		DispatchEvent(new RequestEvent(EventCode.UpdateVersion,
				URLLoadingState.NO_SHOW));

	}

	@Override
	public void removeThisListener() {

	}

	@InjectEvent(EventCode.UpdateUserName)
	public void updateUserName(CodedEvent e) {
		// Unlike the login handlers, this needs only non-null user data, not a valid uid.
		if (AppConstants.store.getUserData() != null) {
			String name = CommonUtil.isBlank(AppConstants.store.getUserData().nickname) ? AppConstants.store.getUserData().username
					: AppConstants.store.getUserData().nickname;
			tv_userName.setText(name);
		}
	}

	/**
	 * rootDirstory is set in onPreExecute, and fileName is built in doInBackground.
	 */
	private String rootDirstory = "";
	private String fileName = "";

	/**
	 * Downloads the URL given as the first parameter into an APK under rootDirstory, publishing a
	 * percentage as bytes arrive. The file goes back to onPostExecute, which hands control to the
	 * handler.
	 */
	public class DownLoaderTask extends AsyncTask<String, Integer, File> {
		@Override
		protected File doInBackground(String... params) {
			// mkdir creates only the last folder level. If onPreExecute found no mounted storage,
			// rootDirstory is still empty at this point.
			File file = new File(rootDirstory);
			if (!file.exists()) {
				file.mkdir();
			}
			// The name joins a fixed prefix and the remote VersionNo, so s_versionData must be set
			// before the task runs.
			fileName = "家庭医生在线" + "_" + s_versionData.VersionNo + ".apk";
			file = new File(file + "/" + fileName);
			FileOutputStream fos = null;
			InputStream in = null;
			HttpClient client = new DefaultHttpClient();
			try {
				// The output file is opened before the request, so it exists even if the response
				// is not 200.
				fos = new FileOutputStream(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				HttpGet get = new HttpGet(params[0]);
				HttpResponse response = client.execute(get);

				// Only a 200 response is copied; any other status leaves the file empty, and the
				// file is still returned.
				if (response.getStatusLine().getStatusCode() == 200) {
					in = response.getEntity().getContent();
					long length = response.getEntity().getContentLength();
					long progress = 0l;
					int pro = 0;
					byte[] b = new byte[1024];
					int len = 0;
					while ((len = in.read(b)) != -1) {
						progress += len;
						// The percentage is bytes read over the declared content length; 512000 of
						// 1024000 bytes gives 50.
						pro = (int) (((float) progress / length) * 100);
						publishProgress(pro);

						fos.write(b, 0, len);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
					if (in != null) {
						in.close();
					}
					client.getConnectionManager().shutdown();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			// The file is returned after both success and failure, so the caller cannot tell the
			// two apart from this value alone.
			return file;
		}

		@Override
		protected void onPostExecute(File result) {
			super.onPostExecute(result);
			// Stores the result for the install dialog, then sends what=0 with arg1 100 to the
			// handler.
			endFile = result;

			Message msg = handler.obtainMessage();
			msg.what = 0;
			msg.arg1 = 100;
			handler.sendMessage(msg);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Without mounted external storage, a toast is shown and rootDirstory is left
			// unchanged.
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				showToast("SD卡不可用");
			} else {
				rootDirstory = Environment.getExternalStorageDirectory()
						.getPath() + "/jaldenia";
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

			// Only multiples of 10 reach the handler: 37 is dropped and 40 is sent. Because reads
			// are 1024 bytes, the same percentage can be published several times, and each repeat
			// posts its own message.
			if (values[0] % 10 == 0) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = values[0] ;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Created with the default constructor, so it handles messages on the looper of the thread
	 * that builds the fragment.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what=0 marks completion: the notification is set to 100 and the user is asked
			// whether to install endFile now. what=1 carries a progress percentage in arg1.
			if (msg.what == 0) {
				initNotification(100, "下载完成", "下载完成V"
						+ s_versionData.VersionNo, 100);
				UpdateDialog("是否马上安装", "是", "否", false);
			} else if (msg.what == 1) {
				int contentNum = msg.arg1;
				initNotification(contentNum, "正在下载", "正在下载V"
						+ s_versionData.VersionNo, contentNum);
			}
		}
	};

}
