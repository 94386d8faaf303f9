package cn.ralvitor.ecalendar.settings.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Before;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.life.R;

/** A widget skin kept on the storage card is listed by its name; used, it becomes the widgets' skin and they are told. */
@RunWith(RobolectricTestRunner.class)
public class SDCardSkinActivityTest {

    /** Android's default SAX parser reports local names (its reader handles namespaces); the JVM's does not. */
    public static class PlatformSaxParserFactory extends SAXParserFactory {
        private final SAXParserFactory jvm = SAXParserFactory.newDefaultInstance();

        public PlatformSaxParserFactory() {
            jvm.setNamespaceAware(true);
        }

        @Override
        public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
            return jvm.newSAXParser();
        }

        @Override
        public void setFeature(String name, boolean value)
                throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            jvm.setFeature(name, value);
        }

        @Override
        public boolean getFeature(String name)
                throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            return jvm.getFeature(name);
        }
    }

    @Before
    public void platformSaxParser() {
        System.setProperty("javax.xml.parsers.SAXParserFactory", PlatformSaxParserFactory.class.getName());
    }

    @After
    public void jvmSaxParser() {
        System.clearProperty("javax.xml.parsers.SAXParserFactory");
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    @Test
    public void skinOnTheCardIsListedAndUsedForTheWidgets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File skin = new File(AppConstants.skinDir, "skin_qinghua");
        write(new File(skin, "logo.png"), "");
        write(new File(skin, "widgetSettings.xml"), "<skin><information name=\"青花\" author=\"x\" description=\"蓝白\""
                + " version=\"1.0\" versionCode=\"3\"/><widget_setting resolution=\"480x800\" widget_type=\"4x2\">"
                + "<picture key=\"eBg\" x=\"0\" y=\"0\" width=\"400\" height=\"200\" path=\"bg.png\"/></widget_setting></skin>");

        SDCardSkinActivity screen = Robolectric.buildActivity(SDCardSkinActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_skin_list);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("青花", ((TextView) row.findViewById(R.id.skinNameText)).getText().toString());

        row.findViewById(R.id.tv_use).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        String dir = skin.getAbsolutePath() + "/";
        for (int i = 0; i < 100 && !dir.equals(AppSettings.getInstance(app).getEtouchWidgetThemeDir()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(dir, AppSettings.getInstance(app).getEtouchWidgetThemeDir());
        boolean told = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            told |= "cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WIDGET_SKIN_CHANGE".equals(i.getAction());
        }
        assertTrue("the widgets are told", told);
    }
}
