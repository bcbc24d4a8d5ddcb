package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class LogPartDwfVO extends VO implements Serializable
{

	/** default constructor */
	public LogPartDwfVO() {}

	public String toString() {
		return new ToStringBuilder(this)
			.toString();
	}
}
