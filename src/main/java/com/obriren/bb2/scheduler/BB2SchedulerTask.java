/*
 * Contract for a schedulable job: onTime says whether a moment is due, and doTask does the work.
 */
package com.obriren.bb2.scheduler;

import java.util.Date;

public interface BB2SchedulerTask {
    public boolean onTime(Date date);

    public BB2TaskResult doTask();
}
