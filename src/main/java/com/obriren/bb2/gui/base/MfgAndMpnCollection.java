/*
 * Wraps a collection of manufacturer entries and builds its display text once, one "name,part
 * number" line per item, with the values read by reflection.
 */
package com.obriren.bb2.gui.base;

import java.util.Collection;
import java.util.Iterator;

public class MfgAndMpnCollection {

	private Collection mfgs = null;
	
	private String text = "";
	
	public MfgAndMpnCollection(Collection mfgs){
		this.mfgs = mfgs;
		if(mfgs == null || mfgs.isEmpty())
			return;
		Iterator it = mfgs.iterator();
		while(it.hasNext()){
			Object item = it.next();
	 		// An item whose properties can't be read adds neither a line nor a separator.
	 		try {
	 			text += ReflectUtil.getObjectBeanValue(item, "manufacturerName")
	 					+","
	 					+ ReflectUtil.getObjectBeanValue(item, "manufacturerPartNumber");
				if(it.hasNext()){
					text += "\n";
				}
			} catch (Exception e) {
			} 
		}
	}
	
	

	public Collection getMfgs() {
		return mfgs;
	}

	public void setMfgs(Collection mfgs) {
		// The text is not rebuilt here, so toString still shows the constructor's collection.
		this.mfgs = mfgs;
	}


	public String toString() {
		return text;
	}
	
}
