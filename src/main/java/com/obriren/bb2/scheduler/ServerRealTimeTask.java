package com.obriren.bb2.scheduler;

/**
 * A server task that BB2SchedulerManager starts on its own thread at every tick.
 */
public interface ServerRealTimeTask extends Runnable {
}
