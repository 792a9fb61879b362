/*
 * Runs UpdateService against a local HTTP server. The service downloads from the intent's URL into
 * the intent's target file, shows progress in its content views, starts an install intent on
 * success and stops itself. AsyncTasks are forced to run inline and the main looper is idled, so
 * each start returns with the work done. The last test drops the extension context and forces
 * garbage collection, then checks that nothing is downloaded once ResourceIdManager reports the
 * context gone.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.meltavex.platform.Extension;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
	/**
	 * These bytes are the download body, and the test compares the file against them byte for
	 * byte; read turns a missing file into IllegalStateException, which fails class setup.
	 */
	private static final byte[] APK = read("target/resources.ap_");
	private HttpServer server;
	private Activity activity;
	private Extension extension;
	private FREContext context;
	private final File target = new File("target/tmp/update.apk");

	private static byte[] read(String name) {
		try {
			return Files.readAllBytes(Paths.get(name));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Before
	public void setUp() throws Exception {
		// Port 0 takes a free port; only /update.apk has a handler, so other paths get the
		// server's 404.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/update.apk", exchange -> {
			exchange.sendResponseHeaders(200, APK.length);
			exchange.getResponseBody().write(APK);
			exchange.close();
		});
		server.start();
		// Runs AsyncTask work on the calling thread so the download finishes inside start.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		extension = new Extension();
		context = extension.createContext("");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context.setActivity(activity);
		// The file is removed so each test can check whether one was written.
		target.delete();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private ServiceController<UpdateService> start(String path) {
		Intent intent = new Intent().putExtra(UpdateService.TARGET_FILE, target.getAbsolutePath());
		// A null path leaves out the URL extra, so the service starts without one.
		if (path != null) {
			intent.putExtra(UpdateService.DOWN_URL_KEY, "http://127.0.0.1:" + server.getAddress().getPort() + path);
		}
		ServiceController<UpdateService> controller = Robolectric.buildService(UpdateService.class, intent);
		controller.create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The notification's view with the given id. */
	private <T> T shown(UpdateService service, String id) {
		// Applies the content view into a throwaway parent so the shown text and progress can be
		// read by resource id.
		return (T) service.mContentView.apply(activity, new FrameLayout(activity)).findViewById(
				activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	@Test
	public void downloadsAndOffersInstall() throws Exception {
		UpdateService service = start("/update.apk").get();
		assertTrue(java.util.Arrays.equals(APK, Files.readAllBytes(target.toPath())));
		Intent install = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(target), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals("下载进度 100.0%", this.<TextView>shown(service, "loading_text").getText().toString());
		assertEquals(100, this.<ProgressBar>shown(service, "loading_bar").getProgress());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void failuresDownloadNothing() {
		UpdateService service = start("/missing.apk").get();
		assertEquals("下载失败", this.<TextView>shown(service, "loading_text").getText().toString());
		assertNull(shadowOf(service).getNextStartedActivity());
		assertTrue(shadowOf(service).isStoppedBySelf());

		service = start(null).get();
		assertFalse(target.exists());
		// Without a URL, nothing is written and the service does not stop itself.
		assertFalse(shadowOf(service).isStoppedBySelf());

		extension.dispose();
		context = null;
		// isGc turns true once the weakly held context is collected; up to ten gc calls are tried.
		for (int i = 0; i < 10 && !content.util.ResourceIdManager.getInstance().isGc(); i++) {
			System.gc();
		}
		service = start("/update.apk").get();
		assertFalse(target.exists());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
