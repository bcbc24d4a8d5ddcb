package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.access.po.WorkOrderItemIssue;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkOrderDao extends BaseDao {

	public WorkOrderItemVO initWorkOrderItemForNA(String woNumber,
			String itemNum, String naDesc, BigDecimal qty)
			throws DBAccessException {
		WorkOrderVO vo = this.getWorkOrderByWo(woNumber);

		if (vo == null) {
			return null;
		}

		WorkOrderItemVO item = new WorkOrderItemVO();

		String itemNumber = itemNum;
		// Only the last three characters of itemNum are kept. "W01042" becomes "042", which then
		// becomes item number 42.
		if (itemNum.length() > 3) {
			itemNumber = itemNum.substring(itemNum.length() - 3);
		}
		// An empty item number makes the method ask for the next free number on the work order.
		// Any other text must parse as an integer, or the Integer constructor below throws
		// NumberFormatException.
		String newItemNum = itemNumber.equalsIgnoreCase("") ? this
				.getNextWorkOrderItemNumber(vo) : itemNumber;

		// Pads the item number to three digits, so 7 becomes "007". Because at most three
		// characters reach this point, the value is never more than 999 and the maximum-digits
		// limit never truncates.
		DecimalFormat numberFormat = new DecimalFormat("000");
		numberFormat.setParseIntegerOnly(true);
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		String newItemNumber = numberFormat.format((new Integer(newItemNum))
				.intValue());

		WorkOrderItemPK itemPk = new WorkOrderItemPK(woNumber, newItemNumber);
		item.setPk(itemPk);

		item.setPartNumber("NA");
		item.setDescription(naDesc);
		item.setPartType("P/A");
		item.setPartFrom("INVENTORY");
		
		String currency = vo.getCurrency();
		BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(),
				currency, this.getBB2Account());
		// If no exchange rate is found for the work order currency, 1 is used, so costs stay
		// unconverted rather than becoming null.
		exchange = exchange == null ? new BigDecimal(1) : exchange;
		item.setStatus(vo.getStatus());
		// Tax rate, discount, delay days and required date are copied from the first non-null
		// existing item, so every item on one work order shares them.
		if (!vo.getWorkOrderItem().isEmpty()) {
			Iterator it = vo.getWorkOrderItem().iterator();
			WorkOrderItemVO item0 = null;
			while (it.hasNext()) {
				item0 = (WorkOrderItemVO) it.next();
				if (item0 != null) {
					item.setTaxRate(item0.getTaxRate());
					item.setDiscount(item0.getDiscount());
					item.setDelayDays(item0.getDelayDays());
					item.setDateRequired(item0.getDateRequired());
					break;
				}
			}
		} else {//First item of work order
			// get vendor tax and discount info
			CustomerVendorAddress vendor = (new AddressDao(this.getBB2Account()))
					.getCustomerVendorPOById(vo.getVendorId());
			if (vendor != null) {
				item.setTaxRate(vendor.getVendorTaxRate());
				item.setDiscount(vendor.getVendorDiscount());
			} else {
				item.setTaxRate(BigDecimal.ZERO);
				item.setDiscount(BigDecimal.ZERO);
				item.setDelayDays(0);
			}
		}
		item.setQuantity(qty);
		return item;
	}

	public WorkOrderItemVO initWorkOrderItemForPart(String woNumber,
			String itemNum, PartPK partPk, BigDecimal qty)
			throws DBAccessException {
		WorkOrderVO vo = this.getWorkOrderByWo(woNumber);
		CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());
		CompanyVO co = coDao.getCompanySettings();

		Part part = (new PartDao(this.getBB2Account())).getPartPoByPk(partPk);

		// The work order and part are fetched before this check, so the company-settings lookup
		// runs even when null is returned.
		if (vo == null || part == null) {
			return null;
		}

		WorkOrderItemVO item = new WorkOrderItemVO();

		String itemNumber = itemNum;
		// Same three-character trim as the NA item: an empty string takes the next free number,
		// and any other text must be numeric.
		if (itemNum.length() > 3)
			itemNumber = itemNum.substring(itemNum.length() - 3);
		String newItemNum = itemNumber.equalsIgnoreCase("") ? this
				.getNextWorkOrderItemNumber(vo) : itemNumber;

		DecimalFormat numberFormat = new DecimalFormat("000");
		numberFormat.setParseIntegerOnly(true);
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		String newItemNumber = numberFormat.format((new Integer(newItemNum))
				.intValue());

		WorkOrderItemPK itemPk = new WorkOrderItemPK(woNumber, newItemNumber);
		item.setPk(itemPk);

		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setPartFrom("INVENTORY");
		// Cost, exchange and over-percent fields are set only when the part has inventory data.
		// Otherwise they stay at whatever WorkOrderItemVO defaults to.
		if (part.getPartInventory() != null) {
			String currency = vo.getCurrency();
			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(
					new Date(), currency, getBB2Account());

			exchange = exchange == null ? BigDecimal.ONE : exchange;
			// The cost checked against the cost-control threshold is the average cost. It switches
			// to the standard cost only when the company's cost-control-by setting, trimmed,
			// equals "STD COST".
			BigDecimal originalCost = part.getPartInventory().getAverageCost();
			if (co != null && co.getWorkOrderCostControlBy() != null && "STD COST".equals(co.getWorkOrderCostControlBy().trim())) {
				originalCost = part.getPartInventory().getStandardCost();
			}
			
			// The original cost stays in the base currency, but the unit costs below are
			// multiplied by the exchange rate. With an average cost of 10 and a rate of 1.3,
			// costPerUnit is 13 while originalCost is 10 (or the standard cost).
			item.setOriginalCost(originalCost);
			item.setCostPerUnit(part.getPartInventory().getAverageCost().multiply(exchange));
			item.setStdCostPerUnit(part.getPartInventory().getStandardCost().multiply(exchange));
			// The company over-percent applies only when cost control is on, the original cost is
			// at least the configured start amount, and the percent is not negative. In every
			// other case zero is used.
			if (co!=null && co.isUseWorkOrderCostControl()
					&& item.getOriginalCost().compareTo(co.getWorkOrderCostStart())>=0
					&& co.getWorkOrderOverPercent().compareTo(BigDecimal.ZERO)>=0){
				item.setOverPercent(co.getWorkOrderOverPercent());
			}else{
				item.setOverPercent(BigDecimal.ZERO);
			}
		}
		String descript = CommonUtil.getPartDescription(new BB2Part(partPk,
				"INVENTORY"), vo.getLanguage(), getBB2Account().getSystem());
		item.setDescription(descript);
		item.setDwg(part.getDrawing());
		item.setModelNumber(part.getModelNumber());
		item.setRevision(part.getRevision());
		item.setStatus(vo.getStatus());
		item.setUnit(part.getPartUnit());
		item.setWiFlag(part.getWi());
		// Default WI set selection
		item.setSetId((new WorkInstructionDao(getBB2Account())).getDefaultWISetId(new BB2Part(partPk,
				"INVENTORY")));
		if (!vo.getWorkOrderItem().isEmpty()) {
			Iterator it = vo.getWorkOrderItem().iterator();
			WorkOrderItemVO item0 = null;
			while (it.hasNext()) {
				item0 = (WorkOrderItemVO) it.next();
				if (item0 != null) {
					item.setTaxRate(item0.getTaxRate());
					item.setDiscount(item0.getDiscount());
					item.setDelayDays(item0.getDelayDays());
					item.setDateRequired(item0.getDateRequired());
					break;
				}
			}
		} else {//First item of work order
			// get vendor tax and discount info
			CustomerVendorAddress vendor = (new AddressDao(this.getBB2Account()))
					.getCustomerVendorPOById(vo.getVendorId());
			if (vendor != null) {
				item.setTaxRate(vendor.getVendorTaxRate());
				item.setDiscount(vendor.getVendorDiscount());
			} else {
				item.setTaxRate(BigDecimal.ZERO);
				item.setDiscount(BigDecimal.ZERO);
				item.setDelayDays(0);
			}
		}
		item.setQuantity(qty);
		return item;
	}

	public WorkOrderItemVO initWorkOrderItemForTool(String woNumber,
			String itemNum, PartPK partPk, BigDecimal qty)
			throws DBAccessException {
		WorkOrderVO vo = this.getWorkOrderByWo(woNumber);
		CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());
		CompanyVO co = coDao.getCompanySettings();

		// The tool is looked up with the same PartPK as a part. It differs from the part path only
		// in using the "TOOL ROOM" source.
		ToolVO tool = (new ToolDao(this.getBB2Account())).getToolByPk(partPk);

		if (vo == null || tool == null) {
			return null;
		}

		WorkOrderItemVO item = new WorkOrderItemVO();

		String itemNumber = itemNum;
		if (itemNum.length() > 3)
			itemNumber = itemNum.substring(itemNum.length() - 3);
		String newItemNum = itemNumber.equalsIgnoreCase("") ? this
				.getNextWorkOrderItemNumber(vo) : itemNumber;

		DecimalFormat numberFormat = new DecimalFormat("000");
		numberFormat.setParseIntegerOnly(true);
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		String newItemNumber = numberFormat.format((new Integer(newItemNum))
				.intValue());

		WorkOrderItemPK itemPk = new WorkOrderItemPK(woNumber, newItemNumber);
		item.setPk(itemPk);

		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setPartFrom("TOOL ROOM");
		if (tool.getPartInventory() != null) {
			String currency = vo.getCurrency();
			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(
					new Date(), currency, getBB2Account());

			exchange = exchange == null ? BigDecimal.ONE : exchange;
			BigDecimal originalCost = tool.getPartInventory().getAverageCost();
			// The same cost-control rule as for parts: standard cost replaces average cost only
			// under the "STD COST" setting.
			if (co != null && co.getWorkOrderCostControlBy() != null && "STD COST".equals(co.getWorkOrderCostControlBy().trim())) {
				originalCost = tool.getPartInventory().getStandardCost();
			}
			
			item.setOriginalCost(originalCost);
			item.setCostPerUnit(tool.getPartInventory().getAverageCost().multiply(exchange));
			item.setStdCostPerUnit(tool.getPartInventory().getStandardCost().multiply(exchange));
			// Over-percent follows the same threshold rule as for parts, using the selected
			// original cost in base currency.
			if (co!=null && co.isUseWorkOrderCostControl()
					&& item.getOriginalCost().compareTo(co.getWorkOrderCostStart())>=0
					&& co.getWorkOrderOverPercent().compareTo(BigDecimal.ZERO)>=0){
				item.setOverPercent(co.getWorkOrderOverPercent());
			}else{
				item.setOverPercent(BigDecimal.ZERO);
			}
		}
		String descript = CommonUtil.getPartDescription(new BB2Part(partPk,
				"TOOL ROOM"), vo.getLanguage(), getBB2Account().getSystem());
		item.setDescription(descript);
		item.setDwg(tool.getDrawing());
		item.setModelNumber(tool.getModelNumber());
		item.setRevision(tool.getRevision());
		item.setStatus(vo.getStatus());
		item.setUnit(tool.getPartUnit());
		item.setWiFlag(tool.getWi());
		// Default WI set selection
		item.setSetId((new WorkInstructionDao(getBB2Account())).getDefaultWISetId(new BB2Part(partPk,
				"TOOL ROOM")));
		if (!vo.getWorkOrderItem().isEmpty()) {
			Iterator it = vo.getWorkOrderItem().iterator();
			WorkOrderItemVO item0 = null;
			while (it.hasNext()) {
				item0 = (WorkOrderItemVO) it.next();
				if (item0 != null) {
					item.setTaxRate(item0.getTaxRate());
					item.setDiscount(item0.getDiscount());
					item.setDelayDays(item0.getDelayDays());
					item.setDateRequired(item0.getDateRequired());
					break;
				}
			}
		} else {//First item of work order
			// get vendor tax and discount info
			CustomerVendorAddress vendor = (new AddressDao(this.getBB2Account()))
					.getCustomerVendorPOById(vo.getVendorId());
			if (vendor != null) {
				item.setTaxRate(vendor.getVendorTaxRate());
				item.setDiscount(vendor.getVendorDiscount());
			} else {
				item.setTaxRate(BigDecimal.ZERO);
				item.setDiscount(BigDecimal.ZERO);
				item.setDelayDays(0);
			}
		}
		item.setQuantity(qty);
		return item;
	}

	public WorkOrderItemIssueVO addWorkOrderItemIssue(WorkOrderItemIssueVO vo)
			throws DBAccessException {
		WorkOrderItemIssue po = (WorkOrderItemIssue) PVFactory.getInstance()
				.getPO(vo);
		// The primary key is passed separately so the base add can use it when storing the record.
		WorkOrderItemIssue result = (WorkOrderItemIssue) add(po, po.getPk());
		return (WorkOrderItemIssueVO) PVFactory.getInstance().getVO(result);
	}

	public WorkOrderItemIssue addWorkOrderItemIssuePo(WorkOrderItemIssue po)
			throws DBAccessException {
		WorkOrderItemIssue result = (WorkOrderItemIssue) add(po, po.getPk());
		return result;
	}

	public void updateWorkOrderItemIssue(WorkOrderItemIssueVO vo)
			throws DBAccessException {
		WorkOrderItemIssue po = (WorkOrderItemIssue) PVFactory.getInstance()
				.getPO(vo);
		// Only the value-object overload stamps lastDate. The overload that takes a persistent
		// object writes it as given.
		po.setLastDate(new Date());
		update(po);
	}

	public void updateWorkOrderItemIssue(WorkOrderItemIssue po)
			throws DBAccessException {
		update(po);
	}

	public Short getWorkOrderItemIssueMaxItemNumber(WorkOrderItemPK woItemPk)
			throws DBAccessException {
		// Returns the highest issue item number within one work order item. The result is null
		// when that item has no issues yet.
		String hql = "select max(wois.pk.itemNumber) as maxItemNumber "
				+ " from WorkOrderItemIssue wois "
				+ " where wois.pk.workOrderNumber = :WO_NUM "
				+ " and wois.pk.workOrderItemNumber = :WOI_NUM ";
		HashMap<String, String> map = new HashMap();
		map.put("WO_NUM", woItemPk.getWorkOrderNumber());
		map.put("WOI_NUM", woItemPk.getWorkOrderItemNumber());
		// The cast assumes the mapped itemNumber property is a Short.
		Short result = (Short) queryObject(hql, map);
		return result;
	}

	public WorkOrderItemIssueVO getWorkOrderItemIssueByPk(
			WorkOrderItemIssuePK issuePk) throws DBAccessException {
		WorkOrderItemIssueVO vo = (WorkOrderItemIssueVO) findByPk(
				WorkOrderItemIssue.class, issuePk);
		return vo;
	}

	public WorkOrderItemIssue getWorkOrderItemIssuePoByPk(
			WorkOrderItemIssuePK issuePk) throws DBAccessException {
		WorkOrderItemIssue po = (WorkOrderItemIssue) findPoByPk(
				WorkOrderItemIssue.class, issuePk);
		return po;
	}

	public WorkOrderItemIssue getWorkOrderItemIssueByBb2part(
			WorkOrderItemPK woItemPk, BB2Part bb2Part) throws DBAccessException {

		// Matches one issue by work order item plus part number, type and source. This assumes at
		// most one issue has that combination; findWorkOrderItemIssueByBb2part returns every
		// match.
		String hql = "from WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ " and issue.pk.workOrderItemNumber = :WI "
				+ " and issue.partNumber = :PN " + " and issue.partType = :PA "
				+ " and issue.partFrom = :PF ";
		HashMap<String, String> map = new HashMap();
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		map.put("PN", bb2Part.getPartPk().getPartNumber());
		map.put("PA", bb2Part.getPartPk().getPartType());
		map.put("PF", bb2Part.getPartFrom());
		return (WorkOrderItemIssue) queryObject(hql, map);
	}

	public List<WorkOrderItemIssue> findWorkOrderItemIssueByBb2part(
			WorkOrderItemPK woItemPk, BB2Part bb2Part) throws DBAccessException {

		String hql = "from WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO "
				+ " and issue.pk.workOrderItemNumber = :WI "
				+ " and issue.partNumber = :PN " + " and issue.partType = :PA "
				+ " and issue.partFrom = :PF ";
		HashMap<String, String> map = new HashMap();
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		map.put("PN", bb2Part.getPartPk().getPartNumber());
		map.put("PA", bb2Part.getPartPk().getPartType());
		map.put("PF", bb2Part.getPartFrom());
		return query(hql, map);
	}

	public void deleteWorkOrderItemIssue(WorkOrderItemIssueVO vo)
			throws DBAccessException {
		WorkOrderItemIssue po = (WorkOrderItemIssue) PVFactory.getInstance()
				.getPO(vo);
		delete(po);
	}

	public void deleteWorkOrderItemIssue(WorkOrderItemIssuePK issuePk)
			throws DBAccessException {
		deletePO(WorkOrderItemIssue.class, issuePk);
	}

	/**
	 * used to delete work order item issue with same part number, type and from,
	 * for the same work order item.
	 * @param itemPk
	 * @param part
	 * @throws DBAccessException
	 */
	public void deleteWorkOrderItemIssue(WorkOrderItemPK itemPk, BB2Part part) throws DBAccessException{
		// Bulk delete by work order item and part identity. The property names here are wo, wi,
		// pn, pa and pn_from, not the pk paths used by the other queries. Note that part number
		// and type are read straight from BB2Part here, not through getPartPk.
		String hql = "delete from WorkOrderItemIssue "
				+" where wo = :WO and wi = :WI and pn =:PN and pa=:PA and pn_from=:PF";
		HashMap<String, String> map = new HashMap();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		map.put("PF", part.getPartFrom());

		delete(hql,map);
	}
	
	public boolean isWorkOrderItemIssueExist(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO and issue.pk.workOrderItemNumber = :WI and issue.pk.itemNumber = :ITEM";
		// The map is typed to Object because itemNumber is not a String.
		HashMap<String, Object> map = new HashMap();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
		return isExist(hql, map);
	}
	
	/**
	 * used to check whether there exists the same part (number, type and from)
	 * in the same work order item. 
	 * 
	 * @param pk
	 * @param part
	 * @return true if such an issue exists
	 * @throws DBAccessException
	 */
	public boolean isWorkOrderItemIssueExist(WorkOrderItemPK pk, BB2Part part)
			throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemIssue issue "
				+ " where issue.partNumber = :PN and issue.partType = :PTYPE and issue.partFrom = :PFROM"
				+" and issue.pk.workOrderNumber = :WO and issue.pk.workOrderItemNumber = :WI";
		HashMap<String, String> map = new HashMap();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("PFROM", part.getPartFrom());
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		return isExist(hql, map);
	}

	public PartPK getPartPkOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select issue.partNumber, issue.partType from "
				+ " WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO and issue.pk.workOrderItemNumber = :WI and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
		List list = query(hql, map);
		// Only the first row is used. Since all three key fields are matched, at most one row is
		// expected, and null is returned when there is none.
		if (list != null && list.size()>0) {
			Object[] objs = (Object[]) list.get(0);
			String partNumber = (String) objs[0];
			String partType = (String) objs[1];
			PartPK partPk = new PartPK(partNumber, partType);
			return partPk;
		}
		return null;
	}

	public String getPartFromOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
			throws DBAccessException {
		String hql = "select issue.partFrom from "
				+ " WorkOrderItemIssue issue "
				+ " where issue.pk.workOrderNumber = :WO and issue.pk.workOrderItemNumber = :WI and issue.pk.itemNumber = :ITEM";
		HashMap<String, Object> map = new HashMap();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
		List list = query(hql, map);
		if (list != null && list.size()>0) {
			String partFrom = (String) list.get(0);
			return partFrom;
		}
		return null;
	}
	
	private BigDecimal getSumIssuedCost(WorkOrderItemPK pk) throws DBAccessException{
		BigDecimal res = BigDecimal.ZERO;
		// Sums issueQuantity times cost over every issue row of one work order item, so a single
		// query gives the total issued cost. If no rows match, the aggregate is null and ZERO is
		// returned.
		String hql ="select sum(issueQuantity*cost) from WorkOrderItemIssue where pk.workOrderNumber =:WO and pk.workOrderItemNumber =:WI";
		HashMap<String, String> map = new HashMap<String,String>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		Object obj = queryObject(hql, map);
		if (obj!=null){
			// Going through toString lets this work whatever numeric type the query hands back for
			// the product, without casting to one type.
			res = res.add(new BigDecimal(obj.toString()));
		}
		return res;
	}

}
