/*
 * Carries the report filter: part info loaded from the server, a from and to date, and the part
 * key taken from that part info.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.StockTransactionPartInfoResult;

import java.util.Date;

/**
 * WarehouseStockTransaction数据对象
 */
public class StockTransactionVO {
    
    private StockTransactionPartInfoResult partInfo;
    private Date from;
    private Date to;
    private PartPK partPk; 
    
    /**
     * partPk is read through partInfo.getPart(), so neither partInfo nor its part may be null.
     */
    public StockTransactionVO(StockTransactionPartInfoResult partInfo, Date from, Date to) {
        super();
        this.partInfo = partInfo;
        this.from = from;
        this.to = to;
        this.partPk = partInfo.getPart().getPartPk();
    }

    public Date getFrom() {
        return from;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public StockTransactionPartInfoResult getPartInfo() {
        return partInfo;
    }

    /**
     * Re-derives partPk so the key keeps matching the new part info.
     */
    public void setPartInfo(StockTransactionPartInfoResult partInfo) {
        this.partInfo = partInfo;
        this.partPk = partInfo.getPart().getPartPk();
    }

    public Date getTo() {
        return to;
    }

    public void setTo(Date to) {
        this.to = to;
    }

    public PartPK getPartPk() {
        return partPk;
    }

    /**
     * Setting the key directly leaves partInfo unchanged, so the two can then describe different
     * parts.
     */
    public void setPartPk(PartPK partPk) {
        this.partPk = partPk;
    }
    
}
