/*
 * Collects the settings for a BOM query: part numbers, a bill number, flags for listing sales
 * orders, work orders and the BOM, a root-BOM flag and a usedDate. All fields have defaults. A new
 * agent asks for none of the extra listings, treats the bill as a root BOM and takes its usedDate
 * from BB2Util when it is built. Callers change these defaults through the setters before passing
 * the agent on.
 */
package com.obriren.bb2.common;

import java.util.ArrayList;
import java.util.List;

public class BOMCanAssyAgent implements java.io.Serializable {

    /**
     * Starts empty; setPartNums stores the given list itself, so later changes the caller makes to
     * that list show through.
     */
    private List<String> partNums = new ArrayList<String>();
    
    private boolean listSO = false;
    
    private boolean listWO = false;
    
    /**
     * Empty string by default, not null.
     */
    private String billNumber = "";
    
    private boolean listBOM = false;
    
    /**
     * This is the only flag that defaults to true.
     */
    private boolean rootBOM = true;
    
    /**
     * Computed once, when the object is built: a year before that moment.
     */
    private java.util.Date usedDate = BB2Util.getDateAfter(-1, java.util.Calendar.YEAR);

    /**
     * @return Returns the listBOM.
     */
    public boolean isListBOM() {
        return listBOM;
    }

    /**
     * @param listBOM The listBOM to set.
     */
    public void setListBOM(boolean listBOM) {
        this.listBOM = listBOM;
    }

    public boolean isListSO() {
        return listSO;
    }

    public void setListSO(boolean listSO) {
        this.listSO = listSO;
    }

    public boolean isListWO() {
        return listWO;
    }

    public void setListWO(boolean listWO) {
        this.listWO = listWO;
    }

    public List<String> getPartNums() {
        return partNums;
    }

    public void setPartNums(List<String> partNums) {
        this.partNums = partNums;
    }

    public boolean isRootBOM() {
        return rootBOM;
    }

    public void setRootBOM(boolean rootBOM) {
        this.rootBOM = rootBOM;
    }

    public java.util.Date getUsedDate() {
		return usedDate;
	}

	/**
	 * Replaces the default set at build time; null is stored as is.
	 */
	public void setUsedDate(java.util.Date usedDate) {
		this.usedDate = usedDate;
	}

	public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }
}
