package com.tellelor.omq.app;

import com.cyririo.repository.entity.MWUser;
import com.tellelor.omq.mvp.manage.UserHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs small storage transactions off the main thread, one after another in the order added.
 */
public class AsynTranscationQueueTask {

    /**
     * Stores a freshly loaded user as the current user.
     */
    public static final int TRANSCATION_SAVE_USER = 0xFF00;

    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "transcation-queue");
        thread.setDaemon(true);
        return thread;
    });

    private AsynTranscationQueueTask() {
    }

    /**
     * Queues the transaction of the given type for the user; unknown types are ignored.
     */
    public static void addTranscation(int type, final MWUser user) {
        if (type == TRANSCATION_SAVE_USER && user != null) {
            QUEUE.execute(new Runnable() {
                @Override
                public void run() {
                    UserHelper.getInstance().update(user);
                }
            });
        }
    }
}
