/*
 * Builds a return-to-vendor record in memory while the executer is constructed, and saves it when
 * execute runs. The constructor normalises the agent's input and then takes one of two paths. By
 * vendor, it copies vendor data and the PO debit account from the accounting settings into the rtv
 * field. By purchase order, it copies the PO header and its selected received items. Both paths
 * queue checks with append, including a number filter given the setter name for the RTV number.
 * execute calls the base execute, then countAccount and addReturnToVendor, and returns the number
 * of the stored record.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.pur.checker.NewRtvNumberFilter;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.AddRTVAgent;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.ReturnToVendorItemPK;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AddReturnToVendorExecuter extends Executer {

	/**
	 * Filled by addForVendor or addForPO during construction; when it is null, execute returns
	 * null without writing anything.
	 */
	private ReturnToVendorVO rtv = null;
	private RtvDao dao = null;

	public AddReturnToVendorExecuter(AddRTVAgent agent, BB2Account acc) throws BizException {

		super();
		this.setAccount(acc);
		this.dao = new RtvDao(this.getAccount());
		// These checks are queued with append rather than evaluated on the spot.
		this.append(new NotNullChecker("AGENT", agent)).append(new NotEmptyStringChecker("INPUT_VALUE", agent.getValue()));

		// The input is trimmed and upper-cased once, so both branches look up IDs in the same
		// form; for example " v001 " becomes "V001".
		agent.setValue(agent.getValue().trim().toUpperCase());

		// The legal name becomes both the enter-by and the last-change user; each branch queues
		// its own check that it is not empty.
		String legalName = this.getLegalName();

		// isByVendor decides whether the value is read as a vendor address ID or as a PO number;
		// only the PO branch uses the item key list.
		if (agent.isByVendor()) {
			this.addForVendor(agent.getValue(), legalName);
		} else {
			this.addForPO(agent.getValue(), agent.getPoItemPk(), legalName);
		}

	}

	@Override
	public Object execute() throws BizException {

		// The base execute runs before anything is written.
		super.execute();

		if (this.rtv == null) {
			return null;
		}

		try {

			// countAccount returns the object to insert, so the reassigned value, not the one
			// built in the constructor, is what addReturnToVendor receives.
			this.rtv = this.dao.countAccount(this.rtv);

			ReturnToVendorVO result = this.dao.addReturnToVendor(this.rtv);
			// The number is taken from the stored result, because the number on this.rtv starts
			// out as an empty string.
			return result.getReturnToVendorNumber();

		} catch (DBAccessException ex) {
			// Database failures here carry the same RETURN_TO_VENDOR tag as those raised during
			// construction.
			throw new BizException(ex, "RETURN_TO_VENDOR");
		}

	}

	// --------------------------------------------------------------------------
	// Private Methods
	// --------------------------------------------------------------------------
	private void addForVendor(String vendorId, String legalName) throws BizException {

		this.append(new NotEmptyStringChecker("USER_NAME", legalName));

		try {
			// 1. Verify the Vendor exists ...
			CustomerVendorAddressVO vendor = new AddressDao(this.getAccount()).getCustomerVendorById(vendorId);

			if (vendor == null) {
				// A missing vendor aborts construction at once, unlike the queued checks.
				throw new BizException("VENDOR", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorId);
			}

			// Existence was just checked directly; whether the address is deleted is left to this
			// queued checker.
			this.append(new AddressIdDeletedChecker("VENDOR_ID", vendorId));

			// 'Debit Account' value
			AccountingSettingsVO accoVo = new CompanySettingsDao(this.getAccount()).getAccountingSettings();

			// 2. Populate the BB2 RTV Object ...
			this.rtv = new ReturnToVendorVO();

			// Vendor info ....
			this.rtv = this.dao.setVendorInfo(this.rtv, vendorId);

			// Starts empty; the NewRtvNumberFilter appended at the end receives this empty value
			// together with the setter name setReturnToVendorNumber.
			this.rtv.setReturnToVendorNumber("");
			this.rtv.setCompanyUnitId(this.getCompanyUnitId());

			// Without accounting settings the debit account is simply left unset.
			if (accoVo != null) {
				this.rtv.setDebitAccount(accoVo.getPoDebitAccount());
			}

			// Buyer, requestor and contact become empty strings in vendor mode, since no purchase
			// order supplies them.
			this.rtv.setBuyer("");
			this.rtv.setLastChangeUser(legalName);
			this.rtv.setRequestor("");
			this.rtv.setContact("");
			this.rtv.setEnterBy(legalName);

			this.append(new NewRtvNumberFilter(this.rtv, "RTV_NUMBER", "setReturnToVendorNumber", this.rtv.getReturnToVendorNumber()));

		} catch (DBAccessException ex) {
			throw new BizException(ex, "RETURN_TO_VENDOR");
		}

	}

	/**
	 * Copies the PO header into rtv, then builds one return item for each given PO item key whose
	 * item exists, has a key and has a received quantity above zero. The keys arrive in a raw List
	 * and are cast to PurchaseOrderItemPK.
	 */
	private void addForPO(String poNumber, List poItemPk, String legalName) throws BizException {

		this.append(new NotEmptyStringChecker("USER_NAME", legalName));

		try {

			// 1. Verify the Purchase Order exists ...
			PurchaseOrderVO po = new PurchaseOrderDao(this.getAccount()).getPurchaseOrderByPoNumber(poNumber);

			if (po == null) {
				throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_NOT_EXIST, poNumber);
			}

			// 1.1 Check whether it is approved
			if (po.getStatus() != null && po.getStatus().equalsIgnoreCase("NOT APPROVED")) {
				// Reached only for the status NOT APPROVED, ignoring case; a null status or any
				// other value lets the order through.
				throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_NOT_APPROVED, poNumber);
			}

			// 2. Populate the BB2 RTV Object ...
			this.rtv = new ReturnToVendorVO();

			this.rtv.setReturnToVendorNumber("");

			// The PO's vendor ID serves as vendor, bill-to and ship-to alike, and these are set
			// only when it is present.
			if (po.getVendorId() != null) {
				this.rtv.setVendorId(po.getVendorId());
				this.rtv.setBillToId(po.getVendorId());
				this.rtv.setShipTo(po.getVendorId());
			}

			this.rtv.setPo(po.getPurchaseOrderNumber());
			this.rtv.setContact(po.getContact());
			this.rtv.setBuyer(po.getBuyer());
			this.rtv.setDebitAccount(po.getDebitAccount());
			// A new return always starts as NOT APPROVED, and each item copies this status further
			// down.
			this.rtv.setStatus("NOT APPROVED");
			this.rtv.setLastChangeUser(legalName);
			this.rtv.setRequestor(po.getRequester());
			this.rtv.setEnterBy(legalName);
			this.rtv.setCurrency(po.getCurrency());
			this.rtv.setLanguage(po.getLanguage());
			this.rtv.setCompanyUnitId(po.getCompanyUnitId());

			this.append(new NewRtvNumberFilter(this.rtv, "RTV_NUMBER", "setReturnToVendorNumber", this.rtv.getReturnToVendorNumber()));

			// 3. Check the items to be add - if there is nothing return
			if (poItemPk != null && poItemPk.size() > 0) {

				// A HashSet keeps no order, so items do not follow the order of the given keys.
				// When the key list is null or empty, no item set is assigned.
				Set items = new HashSet();

				for (Iterator it = poItemPk.iterator(); it.hasNext();) {

					PurchaseOrderItemPK pk = (PurchaseOrderItemPK) it.next();

					PurchaseOrderItemVO poi = new PurchaseOrderDao(this.getAccount()).getPurchaseOrderItemByPk(pk);

					// Items are skipped when not found, when keyless, or when the received
					// quantity is zero or less; received 3 gives a return quantity of 3, received
					// 0 gives no item.
					if (poi != null && poi.getPk() != null && poi.getQuantityReceived().compareTo(BigDecimal.ZERO) > 0) {

						ReturnToVendorItemVO rtvItem = new ReturnToVendorItemVO();

						// The item key pairs the RTV number as it reads at this moment with the PO
						// item number.
						ReturnToVendorItemPK rtvItemPk = new ReturnToVendorItemPK(this.rtv.getReturnToVendorNumber(), poi.getPk().getPurchaseOrderItemNumber());

						rtvItem.setPk(rtvItemPk);
						rtvItem.setPi(poi.getPk().getPurchaseOrderItemNumber());
						rtvItem.setPartFrom(poi.getPartFrom());
						rtvItem.setPartNumber(poi.getPartNumber());
						rtvItem.setPartType(poi.getPartType());
						rtvItem.setDescription(poi.getDescription());
						rtvItem.setQuantity(poi.getQuantityReceived());
						rtvItem.setUnit(poi.getUnit());
						rtvItem.setDiscount(poi.getDiscount());
						rtvItem.setMfg(poi.getMfg());
						rtvItem.setMpn(poi.getMpn());
						rtvItem.setCostPerUnit(poi.getCostPerUnit());
						// The delivery date is the time of construction, not of execute.
						rtvItem.setDelivery(new Date());
						rtvItem.setDwg(poi.getDwg());
						rtvItem.setItemComments(poi.getItemComments());
						rtvItem.setItemPrivateNotes(poi.getItemPrivateNotes());
						rtvItem.setLocate(poi.getLocate());
						rtvItem.setMfg(poi.getMfg());
						rtvItem.setMpn(poi.getMpn());
						rtvItem.setModelNumber(poi.getModelNumber());
						rtvItem.setPriority(poi.getPriority());
						// Records the source line as PO number, a dot and the item number, for
						// example "PO100" and 2 give "PO100.2".
						rtvItem.setRefDoc2(poi.getPk().getPurchaseOrderNumber() + "." + poi.getPk().getPurchaseOrderItemNumber());
						rtvItem.setRevision(poi.getRevision());
						rtvItem.setShipVia(poi.getShipVia());
						rtvItem.setStatus(this.rtv.getStatus());
						rtvItem.setTaxRate(poi.getTaxRate());
						rtvItem.setPoUnitQty(poi.getPoUnitQty());
						rtvItem.setPoUnit(poi.getPoUnit());

						items.add(rtvItem);

					}

				}// for

				// Assigned even when every key was skipped, which leaves an empty set.
				this.rtv.setRtvItems(items);

			}

		} catch (DBAccessException ex) {
			throw new BizException(ex, "RETURN_TO_VENDOR");
		}

	}


}
