/*
 * Scheduler callback that starts every task due at the given moment on each perform call. It first
 * runs ServerInitTask, then walks every system's registered tasks and their repeat copies,
 * starting each one that lies inside its date window and passes onTime on its own new thread.
 * Finally it starts every ServerRealTimeTask without any time check. perform does not wait for the
 * threads it starts.
 */
package com.obriren.bb2.scheduler;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common2.BB2Logger;

import java.util.Date;
import java.util.Iterator;

import org.jboss.varia.scheduler.Schedulable;

public class BB2SchedulerManager extends BB2SchedulerNaming implements
        Schedulable {
    public static BB2Logger logger = BB2Logger
            .buildLogger(BB2SchedulerManager.class.getName());

    public BB2SchedulerManager(String name, String description) {
        super(name, description);
    }

    /**
     * repet is only written to the log.
     */
    public void perform(Date date, long repet) {
        logger.info("BB2 Scheduler Manager " + this.getFullName() + " runs at "
                + date + " remaining repetitions: " + repet);

        // ServerInitTask runs on this thread whenever it has a non-null time, without asking
        // onTime, so a slow run delays every other task in this round.
        if (ServerInitTask.getInstance().getTime() != null)
            ServerInitTask.getInstance().doTask();

        Iterator<String> it = BB2TaskRegister.getKeys();
        while (it.hasNext()) {
            String key = it.next();
            Iterator<BB2BaseSchedulerTask> itt = BB2TaskRegister.getTasks(key);
            while (itt.hasNext()) {
                BB2BaseSchedulerTask t = itt.next();
                Date startDate = t.getStartDate();
                Date endDate = t.getEndDate();
                // Both bounds pass through BB2Util before the comparison, and a date equal to
                // either bound counts as inside.
                if (startDate != null)
                    startDate = BB2Util.getDateWithMinTime(startDate);

                if (endDate != null)
                    endDate = BB2Util.getDateWithMaxTime(endDate);

                // The four cases are both bounds, start only, end only, or neither; a task outside
                // its window is not asked onTime at all.
                if ((startDate != null && endDate != null)
                        && (date.after(startDate) || date.equals(startDate))
                        && (date.before(endDate) || date.equals(endDate))) {
                    if (t.onTime(date))
                        new Thread(t).start();
                } else if (startDate != null && endDate == null
                        && (date.after(startDate) || date.equals(startDate))) {
                    if (t.onTime(date))
                        new Thread(t).start();
                } else if (startDate == null && endDate != null
                        && (date.before(endDate) || date.equals(endDate))) {
                    if (t.onTime(date))
                        new Thread(t).start();
                } else if (startDate == null && endDate == null){
                    if (t.onTime(date))
                        new Thread(t).start();
                }

                // Repeat copies are checked even when their original is outside its window, and
                // their own dates are compared without the BB2Util adjustment. Copies from
                // getRepeatTask carry no dates, so they fall to the last case.
                if (BB2TaskRegister.containRepeatTasksFor(t)) {
                    Iterator<BB2BaseSchedulerTask> iz = BB2TaskRegister.getRepeatTasks(t);
                    while (iz.hasNext()) {
                        BB2BaseSchedulerTask z = iz.next();
                        if (z.getStartDate() != null
                                && z.getEndDate() != null
                                && (date.after(z.getStartDate()) || date
                                        .equals(z.getStartDate()))
                                && (date.before(z.getEndDate()) || date
                                        .equals(z.getEndDate()))) {
                            if (z.onTime(date))
                                new Thread(z).start();
                        } else if (z.getStartDate() != null
                                && z.getEndDate() == null
                                && (date.after(z.getStartDate()) || date
                                        .equals(z.getStartDate()))) {
                            if (z.onTime(date))
                                new Thread(z).start();
                        } else if (z.getStartDate() == null
                                && z.getEndDate() != null
                                && (date.before(z.getEndDate()) || date
                                        .equals(z.getEndDate()))) {
                            if (z.onTime(date))
                                new Thread(z).start();
                        } else if (z.getStartDate() == null && z.getEndDate() == null){
                            if (z.onTime(date))
                                new Thread(z).start();
                        }

                    }
                }
            }
        }

        // Each real-time task gets a new thread on every perform call.
        Iterator<ServerRealTimeTask> itz = ServerRealTimeTaskManager.getTasks();
        while (itz.hasNext()) {
            ServerRealTimeTask t = itz.next();
            new Thread(t).start();
        }

    }
}
