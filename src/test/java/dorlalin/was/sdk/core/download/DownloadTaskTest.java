package dorlalin.was.sdk.core.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.custom.ad.download.AdDownLoadService;
import jallalor.mobi.market.download.DownloadCacheDatabase;

/** An ad apk download started from the SDK's task: it reaches the server, and its install is reported there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTaskTest {
    private ServerSocket server;
    private String started;

    @Before
    public void setUp() throws Exception {
        server = new ServerSocket(0);
        server.setSoTimeout(10000);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void aNewTaskStartsItsDownload() throws Exception {
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/app.apk";
        DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication(), 1, false, "com.example.app", url,
                new AdDownLoadService.DownloadListener() {
                    public void onDownloadPause(String netUrl) {}
                    public void onDownloadSuccess(String localPath, String netUrl) {}
                    public void onDownloadError(String netUrl) {}
                    public void onDownloadStart(String netUrl) { started = netUrl; }
                    public void onStartExtend(String netUrl) {}
                });

        task.start();

        assertEquals(url, started);
        try (Socket connection = server.accept()) {
            // the task's thread connected to the download address
        }
    }

    @Test
    public void anInstalledAdAppReportsItsInstallTracking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.app";
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        DownloadCacheDatabase.open(app).insertOrUpdateOneDataToCache("http://127.0.0.1/app.apk", pkg, 1, "", 1, 0);
        AppPreferences.getInstance(app).setInstallTrackUrls(pkg,
                "[\"http://127.0.0.1:" + server.getLocalPort() + "/installed\"]");

        new AdDownLoadReciver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));

        try (Socket connection = server.accept()) {
            String request = new BufferedReader(new InputStreamReader(connection.getInputStream())).readLine();
            assertTrue(request, request.startsWith("GET /installed "));
            connection.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
        }
    }
}
