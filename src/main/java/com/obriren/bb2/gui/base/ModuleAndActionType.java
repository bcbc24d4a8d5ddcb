package com.obriren.bb2.gui.base;

/**
 * A module and an action of it, the value of a notice rule's module-and-action field.
 */
public class ModuleAndActionType {
	private String module;
	private String actionType;

	public ModuleAndActionType(String module, String actionType) {
		this.module = module;
		this.actionType = actionType;
	}

	public String getModule() {
		return module;
	}

	public String getActionType() {
		return actionType;
	}

	public String toString() {
		// A null part prints as "null", e.g. "module - null".
		return module + " - " + actionType;
	}
}
