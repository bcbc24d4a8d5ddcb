/*
 * Holds one vendor's proforma invoice with its packing boxes and, for each box, a list of item
 * agents, as a serializable bean. The getters return the live maps, so callers fill and read them
 * in place.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProformaReceiverPackingBoxAgent implements Serializable {

	private String vendorId = "";
	private ProformaInvoiceVO pfVo;
	/**
	 * Both maps are keyed by PackingBoxPK, so a box and its item list are looked up with the same
	 * key. Nothing here keeps the two key sets in step.
	 */
	private Map<PackingBoxPK, PrPackingBoxVO> pbs = new HashMap<PackingBoxPK, PrPackingBoxVO>();
	private Map<PackingBoxPK, List<ProformaReceiverPackingBoxItemAgent>> pbItems = new HashMap<PackingBoxPK, List<ProformaReceiverPackingBoxItemAgent>>();

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public ProformaInvoiceVO getPfVo() {
		return pfVo;
	}

	public void setPfVo(ProformaInvoiceVO pfVo) {
		this.pfVo = pfVo;
	}

	public Map<PackingBoxPK, PrPackingBoxVO> getPbs() {
		return pbs;
	}

	public void setPbs(Map<PackingBoxPK, PrPackingBoxVO> pbs) {
		this.pbs = pbs;
	}

	public Map<PackingBoxPK, List<ProformaReceiverPackingBoxItemAgent>> getPbItems() {
		return pbItems;
	}

	public void setPbItems(Map<PackingBoxPK, List<ProformaReceiverPackingBoxItemAgent>> pbItems) {
		this.pbItems = pbItems;
	}
}
