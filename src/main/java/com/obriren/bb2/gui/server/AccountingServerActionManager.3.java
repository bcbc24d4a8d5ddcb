package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.APAgingItemListResult;
import com.obriren.bb2.common.AccountPayableInfoWithPrepayResult;
import com.obriren.bb2.common.AccountingTransactionTypeVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.AccountsCreditDebitListResult;
import com.obriren.bb2.common.AccountsPayableInfoVO;
import com.obriren.bb2.common.AccountsPayableItemPK;
import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.GeneralLedgerListResult;
import com.obriren.bb2.common.GeneralLedgerPrintResult;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.RtvShipperInfoVO;
import com.obriren.bb2.common.TempArApAgingVO;
import com.obriren.bb2.common.box.AccountingBox;
import com.obriren.bb2.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * Client-side proxy for the accounting operations of AccountingBox. Each method only packs its
 * arguments and hands them to the inherited helpers (invoke, getObject, addObject,
 * findObjectsWithRestriction and so on), then casts the reply. No filtering, validation or paging
 * is done here, so the shape of each reply depends on what those helpers return.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {

    // ======================================
    // AccountsPayable
    // ======================================
    
    public Collection<AccountsPayableInfoVO> findAPsByAddressIdAndStatus(
            String addressId, String status, int firstIndex, int maxLength) 
            throws ServerActionException {
        return ((Collection<AccountsPayableInfoVO>) 
            findObjectsWithRestriction(addressId, status, firstIndex, maxLength));
    }

    public int getAPsByAddressIdAndStatus(String addressId, String status) 
            throws ServerActionException {
        return (getObjectsCountByRestriction(addressId, status));
    }
    
    // ======================================
    // AccountsPayableItem
    // ======================================
    
    public Collection<AccountsPayableItemVO> findAPItemsByApNumber(String apNumber)
            throws ServerActionException {
        return ((Collection<AccountsPayableItemVO>) findObjectsWithRestriction(apNumber));
    }

    public int getAPItemsCountByApNumber(String apNumber) throws ServerActionException {
        return (getObjectsCountByRestriction(apNumber));
    }

    public AccountsPayableItemVO findAPItemsByPk(AccountsPayableItemPK pk) 
            throws ServerActionException {
        return ((AccountsPayableItemVO) getObject(pk));
    }
    
    // ======================================
    // AccountPayable
    // ======================================

    public boolean isAPExist(String apNumber) throws ServerActionException {
        // The Boolean cast unboxes on return. A null reply throws NullPointerException instead of
        // giving false.
        return ((Boolean) invoke(new Object[] { apNumber }));
    }   

    public Collection<CustomerStatementTotalResult> findVendorStatementsTotal(
    		String vendorId, String currency) throws ServerActionException {
        
    	return((Collection<CustomerStatementTotalResult>) invoke(new Object []{
    			vendorId, currency }));
    }
	
    public Collection<CustomerStatementTotalResult> findAgingAps(String[] includeVendorId, 
            String[] excludeVendorId, boolean useAsOf, Date asOf, int firstIndex, 
            int maxLength) throws ServerActionException {
       
        // useAsOf is autoboxed into the array. The two paging ints are boxed explicitly, with
        // firstIndex first, then maxLength. No Class array is given, so the target is identified
        // by the values alone.
        return((Collection<CustomerStatementTotalResult>)invoke(
                new Object []{ includeVendorId, excludeVendorId, useAsOf, asOf, 
                Integer.valueOf(firstIndex), Integer.valueOf(maxLength)
        }));
    }
    
    public int getAgingApsCount(String[] includeVendorId, 
            String[] excludeVendorId, boolean useAsOf, Date asOf) 
            throws ServerActionException {
        
        // Same filter values as findAgingAps, without the paging pair. Keep the two in step so the
        // count describes the same rows that are paged.
        return((Integer)invoke(
                new Object []{ includeVendorId, excludeVendorId, useAsOf, asOf 
        }));
    }

    public Collection<APAgingItemListResult> findAgingAPItems(String[] includeCustomerId, 
            String[] excludeCustomerId, boolean useAsOf, Date asOf, int firstIndex, 
            int length) throws ServerActionException {
        
        // The include and exclude id arrays go through as they are. Empty or null arrays reach the
        // server unchanged, and no check is made here.
        return((Collection<APAgingItemListResult>)invoke(
                new Object []{ includeCustomerId, excludeCustomerId, useAsOf, 
                    asOf, Integer.valueOf(firstIndex), Integer.valueOf(length) 
        }));  
    }
    
    public int getAgingAPItemsCount(String[] includeCustomerId, 
            String[] excludeCustomerId, boolean useAsOf, Date asOf) 
            throws ServerActionException {
        
        return((Integer)invoke(
                new Object []{ includeCustomerId, excludeCustomerId, useAsOf, asOf 
        }));
    }

    public Collection<ReceiverVO> findReceiverItemsWithOutAP(String vendorId, String currency, 
            String buyer, Date issueFromDate, Date issueToDate, int firstIndex, int maxLength) 
            throws Exception {
        
        // The values in the Object array go positionally against the Class array beside it, so
        // both arrays must keep the same length and order. The int.class entries state the
        // declared parameter types, because the arguments themselves are boxed Integers. Changing
        // either array alone makes the two disagree.
        return ((Collection<ReceiverVO>) invoke(
                new Object [] {vendorId, buyer, currency, issueFromDate, issueToDate, 
                        new Integer(firstIndex), new Integer(maxLength)},
                new Class[] {String.class, String.class, String.class, Date.class, Date.class, 
                        int.class, int.class}));
    }

    public Collection<ReceiverInfoVO> findReceiverWithOutAP(String vendorId, String buyer, 
            String currency, Date rcvReceivedDateFrom, Date rcvReceivedDateTo, int firstIndex, 
            int maxCount) throws ServerActionException {

        // The argument order here is vendorId, buyer, currency, matching
        // getReceiverWithOutApCount. Keep the find and count calls in the same order so their
        // filters match.
        return ((Collection<ReceiverInfoVO>)invoke(
                new Object[]{ vendorId, buyer, currency, rcvReceivedDateFrom, rcvReceivedDateTo, 
                        new Integer(firstIndex), new Integer(maxCount) },
                new Class[]{ String.class, String.class, String.class, Date.class, Date.class, 
                        int.class, int.class }));
    }

    public int getReceiverWithOutApCount(String vendorId, String buyer,  String currency, 
            Date rcvReceivedDateFrom, Date rcvReceivedDateTo) throws ServerActionException {

        // The reply is unboxed from Integer to int. A null reply throws NullPointerException here
        // rather than reading as zero.
        return ((Integer)invoke(
                new Object[]{ vendorId, buyer, currency, rcvReceivedDateFrom, rcvReceivedDateTo },
                new Class[]{ String.class, String.class, String.class, Date.class, Date.class }));
    }
    
    public Collection<RtvShipperInfoVO> findRTVShipperWithOutDebitMemo(String vendorId, 
            String currency, Date issueFromDate, Date issueToDate, int firstIndex, int maxLength) 
            throws ServerActionException {

        return ((Collection<RtvShipperInfoVO>)invoke(
                new Object[]{ vendorId, currency, issueFromDate, issueToDate, 
                        Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{ String.class, String.class, Date.class, Date.class, 
                        int.class, int.class}));        
    }
    
    public int getRTVShipperWithOutDebitMemoCount(String vendorId, String currency, 
            Date issueFromDate, Date issueToDate) throws ServerActionException {

        return ((Integer)invoke(
                new Object[]{ vendorId, currency, issueFromDate, issueToDate},
                new Class[]{ String.class, String.class, Date.class, Date.class}));                
    }

    public Collection<AccountPayableInfoWithPrepayResult> findAPToBatchPaymentbyAddressIdSet(
    		String[] includeVendorId, String[] excludeVendorId, String companyUnitId,
    		String currency, Date fromDate, Date toDate) throws ServerActionException {

        // The String[].class entries declare the array parameters. There is no paging pair, so
        // this returns the whole matching set in one reply.
        return((Collection<AccountPayableInfoWithPrepayResult>)invoke(
                new Object[]{ includeVendorId, excludeVendorId, companyUnitId, currency, 
                        fromDate, toDate }, new Class[]{ String[].class, String[].class,
                        String.class, String.class, Date.class, Date.class}));
    }   
    
    public int getAPCountByAddressIdSet(String[] includeVendorId, String[] excludeVendorId, 
    		String companyUnitId, String currency, Date fromDate, Date toDate) 
    		throws ServerActionException {

        // Same six filters, in the same order, as findAPToBatchPaymentbyAddressIdSet.
        return((Integer)invoke(
                new Object[]{ includeVendorId, excludeVendorId, companyUnitId, currency, 
                        fromDate, toDate}, new Class[]{ String[].class, String[].class,
                        String.class, String.class, Date.class, Date.class}));
    }
    
    public Collection<TempArApAgingVO> findAPbyAddressIdSet(String[] includeVendorId, 
            String[] excludeVendorId, boolean useAsOf, Date asOf, int firstIndex, 
            int maxLength) throws ServerActionException {
       
        return((Collection<TempArApAgingVO>)invoke(
                new Object []{ includeVendorId, excludeVendorId, useAsOf, asOf, 
                        Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }));
    }
    
    /**
     * This overload shares its name with the six-argument version above. The two differ only by
     * parameter list, so the argument types decide which one a caller gets.
     */
    public int getAPCountByAddressIdSet(String[] includeVendorId, 
    		String[] excludeVendorId, boolean useAsOf, Date asOf) 
    		throws ServerActionException {
    	
    	// No Class array is given, so the value types alone distinguish this call from the
    	// date-range variant.
    	return(((Integer)invoke(new Object [] {includeVendorId, excludeVendorId, useAsOf, asOf })));
    }
    
    // ======================================
    // AccountingTransactionType
    // ======================================

    public AccountingTransactionTypeVO addTransactionType(AccountingTransactionTypeVO vo) 
            throws ServerActionException {
        
        return ((AccountingTransactionTypeVO)addObject(vo));
    }

    public void deleteTransactionType(AccountingTransactionTypeVO vo) 
            throws ServerActionException {
        
        deleteObject(vo);
    }

    public void updateTransactionType(AccountingTransactionTypeVO vo) 
            throws ServerActionException {
        
        updateObject(vo);
    }

    public int getAllAccountingTransactionTypesCount() throws ServerActionException {
        
        return (getAllCount());
    }

    public Collection<AccountingTransactionTypeVO> findAllAccountingTransactionTypes(
            boolean showJType, int firstIndex, int maxLength) 
            throws ServerActionException {
        
        // showJType is boxed as Boolean, and the two paging ints follow it in order.
        return ((Collection<AccountingTransactionTypeVO>)
                invoke(new Object[] { Boolean.valueOf(showJType), 
                Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }));
    }
    
    public AccountingTransactionTypeVO findAccountingTransactionTypeByPk(String transactionType) 
            throws ServerActionException {
        
        return((AccountingTransactionTypeVO) getObject(transactionType));
    }
    
    public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypesByType(
            String transactionType, int firstIndex, int maxLength) 
            throws ServerActionException {
        
        return ((Collection<AccountingTransactionTypeVO>) findObjectsWithRestriction(
                transactionType, firstIndex, maxLength));
    }
    
    public int getAccountingTransactionTypesCountByType(String transactionType) 
            throws ServerActionException {
        
        // The cast to int narrows nothing. It only restates the helper's result type.
        return ((int)getObjectsCountByRestriction(transactionType));
    }
    
    public boolean isTransactionTypeExist(String transactionType) 
            throws ServerActionException {
        
        return ((Boolean) invoke(new Object[] {transactionType}));
    }

    @SuppressWarnings("unchecked")
    public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypes() 
            throws ServerActionException {
        
        // An empty argument array means the call takes no parameters. @SuppressWarnings hides the
        // unchecked cast of the reply.
        return ((Collection<AccountingTransactionTypeVO>) invoke(new Object[] {}));
    }

    // ======================================
    // AccountsChart
    // ======================================     
    
    public String addAccountsChart(AccountsChartVO vo) throws ServerActionException {

        return ((String)addObject(vo));
    }

    public void deleteAccountChart(String accountNumber) throws ServerActionException {

        // The reply is discarded. Any failure comes only as a ServerActionException thrown by
        // invoke.
        invoke(new Object[] {accountNumber});
    }
    
    public String updateAccountsChart(AccountsChartVO vo) throws ServerActionException {
        
        // The update returns a String from the reply, unlike updateTransactionType, which returns
        // nothing.
        return((String) invoke(new Object[] { vo }));
    }
    
    public int getAllAccountsChartsCount(boolean showInactive) throws ServerActionException {
        
        // boolean.class declares a primitive parameter even though a boxed Boolean is passed.
        return ((Integer) invoke(new Object[] { Boolean.valueOf(showInactive) }, 
                new Class[] { boolean.class }));
    }
    
    public int getAccountsChartsByIdCount(String AccountNumber) throws ServerActionException {
        
        return ((int) getObjectsCountByRestriction(AccountNumber));
    }
    
    public Collection<AccountsChartVO> findAllAccountsCharts(
            boolean showInactive, int firstIndex, int maxLength) 
            throws ServerActionException {
        
        // showInactive must be passed with the same value as in getAllAccountsChartsCount, or the
        // count and the pages disagree.
        return ((Collection<AccountsChartVO>) invoke(new Object[] {
                Boolean.valueOf(showInactive), Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, 
                new Class[] { boolean.class, int.class, int.class}));
    }   

    public Collection<AccountsChartVO> findAccountsChartsById(
            String accountNumber, int firstIndex, int maxLength) 
            throws ServerActionException {
        
        return ((Collection<AccountsChartVO>) findObjectsWithRestriction(
                accountNumber, firstIndex, maxLength));
    }
    
    public AccountsChartVO getAccountsChartByPk(String accountNumber) 
            throws ServerActionException {
        
        return((AccountsChartVO)getObject(accountNumber));
    }
    
    public boolean isAccountsExist(String accountNumber) throws ServerActionException {
        
        return ((Boolean) invoke(new Object[] {accountNumber}));
    }

    @SuppressWarnings("unchecked")
    public Collection<AccountsChartVO> findArPaymentAccounts() throws ServerActionException {
        
        // No arguments are sent. The unchecked cast trusts the reply to be a collection of
        // AccountsChartVO.
        return ((Collection<AccountsChartVO>) invoke(new Object [] {}));
    }
    
    public boolean isAccountNumberHasChild(String accountNumber, String companyUnitId) 
        throws ServerActionException {

        return (false);
    }
    
    public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, 
            String language, String accountType, int firstIndex, int maxLength) 
            throws ServerActionException {
    	
        return((Collection<AccountsChartVO>)findObjectsWithRestriction(
        		accountNumber, language, accountType, firstIndex, maxLength));
    }
    
    public int getAccountsChartsByTypeCount(String accountNumber, String language, 
    		String accountType) throws ServerActionException {
    	
        // This is the count for the five-argument findAccountsChartsByType. It takes the same
        // three filters without paging.
        return ((Integer)invoke(new Object []{ accountNumber, language, accountType },
                new Class[]{String.class, String.class, String.class}));
    }

    public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, 
    		String language, String accountType, String categoryReportType, 
    		int firstIndex, int maxLength) throws ServerActionException {

        // This overload adds categoryReportType before the paging pair. The Class array here lists
        // Integer.class for the paging pair where other calls list int.class, so the declared
        // types differ from its siblings.
        return((Collection<AccountsChartVO>)invoke(
                new Object []{ accountNumber, language, accountType, categoryReportType,
                	Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, 
                new Class[]{String.class, String.class, String.class, String.class, 
                	Integer.class, Integer.class}));
    }

    public int getAccountsChartsByTypeCount(String accountNumber, String language, 
    		String accountType, String categoryReportType) throws ServerActionException {
    	
        // The count pairs with the six-argument findAccountsChartsByType, with filters in the same
        // order.
        return ((Integer)invoke(new Object []{ accountNumber, language, accountType, 
        		categoryReportType }, new Class[]{String.class, String.class, String.class,
        		String.class}));
    }

    public Collection<AccountsChartVO> findAccountsChartsByCompanyUnit(String accountNumber, 
    		String language, String accountType, String companyUnitID, int firstIndex, 
    		int maxLength) throws ServerActionException {
    	
    	// companyUnitID sits fourth, before the paging pair. The count method below uses the same
    	// order.
    	return (Collection<AccountsChartVO>)invoke(
                new Object []{ accountNumber, language, accountType, companyUnitID, 
                	Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, 
                new Class[]{String.class, String.class, String.class, String.class, 
                	int.class, int.class});
    }
    
    public int getAccountsChartsCountByCompanyUnit(String accountNumber, String language, 
    		String accountType, String companyUnitID) throws ServerActionException {
    	
        return ((Integer)invoke(new Object []{ accountNumber, language, accountType,
        		companyUnitID }, new Class[]{String.class, String.class, String.class, 
        		String.class}));
    }
    
    public Collection<AccountsChartVO> findAccountsChartsBySubType(String accountNumber, 
    		String language, String companyUnitId, String accountSubType, int firstIndex, 
    		int maxLength) throws ServerActionException {
    	
        // Here companyUnitId comes third and accountSubType fourth. This is not the order used in
        // findAccountsChartsByCompanyUnit, so do not copy arguments between them.
        return (Collection<AccountsChartVO>)invoke(
                new Object []{ accountNumber, language, companyUnitId, accountSubType,
                	Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, 
                new Class[]{String.class, String.class, String.class, String.class, 
                	int.class, int.class});
    }

    public int getAccountsChartsBySubTypeCount(String accountNumber, String language, 
    		String companyUnitId, String accountSubType) throws ServerActionException {
    	
        return ((Integer)invoke(new Object []{ accountNumber, language, companyUnitId,
        		accountSubType }, new Class[]{String.class, String.class, String.class, 
        		String.class}));
    }
    
    public boolean isForeignCurrencyAcc(String accountNumber) throws ServerActionException {
        
        return ((Boolean) invoke(new Object[] {accountNumber}));
    }
    
    // ======================================
    // Acct_GeneralLedger
    // ======================================

    public String addGeneralLedger(String addressId, String transactionType) 
            throws ServerActionException {
        
        // This overload takes two ids and returns a String. The VO overload below returns a
        // GeneralLedgerVO, so the choice of overload decides the result type.
        return ((String)invoke(new Object[] { addressId, transactionType }));
    }

    public GeneralLedgerVO addGeneralLedger(GeneralLedgerVO glVo) 
            throws ServerActionException {
        
        return((GeneralLedgerVO) addObject(glVo));
    }
    
    public String addNewGeneralLedger(GeneralLedgerVO glVo) 
            throws ServerActionException {
        
        // Same addObject call as addGeneralLedger(GeneralLedgerVO), but the reply is cast to
        // String. The two casts cannot both succeed for one kind of reply.
        return((String) addObject(glVo));
    }    
        
    public void deleteAllGeneralLedger() throws ServerActionException {
        
        // The call sends no arguments and ignores the reply.
        invoke(); 
    }
    
    public void deleteGeneralLedger(GeneralLedgerVO vo) 
            throws ServerActionException {
        
        deleteObject(vo);       
    }

    public String updateGeneralLedger(GeneralLedgerVO glvo) 
            throws ServerActionException {

            // The reply from updateObject is cast to String.
            return((String) updateObject(glvo));
    }

    public GeneralLedgerPrintResult getGLPrintByGlCategory(String glCategory, int categorySequence) 
            throws ServerActionException {

        // categorySequence is boxed. The reply is cast to a single print result, not a collection.
        return(((GeneralLedgerPrintResult) 
                invoke(new Object[] { glCategory, Integer.valueOf(categorySequence) })));
    }

    public int getAllGeneralLedgersCount(String glCategory, String sequenceFrom, 
    		String sequenceTo, String id, String accounts, 
    		Date fromDate, Date toDate) throws ServerActionException {
        
        // The seven filters here must match the first seven values of findAllGeneralLedgers, in
        // the same order, for paging to line up with the count.
        return((Integer)invoke(new Object[] { glCategory, sequenceFrom, sequenceTo,
        		id, accounts, fromDate, toDate }, 
                new Class[] { String.class, String.class, String.class, String.class,
        			String.class, Date.class, Date.class }));
    }
    
    public Collection<GeneralLedgerVO> findAllGeneralLedgers(String glCategory, String sequenceFrom,
    		String sequenceTo, String id, String accounts, Date fromDate, 
    		Date toDate, int firstIndex, int maxLength) throws ServerActionException {
    	
    	return((Collection<GeneralLedgerVO>)invoke(new Object[] { glCategory, sequenceFrom, 
    			sequenceTo, id, accounts, fromDate, toDate, 
                Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, 
                new Class[] { String.class, String.class, String.class, String.class, String.class,
                Date.class, Date.class, int.class, int.class}));
    }

    public Collection<GeneralLedgerListResult> findGLById(String addressId, int firstIndex, 
    		int maxLength) throws ServerActionException {
        
        return((Collection<GeneralLedgerListResult>)findObjectsWithRestriction(addressId, 
                firstIndex, maxLength));
    }
    
    public Collection<GeneralLedgerListResult> findGLByConditions(String addressId, 
    		String apNumber, String arNumber, String soOrWONumber, String shipperNumber,
    		String receiverNumber, String ourPOorWONumber, Date fromDate, Date toDate,
    		BigDecimal amount, int firstIndex, int maxLength) throws ServerActionException {
    	
        // amount is a BigDecimal filter passed as is. Both dates and amount may be sent as null,
        // since nothing here checks them.
        return((Collection<GeneralLedgerListResult>)invoke(new Object[] { addressId, apNumber, 
        		arNumber, soOrWONumber, shipperNumber, receiverNumber, ourPOorWONumber, fromDate, 
        		toDate, amount, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, 
                new Class[] { String.class, String.class, String.class, String.class, 
                String.class, String.class, String.class, Date.class, Date.class, 
                BigDecimal.class, int.class, int.class }));
    }
    
    public int getGLCountByConditions(String addressId, String apNumber, String arNumber, 
    		String soOrWONumber, String shipperNumber, String receiverNumber, String ourPOorWONumber, 
    		Date fromDate, Date toDate, BigDecimal amount) 
    		throws ServerActionException {
    	
        // These are the same ten filters as findGLByConditions, without the paging pair.
        return((Integer)invoke(new Object[] { addressId, apNumber, arNumber, 
        		soOrWONumber, shipperNumber, receiverNumber, ourPOorWONumber, fromDate, 
        		toDate, amount}, new Class[] { String.class, String.class,
        		String.class, String.class, String.class, String.class, String.class, 
        		Date.class, Date.class, BigDecimal.class }));
    }

    public int getGLCountById(String addressId) throws ServerActionException {
        
        return((Integer)getObjectsCountByRestriction(addressId));
    }
    
    public GeneralLedgerVO getGeneralLedgerByPk(String transactionNumber)
        throws ServerActionException {

        return (GeneralLedgerVO)getObject(transactionNumber);
    }

    public boolean isTransactionExist(String transactionNumber) throws ServerActionException {

        return ((Boolean) invoke(new Object[] { transactionNumber }));
    }

    public Collection<GeneralLedgerVO> findTransactionByAPNumber(String apNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(apNumber, 
                firstIndex, maxLength));
    }

    public int getTransactionCountByAPNumber(String apNumber) 
            throws ServerActionException {
        
        return (getObjectsCountByRestriction(apNumber));
    }

    public Collection<GeneralLedgerVO> findTransactionByDMNumber(String dmNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(dmNumber, 
                firstIndex, maxLength));
    }

    public int getTransactionCountByDMNumber(String dmNumber) 
            throws ServerActionException {
        
        return (getObjectsCountByRestriction(dmNumber));
    }

    public Collection<GeneralLedgerVO> findTransactionByARNumber(String arNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(arNumber, 
                firstIndex, maxLength));
    }

    public int getTransactionCountByARNumber(String arNumber) 
            throws ServerActionException {
        
        return (getObjectsCountByRestriction(arNumber));
    }

    public Collection<GeneralLedgerVO> findTransactionByPONumber(String poNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(poNumber, 
                firstIndex, maxLength));
    }
    
    /**
     * The body is identical to findTransactionByPONumber. The helper is what tells the two apart,
     * not anything in the arguments.
     */
    public Collection<GeneralLedgerVO> findTransactionByMPONumber(String poNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(poNumber, 
                firstIndex, maxLength));
    }
    
    public int getTransactionCountByPONumber(String poNumber) throws ServerActionException {

        return (getObjectsCountByRestriction(poNumber));
    }

    public Collection<GeneralLedgerVO> findTransactionBySONumber(String soNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(soNumber, 
                firstIndex, maxLength));
    }

    public int getTransactionCountBySONumber(String soNumber) throws ServerActionException {
        
        return (getObjectsCountByRestriction(soNumber));
    }
    
    public Collection<GeneralLedgerVO> findTransactionByAppNumber(String appNumber, 
    		int firstIndex, int maxLength) throws ServerActionException {
    	
    	return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(appNumber, 
    			firstIndex, maxLength));
    }
    
    public int getTransactionCountByAppNumber(String appNumber) 
    		throws ServerActionException {
    	
    	return (getObjectsCountByRestriction(appNumber));
    }
    
    public Collection<GeneralLedgerVO> findARAccountInfo(String arNumber, 
    		int firstIndex, int maxLength) 
            throws ServerActionException {
        
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(arNumber, 
                firstIndex, maxLength));
    }

    public int getARAccountInfoCount(String arNumber) 
            throws ServerActionException {
        
        return (getObjectsCountByRestriction(arNumber));
    }

    public Collection<GeneralLedgerVO> findAPAccountInfo(String apNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(apNumber, 
                firstIndex, maxLength));
    }
    
    public Collection<GeneralLedgerVO> findDMAccountInfo(String apNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        // The parameter is named apNumber but serves the DM lookup. The body matches
        // findAPAccountInfo.
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(apNumber, 
                firstIndex, maxLength));
    }

    public int getAPAccountInfoCount(String apNumber) 
            throws ServerActionException {
        
        return (getObjectsCountByRestriction(apNumber));
    }


    public Collection<AccountsCreditDebitListResult> findDebitListByArNumber(String arNumber, 
            String language, int firstIndex, int maxLength) throws ServerActionException {

        // language is passed before the paging pair. The matching count below takes only arNumber.
        return((Collection<AccountsCreditDebitListResult>)findObjectsWithRestriction(
                arNumber, language, firstIndex, maxLength));
    }

    public int getDebitListCountByArNumber(String arNumber) 
            throws ServerActionException {

        // The count ignores language, so it counts rows without the language filter applied to the
        // list.
        return((Integer)getObjectsCountByRestriction(arNumber));
    }

    public Collection<AccountsCreditDebitListResult> findCreditListByArNumber(String arNumber, 
            String language, int firstIndex, int maxLength) throws ServerActionException {

        return((Collection<AccountsCreditDebitListResult>)findObjectsWithRestriction(
                arNumber, language, firstIndex, maxLength));
    }

}
