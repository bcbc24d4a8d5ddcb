/*
 * Static registry of scheduled tasks shared by the loader, the manager and running tasks, with
 * every method synchronized on the class. It holds each system's task list, a list of retry copies
 * for each original task, and a reverse map from each copy back to its original. The one-argument
 * unRegisterRepeatTask relies on that reverse map. Iterators are returned over the live
 * collections, so iteration itself happens outside the lock.
 */
package com.obriren.bb2.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BB2TaskRegister {
	private static Map<String, ArrayList<BB2BaseSchedulerTask>> tasks = new HashMap<String, ArrayList<BB2BaseSchedulerTask>>();

	private static Map<BB2BaseSchedulerTask, ArrayList<BB2BaseSchedulerTask>> repeatTasks = new HashMap<BB2BaseSchedulerTask, ArrayList<BB2BaseSchedulerTask>>();

	private static Map<BB2BaseSchedulerTask, BB2BaseSchedulerTask> repeatTasks2 = new HashMap<BB2BaseSchedulerTask, BB2BaseSchedulerTask>();

	public synchronized static Iterator<String> getKeys() {
		return tasks.keySet().iterator();
	}

	/**
	 * The key must already be present; for an unknown system tasks.get gives null and the call
	 * throws NullPointerException.
	 */
	public synchronized static Iterator<BB2BaseSchedulerTask> getTasks(String key) {// key
																					// is
																					// system
		return tasks.get(key).iterator();
	}

	public synchronized static void register(String key,
			BB2BaseSchedulerTask task) {// key is system, task is
										// BB2BaseSchedulerTask instance
		if (key == null || task == null || task.getTime() == null) {
			return;
		}

		if (!tasks.containsKey(key)) {
			tasks.put(key, new ArrayList<BB2BaseSchedulerTask>());
		}

		tasks.get(key).add(task);

	}

	public synchronized static void unRegister(String key,
			BB2BaseSchedulerTask task) {// key is system
		if (key == null || task == null || task.getTime() == null) {
			return;
		}

		if (!tasks.containsKey(key)) {
			return;
		}

		// ArrayList.remove drops only the first matching entry.
		tasks.get(key).remove(task);
	}

	public synchronized static void clear(String key) {
		if (tasks.containsKey(key)) {
			// The list is emptied but its key is kept, so getTasks for this system still works
			// afterwards.
			tasks.get(key).clear();
		}

		if (repeatTasks.containsKey(key)) {
			repeatTasks.get(key).clear();
		}
	}

	public synchronized static boolean containRepeatTasksFor(
			BB2BaseSchedulerTask key) {
		return repeatTasks.containsKey(key);
	}

	public synchronized static int getRepeatTasksNumFor(BB2BaseSchedulerTask key) {
		if (containRepeatTasksFor(key)) {
			return repeatTasks.get(key).size();
		} else {
			return 0;
		}
	}

	public synchronized static Iterator<BB2BaseSchedulerTask> getRepeatTasks(
			BB2BaseSchedulerTask key) {
		// An unknown key throws NullPointerException here, which is why BB2SchedulerManager checks
		// containRepeatTasksFor first.
		return repeatTasks.get(key).iterator();
	}

	public synchronized static void registerRepeatTask(
			BB2BaseSchedulerTask key, BB2BaseSchedulerTask task) {// key is the
																	// previous
																	// task

		if (key == null || task == null || task.getTime() == null
				|| (!task.isRepeatTask())) {
			return;
		}

		if (!repeatTasks.containsKey(key)) {
			repeatTasks.put(key, new ArrayList<BB2BaseSchedulerTask>());
		}

		repeatTasks.get(key).add(task);

		repeatTasks2.put(task, key);
	}

	private synchronized static void unRegisterRepeatTask(
			BB2BaseSchedulerTask key, BB2BaseSchedulerTask task) {// key is the
																	// task
																	// unregister
																	// from
		if (key == null || task == null || (!task.isRepeatTask())) {
			return;
		}

		if (!repeatTasks.containsKey(key)) {
			return;
		}

		// An original's list stays in the map even when emptied, so containRepeatTasksFor keeps
		// returning true for it.
		repeatTasks.get(key).remove(task);

		repeatTasks2.remove(task);
	}

	/**
	 * No time is required here: run() clears the time before this call, and the copy is still
	 * removed from the maps.
	 */
	public synchronized static void unRegisterRepeatTask(
			BB2BaseSchedulerTask task) {

		if (task == null || (!task.isRepeatTask())) {
			return;
		}

		if (!repeatTasks2.containsKey(task)) {
			return;
		}

		unRegisterRepeatTask(repeatTasks2.get(task), task);
	}
}
