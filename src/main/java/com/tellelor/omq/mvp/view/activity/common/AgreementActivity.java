package com.tellelor.omq.mvp.view.activity.common;

import android.content.Context;

/**
 * A service agreement's web page, titled with the agreement's name.
 */
public class AgreementActivity extends WebAdActivity {

    public static void launch(Context context, String url, String title) {
        context.startActivity(intent(context, AgreementActivity.class, url, title, false));
    }
}
