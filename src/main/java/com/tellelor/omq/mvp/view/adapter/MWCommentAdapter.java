package com.tellelor.omq.mvp.view.adapter;

import com.cyririo.repository.entity.MWComment;

import java.util.List;

/**
 * The course screens' name for {@link MWOldCommentAdapter}: the same comment rows, likes, reply
 * buttons and nested replies, and the same OnCommentChildListener
 * (MWCommentAdapter.OnCommentChildListener is the inherited interface). Adds a constructor that
 * starts empty with the reply listener already set.
 */
public class MWCommentAdapter extends MWOldCommentAdapter {

    public MWCommentAdapter(List<MWComment> list) {
        super(list);
    }

    public MWCommentAdapter(OnCommentChildListener onCommentChildListener) {
        super(null);
        setOnCommentChildListener(onCommentChildListener);
    }
}
