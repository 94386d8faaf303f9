package cn.ralvitor.ecalendar.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class ApiUrlsTest {

    /**
     * ApiUrls reads the setting once, so it is loaded afresh here after the setting is made.
     */
    @Test
    public void everyServerAddressFollowsTheBaseSetting() throws Exception {
        String base = "http://127.0.0.1:18080";
        System.setProperty("ecalendar.api.base", base);
        try {
            URL classes = ApiUrls.class.getProtectionDomain().getCodeSource().getLocation();
            try (URLClassLoader fresh = new URLClassLoader(new URL[]{classes}, null)) {
                Class<?> urls = fresh.loadClass(ApiUrls.class.getName());
                int count = 0;
                for (Field field : urls.getFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                        String url = (String) field.get(null);
                        assertTrue(field.getName() + " = " + url, url.equals(base) || url.startsWith(base + "/"));
                        count++;
                    }
                }
                assertTrue(count > 190);
                assertEquals(base + "/Ecalender/api/v2/weather", urls.getField("WEATHER_URL").get(null));
                assertEquals(base + "/Ecalender/api/users/7/notices/3/subscribe",
                        String.format((String) urls.getField("PUBLIC_NOTICE_SUBSCRIBE_URL").get(null), "7", "3"));
            }
        } finally {
            System.clearProperty("ecalendar.api.base");
        }
    }
}
