/*
 * Keeps a clock aligned with a server. initServerTime records the server's time and starts a timer
 * that adds 1000 ms to clockLasted every second. getBB2Time shifts a local date by the gap between
 * that running server clock and the local clock. Before initServerTime runs, or after
 * clearServerTime, getBB2Time returns its input unchanged.
 */
package com.obriren.bb2.common;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class BB2TimeFactory {
    /**
     * Zero means not initialised, and getBB2Time checks for it.
     */
    private static long initServerTime = 0;
    
    private static Timer timer = null;
    
    private static long clockLasted = 0;
    
    public BB2TimeFactory() {}
    
    public synchronized static void initServerTime(long serverTime) {
        initServerTime = serverTime;
        
        // Cancels the previous timer so that after a re-init only one timer is counting.
        if (timer != null)
            timer.cancel();
        
        timer = new Timer();
        clockLasted = 0;
        timer.schedule(new TimerTask(){
            public void run() {
                // Counts in whole seconds; the first step comes one second after init.
                clockLasted += 1000;
            }
        }, 1000, 1000);
    }
    
    public synchronized static void clearServerTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        
        initServerTime = 0;
        
        clockLasted = 0;
    }
    
    private synchronized static long getClockLasted() {
        return clockLasted;
    }
    
    public synchronized static Date getBB2Time() {
        return getBB2Time(new Date());
    }

    public synchronized static Date getBB2Time(Date date) {
        // There are three elements, System time and factory time, and current time
        if (initServerTime == 0)
            return date;
        
        // get the diff and add the diff to the given time
        long result = initServerTime + getClockLasted() - System.currentTimeMillis();
        
        // Example: server time 10,000 at init, 5,000 ms counted and local time now 20,000 give an
        // offset of 10,000 + 5,000 − 20,000 = −5,000, so a date of 20,000 becomes 15,000.
        result = date.getTime() + result;
        return new Date(result);
    }
}
