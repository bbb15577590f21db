/*
 * Checks the values PlayerPara derives: how a play URL is resolved, how a font style is built from
 * a file path, how buffered bytes become a percentage, and how the video's layout size is fitted
 * to the view for each scale mode. Each test builds its own PlayerPara, so no state carries over.
 */
package com.huawei.playerinterface.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.huawei.PEPlayerInterface.PEFontStyle;
import com.huawei.PEPlayerInterface.PEVideoInfo;
import com.huawei.ott.eop.OTTEop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerParaTest {

    @Test
    public void offlineUrlGoesThroughTheEngine() {
        PlayerPara p = new PlayerPara();
        p.setUrl("offline://abc123");
        assertEquals(OTTEop.eopGetPlayUrl("abc123"), p.getUrl());
        p.setUrl("http://h/v.m3u8");
        assertEquals("http://h/v.m3u8", p.getUrl());
    }

    @Test
    public void fontStyleFromPath() {
        PlayerPara p = new PlayerPara();
        PEFontStyle s = p.createFontStyle("/fonts/a.ttf");
        assertEquals("a", s.fontName);
        assertEquals("/fonts/a.ttf", s.fontPath);
        assertEquals(6, s.fontSize);
        assertEquals(-1, s.foregroundColor);
        // A path without a slash gives null, and the next assertion shows that a null result
        // leaves the last created style in place.
        assertNull(p.createFontStyle("nofolder.ttf"));
        assertEquals(s, p.getFontStyle());
    }

    @Test
    public void bufferPercentOfKnownTotalAndAdaptiveWindow() {
        PlayerPara p = new PlayerPara();
        p.setTotalSize(2000);
        // 500 of 2000 is 25%, and 5000, past the total, is capped at 100.
        assertEquals(25, p.computeBufferPercent(500));
        assertEquals(100, p.computeBufferPercent(5000));
        PlayerPara q = new PlayerPara();
        assertEquals(100, q.computeBufferPercent(900));
        // first measure: elapsed time since none, so the window is at its cap of 10000
        assertEquals(4, q.computeBufferPercent(400));
    }

    @Test
    public void videoLayoutForEachScaleMode() {
        PlayerPara p = new PlayerPara();
        p.setViewWidth(1080);
        p.setViewHeight(1920);
        PEVideoInfo v = new PEVideoInfo();
        v.width = 1920;
        v.height = 1080;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(0, 0);
        // Mode 0 fits the wide video to the full 1080 width of the tall view, so its height is
        // about 1080×1080/1920.
        p.applyVideoLayout(lp, v, 0);
        assertEquals(1080, lp.width);
        assertEquals(606, lp.height);
        v.displayWidthRatio = 4;
        v.displayHeightRatio = 3;
        p.setViewWidth(1000);
        p.setViewHeight(500);
        p.applyVideoLayout(lp, v, 0);
        // The 4:3 display ratio overrides the stored size: the height is the full 500 and the
        // width is 500×4/3 = 666.67, truncated to 666, while mode 1 fills the whole view.
        assertEquals(666, lp.width);
        assertEquals(500, lp.height);
        p.applyVideoLayout(lp, v, 1);
        assertEquals(1000, lp.width);
        assertEquals(500, lp.height);
    }
}
