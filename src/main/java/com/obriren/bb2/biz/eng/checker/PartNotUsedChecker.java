/*
 * Refuses a part key while the part is still in use anywhere, throwing on the first reason found.
 * After the inherited check on the key, it reads the part's inventory row and rejects any non-zero
 * quantity. It then asks one DAO per document type whether an item references the part: bill of
 * materials, purchase, sales and work orders, quotes, RFQs, RTVs, RMAs, receivable and payable
 * entries. Every usage error carries "partNumber,partType" as detail, and a database failure in
 * any step becomes FIND_PARTPK_ERROR.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

import java.math.BigDecimal;

public class PartNotUsedChecker extends NotNullChecker {
    /**
     * Passed as the second argument to every document-item lookup below; it is never reassigned.
     */
    private String partFrom="INVENTORY";

    public PartNotUsedChecker(String name, PartPK pk) {
        super(name,pk);
    }

    public void execute() throws BizException {

       checkDb();
    }

    private void checkDb() throws BizException{
        super.execute();
        try {
            PartPK partPk = (PartPK)getValue();
            // A null row means there is no inventory record, and all quantity checks are skipped;
            // the usage lookups that follow still run.
            PartInventory pt = new PartDao(getAccount()).getPartInventory((PartPK)getValue());
             if(pt!=null){
                // Each quantity is tested the same way. Null counts as nothing outstanding.
                // compareTo against zero is used instead of equals so that a value with a
                // different scale, such as 0.00, still counts as zero, while 3 or -1 both throw.
                if(pt.getOnhand()!=null){
                    if( BigDecimal.ZERO.compareTo(pt.getOnhand())!=0){
                      // Quantities are checked in a fixed order: on hand, on demand, on order, on
                      // loan, in QC, WIP, ship in process, ship in transaction. So a part with
                      // on-hand 5 and on-order 2 reports only PART_HAS_ONHAND.
                      throw new BizException("PART",BIZReason.PART_HAS_ONHAND,partPk.getPartNumber()+","+partPk.getPartType());
                    }
                }
                if(pt.getOnDemandQty()!=null){
                    if( BigDecimal.ZERO.compareTo(pt.getOnDemandQty())!=0){
                      throw new BizException("PART",BIZReason.PART_HAS_ONDEMAND,partPk.getPartNumber()+","+partPk.getPartType());
                   }
                }
                if(pt.getOnOrderQty()!=null){
                    if( BigDecimal.ZERO.compareTo(pt.getOnOrderQty())!=0){
                      throw new BizException("PART",BIZReason.PART_HAS_ONORDER,partPk.getPartNumber()+","+partPk.getPartType());
                    }
                }
                if(pt.getOnloanQty()!=null){
                    if( BigDecimal.ZERO.compareTo(pt.getOnloanQty())!=0){
                      throw new BizException("PART",BIZReason.PART_HAS_ONLOAN,partPk.getPartNumber()+","+partPk.getPartType());
                    }
                }
                 if(pt.getInQualityCheckingQty()!=null){
                    if( BigDecimal.ZERO.compareTo(pt.getInQualityCheckingQty())!=0){
                      throw new BizException("PART",BIZReason.PART_HAS_QA,partPk.getPartNumber()+","+partPk.getPartType());
                   }
                }
                if(pt.getWorkInProcessQty()!=null){
                    if( BigDecimal.ZERO.compareTo(pt.getWorkInProcessQty())!=0){
                      throw new BizException("PART",BIZReason.PART_HAS_WIP,partPk.getPartNumber()+","+partPk.getPartType());
                    }
                }
                if(pt.getShipInProcessQty()!=null){
                    if( BigDecimal.ZERO.compareTo(pt.getShipInProcessQty())!=0){
                      throw new BizException("PART",BIZReason.PART_HAS_SIP,partPk.getPartNumber()+","+partPk.getPartType());
                    }
                }
                if(pt.getShipInTransactionQty()!=null){
                    if( BigDecimal.ZERO.compareTo(pt.getShipInTransactionQty())!=0){
                      throw new BizException("PART",BIZReason.PART_HAS_SIT,partPk.getPartNumber()+","+partPk.getPartType());
                    }
                }
             }

            /***bomi***/
            boolean isUsedByBOM = new PartDao(getAccount()).isBillItemByPKExist(partPk);
            // Usage checks begin only after every inventory quantity has passed. Each builds a
            // fresh DAO on the same account and stops the method at the first hit, so later
            // document types are not queried once one matches.
            if(isUsedByBOM){
                      throw new BizException("PART",BIZReason.PART_USED_IN_BOM,partPk.getPartNumber()+","+partPk.getPartType());
            }

            /***poi***/
            boolean isUsedByPOI = new PurchaseOrderDao(getAccount()).isPOIByPartPKExistent(partPk,partFrom);
            // The same partFrom value narrows the purchase, sales, work-order, quote, RFQ, RTV,
            // RMA, receivable and payable lookups alike; the BOM lookup takes only the key.
            if(isUsedByPOI){
                      throw new BizException("PART",BIZReason.PART_USED_IN_POI,partPk.getPartNumber()+","+partPk.getPartType());
            }
            /***soi***/
            boolean isUsedBySOI = new SalesOrderDao(getAccount()).isSOIByPartPKExistent(partPk,partFrom);
            if(isUsedBySOI){
                      throw new BizException("PART",BIZReason.PART_USED_IN_SOI,partPk.getPartNumber()+","+partPk.getPartType());
            }

            /***WOI****/
            boolean isUsedByWOI = new WorkOrderDao(getAccount()).isWOIByPartPKExistent(partPk,partFrom);
            if(isUsedByWOI){
                      throw new BizException("PART",BIZReason.PART_USED_IN_WOI,partPk.getPartNumber()+","+partPk.getPartType());
            }

            /****QTI***/
            boolean isUsedByQTI = new QuoteDao(getAccount()).isQTIByPartPKExistent(partPk,partFrom);
            if(isUsedByQTI){
                      throw new BizException("PART",BIZReason.PART_USED_IN_QTI,partPk.getPartNumber()+","+partPk.getPartType());
            }
            /**RFQI**/
            boolean isUsedByRFQI = new QuoteDao(getAccount()).isRFQIByPartPKExistent(partPk,partFrom);
            // Quotes and RFQs are two separate queries through the same DAO type, each reported
            // with its own reason code.
            if(isUsedByRFQI){
                      throw new BizException("PART",BIZReason.PART_USED_IN_RFQI,partPk.getPartNumber()+","+partPk.getPartType());
            }
            /***RTVI**/
            boolean isUsedByRTVI = new RtvDao(getAccount()).isRTVIByPartPKExistent(partPk,partFrom);
            if(isUsedByRTVI){
                      throw new BizException("PART",BIZReason.PART_USED_IN_RTVI,partPk.getPartNumber()+","+partPk.getPartType());
            }
            /*****RMAI****/
            boolean isUsedByRMAI = new RmaDao(getAccount()).isRMAIByPartPKExistent(partPk,partFrom);
            if(isUsedByRMAI){
                      throw new BizException("PART",BIZReason.PART_USED_IN_RMAI,partPk.getPartNumber()+","+partPk.getPartType());
            }
            /**ARI**/
            boolean isUsedByARI = new AccountARDao(getAccount()).isARIByPartPKExistent(partPk,partFrom);
            if(isUsedByARI){
                      throw new BizException("PART",BIZReason.PART_USED_IN_ARI,partPk.getPartNumber()+","+partPk.getPartType());
            }
            /***API***/
            boolean isUsedByAPI = new AccountAPDao(getAccount()).isAPIByPartPKExistent(partPk,partFrom);
            if(isUsedByAPI){
                      throw new BizException("PART",BIZReason.PART_USED_IN_API,partPk.getPartNumber()+","+partPk.getPartType());
            }
        } catch (DBAccessException e) {
            // Only DBAccessException is caught here. The reason code is FIND_PARTPK_ERROR
            // whichever lookup failed, so the error itself does not tell which step hit the
            // database.
            throw new BizException(e,"PART",BIZReason.FIND_PARTPK_ERROR);
        }
    }
}
