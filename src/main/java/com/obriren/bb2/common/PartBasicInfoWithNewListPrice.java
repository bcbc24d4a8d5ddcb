package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PartBasicInfoWithNewListPrice implements Serializable
{

	/** default constructor */
	public PartBasicInfoWithNewListPrice() {}

	public String toString() {
		return new ToStringBuilder(this)
			.toString();
	}
}
