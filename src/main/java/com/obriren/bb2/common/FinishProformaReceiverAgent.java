/*
 * Serializable pair of boolean choices, receiveAllSo and receiveAllWo, each false until its setter
 * is called. It carries no identity and no other state.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class FinishProformaReceiverAgent implements Serializable {

	private boolean receiveAllSo;
	private boolean receiveAllWo;

	public boolean isReceiveAllSo() {
		return receiveAllSo;
	}

	public void setReceiveAllSo(boolean receiveAllSo) {
		this.receiveAllSo = receiveAllSo;
	}

	public boolean isReceiveAllWo() {
		return receiveAllWo;
	}

	public void setReceiveAllWo(boolean receiveAllWo) {
		this.receiveAllWo = receiveAllWo;
	}
}
