/*
 * Validates and normalises an edited sales order in the constructor, then writes it in execute,
 * keeping the parts' on-demand quantities and item reference documents in step with the change.
 * The constructor appends checkers and filters to the inherited chain, loads the stored order, and
 * rejects the edit on a version mismatch or a part swap on an item that already has shipped
 * quantity. It then derives each item status from its remaining quantity and rolls those into the
 * order status, and may start an approval with a hold flag. execute depends on the po, vo and
 * oldPoi state that the constructor leaves behind. It subtracts the stored open items' remaining
 * quantity, re-adds the edited items' remaining quantity, rebuilds the reference documents, then
 * copies the VO onto the PO and updates it.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.OrderApprovalDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.biz.sales.checker.LegalSalesOrderItemNumberChecker;
import com.obriren.bb2.biz.sales.checker.SalesCodeExistChecker;
import com.obriren.bb2.biz.sales.checker.SalesOrderItemMoneyFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderItemPKChecker;
import com.obriren.bb2.biz.sales.checker.SalesOrderItemStatusChecker;
import com.obriren.bb2.biz.sales.checker.SalesOrderMoneyFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderStatusChecker;
import com.obriren.bb2.biz.sec.checker.BizboxUserUpdateClosedOrderChecker;
import com.obriren.bb2.biz.wo.checker.OrderApprovalExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common.OrderBoilerplateVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.SalesOrderItemManufacturerVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 
 * 该类负责处理更新销售订单的业务逻辑
 * 
*/
public class UpdateSalesOrderExecuter extends Executer {

	// 日志工具
	@SuppressWarnings("unused")
	private static Logger logger = Logger.getLogger(UpdateSalesOrderExecuter.class);

	/**
	 * Edited order passed to the constructor; assigned only after all item and order statuses are
	 * derived, and read by execute.
	 */
	private SalesOrderVO vo;

	/**
	 * Stored order loaded by sales order number; the baseline for the version check, the part-swap
	 * check, the on-demand reversal and the final update target.
	 */
	private SalesOrder po;

	private SalesOrderDao dao = null;

	/**
	 * Stored items keyed by their pk, filled only when the submitted status is OPEN, for the
	 * part-swap check.
	 */
	private HashMap map = new HashMap();

	/**
	 * Snapshot of the stored items taken in the constructor; execute deletes the reference
	 * documents of each item in it, so items dropped from the edit also lose theirs.
	 */
	private HashSet<SalesOrderItemVO> oldPoi = new HashSet<SalesOrderItemVO>();

	/**
	 * 构造器，准备参数
	 * 
	 * @param soVo
	 *            销售订单VO
	 * @param account
	 *            BB2Account帐号
	 * @throws BizException
	 *             业务异常
	 */
	public UpdateSalesOrderExecuter(SalesOrderVO soVo, BB2Account account) throws BizException {
		// Delegates with isApproval false, so an OPEN order under change approval gets an approval
		// record created.
		this(soVo, false, account);
	}

	/**
	 * 构造器，准备参数
	 * 
	 * @param soVo
	 *            销售订单VO
	 * @param isApproval
	 *            是否是审批
	 * @param account
	 *            BB2Account帐号
	 * @throws BizException
	 *             业务异常
	 */
	public UpdateSalesOrderExecuter(SalesOrderVO soVo, boolean isApproval, BB2Account account) throws BizException {

		// 设置操作帐号
		this.setAccount(account);

		// Built after setAccount because the DAO is created with the current account.
		dao = new SalesOrderDao(this.getAccount());

		// soVo 不能为空
		this.append(new NotNullChecker("SALES_ORDER_VO", soVo)).append(
		// soVo 货币不能为空
				new NotNullChecker("CURRENCY", soVo.getCurrency())).append(
		// 检查编辑销售订单的状态是否合法
				new SalesOrderStatusChecker("SALES_ORDER_STATUS", soVo)).append(
		// 检查客户地址是否存在，若客户地址不存在会抛出异常
				new AddressIdExistChecker("ID", soVo.getCustomerId())).append(
		// 检查客户地址是否已经删除，若客户地址已经删除会抛出异常
				new AddressIdDeletedChecker("ID", soVo.getCustomerId())).append(
		// 检查客户地址是否是客户，若客户地址不是客户会抛出异常
				new AddressIdIsCustomerChecker("ID", soVo.getCustomerId()));

		// 如果是信用账号是被填写了
		if (BB2Util.isNotEmptyString(soVo.getCreditAccount())) {
			// The filter and the checker both receive the credit account as submitted, since
			// arguments are evaluated at append time.
			this.append(new ToUpcaseTextFilter(soVo, "ACCOUNT_NUMBER", "setCreditAccount", soVo.getCreditAccount())).append(
			// 检查信用账号是否存在，若不存在，抛出异常
					new AccountNumberExistChecker("ACCOUNT_NUMBER", soVo.getCreditAccount()));
		}

		// 如果分公司部门是被填写了
		if (BB2Util.isNotEmptyString(soVo.getCompanyUnitId()) && !soVo.getCompanyUnitId().equalsIgnoreCase("0")) {
			// A company unit id of "0" counts as not filled in, so no unit or unit-account checks
			// are appended for it.
			this.append(
			// 检查分公司部门是否存在，若不存在，抛出异常
					new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", soVo.getCompanyUnitId()));
			// 如果信用账号也被填写了
			if (BB2Util.isNotEmptyString(soVo.getCreditAccount())) {
				// 检查分公司部门下的信用账号是否存在,若不存在，抛出异常
				this.append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(soVo.getCompanyUnitId(), soVo.getCreditAccount())));
			}
		}

