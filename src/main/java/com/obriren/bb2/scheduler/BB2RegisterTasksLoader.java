/*
 * Rebuilds one system's scheduled tasks from its stored task rows. Each row whose name maps to a
 * class in BB2TasksList is turned into a task through BB2ScheduleTaskBuilder, given the row's
 * schedule and settings, and registered under the system. Rows with no mapped class, a class that
 * cannot be loaded, or no usable constructor are skipped silently.
 */
package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.TaskDao;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.TaskVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.List;

public final class BB2RegisterTasksLoader {

	public static void loadTasks(String system) {

        try {

            TaskDao dao = new TaskDao(BB2Account.getInstance(system));

            List<TaskVO> list = dao.findAllTasks(0, Integer.MAX_VALUE);

            System.out.println("BB2RegisterTasksLoader Tasks List: " + list.size());

            // Clearing comes after the read, so a failed read leaves the tasks from an earlier
            // load in place, while a successful reload replaces them rather than adding
            // duplicates.
            BB2TaskRegister.clear(system);

            if (!list.isEmpty()) {
                for (TaskVO v : list) {
                    String className = BB2TasksList.getTaskClass(v.getName());
                    if (className != null && !"".equals(className.trim())) {

                        TaskTime time = new TaskTime();
                        time.setMonth(v.getTmonth());
                        time.setDate(v.getTdate());
                        time.setDay(v.getTday());
                        time.setHour(v.getThrs());
                        time.setMin(v.getTmin());

                        String name = v.getName();
                        // For example, description "Backup" and comments "nightly" give
                        // "Backup--nightly"; a null part becomes the text "null".
                        String description = v.getDescription() + "--" + v.getComments();
                        try {
                            // Class.forName yields a raw Class; a class that is not a task
                            // subclass fails inside the builder, which returns null, so the row is
                            // skipped.
                            Class clazz = Class.forName(className);

                            BB2BaseSchedulerTask task = BB2ScheduleTaskBuilder.getBB2BaseScheduleTask(clazz, time,
                                    system, name, description);

                            if (task != null) {
                                task.setParameters(v.getParams());
                                task.setEmailto(v.getEmailto());
                                task.setFailEmailto(v.getFailEmailto());
                                task.setFailRepeat(v.getFailRepeat());
                                task.setRepeatDalay(v.getRepeatDelay());
                                task.setNeedLog(v.isNeedLog());
                                task.setStartDate(v.getStartDate());
                                task.setEndDate(v.getEndDate());
                                task.setSendNotice(v.isSendNotice());
                                task.setNoticeto(v.getNoticeReceivers());
                                task.setFailNoticeto(v.getFailNoticeReceivers());
                                task.setIi(v.getIi());

                                BB2TaskRegister.register(system, task);
                            }
                            
                        } catch (ClassNotFoundException e) {
                        }
                    }
                }
            }

        } catch (DBAccessException e) {
            System.err.println("BB2RegisterTasksLoader could not read tasks for system " + system + ": " + e);
            e.printStackTrace();
        }
    }
}
