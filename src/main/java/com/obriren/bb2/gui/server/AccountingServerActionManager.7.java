package com.obriren.bb2.gui.server;
import com.obriren.bb2.common.APPrepayInfoResult;
import com.obriren.bb2.common.ARPrepayInfoResult;
import com.obriren.bb2.common.ARPrepaymentWireTransferAgent;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.AccountingInfoDocumentVO;
import com.obriren.bb2.common.AccountsChartCategoryListResult;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.ApPrepaymentCheckRunItemAgent;
import com.obriren.bb2.common.ArPrepaymentRunItemAgent;
import com.obriren.bb2.common.AssetUsagePK;
import com.obriren.bb2.common.AssetUsageVO;
import com.obriren.bb2.common.ChangeStdCostWorkSheetItemPK;
import com.obriren.bb2.common.ChangeStdCostWorkSheetItemVO;
import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.common.GLApprovalListResult;
import com.obriren.bb2.common.GLInfoByPeriodResult;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.MakePrepaymentCheckAgent;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PrepaymentWireTransferAgent;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetItemVO;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import com.obriren.bb2.common.box.AccountingBox;
import com.obriren.bb2.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Server action manager of Accounting.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {
	// General Ledger Accounts Chart Category operations
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossByCategoryName(
			String categoryName, int firstIndex, int maxLength) throws ServerActionException {
		// This is a paged query: firstIndex is the offset and maxLength is the page size. Pair it
		// with the count method that follows, using the same categoryName, so the page total is
		// consistent.
		return findObjectsWithRestriction(categoryName, firstIndex, maxLength);
	}

	public int getAllAccountsChartCategoryForProfitLossCountByCategoryName(String categoryName)
			throws ServerActionException {
		// A primitive int return unboxes the result, so a null count from the server raises
		// NullPointerException.
		return getObjectsCountByRestriction(categoryName);
	}

	public AccountsChartCategoryVO addAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO vo)
			throws ServerActionException {
		return invoke(new Object[]{vo});
	}

	public void batchAddAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> voList) throws ServerActionException {
		// List.class is stated because the runtime class of voList is whatever List implementation
		// the caller passed, not the List interface itself.
		invoke(new Object[]{voList}, new Class[]{List.class});
	}

	public void updateAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO vo) throws ServerActionException {
		invoke(new Object[]{vo});
	}

	public void batchUpdateAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> voList) throws ServerActionException {
		// The type is declared as the List interface for the same reason as in the batch add.
		invoke(new Object[]{voList}, new Class[]{List.class});
	}

	public void deleteAccountsChartCategoryForTaxDetail(Long pk) throws ServerActionException {
		deleteObject(pk);
	}

	public AccountsChartCategoryVO getAccountsChartCategoryForTaxDetailByPk(Long pk) throws ServerActionException {
		return getObject(pk);
	}

	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailByCategoryName(
			String categoryName, int firstIndex, int maxLength) throws ServerActionException {
		// This is a paged query that is paired with the count method below under the same
		// categoryName.
		return invoke(new Object[]{categoryName, firstIndex, maxLength});
	}
	
	public int getAllAccountsChartCategoryForTaxDetailCountByCategoryName(String categoryName)
			throws ServerActionException {
		// The int return type unboxes the result, so a null count from the server raises
		// NullPointerException.
		return invoke(new Object[]{categoryName}); 
	}
	
	public Collection<AccountsChartCategoryListResult> getTaxOfCategory(String monthYear)  throws ServerActionException{
		return invoke(new Object[]{monthYear});
	}

	public Long addRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo) throws ServerActionException {
		return addObject(vo);
	}

	public void updateRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo) throws ServerActionException {
		updateObject(vo);
	}

	public RollUpBomStdCostWorkSheetVO getRollUpBomStdCostWorkSheet(Long id) throws ServerActionException {
		return getObject(id);
	}

	public int getRollUpBomStdCostWorkSheetCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<RollUpBomStdCostWorkSheetVO> findRollUpBomStdCostWorkSheet(int firstIndex, int maxLength)
			throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getRollUpBomStdCostWorkSheetItemCount(Long id) throws ServerActionException {
		// The count is restricted to the items of the given work sheet id. Use the same id as
		// findRollUpBomStdCostWorkSheetItem so that paging stays consistent.
		return getObjectsCountByRestriction(id);
	}

	public Collection<RollUpBomStdCostWorkSheetItemVO> findRollUpBomStdCostWorkSheetItem(Long id, int firstIndex,
			int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(id, firstIndex, maxLength);
	}

	public void commitRollUpBomStdCostWorkSheet(Long id) throws ServerActionException {
		// Committing operates on the whole work sheet identified by id, not on a single item.
		invoke(new Object[]{id});
	}

	public String overCarryingRollUpBomStdCostWorkSheet(Long id) throws ServerActionException {
		// The result is returned as a String, unlike commit, which returns nothing.
		return invoke(new Object[]{id});
	}

	public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws ServerActionException {
		return addObject(vo);
	}

	public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws ServerActionException {
		updateObject(vo);
	}

	public ChangeStdCostWorkSheetVO getChangeStdCostWorkSheet(Long id) throws ServerActionException {
		return getObject(id);
	}

	public int getChangeStdCostWorkSheetCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<ChangeStdCostWorkSheetVO> findChangeStdCostWorkSheet(int firstIndex, int maxLength)
			throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getChangeStdCostWorkSheetItemCount(Long id) throws ServerActionException {
		// The count is restricted to the given work sheet id and matches
		// findChangeStdCostWorkSheetItem.
		return getObjectsCountByRestriction(id);
	}

	public Collection<ChangeStdCostWorkSheetItemVO> findChangeStdCostWorkSheetItem(Long id, int firstIndex,
			int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(id, firstIndex, maxLength);
	}

	public void commitChangeStdCostWorkSheet(Long id) throws ServerActionException {
		invoke(new Object[]{id});
	}

	public String overCarryingChangeStdCostWorkSheet(Long id) throws ServerActionException {
		return invoke(new Object[]{id});
	}

	/**
	 * Add a new item for a Change of Standard Cost work sheet
	 * @param vo
	 * @throws ServerActionException if a ServerActionException occurs
	 */
	public void addChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws ServerActionException {
		addObject(vo);
	}
	
	/**
	 * Update an existing item of a Change of Standard Cost work sheet
	 * @param vo
	 * @throws ServerActionException if a ServerActionException occurs
	 */
	public void updateChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws ServerActionException {
		updateObject(vo);
	}
		
	/**
	 * Delete an existing item of a Change of Standard Cost work sheet
	 * @param pk
	 * @throws ServerActionException if a ServerActionException occurs
	 */
	public void deleteChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemPK pk) throws ServerActionException {
		deleteObject(pk);
	}
	
	/**
	 * Check if an item exists in database for a given primary key.
	 * @param pk a value object's primary key
	 * @return true if the object exists
	 * @throws com.obriren.bb2.gui.ServerActionException if a ServerActionException occurs
	 */
	public boolean isChangeStdCostWorkSheetItemExistent(ChangeStdCostWorkSheetItemPK pk) throws ServerActionException {
		return isObjectExistent(pk);
	}
	
	/**
	 * Refresh standard cost and on hand for a Change of Standard Cost work sheet items
	 * @param workSheetId
	 * @throws ServerActionException if a ServerActionException occurs
	 */
	public void refreshChangeStdCostWorkSheetItemStdCostAndOnhand(Long workSheetId) throws ServerActionException {
		// The refresh works by work sheet id, so it covers every item of that sheet at once.
		invoke(new Object[]{workSheetId});
	}
	
	/**
	 * Find AR amount by month for current fiscal year
	 * @throws com.obriren.bb2.gui.ServerActionException if a ServerActionException occurs
	 */	
	public Map<String, BigDecimal> findCurrentFiscalYearARByMonth() throws ServerActionException {
		// The no-argument action returns a map that is keyed by month.
		return invoke(new Object[0]);
	}

	/**
	 * Find AR Gross Margin by month for current fiscal year
	 * @throws com.obriren.bb2.gui.ServerActionException if a ServerActionException occurs
	 */	
	public Map<String, BigDecimal> findCurrentFiscalYearARGrossMarginByMonth() throws ServerActionException {
		return invoke(new Object[0]);
	}
	
	/**
	 * Roll up Cash Flow Budget
	 * @throws com.obriren.bb2.gui.ServerActionException if a ServerActionException occurs
	 */	
	public void rollUpCashFlowBudget(String startMonth, String endMonth, String companyUnitId) 
			throws ServerActionException {		
		// The month range and company unit are passed through in this order.
		invoke(new Object[]{startMonth, endMonth, companyUnitId});
	}
	
	public void rollUpFiscalYearBudget(
			String fiscalYear, String companyUnitId)
			throws ServerActionException {		
		invoke(new Object[]{fiscalYear, companyUnitId});
	}
	
	/**
	 * void the Payment For Prepay SO
	 * @param arNumber
	 */		
	public AccountsReceivableVO voidARPaymentWithPrepay(String arNumber, String arpNumber, String glNumber) throws ServerActionException {
		// The explicit cast repeats the declared return type. All three numbers identify the
		// records involved in the void.
		return (AccountsReceivableVO) invoke(new Object[]{arNumber, arpNumber, glNumber});
	}
	/**
	 * void the Payment For Prepay PO
	 * @param apNumber
	 */	
	public AccountsPayableVO voidAPPaymentWithPrepay(String apNumber, String appNumber, String glNumber) throws ServerActionException {
		// The explicit cast repeats the declared return type. All three numbers identify the
		// records involved in the void.
		return (AccountsPayableVO) invoke(new Object[]{apNumber, appNumber, glNumber});
	}
	
	/**
	 * Does nothing; the accounts chart is left unchanged.
	 *
	 */
	public void clearCategoryInAccountsChart(Long categoryId) throws ServerActionException {}
	
	/**
	 * Always reports the category as unused in the accounts chart.
	 *
	 */
	public boolean isCategoryUsedInAccountsChart(Long categoryId) throws ServerActionException {return false;}
	
	/**
	 * Download Accounting Information Document
	 *
	 */
	public byte[] downloadAccInfoDocument(MiscDocAgent documentAgent) throws ServerActionException
	{
		return invoke(new Object[]{documentAgent});
	}
	
	/**
	 * Find Accounting Information Document
	 *
	 */
	public List<AccountingInfoDocumentVO> findAccountingInfoDocument(
			   String yearCode        , 
			   String companyUnitId   , 
			   String accountingReportType , 
			   int firstIndex         , 
			   int maxLength) throws ServerActionException 
	{
		// The firstIndex and maxLength values are autoboxed to Integer inside the Object array.
		return invoke (new Object[]{yearCode, companyUnitId, accountingReportType,  firstIndex, maxLength});
	}

	/**
	 * Get number of Accounting Information Document
	 *
	 */
	public int getAccountingInfoDocument(
			   String yearCode        , 
			   String companyUnitId   , 
			   String accountingReportType) 
	       throws ServerActionException 
	{
		// The name reads like a fetch, but it returns the document count for paging alongside
		// findAccountingInfoDocument with the same three filters.
		return invoke (new Object[]{yearCode, companyUnitId, accountingReportType});
	}

	/**
	 * Get Accounting Information Document by ID
	 *
	 */
	public AccountingInfoDocumentVO getAccInfoDocumentByID( String yearCode       , 
															String companyUnitId  ,
														    String accountingReportType) 
			throws ServerActionException 
	{
		// This action takes the same three keys as the count query, and yields a single document
		// rather than a list.
		return invoke (new Object[]{yearCode, companyUnitId, accountingReportType});
	}
	
	/**
	 * Upload or Update Accounting Information Document
	 *
	 */
	public List<AccountingInfoDocumentVO> uploadOrUpdateAccInfoDocument(MiscDocAgent documentAgent) throws ServerActionException
	{
		return invoke(new Object[]{documentAgent});
	}
	
	/**
	 * Check if Balance Sheet Document exists by Year Code and Report Type
	 *
	 */
	public boolean isBalanceSheetDocumentExist(String yearCode        , 
											   String accountingReportType)
	       throws ServerActionException 
	{
		// Unboxing the Boolean result throws NullPointerException if the server returns null.
		// Callers therefore only ever see true or false, or an exception.
		return (Boolean) invoke (new Object[]{yearCode, accountingReportType});
	}
	
	/**
	 * Check if Closing Statement Document exists by Year Code and Company Unit
	 *
	 */
	public boolean isClosingStatementDocumentExist(String yearCode        , 
											   String companyUnitId)
	       throws ServerActionException 
	{
		// Unboxing the Boolean result throws NullPointerException on a null result.
		return (Boolean) invoke (new Object[]{yearCode, companyUnitId});
	}
	
	/**
	 * Check if Profit and Loss Document exists by Date
	 *
	 */
	public boolean isProfitLossDocumentExist(String companyUnitId,
			Date currentPeriodFrom, Date currentPeriodTo, Date priorPeriodFrom, Date priorPeriodTo)
	       throws ServerActionException 
	{
		// The parameter types are listed explicitly because each Date argument may be null, and a
		// null argument has no runtime class from which the target signature could be read.
		return (Boolean) invoke(new Object[]{companyUnitId, currentPeriodFrom, currentPeriodTo,
				priorPeriodFrom, priorPeriodTo}, 
				new Class[]{String.class, Date.class, Date.class, Date.class, Date.class});
	}
	
	/**
	 * Add asset Usage
	 * @param vo
	 */
	public Collection<AssetUsageVO> addAssetUsage(AssetUsageVO vo)throws ServerActionException{
		// Although a single usage is added, the result is the collection of usages that addObject
		// returns.
		return super.addObject (vo);			
	}
	
	/**
	 * Delete Asset Usage
	 * @param pk
	 */
	public void deleteAssetUsage(AssetUsagePK pk)throws ServerActionException{
		super.deleteObject (pk);
	}
	
	/**
	 * Get Asset Usages by asset number
	 * @param assetNumber
	 * @return the asset usages
	 */
	public Collection<AssetUsageVO> getAssetUsageById(String assetNumber) throws ServerActionException{
		return invoke(new Object[]{assetNumber});			
	}
	
	/**
	 * Get Asset Usage by Pk
	 * @param pk
	 */
	public AssetUsageVO getAssetUsagebyPk(AssetUsagePK pk) throws ServerActionException{
		return getObject(pk);			
	}
	
	/**
	 * Update Asset Usage 
	 * @param vo
	 */
	public void updateAssetUsage(AssetUsageVO vo) throws ServerActionException{
		super.updateObject(vo);		
	}	

	/**
	 * Closing_entry_monthly
	 * @throws ServerActionException 
	 */
	public String closingEntryMonthly(String monthYear) throws ServerActionException {
		return invoke(new Object[]{monthYear});		
	}
	
	/**
	 * Auti_Closing_entry_monthly
	 * @throws ServerActionException 
	 */	
	public String autiClosingEntryMonthly(String monthYear) throws ServerActionException  {
		return invoke(new Object[]{monthYear});		
	}
	
	public boolean isFiscalYearUsed(String fyNumber) throws ServerActionException 
	{
		// Unboxing the Boolean result throws NullPointerException on a null result.
		return (Boolean) invoke(new Object[]{fyNumber});	
	}
	
	/**
	 * Check current Month-year is last of the Fiscal year
	 * @throws ServerActionException 
	 */	
	public boolean isLastMonthYear() throws ServerActionException {
		// An empty argument array selects the no-argument server action. Unboxing the result
		// throws NullPointerException on null.
		return (Boolean) invoke(new Object[0]);			
	}
	
	/**
	 * get first day of a month in a year
	 * @throws ServerActionException 
	 */
	public Date getMonthFirstDate(String monthYear) throws ServerActionException{
		return invoke(new Object[]{monthYear});			
	}
	
	/**
	 * get end day of a month in a year
	 * @throws ServerActionException 
	 */
	public Date getMonthEndDate(String monthYear) throws ServerActionException {
		return invoke(new Object[]{monthYear});			
	}

	/**
	 * get Month And Year from a Date
	 * input: a Date
	 * @throws ServerActionException 
	 */ 
	public String getYearMonth(Date date)throws ServerActionException
	{
		// Date.class is given so that a null date, or a subclass of Date, still resolves to the
		// Date parameter.
		return invoke(new Object[]{date}, new Class[]{Date.class});		
	}

	/**
	 * Get a set of month-year between 2 date 
	 * @throws ServerActionException 
	 */
	public Set<String> getYearMonths(Date fDate, Date toDate)throws ServerActionException{
		// Both parameters are declared as Date, so null bounds or Date subclasses still resolve
		// correctly.
		return invoke(new Object[]{fDate, toDate}, new Class[]{Date.class, Date.class});
	}
		
	/**
	 * Find Gl Month By Fiscal Year number
	 * @param fyNumber
	 * @param firstIndex
	 * @param maxLength
	 * @return Collection of gl month 
	 */	
	public Collection<GlMonthVO> findGlMonthByFyNumber(String fyNumber, int firstIndex, int maxLength) throws ServerActionException{
		return invoke(new Object[]{fyNumber, firstIndex, maxLength});
	}

	public int getGlMonthByFyNumberCount(String fyNumber) throws ServerActionException{
		// The int return type unboxes the result, so a null count raises NullPointerException.
		return invoke(new Object[]{fyNumber});
	}

	/**
	 * get first month-year between 2 date
	 * input: 2 day
	 * return: month and year
	 */
	public String getFirstMonthYearByDate(Date fDate, Date toDate)
		throws ServerActionException{
		// The Date types are listed so null or subclassed dates still resolve correctly.
		return invoke(new Object[]{fDate, toDate}, new Class[]{Date.class, Date.class}); 
	}
	
	/**
	 * get last month-year between 2 date
	 * input: 2 day
	 * return: month and year
	 */
	public String getLastMonthYearByDate(Date fDate, Date toDate)
	throws ServerActionException{
		// The Date types are listed so null or subclassed dates still resolve correctly.
		return invoke(new Object[]{fDate, toDate}, new Class[]{Date.class, Date.class}); 
	}
	
	/**
	 * Check if Current Fiscal Year Accounting Period
	 * @throws ServerActionException 
	 */	
	public boolean isCurrentFYUseAccountingPeriod() throws ServerActionException {
		// Unboxing the result throws NullPointerException on null.
		return (Boolean) invoke(new Object[0]);			
	}
	
	public BigDecimal getPOTotalByAPPNumber(String appNumber) throws ServerActionException {
		return invoke(new Object[]{appNumber});
	}
	
	public BigDecimal getSOTotalByARPNumber(String arpNumber) throws ServerActionException {
		return invoke(new Object[]{arpNumber});
	}
	
	public Collection<ARPrepayInfoResult> findARPrepayToBatchReceivebyAddressIdSet(
			String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, 
			Date fromDate, Date toDate) throws ServerActionException
	{
		// String[].class is given explicitly because either id array may be null, and the Date
		// arguments may be null too. A null argument has no runtime class to infer the signature
		// from.
		return invoke(
				new Object[]{includeCustomerId, excludeCustomerId, companyUnitId, fromDate, toDate}, 
				new Class[]{String[].class, String[].class, String.class, Date.class, Date.class});
	}
	
	public String setupReceivablePrepayment(ArPrepaymentRunItemAgent agent) throws ServerActionException{
		return invoke(new Object[]{agent});
	}
	
	/**
	 * Find the latest Gl Month of the current Open Fiscal Year
	 * @param firstIndex
	 * @param maxLength
	 * @return Collection of gl month
	 */	
	public Collection<GlMonthVO> findLatestOpenFYGlMonth(int firstIndex, int maxLength) throws ServerActionException{
		return invoke(new Object[]{firstIndex, maxLength});
	}
	
	public Collection<GlMonthVO> findGlMonthsByFyNumber(String fyNumber)
			throws ServerActionException {
		return invoke(new Object[]{fyNumber});
	}

	public GLInfoByPeriodResult findAllBankOrCashGLByDate(
			String accountNumber, String companyUnitId, 
			String fMonthYear, String tMonthYear, boolean includeUnpostGL, int firstIndex,	int maxLength) 
			throws ServerActionException {
		// The Class array names boolean.class and int.class because autoboxing turns these
		// arguments into Boolean and Integer objects, whose classes differ from the primitive
		// parameter types of the target. Keep both arrays in the same order as the parameters.
		return invoke(new Object[]{accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL, firstIndex,	maxLength}, 
				new Class[]{String.class, String.class, String.class, String.class, 
				boolean.class, int.class, int.class});
	}

	public int getAllBankOrCashGLByDateCount(
			String accountNumber, String companyUnitId, 
			String fMonthYear, String tMonthYear, boolean includeUnpostGL) 
			throws ServerActionException {
		// As in the paged variant, the primitive boolean is named explicitly because the Object
		// array holds only its boxed form. Keep both arrays aligned with the parameter order.
		return invoke(new Object[]{accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL},  
				new Class[]{String.class, String.class, String.class, String.class, boolean.class});
	}

	public GLInfoByPeriodResult findAllDetailAccountTransaction(
			String accountNumber, String companyUnitId, 
			String fMonthYear, String tMonthYear,  boolean includeUnpostGL, boolean showOpposeAcct, String customerId) 
			throws ServerActionException {
		// Both boolean flags are boxed in the Object array, so their primitive types must be
		// restated here. The order must match accountNumber, companyUnitId, fMonthYear,
		// tMonthYear, includeUnpostGL, showOpposeAcct, customerId.
		return invoke(new Object[]{accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL, showOpposeAcct, customerId}, 
				new Class[]{String.class, String.class, String.class, String.class, boolean.class,	boolean.class, String.class});
	}
	
	public String SetUpARPrepaymentWireTransferExecuter(ARPrepaymentWireTransferAgent agent) throws ServerActionException	
	{
		return invoke(new Object[]{agent});
	}
	
	public Collection<APPrepayInfoResult> findAPPrepayToBatchPaymentbyAddressIdSet(
			String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, 
			Date fromDate, Date toDate) throws ServerActionException
	{
		// The explicit Class array lets null id arrays and null dates still resolve to the
		// intended signature.
		return invoke(
				new Object[]{includeCustomerId, excludeCustomerId, companyUnitId, fromDate, toDate}, 
				new Class[]{String[].class, String[].class, String.class, Date.class, Date.class});
	}
	
	public String setupCheckRunPrepayment(ApPrepaymentCheckRunItemAgent agent) throws ServerActionException{
		return invoke(new Object[]{agent});
	}
	
	public AccountPayableCheckVO addSinglePrepaymentCheck(MakePrepaymentCheckAgent agent) throws ServerActionException 
	{		
		return invoke(new Object[]{agent});
	}
	
	public String setupAPPrepayWireTransfer(PrepaymentWireTransferAgent agent) throws ServerActionException
	{
		return invoke(new Object[]{agent});
	}

	// General Ledger Approval operations
	public GeneralLedgerApprovalVO addGeneralLedgerApproval(
			String employeeId) throws ServerActionException {
		// Only the employee id is sent, and the server builds and returns the new approval record.
		return invoke(new Object[]{employeeId});
	}

	public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO vo)
			throws ServerActionException {
		updateObject(vo);
	}

	public void deleteGeneralLedgerApproval(String employeeId)
			throws ServerActionException {
		// Deletion goes through invoke with the employee id rather than through deleteObject.
		invoke(new Object[]{employeeId});
	}

	public GeneralLedgerApprovalVO getGeneralLedgerApprovalByPk(
			String employeeId) throws ServerActionException {
		return invoke(new Object[]{employeeId});
	}

	public GeneralLedgerApprovalVO getCurrentUserApprovalInfo()
		throws ServerActionException {
		return invoke(new Object[0]);
	}
	
	public boolean isCurrentUserHasApproveGLPermission() throws ServerActionException{
		// This call passes no argument array, unlike the other no-argument actions, which pass new
		// Object[0]. The boolean return type unboxes the result, so a null result throws
		// NullPointerException.
		return invoke();
	}

	public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(
			int firstIndex, int maxLength) throws ServerActionException {
		return invoke(new Object[]{firstIndex, maxLength});
	}

	public int getAllGeneralLedgerApprovalCount() throws ServerActionException {
		// The int return type unboxes the result, so a null count raises NullPointerException.
		return invoke(new Object[0]);
	}

	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(
			String employeeId, int firstIndex, int maxLength)
			throws ServerActionException {
		return invoke(new Object[]{employeeId, firstIndex, maxLength});
	}

	public int getGeneralLedgerApprovalByIdCount(String employeeId)
			throws ServerActionException {
		return invoke(new Object[]{employeeId});
	}

	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(
			String userName, int firstIndex, int maxLength) throws ServerActionException {
		return invoke(new Object[]{userName, firstIndex, maxLength});
	}

	public int getGeneralLedgerApprovalByNameCount(String userName)
			throws ServerActionException {
		return invoke(new Object[]{userName});
	}

	public boolean isGLApprovedExsitByUserName(String userName)
			throws ServerActionException {
		// The user name serves as the key for the existence check.
		return isObjectExistent(userName);
	}

	public GeneralLedgerVO approveGeneralLedger(String transNum)
			throws ServerActionException {
		return invoke(new Object[]{transNum});
	}

	public void cancelGeneralLedger(String transactionNumber) throws ServerActionException {
		invoke(new Object[]{transactionNumber});
	}

	public void errorGeneralLedger(String transactionNumber, boolean isCancelError) throws ServerActionException {
		// isCancelError is autoboxed to Boolean inside the argument array.
		invoke(new Object[]{transactionNumber, isCancelError});
	}

	public Collection<GLApprovalListResult> getNeedtoApproveGL(
			String monthYear,String original) throws ServerActionException {
		// The monthYear and original filters are passed through in this order.
		return invoke(new Object[]{monthYear, original});
	}

	public Collection<GLApprovalListResult> getNeedtoCancelApprovedGL(
			String monthYear,String original) throws ServerActionException {
		return invoke(new Object[]{monthYear, original});
	}
}
