package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SalesOrder12MonthMarginResult implements Serializable {


	public SalesOrder12MonthMarginResult() {}

	public String toString() {
		return new ToStringBuilder(this)
			.toString();
	}
}
