/*
 * Moves a sales order from NOT REVIEWED to OPEN when the current employee's review rights allow
 * it. Both constructors load the order and reject it unless its status is NOT REVIEWED; the first
 * constructor can skip that status test. Both then stamp the reviewer's legal name and run
 * reviewControl, so permission and limit failures raise BizException before execute is ever
 * called. execute sets the status, reviewer and review date on the loaded order. It opens each
 * unreviewed item, adds that item's outstanding quantity to part on-demand, then saves the order
 * and returns its value object.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.sales.checker.SalesOrderExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ReviewSalesOrderExecuter extends Executer {

	private static Logger logger = Logger
			.getLogger(ReviewSalesOrderExecuter.class);

	/**
	 * Set only by the first constructor; when it is non-null, execute takes the reviewer name from
	 * it.
	 */
	private SalesOrderVO soVo = null;

	/**
	 * The persistent order loaded in the constructor. reviewControl converts it to compute the
	 * total and salesman, and execute changes and saves it.
	 */
	private SalesOrder soPo = null;

	private SalesOrderDao dao = null;

	private SalesAffixDao affixDao = null;

	
	public ReviewSalesOrderExecuter(SalesOrderVO salesOrderVo,
			BB2Account account) throws BizException {
		// Delegates with onlyCheckPermission false, so the NOT REVIEWED status is enforced.
		this(salesOrderVo, false,account);
	}
	
	public ReviewSalesOrderExecuter(SalesOrderVO salesOrderVo,boolean onlyCheckPermission,
			BB2Account account) throws BizException {

		// The account is set first because both DAOs and the user-name lookups read getAccount().
		setAccount(account);

		dao = new SalesOrderDao(getAccount());
		affixDao = new SalesAffixDao(getAccount());

		// append pre-check
		append(new NotNullChecker("SALES_ORDER", salesOrderVo)).append(
				new SalesOrderExistChecker("SALES_ORDER", salesOrderVo
						.getSalesOrderNumber())).append(
				new NotEmptyStringChecker("USER_NAME", getUserName()));

		// user data
		soVo = salesOrderVo;
		// Loading here means a missing order fails during construction with
		// FIND_SALES_ORDER_ERROR.
		soPo = getSalesOrderPo(soVo.getSalesOrderNumber());
		if (soPo == null) {
			throw new BizException("SALES_ORDER",
					BIZReason.FIND_SALES_ORDER_ERROR);
		}
		
		//if onlyCheckPermission==true,don't check the state of SalesOrderVo
		//otherwise check it
		if(!onlyCheckPermission){
			// The comparison ignores case. Any other status, for example OPEN, raises
			// SALES_ORDER_ALREADY_REVIEWED carrying the order number.
			if (!soPo.getStatus().equalsIgnoreCase(
					"NOT REVIEWED")) {
				throw new BizException("SALES_ORDER",
						BIZReason.SALES_ORDER_ALREADY_REVIEWED, soPo
								.getSalesOrderNumber());
			}
		}		
		
		// The legal name is stored on the value object, not on soPo, and execute reads it back
		// from soVo.
		soVo.setLastUser(getLegalName());

		// Must run after soPo is loaded, because reviewControl converts soPo to find the salesman
		// and total.
		reviewControl(getUserName());
	}

	/**
	 * This constructor sets the last user on soPo and leaves soVo null, so execute() reads the
	 * reviewer from soPo.getLastUser().
	 */
	public ReviewSalesOrderExecuter(String soVoNumber, BB2Account account)
			throws BizException {

		setAccount(account);

		dao = new SalesOrderDao(getAccount());
		affixDao = new SalesAffixDao(getAccount());

		// append pre-check
		append(
				new SalesOrderExistChecker("SALES_ORDER", soVoNumber)).append(
				new NotEmptyStringChecker("USER_NAME", getUserName()));

		// Only DBAccessException is caught, so the BizExceptions thrown inside this block
		// propagate unchanged.
		try {
			soPo = dao.getSalesOrderPoById(soVoNumber);
			if (soPo == null) {
				throw new BizException("SALES_ORDER",
						BIZReason.FIND_SALES_ORDER_ERROR);
			}
			if (!soPo.getStatus().equalsIgnoreCase(
					"NOT REVIEWED")) {
				throw new BizException("SALES_ORDER",
						BIZReason.SALES_ORDER_ALREADY_REVIEWED, soPo
								.getSalesOrderNumber());
			}
			soPo.setLastUser(getLegalName());
			reviewControl(getUserName());
		} catch (DBAccessException ex) {
			throw new BizException("PURCHASE_ORDER",
					BIZReason.GET_PURCHASE_ORDER_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {

		// Returns null and saves nothing when no order was loaded.
		if (soPo == null) {
			return null;
		}

		SalesOrderVO result = null;

		soPo.setStatus("OPEN");
		// The reviewer comes from whichever object the constructor stamped with the legal name.
		soPo.setReviewedBy(soVo != null ? soVo.getLastUser() : soPo.getLastUser());
		soPo.setReviewedDate(new Date());

		// add on demand
		Iterator it = soPo.getSalesOrderItems().iterator();
		try {
			while (it.hasNext()) {
				SalesOrderItem item = (SalesOrderItem) it.next();
				// Only items still NOT REVIEWED are opened and counted; items in any other status
				// add nothing to on-demand.
				if (item.getStatus().equalsIgnoreCase(
						"NOT REVIEWED")) {
					
					item.setStatus("OPEN");
					
					PartPK pk = new PartPK(item.getPartNumber(), item
							.getPartType());
					// Outstanding quantity is ordered minus shipped, floored at zero. Ordered 10
					// and shipped 4 adds 6, while ordered 5 and shipped 7 adds 0 rather than -2.
					BigDecimal onOrder = item.getQuantityOrdered().subtract(
							item.getQuantityShipped());

					onOrder = onOrder.compareTo(BigDecimal.ZERO)<= 0 ? BigDecimal.ZERO
							:onOrder;
					CommonUtil.addOnDemandQtyOfPart(pk, item
							.getPartFrom(), onOrder, getSystem());
				}
			}
			
			// save
			dao.updateSalesOrder(soPo);

			// The value object is built from the saved order, so it shows the OPEN status and the
			// reviewer fields set above.
			result = (SalesOrderVO) PVFactory.getInstance().getVO(soPo);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER",
					 BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

	/**
	 * Uses a fresh SalesOrderDao and passes a null lookup result back to the constructor, which
	 * checks for it.
	 */
	private SalesOrder getSalesOrderPo(String sealsOrderNumber)
			throws BizException {
		try {
			return new SalesOrderDao(getAccount())
					.getSalesOrderPoById(sealsOrderNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "SALES_ORDER", 
					BIZReason.FIND_SALES_ORDER_ERROR);
		}
	}

	/**
	 * Adds onOrder to the tool or part on-demand quantity, skipping part number NA; on failure it
	 * reports the part as number.type.
	 */
	private void pushInOndemand(PartPK pk, boolean isTool, BigDecimal onOrder)
			throws BizException {
		try {
			if (!pk.getPartNumber().equalsIgnoreCase("NA")) {
				if (isTool) {
					new ToolDao(getAccount()).updateToolOndemandQty(pk,
							BigDecimal.ZERO, onOrder);
				} else {
					new PartDao(getAccount()).updatePartOndemandQty(pk,
							BigDecimal.ZERO, onOrder);
				}
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "SALES_ORDER", 
					BIZReason.PULL_OUT_ON_DEMAND_ERROR, pk
							.getPartNumber() + "." + pk.getPartType());
		}
	}

	/**
	 * Checks whether the current employee may review this sales order: the
	 * employee must have sales order review info, may only review own sales
	 * orders if allowed, and the sales order total must not exceed the
	 * employee's review limit.
	 */
	private void reviewControl(String userName) throws BizException {
		try {
			SalesOrderVO storedVo = (SalesOrderVO) PVFactory.getInstance()
					.getVO(soPo);

			SalesOrderReviewVO reviewVo = dao
					.getSalesOrderControlByEmployeeId(getEmployeeID());

			// An employee with no review record cannot review at all.
			if (reviewVo == null) {
				throw new BizException("SALES_ORDER",
						BIZReason.SALES_ORDER_REVIEW_NOT_EXIST, getEmployeeID());
			}
			// can't review own sales order
			if (!reviewVo.getCanReviewOwnSalesOrder().equalsIgnoreCase("Y")
					&& (reviewVo.getUserName().equalsIgnoreCase(storedVo
							.getSalesman()))) {
				throw new BizException("SALES_ORDER",
						BIZReason.YOU_HAVE_NO_PERMISSION_REVIEW_OWN_SALES_ORDER,
						getEmployeeID());
			}
			// checking reviewed limited
			BigDecimal approveLimitExchange = CommonUtil
					.getCurrencyExchangeRate(new Date(), reviewVo.getCurrency(),getAccount());
			// A missing or non-positive rate falls back to 1, so the amount is used unconverted
			// instead of being divided by zero.
			if (approveLimitExchange==null||approveLimitExchange
					.compareTo(BigDecimal.ZERO)<=0) {
				approveLimitExchange = new BigDecimal(1);
			}
			// This divide keeps the limit's own scale. A limit of 5000 at rate 2 gives 2500.
			BigDecimal approvalLimit = reviewVo.getReviewLimit().divide(
					approveLimitExchange,BigDecimal.ROUND_HALF_UP);

			// The order total is converted at the rate on the order date, while the limit uses
			// today's rate.
			BigDecimal salesOrderExchange = CommonUtil.getCurrencyExchangeRate(
					storedVo.getSalesOrderDate(), storedVo.getCurrency(),getAccount());

			if (salesOrderExchange==null||salesOrderExchange
					.compareTo(BigDecimal.ZERO)<=0) {
				salesOrderExchange = new BigDecimal(1);
			}

			// Scale follows the company decimal length, rounded half-up.
			BigDecimal soTotal = storedVo.getGrantTotal().divide(salesOrderExchange,CompanySettingsDao.getDecimalLength(getAccount()),BigDecimal.ROUND_HALF_UP);

			// Only a total strictly above the converted limit is refused. A limit of 2500 against
			// a total of 2500.00 passes, because compareTo ignores scale.
			if (approvalLimit.compareTo(soTotal) < 0) {
				throw new BizException("SALES_ORDER",
						BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
			}
		} catch (DBAccessException ex1) {
			// Database failures while loading review data surface as GET_SALES_ORDER_REVIEW_ERROR,
			// without the original exception attached.
			throw new BizException("SALES_ORDER",BIZReason.GET_SALES_ORDER_REVIEW_ERROR);
		}
	}
}
