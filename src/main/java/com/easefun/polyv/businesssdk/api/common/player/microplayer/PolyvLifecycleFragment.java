/*
 * Forwards an activity's start, stop and destroy callbacks to a listener by adding a view-less
 * fragment to that activity. attach creates the fragment, stores the listener in it and commits it
 * under a fixed tag. Each lifecycle override lets the platform run first and then calls the
 * matching listener method.
 */
package com.easefun.polyv.businesssdk.api.common.player.microplayer;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class PolyvLifecycleFragment extends Fragment {

    private LifecycleListener listener;

    static void attach(Activity activity,LifecycleListener listener){
        PolyvLifecycleFragment fragment = new PolyvLifecycleFragment();
        fragment.setListener(listener);
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(fragment,"PolyvLifecycleFragment");
        // Unlike commit, this does not throw if the activity has already saved its state. The add
        // still runs asynchronously, so callbacks begin only once the transaction executes.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null)
            listener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null)
            listener.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null)
            listener.onDestroy();
    }

    private void setListener(LifecycleListener listener){
        this.listener = listener;
    }

    /**
     * The methods have empty bodies, so callers override only the events they need.
     */
    static class LifecycleListener{
        void onStart(){}
        void onStop(){}
        void onDestroy(){}
    }

}
