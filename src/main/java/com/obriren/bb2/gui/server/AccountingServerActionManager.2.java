package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.APItemListResult;
import com.obriren.bb2.common.ARBoilerplateVO;
import com.obriren.bb2.common.AccountAgingTotalResult;
import com.obriren.bb2.common.AccountReceivableInfoWithPrepayResult;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.AccountsPayableInfoVO;
import com.obriren.bb2.common.AccountsPayableItemPK;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.AddPayableWithoutReceiverAgent;
import com.obriren.bb2.common.AllStatementsListResult;
import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CustomerStatementListResult;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.PaymentAgent;
import com.obriren.bb2.common.TempArApAgingVO;
import com.obriren.bb2.common.VendorStatementListResult;
import com.obriren.bb2.common.box.AccountingBox;
import com.obriren.bb2.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * Client-side implementation of AccountingBox. Every method hands its arguments to a helper
 * inherited from AbstractServerActionManager and only casts the result; no accounting logic runs
 * here.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {

	/**
	 * Paged query: firstIndex and maxLength are passed through unchanged, so any range checking
	 * happens outside this class.
	 */
	@Override
	public Collection<CustomerStatementListResult> find61To90StatementByCustomerId(
			String customerId, String idType, String currency, Date asOf,
			int firstIndex, int maxLength) throws ServerActionException {
		// The Class array must match the Object array in length and order. firstIndex and
		// maxLength are autoboxed to Integer in the Object array but declared here as int.class,
		// so the declared types can differ from the runtime classes of the values.
		return (Collection<CustomerStatementListResult>)invoke(new Object[] { customerId, idType, currency, asOf, firstIndex, maxLength }, 
				new Class[] { String.class, String.class, String.class, Date.class, int.class, int.class });
	}
	
	@Override
	public Collection<CustomerStatementListResult> find90PlusStatementByCustomerId(
			String customerId, String idType, String currency, Date asOf,
			int firstIndex, int maxLength) throws ServerActionException {
		// Same argument list and types as find61To90StatementByCustomerId; only the method being
		// implemented differs.
		return (Collection<CustomerStatementListResult>)invoke(new Object[] { customerId, idType, currency, asOf, firstIndex, maxLength }, 
				new Class[] { String.class, String.class, String.class, Date.class, int.class, int.class });
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Collection<AllStatementsListResult> findAllStatements() throws ServerActionException {
		// An empty Object array is the no-argument form. The cast to a generic Collection is
		// unchecked, so a wrong element type shows up only when an element is read.
		return (Collection<AllStatementsListResult>)invoke(new Object[0]);
	}

	@Override
	public int getTotalDue() throws ServerActionException {
		// Several count methods in this class (getTotalDue, the getDate*Due methods,
		// getAllArBPCount and others) share this one inherited call with no arguments.
		return getAllCount();
	}

	@Override
	public int getDate30Due() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getDate60Due() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public int getDate90Due() throws ServerActionException {
		return getAllCount();
	}
	
	@Override
	public int getDate90_Due() throws ServerActionException {
		return getAllCount();
	}
	
	@Override
	public Collection<AccountsReceivableItemVO> findARItemsByInvoiceNumber(
			String invoiceNumber) throws ServerActionException {
		Object[] param = new Object[] { invoiceNumber };
		return (Collection<AccountsReceivableItemVO>)invoke(param);
	}

	@Override
	public int getARItemsCountByInvoiceNumber(String invoiceNumber) throws ServerActionException {
		Object[] param = new Object[] { invoiceNumber };
		// Casting to Integer and returning int unboxes the result. A null result throws
		// NullPointerException here, before the caller sees it.
		return (Integer)invoke(param);
	}

	@Override
	public Collection<AccountsReceivableItemVO> findARItemsByPartNumber(String partNumber)
			throws ServerActionException {
		// Here the single restriction value is passed without paging arguments, unlike
		// findArBPByBPId and similar methods.
		return (Collection<AccountsReceivableItemVO>)findObjectsWithRestriction(partNumber);
	}

	@Override
	public int getARItemsCountByPartNumber(String partNumber) throws ServerActionException {
		return getObjectsCountByRestriction(partNumber);
	}

	@Override
	public AccountsReceivableItemVO findARItemsByPk(AccountsReceivableItemPK pk)
			throws ServerActionException {
		// The result is cast to a single AccountsReceivableItemVO, not to a Collection. Anything
		// else causes a ClassCastException here.
		return (AccountsReceivableItemVO)findObjectsWithRestriction(pk);
	}

	@Override
	public AccountsReceivableItemVO initAccountsReceivableItemVO(AccountsReceivableVO vo, BB2Part part,
			BigDecimal qty) throws ServerActionException {
		// qty is passed as the BigDecimal it arrives as, with no scaling or rounding in this
		// class.
		return (AccountsReceivableItemVO)invoke(new Object[] { vo, part, qty });
	}

	@Override
	public ARBoilerplateVO addArBP(ARBoilerplateVO vo) throws ServerActionException {
		return (ARBoilerplateVO)addObject(vo);
	}

	@Override
	public ARBoilerplateVO updateArBP(ARBoilerplateVO vo) throws ServerActionException {
		return (ARBoilerplateVO)updateObject(vo);
	}

	@Override
	public void deleteArBP(String bpID) throws ServerActionException {
		deleteObject(bpID);
	}

	@Override
	public int getAllArBPCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public Collection<ARBoilerplateVO> findAllArBP(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<ARBoilerplateVO>)findAllObjects(firstIndex, maxLength);
	}
	
	@Override
	public int getArBPCountByBPId(String bpId) throws ServerActionException {
		return getObjectsCountByRestriction(bpId);
	}
	
	@Override
	public Collection<ARBoilerplateVO> findArBPByBPId(String bpId, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<ARBoilerplateVO>)findObjectsWithRestriction(bpId, firstIndex, maxLength);
	}

	@Override
	public ARBoilerplateVO getArBPByPk(String arBoilerplateId)
			throws ServerActionException {
		return (ARBoilerplateVO)getObject(arBoilerplateId);
	}

	@Override
	public boolean isArBoilerplateExist(String arBoilerplateId)
			throws ServerActionException {
		// Unboxing the Boolean result fails with NullPointerException if null comes back.
		return (Boolean)invoke(new Object[] { arBoilerplateId });
	}

	@Override
	public String addAsset(String assetNumber, String description) throws ServerActionException {
		// Returns the String produced by invoke, not an AssetVO.
		return (String)invoke(new Object[] { assetNumber, description });
	}
	
	@Override
	public void deleteAsset(AssetVO vo) throws ServerActionException {
		deleteObject(vo);
	}
	
	@Override
	public String updateAsset(AssetVO vo) throws ServerActionException {
		return (String)updateObject(vo);
	}
	
	@Override
	public int getAllAssetsCount() throws ServerActionException {
		return getAllCount();
	}
	
	@Override
	public Collection<AssetVO> findAllAssets(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<AssetVO>)findAllObjects(firstIndex, maxLength);
	}
	
	@Override
	public AssetVO findAssetByPk(String assetNumber) throws ServerActionException {
		return (AssetVO)getObject(assetNumber);
	}
	
	@Override
	public Collection<AssetVO> findAssetsByAssetNumber(String assetNumber, int firstIndex, int maxLength) 
			throws ServerActionException {
		return (Collection<AssetVO>)findObjectsWithRestriction(assetNumber, firstIndex, maxLength);
	}
	
	@Override
	public int getAssetsCountByAssetNumber(String assetNumber) 
			throws ServerActionException {
		return getObjectsCountByRestriction(assetNumber);
	}
	
	@Override
	public void addAssetType(AssetTypeVO vo) throws ServerActionException {
		// The type is passed inside a one-element array, and any result from invoke is discarded.
		invoke(new Object[] { vo});
	}
	
	@Override
	public void updateAssetType(AssetTypeVO vo) throws ServerActionException {
		invoke(new Object[] { vo});
	}
	
	@Override
	public void deleteAssetType(String id) throws ServerActionException {
		invoke(new Object[] { id});
	}
	
	@Override
	public AssetTypeVO getAssetType(String id) throws ServerActionException {
		return (AssetTypeVO)invoke(new Object[] { id});
	}

	@Override
	public Collection<AssetTypeVO> findAllAssetTypes(int firstIndex, int maxLength) throws ServerActionException {
		// This method uses invoke directly, while findAllAssets uses findAllObjects. The two
		// paging ints travel boxed with no Class array.
		return (Collection<AssetTypeVO>)invoke(new Object[] { firstIndex, maxLength});
	}
	
	@Override
	public int getAllAssetTypesCount() throws ServerActionException {
		// An empty array literal, equivalent to new Object[0].
		return (Integer)invoke(new Object[] {});
	}

	@Override
	public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressIdSet(String[] includeCustomerId,
			String[] excludeCustomerId, String companyUnitId, String currency,
			Date fromDate, Date toDate)
			throws ServerActionException {
		// The include and exclude arrays are each one element of the Object array. They are
		// declared as String[].class so they are not spread out as separate arguments.
		return (Collection<AccountReceivableInfoWithPrepayResult>)invoke(new Object[] {includeCustomerId, excludeCustomerId,
			companyUnitId, currency, fromDate, toDate},
			new Class[] { String[].class, String[].class, String.class, String.class, Date.class, Date.class});
	}
	
	@Override
	public int getARCountByAddressIdSet(String[] includeCustomerId,
			String[] excludeCustomerId, String companyUnitId, String currency,
			Date fromDate, Date toDate)
			throws ServerActionException {
		// This overload is named the same as the one taking (String[], String[], boolean, Date).
		// Here the explicit Class array describes the six-argument form.
		return (Integer)invoke(new Object[] {includeCustomerId, excludeCustomerId, companyUnitId, currency, 
				fromDate, toDate}, new Class[] { String[].class, String[].class, String.class, String.class,
				Date.class, Date.class});
	}

	@Override
	public Collection<TempArApAgingVO> findARbyAddressIdSet(String[] includeCustomerId,
			String[] excludeCustomerId, boolean useAsOf, Date asOf,
			int firstIndex, int maxLength)
			throws ServerActionException {
		// No Class array is given, so the boolean and the ints go only as their boxed Boolean and
		// Integer values.
		return (Collection<TempArApAgingVO>)invoke(new Object[] {includeCustomerId, excludeCustomerId, useAsOf, asOf,
				firstIndex, maxLength});
	}
	
	@Override
	public int getARCountByAddressIdSet(String[] includeCustomerId,
			String[] excludeCustomerId, boolean useAsOf, Date asOf)
			throws ServerActionException {
		// This is the four-argument overload of getARCountByAddressIdSet. The argument count
		// separates it from the six-argument version.
		return (Integer)invoke(new Object[] {includeCustomerId, excludeCustomerId, useAsOf, asOf});
	}

	@Override
	public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(
			String customerId, Date asOf, String currency)
			throws ServerActionException {
		// The Class array fixes the order String, Date, String. Swapping asOf and currency would
		// no longer match it.
		return (Collection<CustomerStatementTotalResult>)invoke(new Object[] {customerId, asOf, currency},
			new Class[] { String.class, Date.class, String.class });
	}

	@Override
	public Collection<CustomerStatementTotalResult> findAgingARs(String[] includeCustomerId,
			String[] excludeCustomerId, boolean useAsOf,
			Date asOf, int firstIndex, int length)
			throws ServerActionException {
		// Here the paging size is named length, not maxLength, but it fills the same last
		// position.
		return (Collection<CustomerStatementTotalResult>)invoke(new Object[] { includeCustomerId, excludeCustomerId, useAsOf, asOf, firstIndex, length });
	}
	
	@Override
	public int getAgingARsCount(String[] includeCustomerId,
			String[] excludeCustomerId, boolean useAsOf,
			Date asOf)
			throws ServerActionException {
		return (Integer)invoke(new Object[] { includeCustomerId, excludeCustomerId, useAsOf, asOf });
	}
	
	@Override
	public String addPayableWithoutReceiver(AddPayableWithoutReceiverAgent agent) throws ServerActionException {
		// The String result from addObject is returned as the new payable's identifier type,
		// unlike addAPPayment, which discards it.
		return (String)addObject(agent);
	}

	@Override
	public String addPayableWithReceiver(MakeAccountPayableAgent agent) throws ServerActionException {
		return (String)addObject(agent);
	}

	@Override
	public String addPayableWithReceiverItems(MakeAccountPayableAgent agent) throws Exception {
		// Declares throws Exception, unlike the other methods, which declare
		// ServerActionException.
		return (String)invoke(new Object[] { agent });
	}
	
	@Override
	public void addAPPayment(PaymentAgent apPaymentAgent) throws ServerActionException {
		// The three payment methods below all pass the PaymentAgent to addObject the same way.
		addObject(apPaymentAgent);
	}
	
	@Override
	public void addAPPaymentWithPrepay(PaymentAgent apPaymentAgent) throws ServerActionException {
		addObject(apPaymentAgent);
	}
	
	@Override
	public void addAPPaymentWithMultiplePrepay(PaymentAgent apPaymentAgent) throws ServerActionException {
		addObject(apPaymentAgent);
	}
	
	@Override
	public void deleteAP(AccountsPayableVO vo) throws ServerActionException {
		deleteObject(vo);
	}
	
	@Override
	public String updateAP(AccountsPayableVO vo) throws ServerActionException {
		return (String)updateObject(vo);
	}
	
	@Override
	public Collection<AccountsPayableInfoVO> findAllAPs(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<AccountsPayableInfoVO>)findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllAPCount() throws ServerActionException {
		return getAllCount();
	}
	
	@Override
	public AccountsPayableVO findAPByPk(String pk) throws ServerActionException {
		return (AccountsPayableVO)getObject(pk);
	}
	
	/**
	 * Uses the same getObject call and cast to AccountsPayableVO as findAPByPk.
	 */
	@Override
	public AccountsPayableVO findDMByPk(String pk) throws ServerActionException {
		return (AccountsPayableVO)getObject(pk);
	}
	
	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPs(int firstIndex, int maxLength) throws ServerActionException {
		// Same call as findAllAPs; both go through findAllObjects with the same paging arguments.
		return (Collection<AccountsPayableInfoVO>)findAllObjects(firstIndex, maxLength);
	}
	
	@Override
	public int getOpenAPsCount() throws ServerActionException {
		return getAllCount();
	}
	
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByVendorId(String vendorId, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<AccountsPayableInfoVO>)findObjectsWithRestriction(vendorId, firstIndex, maxLength);
	}
	
	@Override
	public int getAPsByVendorIdCount(String vendorId)
			throws ServerActionException {
		return getObjectsCountByRestriction(vendorId);
	}
	
	@Override
	public Collection<AccountingTotalMoneyResult> findAPsTotalMoneyByVendorId(String vendorId)
			throws ServerActionException {
		return (Collection<AccountingTotalMoneyResult>)invoke(new Object[] { vendorId });
	}
	
	@Override
	public Collection<AccountsPayableInfoVO> findPastDueAPs(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<AccountsPayableInfoVO>)findAllObjects(firstIndex, maxLength);
	}
	
	@Override
	public int getPastDueAPsCount() throws ServerActionException {
		return getAllCount();
	}
	
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByApNumber(String apNumber, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<AccountsPayableInfoVO>)findObjectsWithRestriction(apNumber, firstIndex, maxLength);
	}
	
	@Override
	public int getAPsCountByApNumber(String apNumber)
			throws ServerActionException {
		return getObjectsCountByRestriction(apNumber);
	}
	
	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPsByApNumber(String apNumber, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<AccountsPayableInfoVO>)findObjectsWithRestriction(apNumber, firstIndex, maxLength);
	}
	
	@Override
	public int getOpenAPsCountByApNumber(String apNumber)
			throws ServerActionException {
		return getObjectsCountByRestriction(apNumber);
	}
	
	@Override
	public Collection<AccountAgingTotalResult> findAPAgingTotalResult(String[] includeIds, String[] excludeIds,
			boolean useAsOf, Date asOf) throws ServerActionException {
		// The arrays and the boolean go as four elements with no Class array.
		// getAPAgingTotalResultCount sends the same argument list.
		return (Collection<AccountAgingTotalResult>)invoke(new Object[] { includeIds, excludeIds, useAsOf, asOf });
	}
	
	@Override
	public int getAPAgingTotalResultCount(String[] includeIds, String[] excludeIds,
			boolean useAsOf, Date asOf) throws ServerActionException {
		return (Integer)invoke(new Object[] { includeIds, excludeIds, useAsOf, asOf });
	}
	
	@Override
	public BigDecimal getPoRecQty(AccountsPayableItemPK pk) throws ServerActionException {
		// Casts straight to BigDecimal; a null result is returned as null, not as zero.
		return (BigDecimal) invoke(new Object[] { pk });
	}
	
	@Override
	public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String currency, int firstIndex, int maxLength)
			throws ServerActionException {
		// Two restriction values, vendorId then currency, come before the paging pair. The
		// aging-bucket methods below use the same order.
		return (Collection<VendorStatementListResult>)findObjectsWithRestriction(vendorId, currency, firstIndex, maxLength);
	}
	
	@Override
	public Collection<VendorStatementListResult> findCurrentStatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<VendorStatementListResult>)findObjectsWithRestriction(vendorId, currency, firstIndex, maxLength);
	}

	@Override
	public Collection<VendorStatementListResult> find1To30StatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<VendorStatementListResult>)findObjectsWithRestriction(vendorId, currency, firstIndex, maxLength);
	}

	@Override
	public Collection<VendorStatementListResult> find31To60StatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<VendorStatementListResult>)findObjectsWithRestriction(vendorId, currency, firstIndex, maxLength);
	}

	@Override
	public Collection<VendorStatementListResult> find61To90StatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<VendorStatementListResult>)findObjectsWithRestriction(vendorId, currency, firstIndex, maxLength);
	}

	@Override
	public Collection<VendorStatementListResult> find90PlusStatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<VendorStatementListResult>)findObjectsWithRestriction(vendorId, currency, firstIndex, maxLength);
	}

	@Override
	public int getApByDateCount(String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
			throws ServerActionException {
		// The parameter order here must stay aligned with the types array below, position by
		// position: eight Strings followed by two Dates.
		Object[] params = new Object[] { partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class };
		
		return (Integer)invoke(params, types);
	}

	@Override
	public int getApByDateCount(String apNumber, String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
			throws ServerActionException {
		// This overload adds apNumber in front. That makes eleven parameters, with seven
		// String.class entries in the first line of the types array instead of six.
		Object[] params = new Object[] { apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class };
		
		return (Integer)invoke(params, types);
	}
	
	@Override
	public int getDMByDateCount(String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
			throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class };
		
		return (Integer)invoke(params, types);
	}

	@Override
	public int getDMByDateCount(String apNumber, String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
			throws ServerActionException {
		Object[] params = new Object[] { apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class };
		
		return (Integer)invoke(params, types);
	}

	@Override
	public Collection<APItemListResult> findApByDate(String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws ServerActionException {
		// The paging values are boxed explicitly with new Integer, but their declared types stay
		// int.class. Twelve values must match the twelve types.
		Object[] params = new Object[] { partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class, int.class, int.class };
		
		return (Collection<APItemListResult>)invoke(params, types);
	}
	
	@Override
	public Collection<APItemListResult> findDMByDate(String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class, int.class, int.class };
		
		return (Collection<APItemListResult>)invoke(params, types);
	}

	@Override
	public Collection<APItemListResult> findApByDate(String apNumber, String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws ServerActionException {
		// This is the thirteen-argument form: apNumber plus the twelve of the shorter
		// findApByDate.
		Object[] params = new Object[] { apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class, int.class, int.class };
		
		return (Collection<APItemListResult>)invoke(params, types);
	}
	
	@Override
	public Collection<APItemListResult> findDMByDate(String apNumber, String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class, int.class, int.class };
		
		return (Collection<APItemListResult>)invoke(params, types);
	}

	@Override
	public Collection<AccountingTotalMoneyResult> findAPTotalMoneyByDate(String apNumber, String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
			throws ServerActionException {
		// Same eleven filter parameters as the apNumber overload of getApByDateCount, but with no
		// paging. The result is a collection of totals.
		Object[] params = new Object[] { apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class };

		return (Collection<AccountingTotalMoneyResult>)invoke(params, types);
	}
	
	@Override
	public Collection<AccountingTotalMoneyResult> findDMTotalMoneyByDate(String apNumber, String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
			throws ServerActionException {
		// Mirrors findAPTotalMoneyByDate argument for argument. Only the method implemented
		// differs.
		Object[] params = new Object[] { apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class };

		return (Collection<AccountingTotalMoneyResult>)invoke(params, types);
	}	
	
}
