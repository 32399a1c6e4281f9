package com.tellelor.omq.mvp.view.activity.goods;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.fragment.goods.GoodsWebFrament;
import com.xh.basic.Config;

import org.junit.Test;
import org.robolectric.Shadows;

public class WebJobsTest extends AppTestCase {

    @Test
    public void learnTabShowsTheGoodsPage() {
        FragmentActivity host = start(FragmentActivity.class);
        GoodsWebFrament tab = GoodsWebFrament.newIntence(Config.WEB_APP_GOODS_H5);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        WebView web = tab.getView().findViewById(R.id.herbwebview);
        assertEquals(Config.WEB_APP_GOODS_H5, Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
