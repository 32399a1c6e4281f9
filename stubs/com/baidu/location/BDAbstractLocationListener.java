/*
 * Stand-in for the Baidu location SDK's BDAbstractLocationListener (vendor SDK for a device's
 * position, not served here). LocationClient calls it on the main thread.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
