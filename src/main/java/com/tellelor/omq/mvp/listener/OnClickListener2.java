/*
 * Sends every click through ClickHelper.onlyFirstSameView, which decides whether the subclass's
 * onClick2 receives the view.
 */
package com.tellelor.omq.mvp.listener;

import android.view.View;

import com.tellelor.omq.mvp.helper.ClickHelper;

public abstract class OnClickListener2 implements View.OnClickListener {

    @Override
    final public void onClick(View v) {
        ClickHelper.onlyFirstSameView(v, new ClickHelper.Callback() {
            @Override
            public void onClick(View v) {
                OnClickListener2.this.onClick2(v);
            }
        });
    }

    public abstract void onClick2(View v);
}
