package cn.ralvitor.ecalendar.tools.life;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.ralvitor.ecalendar.tools.life.item.LifeCardData;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A feed card from the server: its items, the ad SDK order they ask for, and the kuaima filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifeCardDataTest {

    private static final String CARD = "{\"id\":125,\"layout\":1,\"items\":["
            + "{\"item_id\":1,\"layout\":111,\"action_type\":\"gdt\",\"sdk_type\":[\"toutiao\",\"gdt\",\"kuaima\"],\"ad_id\":\"p1\"},"
            + "{\"item_id\":2,\"layout\":111,\"action_type\":\"gdt\",\"gdt_sdk\":\"kuaima\"},"
            + "{\"item_id\":3,\"layout\":101,\"action_type\":\"webview\",\"title\":\"标题\",\"sourceName\":\"来源\","
            + "\"close_enable\":1,\"imgs\":[\"a\",\"b\"],\"tags\":[{\"id\":7,\"name\":\"娱乐\"}]}]}";

    @Test
    public void adItemsTakeTheFirstSdkAndKeepTheRestAsFallback() throws Exception {
        LifeCardData card = new LifeCardData();
        card.parse(new JSONObject(CARD), false);

        assertEquals(125, card.cardId);
        assertEquals(2, card.items.size());
        LifeItem ad = card.items.get(0);
        assertEquals("toutiao", ad.adUrl);
        assertEquals("gdt,kuaima", ad.adChannel);
        assertEquals("p1", ad.adExtra);
        LifeItem post = card.items.get(1);
        assertEquals(3, post.id);
        assertEquals(101, post.type);
        assertEquals("来源", post.source);
        assertEquals(1, post.deletable);
        assertEquals(2, post.imageUrls.size());
        assertEquals("娱乐", post.dislikeInfo.get(0).name);
    }

    @Test
    public void kuaimaItemsStayOnlyWhenAskedFor() throws Exception {
        LifeCardData card = new LifeCardData();
        card.parse(new JSONObject(CARD), true);

        assertEquals(3, card.items.size());
        assertEquals("kuaima", card.items.get(1).adUrl);
    }
}
