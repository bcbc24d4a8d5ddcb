/*
 * Updates an existing customer/vendor address record from a VO and returns the record as reread
 * from the database. The constructor registers null, non-empty and existence checks on the id and
 * name, and a filter that fills the last-user field from the account's user name. It also adds
 * upper-case filters for most text fields of the address and of each contact and description
 * entry, stamps each child key with the address id, and sets the change date. execute loads the
 * stored record, optionally keeps its quality fields, copies the VO onto it, saves it and reads it
 * back by id.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.common.CustomerVendorDescriptionVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

public class UpdateAddressIdExecuter extends Executer {

	/**
	 * The address VO after the constructor has stamped the child keys and the change date. execute
	 * copies it onto the stored record.
	 */
	private CustomerVendorAddressVO vo;

	/**
	 * When false, execute overwrites the VO's vendor category, critical level and quality status
	 * with the stored values before copying, so those three fields stay unchanged in the database.
	 */
	private boolean updateQualityInfo;

	public UpdateAddressIdExecuter(CustomerVendorAddressVO addressVo, boolean updateQualityInfo, BB2Account account)
			throws BizException {
		super(account);

		// Each filter receives the getter value read at construction time, together with the name
		// of the setter that receives the upper-cased text. The name is filtered twice, under
		// ADDRESS_ID_NAME and ADDRESS_NAME, through the same setName setter.
		this.append(new NotNullChecker("ADDRESS_ID_VO", addressVo)).append(
				new NotEmptyStringChecker("ADDRESS_ID_NUMBER", addressVo
						.getId())).append(new AddressIdExistChecker("ADDRESS_ID_ID", addressVo.getId())).append(
				new NotEmptyStringChecker("ADDRESS_ID_NAME", addressVo.getName())).append(
				new UserNameToTrueNameFilter(addressVo, "USER_NAME",
						"setLastUser", this.getUserName())).append(
				new ToUpcaseTextFilter(addressVo, "ADDRESS_ID", "setId",
						addressVo.getId())).append(
				new ToUpcaseTextFilter(addressVo, "ADDRESS_ID_NAME",
						"setName", addressVo.getName())).append(
				new ToUpcaseTextFilter(addressVo, "ADDRESS", "setAddress",
						addressVo.getAddress())).append(
				new ToUpcaseTextFilter(addressVo, "ADDRESS2", "setAddress2",
						addressVo.getAddress2())).append(
				new ToUpcaseTextFilter(addressVo, "CITY", "setCity",
						addressVo.getCity())).append(
				new ToUpcaseTextFilter(addressVo, "COMMENTS", "setComments",
						addressVo.getComments())).append(
				new ToUpcaseTextFilter(addressVo, "COUNTRY", "setCountry",
						addressVo.getCountry())).append(
				new ToUpcaseTextFilter(addressVo, "COUNTRY_CODE",
						"setCountryCode", addressVo.getCountryCode())).append(
				new ToUpcaseTextFilter(addressVo, "CURRENCY", "setCurrency",
						addressVo.getCurrency())).append(
				new ToUpcaseTextFilter(addressVo, "CUSTOMER_ACCOUNT",
						"setCustomerAccount", addressVo.getCustomerAccount()))
				.append(
						new ToUpcaseTextFilter(addressVo, "CUSTOMER_CARRIER",
								"setCustomerCarrier", addressVo
										.getCustomerCarrier())).append(
						new ToUpcaseTextFilter(addressVo,
								"CUSTOMER_CARRIER_ACCOUNT",
								"setCustomerCarrierAccount", addressVo
										.getCustomerCarrierAccount())).append(
						new ToUpcaseTextFilter(addressVo,
								"CUSTOMER_COMMENTS", "setCustomerComments",
								addressVo.getCustomerComments())).append(
						new ToUpcaseTextFilter(addressVo, "CUSTOMER_FLAG",
								"setCustomerFlag", addressVo.getCustomerFlag()))
				.append(
						new ToUpcaseTextFilter(addressVo,
								"CUSTOMER_INCOTERM", "setCustomerIncoterm",
								addressVo.getCustomerIncoterm())).append(
						new ToUpcaseTextFilter(addressVo,
								"CUSTOMER_INCOTERM_PLACE_PORT",
								"setCustomerIncotermPlacePort", addressVo
										.getCustomerIncotermPlacePort()))
				.append(
						new ToUpcaseTextFilter(addressVo,
								"CUSTOMER_SHIP_VIA", "setCustomerShipVia",
								addressVo.getCustomerShipVia())).append(
						new ToUpcaseTextFilter(addressVo, "TAX_CODE",
								"setCustomerTaxCode", addressVo
										.getCustomerTaxCode())).append(
						new ToUpcaseTextFilter(addressVo, "CUSTOMER_TERMS",
								"setCustomerTerms", addressVo
										.getCustomerTerms())).append(
						new ToUpcaseTextFilter(addressVo, "ADDRESS_NAME",
								"setName", addressVo.getName())).append(
						new ToUpcaseTextFilter(addressVo, "ORIGIN",
								"setOrigin", addressVo.getOrigin())).append(
						new ToUpcaseTextFilter(addressVo, "REGION", "setRegion",
								addressVo.getRegion())).append(
						new ToUpcaseTextFilter(addressVo, "REMIT_ID",
								"setRemitId", addressVo.getRemitId())).append(
						new ToUpcaseTextFilter(addressVo, "SALESMAN",
								"setSalesman", addressVo.getSalesman())).append(
						new ToUpcaseTextFilter(addressVo, "STATE", "setState",
								addressVo.getState())).append(
						new ToUpcaseTextFilter(addressVo, "TERRITORY",
								"setTerritory", addressVo.getTerritory()))
				.append(
						new ToUpcaseTextFilter(addressVo, "VENDOR_CARRIER",
								"setVendorCarrier", addressVo
										.getVendorCarrier())).append(
						new ToUpcaseTextFilter(addressVo,
								"VENDOR_CARRIER_ACCOUNT",
								"setVendorCarrierAccount", addressVo
										.getVendorCarrierAccount())).append(
						new ToUpcaseTextFilter(addressVo, "VENDOR_COMMENTS",
								"setVendorComments", addressVo
										.getVendorComments())).append(
						new ToUpcaseTextFilter(addressVo, "VENDOR_FLAG",
								"setVendorFlag", addressVo.getVendorFlag()))
				.append(
						new ToUpcaseTextFilter(addressVo, "VENDOR_INCOTERM",
								"setVendorIncoterm", addressVo
										.getVendorIncoterm())).append(
						new ToUpcaseTextFilter(addressVo,
								"VENTOR_INCOTERM_PLACE_PORT",
								"setVendorIncotermPlacePort", addressVo
										.getVendorIncotermPlacePort()))
				.append(
						new ToUpcaseTextFilter(addressVo, "SHIP_VIA",
								"setVendorShipVia", addressVo.getVendorShipVia())).append(
						new ToUpcaseTextFilter(addressVo, "VENDOR_TERMS",
								"setVendorTerms", addressVo.getVendorTerms()))
				.append(
						new ToUpcaseTextFilter(addressVo, "WEB_SITE", "setWebSite", addressVo.getWebSite())).append(
						new ToUpcaseTextFilter(addressVo, "WEIGHT_UNIT", "setWeightUnit", addressVo.getWeightUnit()));

		// Contacts are optional. A null or empty list skips this block; otherwise each contact
		// gets its comments and name upper-cased.
		if (addressVo.getContacts() != null && addressVo.getContacts().size() != 0) {
			Iterator iter = addressVo.getContacts().iterator();
			while (iter.hasNext()) {
				CustomerVendorContactVO item = (CustomerVendorContactVO) iter.next();

				// Each contact key takes the address id as it was passed in, so it matches the
				// address being updated.
				item.getPk().setId(addressVo.getId());
				this.append(
						new ToUpcaseTextFilter(item, "COMMENTS", "setComments", item.getComments())).append(
						new ToUpcaseTextFilter(item, "NAME", "setName", item.getName()));
			}
		}

		// Descriptions follow the same pattern as contacts. The block is skipped when the list is
		// null or empty; otherwise each entry's address lines, city, country, state, status and
		// name are upper-cased.
		if (addressVo.getMultiDescription() != null && addressVo.getMultiDescription().size() != 0) {
			Iterator iter = addressVo.getMultiDescription().iterator();
			while (iter.hasNext()) {
				CustomerVendorDescriptionVO item = (CustomerVendorDescriptionVO) iter.next();

				// The key is stamped with the address id, as for contacts.
				item.getPk().setId(addressVo.getId());
				this.append(
						new ToUpcaseTextFilter(
								item, "ADDRESS_ONE", "setAddressOne", item.getAddressOne())).append(
						new ToUpcaseTextFilter(
								item, "ADDRESS_TWO", "setAddressTwo", item.getAddressTwo()))
						.append(new ToUpcaseTextFilter(item, "CITY", "setCity", item.getCity()))
						.append(
								new ToUpcaseTextFilter(item, "COUNTRY", "setCountry", item.getCountry())).append(
								new ToUpcaseTextFilter(item, "STATE", "setState", item.getState())).append(
								new ToUpcaseTextFilter(item, "STUTAS", "setStatus", item.getStatus())).append(
								new ToUpcaseTextFilter(item, "NAME", "setName", item.getName()));
			}
		}

		// The change date is set here at construction, not in execute, so it records when the
		// executer was built.
		addressVo.setLastChangeDate(new Date());

		// Both fields are stored last, after every filter has been registered against addressVo.
		this.updateQualityInfo = updateQualityInfo;
		this.vo = addressVo;
	}

	@Override
	public Object execute() throws BizException {
		CustomerVendorAddressVO result = null;
		try {
			AddressDao dao = new AddressDao(this.getAccount());
			// The stored record is loaded so that the update is applied to it and its quality
			// fields can be carried over.
			CustomerVendorAddress po = dao.getCustomerVendorPOById(this.vo.getId());

			// keep the stored quality info unless it is meant to be updated
			if (!this.updateQualityInfo) {
				// For example, with updateQualityInfo false and a stored critical level of HIGH, a
				// VO sent with LOW is reset to HIGH here, and HIGH is written back.
				this.vo.setVendorCategory(po.getVendorCategory());
				this.vo.setCriticalLevel(po.getCriticalLevel());
				this.vo.setQualityStatus(po.getQualityStatus());
			}

			// update base info
			PVFactory.getInstance().copyVOToPO(this.vo, po);

			// Saves the merged record. A DBAccessException from any DAO call in this block becomes
			// a BizException tagged ADDRESS with SAVE_TO_DB_ERROR.
			dao.updateCustomerVendor(po);

			// The record is read back through a new DAO so the caller receives the stored state
			// rather than the input VO.
			result = new AddressDao(this
					.getAccount()).getCustomerVendorById(this.vo.getId());

			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "ADDRESS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
