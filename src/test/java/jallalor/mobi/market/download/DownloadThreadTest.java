package jallalor.mobi.market.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A queued download fetched from a server on this machine: the file, its progress, its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadThreadTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private HttpServer server;
    private final byte[] body = new byte[5000];
    private String url;
    private String success;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/skin.dat", ex -> {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/skin.dat";
    }

    @After
    public void tearDown() {
        server.stop(0);
        DownloadItemRepository.downloadList.clear();
        DownloadItemRepository.DownloadToken = DownloadItemRepository.TotleToken;
    }

    private DownloadMarketService.DownloadCallback callback() {
        return new DownloadMarketService.DownloadCallback() {
            public void onDownloadStart(String netUrl) {}
            public void onDownloadPause(int taskId, String netUrl) {}
            public void onStopDownload(int taskId, String netUrl) { success = "stopped"; }
            public void onDownloadProgressChange(int taskId, int currentSize, String netUrl) {}
            public void onDownloadSuccess(String rootDir, String netUrl) { success = rootDir; }
            public void onDownloadError(String netUrl) { success = "error"; }
            public void onStartExtend(String netUrl) {}
        };
    }

    /** Queues a download of the given URL and takes its token, as DownloadMarketService does. */
    private DownloadTask queue(String url) {
        DownloadTask task = new DownloadTask();
        task.downloadUrl = url;
        DownloadItemRepository.addItem(task);
        DownloadItemRepository.DownloadToken--;
        return task;
    }

    @Test
    public void downloadsTheFileAndReportsItsProgress() throws Exception {
        DownloadTask task = queue(url);
        String save = dir.getRoot().getPath() + "/";

        new DownloadThread(RuntimeEnvironment.getApplication(), 1, false, "", url, callback(), save).run();

        assertEquals(save + "skin.dat", success);
        assertArrayEquals(body, Files.readAllBytes(new File(save + "skin.dat").toPath()));
        assertEquals(body.length, task.totalSize);
        assertEquals(body.length, task.downloadSize);
        assertEquals(2, task.isDownloading);
        assertEquals(DownloadItemRepository.TotleToken, DownloadItemRepository.DownloadToken);
    }

    @Test
    public void aServerThatCompressesOnRequestStillGivesTheRealFile() throws Exception {
        server.createContext("/gz.dat", ex -> {
            String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
            if (accept != null && accept.contains("gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                    gz.write(body);
                }
                ex.getResponseHeaders().set("Content-Encoding", "gzip");
                ex.sendResponseHeaders(200, zipped.size());
                try (OutputStream os = ex.getResponseBody()) {
                    zipped.writeTo(os);
                }
            } else {
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            }
        });
        String gzUrl = url.replace("/skin.dat", "/gz.dat");
        queue(gzUrl);
        String save = dir.getRoot().getPath() + "/";

        new DownloadThread(RuntimeEnvironment.getApplication(), 1, false, "", gzUrl, callback(), save).run();

        assertEquals(save + "gz.dat", success);
        assertArrayEquals(body, Files.readAllBytes(new File(save + "gz.dat").toPath()));
    }

    @Test
    public void aDownloadedSkinZipWithFilesInASubFolderIsUnpacked() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(zip)) {
            // no separate entry for the folder itself, as many zip tools write it
            zos.putNextEntry(new ZipEntry("skin/bg.png"));
            zos.write(body);
            zos.closeEntry();
        }
        server.createContext("/skin.zip", ex -> {
            ex.sendResponseHeaders(200, zip.size());
            try (OutputStream os = ex.getResponseBody()) {
                zip.writeTo(os);
            }
        });
        String zipUrl = url.replace("/skin.dat", "/skin.zip");
        DownloadTask task = queue(zipUrl);
        String save = dir.getRoot().getPath() + "/";
        String out = dir.getRoot().getPath() + "/out/";

        new DownloadThread(RuntimeEnvironment.getApplication(), 1, true, out, zipUrl, callback(), save).run();

        assertEquals(save + "skin.zip", success);
        assertArrayEquals(body, Files.readAllBytes(new File(out + "skin/bg.png").toPath()));
        assertEquals(out, task.skinRootDir);
    }

    @Test
    public void aTaskRemovedFromTheQueueStopsItsDownload() {
        DownloadTask task = new DownloadTask();
        task.downloadUrl = url;
        DownloadItemRepository.addItem(task);
        // the user cleared the queue before the thread ran
        DownloadItemRepository.removeItem(url);

        new DownloadThread(RuntimeEnvironment.getApplication(), 1, false, "", url, callback(), dir.getRoot().getPath() + "/").run();

        assertEquals(null, success);
    }
}
