/*
 * A pair of order IDs: an order and the order it links to, consumed by TopoUI.addOrder during
 * exploration.
 */
package com.obriren.bb2.gui.swing.topo;

public class DataInfo {
	private String id = null;
	/**
	 * This may be null, and addOrder then adds the order without a link.
	 */
	private String connectedID = null;


	public DataInfo(String id , String connectedID){
		this.id = id;
		this.connectedID = connectedID;
	}
	
	public String getID() {
		return id;
	}
	
	public void setID(String id) {
		this.id = id;
	}
	
	public void setConnectedID(String connectedID) {
		this.connectedID = connectedID;
	}
	
	public String getConnectedID() {
		return connectedID;
	}


}
