package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

public class MonthName extends PO implements Serializable {

	private Date instance;

	public Date getInstance() {
		return instance;
	}

	public void setInstance(Date instance) {
		this.instance = instance;
	}
}
