package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class LogPartDwgVO extends VO implements Serializable
{

	/** default constructor */
	public LogPartDwgVO() {}

	public String toString() {
		return new ToStringBuilder(this)
			.toString();
	}
}
