/*
 * Creates tasks by reflection, calling a class's public constructor whose parameters match the
 * overload used: (TaskTime, system, name, description), (TaskTime, system, name) or (TaskTime,
 * system). Any failure returns null instead of throwing. This covers a missing or non-public
 * constructor, an abstract class, a constructor that throws, or a class that is not a
 * BB2BaseSchedulerTask, so callers must check for null.
 */
package com.obriren.bb2.scheduler;

import java.lang.reflect.Constructor;

public class BB2ScheduleTaskBuilder {
	public static BB2BaseSchedulerTask getBB2BaseScheduleTask(
			Class<BB2BaseSchedulerTask> clazz, TaskTime time, String system,
			String name, String description) {
		try {
			Class[] types = { TaskTime.class, String.class, String.class,
					String.class };
			Object[] values = { time, system, name, description };
			Constructor con = clazz.getConstructor(types);
			return (BB2BaseSchedulerTask) con.newInstance(values);
		} catch (Exception e) {
			return null;
		}
	}

	public static BB2BaseSchedulerTask getBB2BaseScheduleTask(
			Class<BB2BaseSchedulerTask> clazz, TaskTime time, String system,
			String name) {
		try {
			Class[] types = { TaskTime.class, String.class, String.class };
			Object[] values = { time, system, name };

			Constructor con = clazz.getConstructor(types);
			return (BB2BaseSchedulerTask) con.newInstance(values);
		} catch (Exception e) {
			return null;
		}
	}

	public static BB2BaseSchedulerTask getBB2BaseScheduleTask(
			Class<BB2BaseSchedulerTask> clazz, TaskTime time, String system) {
		try {

			Class[] types = { TaskTime.class, String.class };

			Object[] values = { time, system };

			Constructor con = clazz.getConstructor(types);
			return (BB2BaseSchedulerTask) con.newInstance(values);

		} catch (Exception e) {
			return null;
		}
	}
}
