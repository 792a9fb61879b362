/*
 * Native side of an AIR extension whose context maps ActionScript function names to Java handlers.
 * Most handlers are stubs that return an ActionScript null. The working ones send the user home
 * and end the process, launch a UnionPay payment, report the real screen size, broadcast a
 * key/value pair, and run a QQ login. QQ login stores the returned openid in the static UID field,
 * which getCurrentUID later reads, and signals completion through an asynchronous status event
 * rather than through the call's return value.
 */
package com.meltavex.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NDFREContext extends FREContext {
	
	public static final String TAG = "nceo";
	private static final int PLUGIN_VALID = 0;
	private static final int PLUGIN_NOT_INSTALLED = -1;
	private static final int PLUGIN_NEED_UPGRADE = 2;
	private static final int LOGLEVEL_ERROR = 0;
	private static final int LOGLEVEL_WARN = 1;
	public static final String PAT = "tcl";

	private final String NDPLATFORM_LOGIN_RESULT_NOTIFICATION = "NDPLATFORM_LOGIN_RESULT_NOTIFICATION";
	private final String NDPLATFORM_PAY_RESULT_NOTIFICATION = "NDPLATFORM_PAY_RESULT_NOTIFICATION";
	/**
	 * Static, so the logged-in openid is shared by every context in the process; it stays empty
	 * until a QQ login completes, and getCurrentUID returns it as is.
	 */
	private static String UID = "";
	private int serverId;
	private int gameId;
	private int cpId;
	private int chanelId;
	private int loglevel = LOGLEVEL_WARN;
	private String serverName = "\u7f8e\u4eba\u56fd";
	private FREContext frecontext;
	private QQAuth mQQAuth;
	private Tencent mtencent;
	private BroadcastReceiver mReceiver;
	
	@Override
	public void dispose() {
	}
	
	/**
	 * Shows p_msg as a long Toast; the QQ login callback uses it to display the new openid.
	 */
	public static void alert(Context p_context, String p_msg) {
		Toast toast = Toast.makeText(p_context, p_msg, Toast.LENGTH_LONG);
		toast.show();

	}


	/**
	 * Builds a new map on each call; the keys are the exact names ActionScript calls, so renaming
	 * a key breaks the ActionScript side.
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		functionMap.put("initPlatform", new FunctionHelper() {
			@Override
			public FREObject invoke(final FREContext p_context,
									final FREObject[] p_args) throws Exception {
				Log.i(TAG, "initPlatform");
				// newObject(null) yields an ActionScript null, the common result of the
				// placeholder handlers below.
				return FREObject.newObject(null);
			}
		});

		functionMap.put("setScreenOrientation", new FunctionHelper() {
			@Override
			public FREObject invoke(final FREContext p_context,
									final FREObject[] p_args) throws Exception {
				return FREObject.newObject(null);
			}
		});
		
		functionMap.put("setDebugMode", new FunctionHelper() {
			@Override
			public FREObject invoke(final FREContext p_context,
									final FREObject[] p_args) throws Exception {
				return FREObject.newObject(null);
			}
		});

		functionMap.put("showLogin",
				new FunctionHelper() {
					@Override
					public FREObject invoke(final FREContext p_context,
											final FREObject[] p_args) throws Exception {
						Log.i(TAG, "showLogin");
						return FREObject.newObject(null);
					}
				});

		functionMap.put("getCurrentUID",
				new FunctionHelper() {
					/**
					 * 获取当前登陆的UID
					 */
					@Override
					public FREObject invoke(final FREContext p_context,
											final FREObject[] p_args) throws Throwable {
						return FREObject.newObject(UID);
					}
				});


		functionMap.put("logOut", new FunctionHelper() {
			/**
			 * 回到桌面并结束进程
			 */
			@Override
			public FREObject invoke(final FREContext p_context,
									final FREObject[] p_args) throws Exception {
				// Sends the user to the home screen, then kills the app's own process; because the
				// process ends there, the return below is not expected to reach ActionScript.
				Log.i(TAG, "logout");
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				p_context.getActivity().startActivity(intent);
				Log.i(TAG, "killprocess");
				android.os.Process.killProcess(android.os.Process.myPid());
				return FREObject.newObject(null);
			}
		});

		functionMap.put("guestRegist",
				new FunctionHelper() {
					@Override
					public FREObject invoke(final FREContext p_context,
											final FREObject[] p_args) throws Exception {
						return FREObject.newObject(null);
					}
				});

		functionMap.put("enterPlatform",
				new FunctionHelper() {
					@Override
					public FREObject invoke(final FREContext p_context,
											final FREObject[] p_args) throws Exception {
						return FREObject.newObject(null);
					}
				});

		functionMap.put("switchAccount",
				new FunctionHelper() {
					@Override
					public FREObject invoke(final FREContext p_context,
											final FREObject[] p_args) throws Exception {
						return FREObject.newObject(null);
					}
				});

		functionMap.put("enterFriendsCenter",
				new FunctionHelper() {
					@Override
					public FREObject invoke(final FREContext p_context,
											final FREObject[] p_args) throws Exception {
						return FREObject.newObject(null);
					}
				});

		functionMap.put("enterBBS",
				new FunctionHelper() {
					@Override
					public FREObject invoke(final FREContext p_context,
											final FREObject[] p_args) throws Exception {
						return FREObject.newObject(null);
					}
				});

		functionMap.put("showPay",
				new FunctionHelper() {
					/**
					 * 银联支付，订单号作为交易流水号
					 */
					@Override
					public FREObject invoke(final FREContext p_context,
											final FREObject[] p_args) throws Throwable {
						Log.i(TAG, "showpay-b");
						// Arguments are positional: uid, amount, bill number, zone id, pay way;
						// fewer than five throws before any payment starts, and only the pay way
						// and bill number affect what happens here.
						String uid = p_args[0].getAsString();
						int amount = p_args[1].getAsInt();
						String billno= p_args[2].getAsString();
						int zoneid = p_args[3].getAsInt();
						String payway = p_args[4].getAsString();
						// Only the case-insensitive pay way "yinlian" launches UnionPay; any other
						// value does nothing, and the handler returns Java null rather than an
						// FREObject either way.
						if("yinlian".equalsIgnoreCase(payway)) {
                        	String tn = billno;
							String serverModel = "00";
							// The caller's bill number goes straight through as the UnionPay
							// transaction number tn.
							UPPayAssistEx.startPayByJAR(p_context.getActivity(), PayActivity.class, null, null, tn, serverModel);
						}
						return null;
					}
				});


		functionMap.put("getSceneSize", new FunctionHelper() {
			@Override
			public FREObject invoke(final FREContext p_context,
									final FREObject[] p_args) throws Throwable {
				DisplayMetrics dm = new DisplayMetrics();
				p_context.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

				Display display = ((WindowManager)p_context.getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				// The getWidth and getHeight values are the fallback size, kept if the reflective
				// lookup below throws, for example when Display lacks getRealHeight or
				// getRealWidth.
				int width = display.getWidth();
				int height = display.getHeight();
				try {
					// real size including system decorations, looked up by reflection
					Display realDisplay = p_context.getActivity().getWindowManager().getDefaultDisplay();
					Class<?> c = Class.forName("android.view.Display");
					Method hm = c.getMethod("getRealHeight");
					Method wm = c.getMethod("getRealWidth");
					height = (Integer) hm.invoke(realDisplay);
					width = (Integer) wm.invoke(realDisplay);
				} catch (Exception ex) {
					Log.e(TAG, ex.toString());
				}
				// Height comes first: a screen 1080 wide and 1920 tall yields "1920|1080", so
				// ActionScript must split on the bar and read height before width.
				String re = height + "|" + width;
				return FREObject.newObject(re);
			}
		  });

		functionMap.put("MTAKVRport",
						new FunctionHelper() {
							@Override
							public FREObject invoke(final FREContext p_context,
									final FREObject[] p_args) throws Throwable {
								Log.i(TAG, "MTAKVRport");
								// Both arguments are read outside the try block, so a missing one
								// throws to the caller, while failures in sending the "AneAction"
								// broadcast are only logged.
								String key=p_args[0].getAsString();
								String value= p_args[1].getAsString();
								try {
									Intent i = new Intent();
									i.setAction("AneAction");
									i.putExtra("key",key);
									i.putExtra("value",value);
									p_context.getActivity().sendBroadcast(i);
								}
								catch (Exception e){
									e.printStackTrace();
									Log.e(TAG, "error", e);
								}
								return null;
							}
		});

		functionMap.put("extLogin", new FunctionHelper() {
			/**
			 * QQ登录
			 */
			@Override
			public FREObject invoke(final FREContext p_context,
									final FREObject[] p_args) throws Throwable {
				Log.i(TAG, "extLogin");

				String appid = "YOUR_QQ_APP_ID";
				// QQAuth and Tencent are created anew on every call and stored in fields,
				// replacing any earlier instances.
				mQQAuth = QQAuth.createInstance(appid, p_context.getActivity());
				mtencent = Tencent.createInstance(appid, p_context.getActivity());
				// If the QQAuth session is already valid, no login runs and no status event is
				// sent, so ActionScript gets no notification on that path.
				if (!mQQAuth.isSessionValid())
				{
					// Login errors and cancellation are ignored, so ActionScript hears nothing
					// unless login completes.
					IUiListener listener = new IUiListener() {
						@Override
						public void onError(UiError arg0) {

						}
						@Override
						public void onComplete(Object arg0) {
							try {
								// The completion result must be a JSONObject carrying openid; a
								// different type or a missing key throws, is printed, and skips
								// both the UID update and the event.
								JSONObject j = (JSONObject)arg0;
								Log.i("qq", "login complete");
								UID = j.getString("openid");
								alert(p_context.getActivity(),UID);
								// The event carries only the notification code and "2", not the
								// openid, so listeners must call getCurrentUID to read it.
								p_context.dispatchStatusEventAsync(NDPLATFORM_LOGIN_RESULT_NOTIFICATION,"2");
							} catch (Exception e) {
								e.printStackTrace();

							}
						}
						@Override
						public void onCancel() {

						}

					};
					mtencent.login(p_context.getActivity(), "all", listener);
				}

				// Returns at once; the login outcome arrives later through the listener.
				return null;
			}
		});
		return functionMap;
	}
}
