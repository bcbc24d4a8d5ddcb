package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemPartDetail implements Serializable
{

	/** default constructor */
	public WorkOrderItemPartDetail() {}

	public String toString() {
		return new ToStringBuilder(this)
			.toString();
	}
}
