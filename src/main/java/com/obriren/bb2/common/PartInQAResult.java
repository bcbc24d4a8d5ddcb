/*
 * Groups a part description with two raw, untyped lists, partInqaItems and partOnhand, whose
 * element types the class does not fix.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PartInQAResult implements Serializable
{

	private String partDescription = "";
	/**
	 * Both lists start empty, so iterating them needs no null check unless a setter stores null.
	 * The getters return the live list.
	 */
	private List partInqaItems = new ArrayList();
	private List partOnhand = new ArrayList();

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public List getPartInqaItems() {
		return partInqaItems;
	}

	public void setPartInqaItems(List partInqaItems) {
		this.partInqaItems = partInqaItems;
	}

	public List getPartOnhand() {
		return partOnhand;
	}

	public void setPartOnhand(List partOnhand) {
		this.partOnhand = partOnhand;
	}
}
