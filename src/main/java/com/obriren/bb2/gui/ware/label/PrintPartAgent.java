/*
 * A mutable holder for the options of one part-label print job. It carries the print type, a part
 * or a from/to part range or a parts collection, the sales, work and purchase order item keys,
 * flags for which extra fields to print, and counts such as times, multiple, startAt and labelQty.
 * Nothing is computed here: each value is stored by its setter and handed back unchanged by its
 * getter.
 */
package com.obriren.bb2.gui.ware.label;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPK;

import java.math.BigDecimal;
import java.util.Collection;

public class PrintPartAgent {
    /**
     * These string constants are not checked anywhere in this class, so setPrintType and
     * setWoPrintType accept any string.
     */
    public static final String PART = "PART";
    public static final String SO = "SO";
    public static final String WO = "WO";
    public static final String PO = "PO";
    public static final String OEM = "OEM";
    /**
     * Strings default to "" and onHand defaults to ZERO, but part, parts and the three order item
     * keys start as null, so readers must null-check those fields.
     */
    private String printType = "";
    private BB2Part part = null;
    private String partFrom = "";
    private String partTo = "";
    private Collection<PartBasicInfo> parts  = null;
    /**
     * This count is kept apart from parts and is not derived from it, so setting one never updates
     * the other.
     */
    private int partsCount = 0;
    private SalesOrderItemPK soItemPk = null;
    private WorkOrderItemPK woItemPk = null;
    private PurchaseOrderItemPK poItemPk = null;
    private String vendorSo = "";
    private boolean printQty  = false;
    private boolean printMpn = false;
    private boolean printSo = false;
    private boolean printPo = false;
    private boolean printVendorSO = false;
    private String mpn = "";
    private String po = "";
    /**
     * The int counters below all default to 0 and have no range checks, so negative values are
     * stored as given.
     */
    private int eachTime = 0;
    private String description = "";
    private BigDecimal onHand = BigDecimal.ZERO;
    private String location = "";
    private int times = 0;
    private int multiple  =0;	
    private int startAt =0;
    private int labelQty = 0;

    /**
     * This field is independent of printType; setting one leaves the other as it was.
     */
    private String woPrintType = "";

    public int getLabelQty() {
		return labelQty;
	}

	public void setLabelQty(int labelQty) {
		this.labelQty = labelQty;
	}

	public int getStartAt() {
		return startAt;
	}

	public void setStartAt(int startAt) {
		this.startAt = startAt;
	}

	public int getMultiple() {
		return multiple;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}
	
    public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	/**
	 * Leaves every field at its declared default.
	 */
	public PrintPartAgent() {
    }
    
    /**
     * Sets only four of the five print flags; printVendorSO stays false until setPrintVendorSO is
     * called.
     */
    public PrintPartAgent(boolean printQty, boolean printMpn, boolean printSo, boolean printPo) {
    	this.printQty = printQty;
    	this.printMpn = printMpn;
    	this.printSo = printSo;
    	this.printPo = printPo;
    }
    
    public BB2Part getPart() {
        return part;
    }
    
    public void setPart(BB2Part pk) {
        this.part = pk;
    }

    public boolean isPrintMpn() {
        return printMpn;
    }

    public void setPrintMpn(boolean printMpn) {
        this.printMpn = printMpn;
    }

    public boolean isPrintPo() {
        return printPo;
    }

    public void setPrintPo(boolean printPo) {
        this.printPo = printPo;
    }

    public boolean isPrintQty() {
        return printQty;
    }

    public void setPrintQty(boolean printQty) {
        this.printQty = printQty;
    }

    public boolean isPrintSo() {
        return printSo;
    }

    public void setPrintSo(boolean printSo) {
        this.printSo = printSo;
    }

	public int getEachTime() {
		return eachTime;
	}

	public void setEachTime(int eachTime) {
		this.eachTime = eachTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public SalesOrderItemPK getSoItemPk() {
		return soItemPk;
	}

	public void setSoItemPk(SalesOrderItemPK soItemPk) {
		this.soItemPk = soItemPk;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getPo() {
		return po;
	}

	public void setPo(String po) {
		this.po = po;
	}

	public WorkOrderItemPK getWoItemPk() {
		return woItemPk;
	}

	public void setWoItemPk(WorkOrderItemPK woItemPk) {
		this.woItemPk = woItemPk;
	}

	/**
	 * Returns the same collection reference given to setParts, so changes the caller makes to it
	 * are visible through this agent.
	 */
	public Collection<PartBasicInfo> getParts() {
		return parts;
	}

	public void setParts(Collection<PartBasicInfo> parts) {
		this.parts = parts;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartTo() {
		return partTo;
	}

	public void setPartTo(String partTo) {
		this.partTo = partTo;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

    public BigDecimal getOnHand() {
		return onHand;
	}

	/**
	 * Accepts null, which replaces the ZERO default.
	 */
	public void setOnHand(BigDecimal onHand) {
		this.onHand = onHand;
	}

    public PurchaseOrderItemPK getPoItemPk() {
		return poItemPk;
	}

	public void setPoItemPk(PurchaseOrderItemPK poItemPk) {
		this.poItemPk = poItemPk;
	}

    public String getVendorSo() {
		return vendorSo;
	}

	public void setVendorSo(String vendorSo) {
		this.vendorSo = vendorSo;
	}

    public String getPrintType() {
		return printType;
	}

	public void setPrintType(String printType) {
		this.printType = printType;
	}

	public int getPartsCount() {
		return partsCount;
	}

	public void setPartsCount(int partsCount) {
		this.partsCount = partsCount;
	}

	public boolean isPrintVendorSO() {
        return printVendorSO;
    }

    public void setPrintVendorSO(boolean printVendorSO) {
        this.printVendorSO = printVendorSO;
    }

    public String getWoPrintType() {
		return woPrintType;
	}

	public void setWoPrintType(String woPrintType) {
		this.woPrintType = woPrintType;
	}
    
}
