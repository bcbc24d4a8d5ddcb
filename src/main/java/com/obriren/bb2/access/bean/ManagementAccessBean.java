/*
 * Serves the summary figures, charts and reports of the ManagementBox interface. Each method
 * builds a fresh DAO or business executer for that one call, using the account kept by BasicBean,
 * and returns its result. The bean keeps no state between calls other than that account, so its
 * methods can be called in any order. DBAccessException from the DAO paths and BizException from
 * the executer paths are both rewrapped in InvokeException, so callers see one checked exception
 * type. Most chart methods share two InfoCenterDao queries and differ only in the document-kind
 * string they pass.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.InfoCenterDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.pur.executer.GetPurchaseOrderOnTimeExecuter;
import com.obriren.bb2.biz.sales.executer.GetSalesOrderOnTimeExecuter;
import com.obriren.bb2.common.AccountInfoCenterResult;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngineeringInfoCenterResult;
import com.obriren.bb2.common.InfoByFiscalChartResult;
import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.common.InventoryAmountByMonth;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.OnTimeAgent;
import com.obriren.bb2.common.OutputValueByMonthResult;
import com.obriren.bb2.common.PurchaseOnTimeResult;
import com.obriren.bb2.common.PurchaseOrderOnTimeResult;
import com.obriren.bb2.common.PurchasingInfoCenterResult;
import com.obriren.bb2.common.QualityInfoCenterResult;
import com.obriren.bb2.common.SalesInfoCenterResult;
import com.obriren.bb2.common.SalesOnTimeResult;
import com.obriren.bb2.common.SalesOrder12MonthMarginResult;
import com.obriren.bb2.common.SalesOrderOnTimeResult;
import com.obriren.bb2.common.WOIssuedByMonthChartResult;
import com.obriren.bb2.common.WareHousingInfoCenterResult;
import com.obriren.bb2.common.WorkOrderInfoCenterResult;
import com.obriren.bb2.common.box.ManagementBox;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;

public class ManagementAccessBean extends BasicBean implements ManagementBox {

	/**
	 * Hands the account to BasicBean; every method below reads it back through getBB2Account()
	 * when it builds its DAO or executer.
	 */
	public ManagementAccessBean(BB2Account context) {
		super(context);
	}

	@Override
	public  SalesInfoCenterResult getSalesInfoCenterResult()
			throws InvokeException {
			// A new InfoCenterDao is created on each call, so this bean holds no DAO between
			// calls. Only DBAccessException is translated; any runtime exception reaches the
			// caller unchanged.
			try {
				return new InfoCenterDao(getBB2Account()).getSalesInfoCenterResult();
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		
	}
	
	@Override
	public InfoByMonthChartResult getSalesInfoByMonth(int monCount) throws InvokeException {
		try {
			// The literal "SalesOrder" selects what the shared monthly query covers. The invoice,
			// purchase, receiver and work-order variants below call the same DAO method with their
			// own string, which the compiler does not check. monCount is passed on with no range
			// check at this layer.
			return new InfoCenterDao(getBB2Account()).getOrderInfoByMonth(monCount, "SalesOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public InfoByMonthChartResult getSalesInfoByFiscalYear() throws InvokeException {
		try {
			// Uses the same "SalesOrder" key as the monthly sales method, but through the
			// fiscal-year query.
			return new InfoCenterDao(getBB2Account()).getOrderInfoByFiscalYear("SalesOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}	
	@Override
	public InfoByMonthChartResult getSalesInfoDashBoardByFiscalYear()
			throws InvokeException {
		try {
			// Makes exactly the same call as getSalesInfoByFiscalYear, so the dashboard and the
			// sales chart show the same figures; changing one call without the other would make
			// them diverge.
			return new InfoCenterDao(getBB2Account()).getOrderInfoByFiscalYear("SalesOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public InfoByMonthChartResult getInvoicesInfoByFiscalYear()
			throws InvokeException {
		try {
			// Invoices are selected with "AccountsReceivable". The monthly invoice method below
			// must use the same string for both charts to describe the same data.
			return new InfoCenterDao(getBB2Account()).getOrderInfoByFiscalYear("AccountsReceivable");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public InfoByMonthChartResult getInvoicesInfoByMonth(int monCount)
			throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getOrderInfoByMonth(monCount, "AccountsReceivable");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public EngineeringInfoCenterResult getEngineeringInfoCenterResult()
			throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getEngineeringInfoCenterResult();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public QualityInfoCenterResult getQualityInfoCenterResult()
			throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getQualityInfoCenterResult();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountInfoCenterResult getAccountInfoCenterResult()
			throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getAccountInfoCenterResult();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
 	public AccountInfoCenterResult getAccountInfoDashBoardResult() throws InvokeException {
		try {
			// Makes the same DAO call as getAccountInfoCenterResult, so the dashboard and the
			// info-center view return identical results.
			return new InfoCenterDao(getBB2Account()).getAccountInfoCenterResult();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WareHousingInfoCenterResult getWareHousingInfoCenterResult()
			throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getWareHousingInfoCenterResult();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PurchasingInfoCenterResult getPurchasingInfoCenterResult()
			throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getPurchasingInfoCenterResult();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public InfoByMonthChartResult getPurchaseInfoByFiscalYear()
			throws InvokeException {
		try {
			// The purchase pair uses "PurchaseOrder", the same key that getPOFiscalYearInfoCenter
			// passes to a different DAO query.
			return new InfoCenterDao(getBB2Account()).getOrderInfoByFiscalYear("PurchaseOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public InfoByMonthChartResult getPurchaseInfoByMonth(int monCount)
			throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getOrderInfoByMonth(monCount, "PurchaseOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
		}
	@Override
	public InfoByMonthChartResult getReceiversInfoByFiscalYear()
			throws InvokeException {
		try {
			// Receivers are selected with "Receiver" in both the fiscal-year and monthly methods.
			return new InfoCenterDao(getBB2Account()).getOrderInfoByFiscalYear("Receiver"); 
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	@Override
	public InfoByMonthChartResult getReceiversInfoByMonth(int monCount)
			throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getOrderInfoByMonth(monCount, "Receiver");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	
	}

	@Override
	public WorkOrderInfoCenterResult getWorkOrderInfoCenterResult()
			throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getWorkOrderInfoCenterResult();
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}	
	}
	@Override
	public InfoByMonthChartResult getWOInfoByMonth(int monCount) throws InvokeException {
		try {
			// Work orders use "WorkOrder" with the shared monthly query. The over-issue chart
			// further down goes to WorkOrderDao instead.
			return new InfoCenterDao(getBB2Account()).getOrderInfoByMonth(monCount, "WorkOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public InfoByMonthChartResult getWOInfoByFiscalYear() throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getOrderInfoByFiscalYear("WorkOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}
	
	@Override
	public SalesOrderOnTimeResult getSalesOrderOnTimeResult()
			throws InvokeException {
		try {
			// The plain on-time summary reads straight from SalesOrderDao. The OnTimeAgent variant
			// below runs a business executer instead.
			return new SalesOrderDao(getBB2Account()).getSalesOrderOnTimeResult();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	
	@Override
	public SalesOnTimeResult getSalesOnTimeResult(OnTimeAgent ont) throws InvokeException {
		try {
			// The agent and the account go to the executer, and execute()'s result is cast to
			// SalesOnTimeResult. Only BizException is caught, so a ClassCastException from a
			// different result type would reach the caller unwrapped.
			return (SalesOnTimeResult) new GetSalesOrderOnTimeExecuter(ont,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public PurchaseOrderOnTimeResult getPurchaseOrderOnTimeResult()
			throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderOnTimeResult();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public PurchaseOnTimeResult getPurchaseOnTimeResult(OnTimeAgent pnt)
			throws InvokeException {
		try {
			// Same pattern as the sales variant: the executer result is cast to
			// PurchaseOnTimeResult, and only BizException is wrapped.
			return (PurchaseOnTimeResult) new GetPurchaseOrderOnTimeExecuter(pnt,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public Collection<SalesOrder12MonthMarginResult> findSalesOrder12MonthMarginResults(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// firstIndex and maxLength go to WareHouseShippingDao unchanged, with no bounds check
			// here. The count method below asks the same DAO class for a total that a caller can
			// use when paging through this one.
			return new WareHouseShippingDao(getBB2Account()).findSalesOrder12MonthMarginResults(firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public int getSalesOrder12MonthMarginResultsCount() throws InvokeException {
		try {
			return new WareHouseShippingDao(getBB2Account()).getSalesOrder12MonthMarginResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public WOIssuedByMonthChartResult getOverIssueItemByMonth(int monCount)
			throws InvokeException {
		try {
			// monCount goes straight to WorkOrderDao, which returns a WOIssuedByMonthChartResult
			// rather than the InfoByMonthChartResult used by the other monthly charts.
			return new WorkOrderDao(getBB2Account()).getOverIssueItemByMonth(monCount);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public OutputValueByMonthResult getFiscalYearOutputValue()  throws InvokeException  {
		try {
			return new InfoCenterDao(getBB2Account()).getFiscalYearOutputValue();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public InfoByFiscalChartResult getPOFiscalYearInfoCenter()
			throws InvokeException {
		try {
			// Passes the "PurchaseOrder" key to a fiscal-year query that returns an
			// InfoByFiscalChartResult, a different shape from the purchase fiscal-year chart
			// above.
			return new InfoCenterDao(getBB2Account()).getFiscalYearInfoCenter("PurchaseOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public InventoryAmountByMonth getInventoryAmountByDate(Date startDate,
			Date endDate) throws InvokeException {
		try {
			// Both dates are passed on unchanged. This layer checks neither their order nor null;
			// any such handling is left to the DAO.
			return new InfoCenterDao(getBB2Account()).getInventoryAmountByDate(startDate,endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
