/*
 * Downloads a file in the background and reports its progress in a single custom notification.
 * onCreate builds the notification views only while ResourceIdManager still holds resources.
 * onStart reads the URL and target path from the intent and launches DownLoadTask. The task runs
 * MultiDownLoadManager with itself as the progress callback, and its callbacks update the shared
 * RemoteViews. When a download finishes and the file parses as a package archive, the task opens
 * it with a view intent; the service then stops.
 */
package content;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.widget.RemoteViews;

import content.util.HttpHelp;
import content.util.Log;
import content.util.MultiDownLoadManager;
import content.util.ProgressCallBack;
import content.util.ResourceIdManager;

import java.io.File;

public class UpdateService extends Service {

	public static final String DOWN_URL_KEY = "down_url";
	public static final String TARGET_FILE = "target_file_name";
	private String mUrl;
	private NotificationManager mNMgr;
	private Notification mNotification;
	public static final String LOGTAG = "UpdateService";
	RemoteViews mContentView;
	private String mFileName;
	MultiDownLoadManager multiDownLoadMgr;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(LOGTAG, "下载服务被初始化");
		// When resources are gone, the service stops at once and none of the notification fields
		// below are set.
		if (ResourceIdManager.getInstance().isGc()) {
			Log.d(LOGTAG, "应用已经被退出,实例数据已经被回收，没有办法开启下载服务");
			this.stopSelf();
		}else{
			Log.d(LOGTAG, "存在资源，没有被回收，可以开启");
			multiDownLoadMgr = new MultiDownLoadManager();
			int layout_loading_bar = ResourceIdManager.getInstance().getId("layout.loading_bar");
			int drawable_icon = ResourceIdManager.getInstance().getId("drawable.icon");
			int string_app_name = ResourceIdManager.getInstance().getId("string.app_name");
			int id_loading_bar = ResourceIdManager.getInstance().getId("id.loading_bar");
			mNMgr = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
			mNotification = new Notification(drawable_icon, this.getResources().getString(string_app_name), System.currentTimeMillis());
			mContentView = new RemoteViews(this.getPackageName(), layout_loading_bar);  
			// Starts as an indeterminate bar out of 100; progress updates switch it to
			// determinate.
			mContentView.setProgressBar(id_loading_bar, 100, 0, true);  
			Intent intent = new Intent();

			// Wraps an empty Intent until downFinished replaces it with one that opens the
			// downloaded file.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					intent, 0);

			mNotification.contentIntent = contentIntent;
			mNotification.contentView = mContentView;
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		Log.d(LOGTAG, "下载服务被初始化");
		
		// Checked again because the fields from onCreate stay null if that check stopped the
		// service.
		if (ResourceIdManager.getInstance().isGc()) {
			Log.d(LOGTAG, "应用已经被退出,实例数据已经被回收，没有办法开启下载服务");
			this.stopSelf();
		}else{
			Log.d(LOGTAG, "存在资源，没有被回收，可以开启");
			Log.d(LOGTAG, "下载服务被初始化");
			if (intent != null) {
				mUrl = intent.getStringExtra(DOWN_URL_KEY);
				mFileName = intent.getStringExtra(TARGET_FILE);
				// Both extras are required; if either is missing, nothing is downloaded and
				// stopSelf is not called.
				if (mUrl == null) {
					Log.d(LOGTAG, "下载服务的地址没有收到，不开启下载任务");
					return;
				}
				if (mFileName == null) {
					Log.d(LOGTAG, "下载服务的存储路径没有收到,不开启下载任务");
					return;
				}
				// The task reads mUrl and mFileName from these fields rather than from its
				// parameters.
				new DownLoadTask().execute();
			} else {
				Log.d(LOGTAG, "下载服务没有接受的启动下载的意图");
			}
			Log.d(LOGTAG, "onStart url =" + mUrl);
		}
	}

