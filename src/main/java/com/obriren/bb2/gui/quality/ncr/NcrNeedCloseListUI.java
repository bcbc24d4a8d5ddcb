/*
 * Lists NCRs the server reports as closable, filtered by part number, part type, a date type with
 * from/to dates and two quantity flags. All seven criteria live in indexed value slots 0 to 6,
 * which the setters fill and the query and count read.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;

import java.util.Collection;
import java.util.Date;

public class NcrNeedCloseListUI extends AbstractNcrByDateListUI {

    public NcrNeedCloseListUI() {
        // Quick search is removed and the date type defaults to "NCR DATE", which a later
        // setDateType call replaces.
        getOperationPane().deleteQuickSearchPane();
        setDateType("NCR DATE");
    }

    private String getPartNumber() {
        return (String) getValue(0);
    }

    public void setPartNumber(String partNumber) {
        setValue(0, partNumber);
    }

    private String getPartType() {
        return (String) getValue(1);
    }

    public void setPartType(String partType) {
        setValue(1, partType);
    }

    private String getDateType() {
        return (String) getValue(2);
    }

    public void setDateType(String type) {
        setValue(2, type);
    }

    private Date getFromDate() {
        return (Date) getValue(3);
    }

    public void setFromDate(Date date) {
        setValue(3, date);
    }

    private Date getToDate() {
        return (Date) getValue(4);
    }

    public void setToDate(Date to) {
        setValue(4, to);
    }

    /**
     * The Boolean is unboxed, so a null in slot 5 throws NullPointerException; the same holds for
     * slot 6 below.
     */
    public boolean isExcludeZeroQuantity() {
        return (Boolean) getValue(5);
    }

    public boolean isQuantityEqualOnly() {
        return (Boolean) getValue(6);
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return QualityServerActionManager.getInstance().findAllCanClosedNcrs(getPartNumber(), getPartType(), getDateType(),
                getFromDate(), getToDate(), isExcludeZeroQuantity(), isQuantityEqualOnly(), firstIndex, maxLength);
    }

    /**
     * Takes exactly the criteria queryFromServer uses, minus paging, so counts and pages are
     * filtered alike.
     */
    public int getTotalCount() throws ServerActionException {
        return QualityServerActionManager.getInstance().getAllCanClosedNcrsCount(
                getPartNumber(), getPartType(), getDateType(), getFromDate(), getToDate(),
                isExcludeZeroQuantity(), isQuantityEqualOnly());
    }

    public String getHeaderTitle() {
        return QualityUtil.getString("NcrNeedCloseListUI.AllNcrNeedToClose");
    }
}
