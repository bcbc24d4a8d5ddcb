package com.obriren.bb2.scheduler;

import com.obriren.bb2.common.BB2Task;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The kinds of scheduled tasks this server runs, by the name stored in the TASK table.
 */
public final class BB2TasksList {

	private static final String FOLDER_PARAMS = "ftpServer=;ftpPort=;ftpUsername=;ftpPassword=;ftpPath=;saveToFtp=;localPath=";

	/**
	 * LinkedHashMap keeps the registration order below for getAllTasks.
	 */
	private static Map<String, BB2Task> tasks = new LinkedHashMap<String, BB2Task>();

	static {
		// FOLDER_PARAMS lists, with empty defaults, the parameters BB2TaskSupport.open reads.
		add(EngineeringSharingPartTransferTask.class, FOLDER_PARAMS);
		add(EngineeringSharingPartReceiverTask.class, FOLDER_PARAMS);
		add(EngineeringSharingDWFTransferTask.class, FOLDER_PARAMS);
		add(EngineeringSharingDWFReceiverTask.class, FOLDER_PARAMS);
		add(ExportDataToJDETask.class, FOLDER_PARAMS);
		add(ExportDWFToJDETask.class, FOLDER_PARAMS);
		add(ExportSalesBOMTransferTask.class, FOLDER_PARAMS);
		add(ExportSalesBOMMfgAndPicTransferTask.class, FOLDER_PARAMS);
		add(BackupInventoryTask.class, "");
		add(ServerUnReadMessageNotifyTask.class, "");
		add(SOShipNotifyTask.class, "");
		add(WOReceiveNotifyTask.class, "");
		add(WOIssueNotifyTask.class, "");
		add(POReceiveNotifyTask.class, "");
	}

	/**
	 * A task is named after its class, without the "Task" ending.
	 */
	private static void add(Class clazz, String params) {
		String simple = clazz.getSimpleName();
		// E.g. BackupInventoryTask gives "BackupInventory", the name the TASK table must use; two
		// classes with the same stripped name keep the later one.
		String name = simple.endsWith("Task") ? simple.substring(0, simple.length() - 4) : simple;
		tasks.put(name, new BB2Task(name, name, params, clazz.getName()));
	}

	/**
	 * The class that runs the named task, or null for an unknown name.
	 */
	public static String getTaskClass(String name) {
		BB2Task task = name == null ? null : tasks.get(name);
		return task == null ? null : task.getTaskClass();
	}

	/**
	 * All task kinds by name, in a copy the caller may keep.
	 */
	public static Map<String, BB2Task> getAllTasks() {
		// The registry is only written in the static block, so reads and this copy need no
		// locking.
		return new LinkedHashMap<String, BB2Task>(tasks);
	}
}