		// 检查送货地址是否已经被填写了
		if (soVo.getShipToId() != null && !soVo.getShipToId().trim().equals("")) {
			// Ship-to and bill-to ids are checked for existence and deletion only, unlike the
			// customer id, which must also be a customer.
			this.append(
			// 检查送货地址是否存在，若不存在，抛出异常
					new AddressIdExistChecker("SHIP_TO_ID", soVo.getShipToId())).append(
			// 检查送货地址是否已经删除，若已经删除，抛出异常
					new AddressIdDeletedChecker("SHIP_TO_ID", soVo.getShipToId()));
		}

		// 检查帐单地址是否已经被填写了
		if (soVo.getBillToId() != null && !soVo.getBillToId().trim().equals("")) {
			this.append(
			// 检查帐单地址是否存在，若不存在，抛出异常
					new AddressIdExistChecker("BILL_TO_ID", soVo.getBillToId())).append(
			// 检查帐单地址是否已经删除，若已经删除，抛出异常
					new AddressIdDeletedChecker("BILL_TO_ID", soVo.getBillToId()));
		}

		// 检查 incoterm 是否存在，若不存在，抛出异常
		if (soVo.getIncoterm() != null && !soVo.getIncoterm().trim().equals("")) {
			this.append(
			// 检查 incoterm是否存在，若不存在，抛出异常
					new IncotermExistChecker("SO_INCOTERM", soVo.getIncoterm().trim()));
		}
		// Loads the stored order now because the version check, the permission checker and the
		// part-swap check below all read it.
		po = this.getSObySoNumber(soVo.getSalesOrderNumber());

		// The reference returned by the DAO replaces po, and later steps use only that result.
		po = dao.countSalesOrder(po);

		// Captured here, before execute changes anything, so the original item set can be cleaned
		// up later.
		oldPoi.addAll(po.getSalesOrderItems());

