/*
 * Declares no state of its own; toString appends no fields, so it prints only the class name and
 * identity hash.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemPartDetailInWipVO extends VO implements Serializable {


	public WorkOrderItemPartDetailInWipVO() {}

	public String toString() {
		return new ToStringBuilder(this)
			.toString();
	}
}
