package dorlalin.was.sdk.core.download;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.ralvitor.ecalendar.custom.ad.download.AdDownLoadService;

/** An ad apk download started from the SDK's task: it reaches the server. */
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
}