		// Optimistic concurrency: if the stored version differs from the one the client edited,
		// another save happened in between and the edit is rejected.
		if (po != null && po.getVersion().compareTo(soVo.getVersion()) != 0) {
			throw new BizException("SALES_ORDER", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
		}

		// 如果销售代码被填写了，则检查销售代码是否存在，
		if (soVo.getSalesCodeId() != null && !soVo.getSalesCodeId().trim().equals("")) {
			this.append(
			// 若不存在，抛出异常
					new SalesCodeExistChecker("SALES_CODE", soVo.getSalesCodeId()));
		}

		// 检查当前用户是否可以修改状态为关闭的销售订单
		this.append(new BizboxUserUpdateClosedOrderChecker("USER_PERMISSION", po.getStatus()));

		// 已有发货或待发货数量的订单项不能更换零件
		if (soVo.getStatus().equalsIgnoreCase("OPEN") && po != null) {

			// Indexes the stored items by pk so each submitted item can find its stored
			// counterpart.
			if (po.getSalesOrderItems() != null && po.getSalesOrderItems().size() > 0) {
				Iterator its = po.getSalesOrderItems().iterator();
				while (its.hasNext()) {
					SalesOrderItem item = (SalesOrderItem) its.next();
					SalesOrderItemPK pk = item.getPk();
					map.put(pk, item);
				}
			}

			// Stops early when the stored order had no items, since nothing could have shipped.
			Iterator it = soVo.getSalesOrderItems().iterator();
			while (it.hasNext() && !map.isEmpty()) {
				SalesOrderItemVO item = (SalesOrderItemVO) it.next();
				SalesOrderItem oldItemVo = (SalesOrderItem) map.get(item.getPk());

				// Submitted items with no stored counterpart are new lines and may carry any part.
				if (oldItemVo == null) {
					continue;
				}

				// Parts are compared on upper-cased number, type and source, so a change of letter
				// case alone is not a part change.
				BB2Part newPart = new BB2Part(item.getPartNumber().toUpperCase(), item.getPartType().toUpperCase(), item.getPartFrom().toUpperCase());
				BB2Part oldPart = new BB2Part(oldItemVo.getPartNumber().toUpperCase(), oldItemVo.getPartType().toUpperCase(), oldItemVo.getPartFrom().toUpperCase());

				// A part swap is refused when sip plus shipped quantity on the stored item is
				// non-zero; e.g. sip 0 and shipped 2 gives 2, so the edit fails with the item's
				// "order.item" number.
				if (!newPart.equals(oldPart) && oldItemVo.getSipQty().add(oldItemVo.getQuantityShipped()).compareTo(BigDecimal.ZERO) != 0) {
					throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_ALREADY_SHIPPED, item.getPk().getSalesOrderNumber() + "." + item.getPk().getSalesOrderItemNumber());
				}
			}
		}

		// Appends the order-level text filters; each captures the field value at this moment, and
		// only the language code is lower-cased. setLastUser is targeted twice, first by the user
		// name filter and then by an upper-case filter on the submitted value.
		this.append(new UserNameToTrueNameFilter(soVo, "USER_NAME", "setLastUser", this.getUserName())).append(new ToUpcaseTextFilter(soVo, "ID", "setCustomerId", soVo.getCustomerId())).append(new ToUpcaseTextFilter(soVo, "SHIP_TO_ID", "setShipToId", soVo.getShipToId())).append(
				new ToUpcaseTextFilter(soVo, "BILL_TO_ID", "setBillToId", soVo.getBillToId())).append(new ToUpcaseTextFilter(soVo, "CUSTOMER_PO", "setCustomerPo", soVo.getCustomerPo())).append(new ToUpcaseTextFilter(soVo, "CUSTOMER_CONTRACT", "setContact", soVo.getContact())).append(
				new ToUpcaseTextFilter(soVo, "CHANGE_ORDER", "setChangeOrder", soVo.getChangeOrder())).append(new ToUpcaseTextFilter(soVo, "LAST_USER", "setLastUser", soVo.getLastUser())).append(new ToUpcaseTextFilter(soVo, "SALES_MAN", "setSalesman", soVo.getSalesman())).append(
				new ToUpcaseTextFilter(soVo, "REQUESTER", "setRequester", soVo.getRequester())).append(new ToUpcaseTextFilter(soVo, "PROJECT_NAME", "setProjectName", soVo.getProjectName())).append(new ToUpcaseTextFilter(soVo, "SHIP_VIA", "setShipVia", soVo.getShipVia())).append(
				new ToUpcaseTextFilter(soVo, "INCOTERM", "setIncoterm", soVo.getIncoterm())).append(new ToUpcaseTextFilter(soVo, "INCOTERM_PLACE_PORT", "setIncotermPlacePort", soVo.getIncotermPlacePort())).append(new ToUpcaseTextFilter(soVo, "CARRIER", "setCarrier", soVo.getCarrier())).append(
				new ToUpcaseTextFilter(soVo, "CARRIER_ACCOUNT", "setCarrierAccount", soVo.getCarrierAccount())).append(new ToUpcaseTextFilter(soVo, "SO_STATUS", "setStatus", soVo.getStatus())).append(new ToUpcaseTextFilter(soVo, "REF_SO", "setReferenceSalesOrder", soVo.getReferenceSalesOrder())).append(
				new ToLowcaseTextFilter(soVo, "LANGUAGE_CODE", "setLanguage", soVo.getLanguage())).append(new ToUpcaseTextFilter(soVo, "CURRENCY", "setCurrency", soVo.getCurrency())).append(new ToUpcaseTextFilter(soVo, "TERMS", "setTerms", soVo.getTerms()));

