/*
 * Groups one contract price string with a set of its items and a set of its customers, as built
 * from one import record.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.HashSet;

/**
 * One contract price read from an import file: "number,name", its items and its customers.
 */
public class ImportContractPriceData implements Serializable {

	/**
	 * Starts as the empty string, and the class does not split it into parts.
	 */
	private String contractPrice = "";
	/**
	 * Both sets start as null, not empty, so a reader must check for null before iterating. The
	 * setters keep the given set itself, and duplicate members collapse according to the item and
	 * customer classes' equals.
	 */
	private HashSet<ContractPriceItemVO> items;
	private HashSet<ContractPriceCustomerVO> customers;

	public String getContractPrice() {
		return contractPrice;
	}

	public void setContractPrice(String contractPrice) {
		this.contractPrice = contractPrice;
	}

	public HashSet<ContractPriceItemVO> getItems() {
		return items;
	}

	public void setItems(HashSet<ContractPriceItemVO> items) {
		this.items = items;
	}

	public HashSet<ContractPriceCustomerVO> getCustomers() {
		return customers;
	}

	public void setCustomers(HashSet<ContractPriceCustomerVO> customers) {
		this.customers = customers;
	}
}
