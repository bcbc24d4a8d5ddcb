package com.obriren.bb2.scheduler;

/**
 * Name and description shared by the scheduler and its tasks.
 */
public class BB2SchedulerNaming {

	private String name;
	private String description;

	public BB2SchedulerNaming(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The name followed by the description in brackets, for logs and notices.
	 */
	public String getFullName() {
		// A null name or description shows as "null", e.g. "Backup [null]".
		return name + " [" + description + "]";
	}
}