		try {
			// The stored currency is compared case-insensitively because the submitted one has not
			// been upper-cased by the appended filter at this point.
			String oldCurrency = dao.getSalesOrderCurrency(soVo.getSalesOrderNumber().toUpperCase());
			if (!oldCurrency.equalsIgnoreCase(soVo.getCurrency())) {
				// Only a currency change refreshes the exchange rate, taken at the order date, and
				// this precedes the item money filters so they receive the new rate.
				BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(soVo.getSalesOrderDate(), soVo.getCurrency(), this.getAccount());
				soVo.setExchange(exchange);
			}
		} catch (DBAccessException e) {
			throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}

		// Boilerplate entries without a bpId are removed through the iterator, which lets the
		// collection be modified while it is being walked.
		if (soVo.getBoilerplates() != null && soVo.getBoilerplates().size() > 0) {
			Iterator iter = soVo.getBoilerplates().iterator();
			while (iter.hasNext()) {
				OrderBoilerplateVO element = (OrderBoilerplateVO) iter.next();

				if (element.getBpId() == null) {
					iter.remove();
				}
			}
		}

		// Roll-up flags; the all-items flags start true and any item that breaks them sets them
		// false.
		boolean isAllItemClosed = true;
		boolean hasOpenItem = false;
		boolean hasNotApprovedItem = false;
		boolean isAllItemCancelled = true;

		// With no items, both all-items flags are false, so only hasOpenItem and
		// hasNotApprovedItem could move the order status, and neither is set, so it stays as
		// submitted.
		if (soVo.getSalesOrderItems() == null || soVo.getSalesOrderItems().isEmpty()) {
			isAllItemClosed = false;
			isAllItemCancelled = false;
		}