	class DownLoadTask extends AsyncTask<Integer, Float, Boolean> implements
			ProgressCallBack {

		@Override
		protected void onProgressUpdate(Float... values) {
			super.onProgressUpdate(values);

			Log.d(LOGTAG, "download progress = " + values[0]);
			int string_down_percent =ResourceIdManager.getInstance().getId("string.down_percenet");
			int id_loading_bar = ResourceIdManager.getInstance().getId("id.loading_bar");
			int id_loading_text =ResourceIdManager.getInstance().getId("id.loading_text");
			int string_down_over =ResourceIdManager.getInstance().getId("string.down_over");
			
			// Runs on the main thread after publishProgress. For 42.5, the bar is set to 42
			// because intValue truncates, and the text gets "42.5%" through the format resource.
			mContentView.setProgressBar(id_loading_bar, 100, values[0].intValue(), false);
			String downPercent = String.format(UpdateService.this.getResources()
					.getString(string_down_percent), values[0] + "%");
			mContentView.setTextViewText(id_loading_text, downPercent);
			// Every notify uses id 0, so it replaces the same notification instead of adding
			// another.
			mNMgr.notify(0, mNotification);

		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			File file = new File(mFileName);
			// Deletes any earlier file at the target path before the download writes it.
			if(file.exists()){
				file.delete();
			}
			multiDownLoadMgr.downFile(mUrl, mFileName, this , 1);			
			// Returns true whatever the download outcome; success or failure is reported only
			// through downFinished.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
		}

		@Override
		public void updateProgress(float progress) {
			publishProgress(progress);
		}

		@Override
		public void updateSpeed(float readCount) {

		}

		@Override
		public void downFinished(int state) {
			
			int id_loading_bar = ResourceIdManager.getInstance().getId("id.loading_bar");
			int id_loading_text =ResourceIdManager.getInstance().getId("id.loading_text");
			int string_down_over =ResourceIdManager.getInstance().getId("string.down_over");
			int string_down_error =ResourceIdManager.getInstance().getId("string.down_error");
			

			
			mContentView.setProgressBar(id_loading_bar, 100, 100, false);

			
			String downPercent = UpdateService.this.getResources().getString(
					string_down_over);
			
			String downError = UpdateService.this.getResources().getString(
					string_down_error);

			// State 1 counts as success; any other value shows the error text.
			if(state==1){
				mContentView.setTextViewText(id_loading_text, downPercent);
			}else{
				mContentView.setTextViewText(id_loading_text, downError);
			}
			
			
			if (state == 1) {

					File file = new File(mFileName);

					// The file is opened only if it exists and PackageManager can parse it as an
					// archive; otherwise the error text replaces the success text.
					PackageInfo packageInfo = UpdateService.this
							.getPackageManager().getPackageArchiveInfo(
									mFileName, PackageManager.GET_ACTIVITIES);
					// 文件存在且能被解析
					if (file.exists() && packageInfo != null) {
						Log.d(LOGTAG, "file name =" + file.getAbsolutePath());
						Intent intent = new Intent();
						// NEW_TASK is needed because the activity is started from a service.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setAction(android.content.Intent.ACTION_VIEW);

						intent.setDataAndType(Uri.fromFile(file),
								HttpHelp.getMIMEType(mFileName));
						PendingIntent contentIntent = PendingIntent.getActivity(
										UpdateService.this,
										0,
										intent,
										PendingIntent.FLAG_CANCEL_CURRENT);
						// Tapping the notification later opens the same file; FLAG_CANCEL_CURRENT
						// drops any earlier pending intent.
						mNotification.contentIntent = contentIntent;
						mNMgr.notify(0, mNotification);
						UpdateService.this.startActivity(intent);
					} else {
						mContentView.setTextViewText(id_loading_text, downError);
						Log.d(LOGTAG, "file not exsits");
						Log.d(LOGTAG, "file name =" + file.getAbsolutePath());
					}
				}
				// Runs for every state, so the final text is shown and the service stops after
				// each download.
				mNMgr.notify(0, mNotification);
				UpdateService.this.stopSelf();

			}
		}

	}
