/*
 * Static entry point that returns the analytics monitor, registering the default implementation on
 * first use; Ext.setMonitor lets another implementation replace it.
 */
package com.zc.uapp;

/**
 * 名称 : UM <br>
 * 描述 : 用户监控 <br>
 */
public class UM {
    private UM() {}

    public static UAppMonitorManager monitor() {
        if (Ext.monitor == null) {
            UAppMonitorManagerImpl.registerInstance();
        }
        return Ext.monitor;
    }

    public static final class Ext {
        private static UAppMonitorManager monitor;

        public static void setMonitor(UAppMonitorManager monitor) {
            Ext.monitor = monitor;
        }

    }
}