		if (soVo.getSalesOrderItems() != null && soVo.getSalesOrderItems().size() > 0) {
			Iterator iter = soVo.getSalesOrderItems().iterator();
			while (iter.hasNext()) {
				SalesOrderItemVO item = (SalesOrderItemVO) iter.next();

				// Per-item normalisation and validation; the money filter receives
				// soVo.getExchange(), which already reflects any currency change above.
				this.append(new ToUpcaseTextFilter(item, "SALES_ORDER_NUMBER", "getPk.setSalesOrderNumber", item.getPk().getSalesOrderNumber())).append(
						new ToUpcaseTextFilter(item, "SALES_ORDER_ITEM_NUMBER", "getPk.setSalesOrderItemNumber", item.getPk().getSalesOrderItemNumber())).append(
						// 检查销售订单项号是否合法，若不合法，抛出异常
						new LegalSalesOrderItemNumberChecker("SALES_ORDER_ITEM_NUMBER", item.getPk().getSalesOrderItemNumber()))
				// 转化成大写
				.append(new ToUpcaseTextFilter(item, "SALES_ORDER_ITEM_PART_NUMBER", "setPartNumber", item.getPartNumber())).append(new ToUpcaseTextFilter(item, "SALES_ORDER_ITEM_PART_TYPE", "setPartType", item.getPartType())).append(
						new ToUpcaseTextFilter(item, "SALES_ORDER_ITEM_PART_FROM", "setPartFrom", item.getPartFrom())).append(new ToUpcaseTextFilter(item, "SALES_ORDER_ITEM_STATUS", "setStatus", item.getStatus())).append(
						new ToUpcaseTextFilter(item, "SALES_ORDER_ITEM_DESCRIPTION", "setSalesItemDescription", item.getSalesItemDescription())).append(
						// 检查零件号是否合法，若不合法，抛出异常
						new LegalPartNumberChecker("SALES_ORDER_ITEM_PART_NUMBER", item.getPartNumber())).append(
						// 检查销售订单项的状态是否合法
						new SalesOrderItemStatusChecker("SALES_ORDER_ITEM_STATUS", item))
				// 处理订单项金额
				.append(new SalesOrderItemMoneyFilter(item, "ITEM_MONEY_FILTER", soVo.getExchange()));

				// 若零件来源是库存
				if (item.getPartFrom().equalsIgnoreCase("INVENTORY")) {
					// Only parts sourced from INVENTORY are checked for deletion.
					this.append(
					// 检查零件是否已经删除，若已经删除，抛出异常
							new PartDeletedChecker("SALES_ORDER_PART_NUMBER", new PartPK(item.getPartNumber(), item.getPartType())));
				}

				// 获得 MPN和MFG的值
				item.setMpn("");
				item.setMfg("");
				// A negative delay is clamped to zero; the arrive date is the delivery date plus
				// the delay, e.g. 3 days after the delivery date.
				item.setDelayDays(item.getDelayDays() < 0 ? 0 : item.getDelayDays());
				item.setArriveDate(BB2Util.getDateAfter(item.getDeliveryDate(), item.getDelayDays()));
				if (item.getSalesOrderItemManufacturer() != null && item.getSalesOrderItemManufacturer().size() > 0) {
					Iterator itemMfgs = item.getSalesOrderItemManufacturer().iterator();

					while (itemMfgs.hasNext()) {
						SalesOrderItemManufacturerVO itemMfg = (SalesOrderItemManufacturerVO) itemMfgs.next();
						this.append(new ToUpcaseTextFilter(itemMfg, "SALES_ORDER_ITEM_MFG_NAME", "setManufacturerName", itemMfg.getManufacturerName())).append(
								new ToUpcaseTextFilter(itemMfg, "SALES_ORDER_ITEM_MFG_PART_NO", "setManufacturerPartNumber", itemMfg.getManufacturerPartNumber())).append(
								new NotEmptyStringChecker("SALES_ORDER_ITEM_MFG_NAME", itemMfg.getManufacturerName())).append(new NotEmptyStringChecker("SALES_ORDER_ITEM_MFG_PART_NO", itemMfg.getManufacturerPartNumber()));

						// While either field is still empty, both are taken from the current
						// manufacturer, so normally the first manufacturer in iteration order
						// supplies them.
						if ("".equals(item.getMpn()) || "".equals(item.getMfg())) {
							item.setMpn(itemMfg.getManufacturerPartNumber());
							item.setMfg(itemMfg.getManufacturerName());
						}
					}
				}

				// An item without a delivery date gets the current time.
				if (item.getDeliveryDate() == null) {
					item.setDeliveryDate(new Date());
				}

				// 如果数据库中的销售订单状态是“取消”，并且编辑后销售订单状态“ not reviewed”，那么此销售订单项状态设置为“ not reviewed”

				if (po.getStatus().trim().equalsIgnoreCase("CANCELLED") && soVo.getStatus().trim().equalsIgnoreCase("NOT REVIEWED")) {
					item.setStatus("NOT REVIEWED");
				}

				// 未审核和已取消之外的订单项，若剩余数量为零，则状态为“closed”
				if (!item.getStatus().trim().equalsIgnoreCase("NOT REVIEWED") && !item.getStatus().trim().equalsIgnoreCase("CANCELLED") && item.getQuantityOrdered().subtract(item.getQuantityShipped().add(item.getSipQty())).compareTo(BigDecimal.ZERO) == 0) {
					item.setStatus("CLOSED");
				}

				// 未审核和已取消之外的订单项，若剩余数量大于零，则状态为“open”
				if (!item.getStatus().trim().equalsIgnoreCase("NOT REVIEWED") && !item.getStatus().trim().equalsIgnoreCase("CANCELLED") && item.getQuantityOrdered().subtract(item.getQuantityShipped().add(item.getSipQty())).compareTo(BigDecimal.ZERO) > 0) {
					item.setStatus("OPEN");
				}

				// Cancelling the order cancels only items that are NOT REVIEWED or already
				// CANCELLED; OPEN and CLOSED items keep their status.
				if (soVo.getStatus().trim().equalsIgnoreCase("CANCELLED") && (item.getStatus().trim().equalsIgnoreCase("NOT REVIEWED") || item.getStatus().trim().equalsIgnoreCase("CANCELLED"))) {
					item.setStatus("CANCELLED");
				}

				// A non-CLOSED item clears the all-closed flag; the OPEN and NOT REVIEWED checks
				// here are case-sensitive.
				if (!item.getStatus().trim().equalsIgnoreCase("CLOSED")) {
					isAllItemClosed = false;
					if (item.getStatus().trim().equals("OPEN")) {
						hasOpenItem = true;
					}
					if (item.getStatus().trim().equals("NOT REVIEWED")) {
						hasNotApprovedItem = true;
					}
				}

				if (!item.getStatus().trim().equalsIgnoreCase("CANCELLED")) {
					isAllItemCancelled = false;
				}

			}// end while
		}// end if (soVo.getSalesOrderItems()... )

