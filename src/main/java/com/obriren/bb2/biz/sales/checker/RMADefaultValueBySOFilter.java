/*
 * Fills a return material authorization from a sales order whose number is the filter's value. The
 * order is loaded through SalesOrderDao, its customer address is verified, and its header fields
 * are copied onto the RMA passed as source. When items are requested, each order item becomes an
 * RMA item with freshly looked-up current costs, is priced by RMAItemMoneyFilter and is appended
 * to the RMA; RMAMoneyFilter then totals the header. The RMA number should be set before execute,
 * because each item key takes it.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;

import java.util.Iterator;

public class RMADefaultValueBySOFilter extends BaseFilter {
	/**
	 * Controls whether order items are copied. When false, neither item pricing nor RMAMoneyFilter
	 * runs in this filter.
	 */
	private boolean includeItems = true;
	
	/**
	 * uses the source as the return material authorization (ReturnMaterialAuthorizationVO) to be 
	 * checked. 
	 * @param rmaVo
	 */
	public RMADefaultValueBySOFilter(Object rmaVo, String name, String soNumber, boolean includeItems) {
		super(rmaVo, name, "", soNumber);
		this.includeItems = includeItems;
	}
	
	/**
	 * <p>If the SO's related address is ok(exist in our system), then set all the 
	 * SO's default values to RMA.
	 */
	public void execute() throws BizException {

		SalesOrderVO soVO = getSalesOrderByPk(((String)getValue()));
		
		// The address check runs before anything is written, so a rejected customer leaves the RMA
		// untouched.
		AddressIdExistChecker checker = new AddressIdExistChecker("ADDRESS_ID", soVO.getCustomerId());
		checker.setAccount(getAccount());
		checker.execute();

		//value the RMA via the SO info.
		ReturnMaterialAuthorizationVO rmaVo = ((ReturnMaterialAuthorizationVO)getSource());
		rmaVo.setSalesOrderNumber(soVO.getSalesOrderNumber());
		rmaVo.setCustomerId(soVO.getCustomerId());
		rmaVo.setCompanyUnitId(soVO.getCompanyUnitId());
		rmaVo.setDebitAccount(soVO.getCreditAccount());
		rmaVo.setBillToId(soVO.getBillToId());
		rmaVo.setShipToId(soVO.getShipToId());
		rmaVo.setContact(soVO.getContact());
		rmaVo.setSalesCodeId(soVO.getSalesCodeId());
		rmaVo.setLanguage(soVO.getLanguage());
		rmaVo.setTerms(soVO.getTerms());
		rmaVo.setBp(soVO.getBp());
		rmaVo.setRmaPrivateNotes(soVO.getSalesOrderPrivateNotes());
		rmaVo.setRmaComments(soVO.getSalesOrderComments());
		rmaVo.setCurrency(soVO.getCurrency());
		rmaVo.setCarrier(soVO.getCarrier());
		rmaVo.setCarrierAcct(soVO.getCarrierAccount());
		rmaVo.setIncoterm(soVO.getIncoterm());
		rmaVo.setIncotermPlacePort(soVO.getIncotermPlacePort());
		// Every RMA built here starts as NOT APPROVED, as do its items below.
		rmaVo.setStatus("NOT APPROVED");
		
		if (includeItems && soVO.getSalesOrderItems() != null && soVO.getSalesOrderItems().size() > 0) {
			
			SalesOrderItemVO item = null;
			ReturnMaterialAuthorizationItemVO rmaItemVo = null;
			ReturnMaterialAuthorizationItemPK rmaItemVoPk = null;
			Iterator iter = soVO.getSalesOrderItems().iterator();
			while (iter.hasNext()) {
				item = (SalesOrderItemVO)iter.next();
				rmaItemVo = new ReturnMaterialAuthorizationItemVO();
				rmaItemVoPk = new ReturnMaterialAuthorizationItemPK();
				// Item keys reuse the sales order item number paired with the RMA number, so RMA
				// items line up one-to-one with order items.
				rmaItemVoPk.setRmaItemNumber(item.getPk().getSalesOrderItemNumber());
				rmaItemVoPk.setRmaNumber(rmaVo.getRmaNumber());
				rmaItemVo.setPk(rmaItemVoPk);
				// The RMA item keeps the shipped quantity, since only shipped units can be
				// returned.
				rmaItemVo.setQuantity(item.getQuantityShipped());
				rmaItemVo.setCostPerUnit(item.getPricePerUnit());
				rmaItemVo.setSalesCost(item.getCost());
				rmaItemVo.setSalesStdCost(item.getStdCost()); 
				try {
					// Current average and standard costs are read from the part records now,
					// alongside the sales-time cost and standard cost copied above. A database
					// failure stops the fill, leaving any items already added on the RMA.
					rmaItemVo.setCurrentCost(CommonUtil.getAvgCost(new PartPK(item.getPartNumber(),item.getPartType()), item.getPartFrom(), getSystem()));
					rmaItemVo.setCurrentStdCost(CommonUtil.getStdCost(item.getPartNumber(), item.getPartType(), item.getPartFrom(), getSystem()));
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
				rmaItemVo.setPartFrom(item.getPartFrom());
				rmaItemVo.setPartNumber(item.getPartNumber());
				rmaItemVo.setPartType(item.getPartType());
				rmaItemVo.setModelNumber(item.getModelNumber());
				rmaItemVo.setRevision(item.getRevision());
				rmaItemVo.setUnit(item.getUnit());
				rmaItemVo.setDiscount(item.getDiscount());
				rmaItemVo.setTaxRate(item.getTaxRate());
				rmaItemVo.setDescription(item.getSalesItemDescription()); 
				rmaItemVo.setMfg(item.getMfg());
				rmaItemVo.setMpn(item.getMpn());
				rmaItemVo.setDwg(item.getDwg());
				rmaItemVo.setRmaItemComments(item.getSalesOrderItemComments());
				rmaItemVo.setRmaItemPrivateNotes(item.getSalesOrderItemPrivateNotes());
				rmaItemVo.setStatus("NOT APPROVED");
				
				// Each item is priced before it is added, so RMAMoneyFilter totals finished items.
				new RMAItemMoneyFilter(rmaItemVo, "ITEM_MONEY").execute();
				
				// Items are appended to the RMA's existing item list rather than replacing it.
				rmaVo.getRmaItem().add(rmaItemVo);
			}
			// Header totals are only recomputed in this branch, when items were copied.
			new RMAMoneyFilter(rmaVo, "RMA_MONEY").execute();
			
		}// end set the item.
		
	}
	
	/**
	 * Loads the order. Database errors are reported as FIND_DB_ERROR on SALES_ORDER, without the
	 * underlying exception.
	 */
	private SalesOrderVO getSalesOrderByPk(String soNumber) throws BizException {
		
		try {
			return (new SalesOrderDao(getAccount())).getSalesOrderById(soNumber);
		} catch (DBAccessException e) {
			throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}

	}
	
	
}
