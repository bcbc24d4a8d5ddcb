/*
 * Keeps the PaymentHistory table as a cache of per-address totals and serves it page by page.
 * Before reading, reloadData asks isNeedReloadData whether the oldest row's lastChangeDate is more
 * than eight hours old or missing. If so, it deletes every row and rebuilds one row per address
 * from the figures returned by the sales order, purchase order, receivable and payable DAOs.
 * findPaymentHistory runs that check before every page. getPaymentHistoryCount runs it only when
 * the table is empty.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PaymentHistory;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PaymentHistoryVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaymentHistoryDao extends BaseDao {

    public PaymentHistoryDao(BB2Account account){
       super(account);
    }

    private void clearOldRecords() throws DBAccessException {
        String hql = "delete from PaymentHistory ph";
        delete(hql);
    }


    /**
     * Takes the oldest lastChangeDate, so one stale row marks the whole table stale. No rows or a
     * null minimum means reload. Otherwise the data stays fresh for 28800000 ms, which is 8 × 60 ×
     * 60 × 1000, or eight hours.
     */
    private boolean isNeedReloadData() throws DBAccessException {
        String hql = "select min(ph.lastChangeDate) as minDate  from PaymentHistory ph ";
        List poList = query(hql);
     
        Date minDate = null;
        if(poList != null && poList.size() > 0){
            minDate = (Date)poList.get(0);
        }
        if(minDate != null && System.currentTimeMillis() - minDate.getTime() <= 28800000){
            return false;
        }else{
            return true;
        }
    }
    

    private void reloadData() throws DBAccessException {
        if(isNeedReloadData()){
            // Every row is removed before any is rebuilt, so an address that no longer appears in
            // any source map does not keep a row with old figures.
            clearOldRecords();
            HashSet addressIds = new HashSet();
            Map soMap = (new SalesOrderDao(getBB2Account())).findAddress12SOMonthMoney();
            Map poMap = (new PurchaseOrderDao(getBB2Account())).findAddress12MonthPOMoney();
            Map arMap = (new AccountARDao(getBB2Account())).findAddress12ARMonthMoney();
            Map arNdaysMap = (new AccountARDao(getBB2Account())).findAddress12ARMonthNDays();
            Map apMap = (new AccountAPDao(getBB2Account())).findAddress12APMonthMoney();
            Map apNdaysMap = (new AccountAPDao(getBB2Account())).findAddress12APMonthNDays();
            
            // The HashSet merges the keys of the four amount maps, so an address found in several
            // of them still gets one row. Ids found only in the N-days maps get none.
            addressIds.addAll(soMap.keySet());
            addressIds.addAll(poMap.keySet());
            addressIds.addAll(arMap.keySet());
            addressIds.addAll(apMap.keySet());
            
            Iterator iter = addressIds.iterator();
            while(iter.hasNext()){
                // Keys are cast to String, so the source maps must be keyed by address id strings.
                String addressId = (String)iter.next();
                PaymentHistory ph = new PaymentHistory();
                
                String addressName = (new AddressDao(getBB2Account())).getCustomerVendorNameById(addressId);
                ph.setAddressId(addressId);
                ph.setAddressName(addressName);
                
                ph.setApPaid((BigDecimal)apMap.get(addressId));
                //calculate vendor due days
                Float apDueDays = null;
                BigDecimal totalNDays = (BigDecimal)apNdaysMap.get(addressId);
                // Due days is the N-days total divided by the amount paid, kept to one decimal
                // with half-up rounding: 1000 over 300 gives 3.333, stored as 3.3. A missing or
                // zero amount leaves the value null, which also keeps BigDecimal.divide from
                // throwing on a zero divisor.
                if(apMap.get(addressId) != null && totalNDays != null 
                        && ((BigDecimal)apMap.get(addressId)).compareTo(BigDecimal.ZERO) != 0){
                    apDueDays = new Float(totalNDays.divide((BigDecimal)apMap.get(addressId), 1, BigDecimal.ROUND_HALF_UP).floatValue());
                }
                ph.setApDueDays(apDueDays);
                ph.setArReceived((BigDecimal)arMap.get(addressId));
                //calculate customer due days
                Float arDueDays = null;
                
                BigDecimal totalARNDays = (BigDecimal)arNdaysMap.get(addressId);
                // Same rule as for payables, with the received amount as the divisor: 4500 over
                // 300 gives 15.0, and a null or zero amount leaves the value null.
                if(arMap.get(addressId) != null && totalARNDays != null 
                        && ((BigDecimal)arMap.get(addressId)).compareTo(BigDecimal.ZERO) != 0){
                    arDueDays = new Float(totalARNDays.divide((BigDecimal)arMap.get(addressId), 1, BigDecimal.ROUND_HALF_UP).floatValue());
                }
                ph.setArDueDays(arDueDays);
                
                
                
                ph.setCustomerSales((BigDecimal)soMap.get(addressId));
                ph.setVendorPurchases((BigDecimal)poMap.get(addressId));
                add(ph, null);
            }
        }
    }
    
    public List findPaymentHistory(int firstIndex, int maxLength) throws DBAccessException{
    	reloadData();
    	// Sorting by addressId gives one fixed order, so firstIndex and maxLength select
    	// consecutive pages of the same sequence.
    	String hql = "from PaymentHistory ph  order by ph.addressId asc ";
    	List poList = query(hql, firstIndex, maxLength);
    	List result = new ArrayList();
    	if(poList != null && poList.size() > 0){
    		Iterator iter = poList.iterator();
    		while(iter.hasNext()){
    			PaymentHistory item = (PaymentHistory)iter.next();
    			result.add((PaymentHistoryVO)PVFactory.getInstance().getVO(item));
    		}
    	}
        return result;
    }
    
    public int getPaymentHistoryCount() throws DBAccessException {
    	String hql = "select count(*) from PaymentHistory";
        int totalCount = getCount(hql, null);
        // An empty table triggers reloadData, whose age check also treats an empty table as stale.
        // The count is then taken again so that it includes the rebuilt rows.
        if(totalCount == 0){
        	reloadData();
        }
        return getCount(hql, null);
    }
    
    
    
}