		// 如果所有销售订单项状态都是“closed”则此销售订单状态为“closed”
		if (isAllItemClosed) {
			soVo.setStatus("CLOSED");
		} else {
			// 如果出现“open”的订单项那么此销售订单状态为“open”
			if (hasOpenItem) {
				soVo.setStatus("OPEN");
			}

			// 如果出现“not reviewed”的订单项那么此销售订单状态为“not reviewed”

			if (hasNotApprovedItem) {
				soVo.setStatus("NOT REVIEWED");
			}
		}

		// All items cancelled overrides every rule above, including CLOSED.
		if (isAllItemCancelled) {
			soVo.setStatus("CANCELLED");
		}

		// 检查销售订单项 pk 是否合法
		this.append(new SalesOrderItemPKChecker("SALES_ORDER_ITEM_PK", soVo))
		// 处理订单金额
				.append(new SalesOrderMoneyFilter(soVo, "MONEY"));

		// From here on vo and soVo are the same object.
		this.vo = soVo; // 赋值给相应属性

		// 保存审批信息
		if ("OPEN".equals(po.getStatus()) && this.getCompanySettingsVO().isUseOrderChangeApproval()) {
			if (!isApproval) {
				// 判断订单是否已经有审批记录存在
				this.append(new OrderApprovalExistChecker("SALES_ORDER", vo.getSalesOrderNumber(), "SalesOrder"));
				AddSalesOrderApprovalExecuter addApprover = new AddSalesOrderApprovalExecuter(vo, this.getAccount());
				addApprover.execute();

				/* 编辑后的订单状态不是closed时，恢复为原订单状态 */
				if (!vo.getStatus().equals("CLOSED")) {
					// Unless the edit closed the order, the stored status is kept until approval.
					vo.setStatus(po.getStatus());
				}

				// The order is put on hold when any WAITING approval record exists for it,
				// including the one just added.
				OrderApprovalVO approve = new OrderApprovalVO();
				approve.setOrderNumber(po.getSalesOrderNumber());
				approve.setOrderType("SalesOrder");
				approve.setStatus("WAITING");
				try {
					Collection<OrderApprovalVO> orderList = new OrderApprovalDao(this.getAccount()).findOrderApprovalByVO(approve, 0, Integer.MAX_VALUE);
					if (orderList != null && orderList.size() > 0) {
						vo.setHold(true);
					} else {
						vo.setHold(false);
					}
				} catch (DBAccessException e) {
					throw new BizException("WORK_ORDER", BIZReason.FIND_DB_ERROR);
				}
			} else {
				// An approval call with change approval on always clears the hold.
				vo.setHold(false);
			}

		}// end 保存审批信息

	}// end A-normal-constructer

	/**
	 * 执行更新销售订单
	 * 
	 */
	@Override
	public Object execute() throws BizException {
		// Stays null only if an exception escapes; otherwise it is the sales order number.
		String result = null;
		try {
			RefDocDao refDao = new RefDocDao(this.getAccount());

			// 如果销售订单有订单项，那么就把原始销售订单项，对应零件的 onDemand 减去销售订单项订货数量 减去 已发货数量
			// 减去 待发货数量
			// 通俗的说，之前定的数量并不会全部发货出去，而只是发出去了 已发货数量 和 已经 放货数量
			// 因此更新销售订单项之前，理应把多定了的数量归还给零件
			if (po != null && po.getSalesOrderItems() != null && po.getSalesOrderItems().size() > 0) {
				// Takes back what the stored open items reserved, before the edited items reserve
				// again, so an item that is unchanged ends up with the same net on-demand
				// quantity.
				Iterator iter = po.getSalesOrderItems().iterator();
				while (iter.hasNext()) {
					SalesOrderItem soiPo = (SalesOrderItem) iter.next();
					// 若零件号不是 NA 且状态为 OPEN 则执行
					if (!soiPo.getPartNumber().trim().equalsIgnoreCase("NA") && soiPo.getStatus().trim().equalsIgnoreCase("OPEN")) {
						PartPK partPk = new PartPK(soiPo.getPartNumber(), soiPo.getPartType());
						// Reserved amount = ordered minus (shipped plus sip), floored at zero;
						// e.g. 10 - (3 + 2) = 5 is subtracted, while 10 - (8 + 4) = -2 becomes 0.
						BigDecimal onOrder = soiPo.getQuantityOrdered().subtract(soiPo.getQuantityShipped().add(soiPo.getSipQty()));

						onOrder = onOrder.compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : onOrder;
						// 零件的 onDemand 减去 销售订单项的订货数量 减去 已发货数量 减去 待发货数量
						CommonUtil.subtractOnDemandQtyOfPart(partPk, soiPo.getPartFrom(), onOrder, this.getSystem());
					}
				}// end while
			}// end if (po != null && po.getSalesOrderItems... );

			// Clears the reference documents of every original item, including items the edit
			// removed.
			Iterator it = oldPoi.iterator();
			while (it.hasNext()) {
				SalesOrderItem item = (SalesOrderItem) it.next();
				// 删除所有refdoc
				refDao.deleteAllRefdocOne(item.getPk().getSalesOrderNumber(), item.getPk().getSalesOrderItemNumber());
			}

			// 还原后，执行更新，也即更新销售订单项
			// 每一个销售订单项对于零件表中而言 onDemand数量要增加 进货数量
			if (this.vo != null && this.vo.getSalesOrderItems() != null && this.vo.getSalesOrderItems().size() > 0) {
				Iterator iter = this.vo.getSalesOrderItems().iterator();
				while (iter.hasNext()) {
					SalesOrderItemVO soiVo = (SalesOrderItemVO) iter.next();
					// Same NA/OPEN rule and floored remaining as the reversal above, applied to
					// the edited items.
					if (!soiVo.getPartNumber().trim().equalsIgnoreCase("NA") && soiVo.getStatus().trim().equalsIgnoreCase("OPEN")) {
						// 得到零件主键
						PartPK partPk = new PartPK(soiVo.getPartNumber(), soiVo.getPartType());

						// 计算 单订单项的 待发货数量
						BigDecimal onOrder = soiVo.getQuantityOrdered().subtract(soiVo.getQuantityShipped().add(soiVo.getSipQty()));

						onOrder = onOrder.compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : onOrder;
						// 零件的 onDemand 加上 销售订单项的订货数量 减去 已发货数量 减去 待发货数量
						CommonUtil.addOnDemandQtyOfPart(partPk, soiVo.getPartFrom(), onOrder, this.getSystem());

					}
					// 保存附件
					refDao.deleteAllRefdocOne(soiVo.getPk().getSalesOrderNumber(), soiVo.getPk().getSalesOrderItemNumber());
					Set<RefdocVO> refSet = soiVo.getRefDocOnes();
					if (refSet != null && !refSet.isEmpty()) {
						for (RefdocVO refVO : refSet) {
							// Reference documents without a source order number are not saved.
							if (refVO.getForderNumber() == null || "".equals(refVO.getForderNumber())) {
								continue;
							}
							// Each kept document is re-targeted to this item and its ii value is
							// cleared before it is added.
							refVO.setTorderNumber(soiVo.getPk().getSalesOrderNumber());
							refVO.setTitemNumber(soiVo.getPk().getSalesOrderItemNumber());
							refVO.setIi(null);
							refDao.addRefdoc(refVO);
						}
					}
				}// end while
			}// end if (soVo.getSalesOrderItems() != null ...)

			// Copies the edited values onto the stored PO, so the update writes the loaded row
			// with the new values.
			PVFactory.getInstance().copyVOToPO(vo, po);

			dao.updateSalesOrder(po);

			result = po.getSalesOrderNumber();

		} catch (DBAccessException e) {
			// Any DB failure in the quantity, reference document or update steps is reported as a
			// save error.
			throw new BizException(e, "SALES_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}// end execute

	/**
	 * SO NUMBER 来找SalesOrder PO
	 * 
	 * @param soNumber
	 *            SO NUMBER
	 * @return SalesOrder
	 * @throws BizException
	 *             业务异常
	 */
	private SalesOrder getSObySoNumber(String soNumber) throws BizException {
		try {
			// A DB failure here surfaces as a find-sales-order business error.
			return this.dao.getSalesOrderPoById(soNumber);
		} catch (DBAccessException e) {
			throw new BizException("SALES_ORDER", BIZReason.FIND_SALES_ORDER_ERROR);
		}
	}

	/**
	 * 获得公司属性VO
	 * 
	 * @return 公司属性VO
	 * @throws BizException
	 */
	private CompanyVO getCompanySettingsVO() throws BizException {
		try {
			// A new DAO is built on each call, so the settings are read fresh every time.
			return new CompanySettingsDao(this.getAccount()).getCompanySettings();
		} catch (DBAccessException ex) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
}
