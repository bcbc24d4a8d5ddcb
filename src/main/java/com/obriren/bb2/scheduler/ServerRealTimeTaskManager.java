package com.obriren.bb2.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The server tasks that BB2SchedulerManager starts at every tick.
 */
public final class ServerRealTimeTaskManager {

	private static List<ServerRealTimeTask> tasks = new ArrayList<ServerRealTimeTask>();

	public static synchronized void register(ServerRealTimeTask task) {
		// Null and a task already present (by equals) are ignored, so each task starts once per
		// tick.
		if (task != null && !tasks.contains(task))
			tasks.add(task);
	}

	public static synchronized void unRegister(ServerRealTimeTask task) {
		// Removing a task that is not registered does nothing.
		tasks.remove(task);
	}

	/**
	 * Iterates over a copy, so tasks may register while the scheduler walks the list.
	 */
	public static synchronized Iterator<ServerRealTimeTask> getTasks() {
		return new ArrayList<ServerRealTimeTask>(tasks).iterator();
	}
}
