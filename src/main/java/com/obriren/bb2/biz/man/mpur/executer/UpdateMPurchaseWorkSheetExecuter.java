/*
 * Replaces the items of an existing purchase work sheet. The constructor walks every item and
 * registers per-item checks and filters: upper-casing, part number and type, part existence, and
 * vendor and RFQ ids when given. It also enforces some rules directly, throwing BizException at
 * the first failure: the manufacturer id format, item keys matching the sheet key, and unique item
 * numbers. Blank item key fields are filled from the sheet key, and each item gets the current
 * date as its last change date. execute deletes the stored items for the sheet key, writes the
 * sheet and returns it reloaded by key.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.mpur.checker.IsMPurchaseWorkSheetExist;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseWorkSheetItemPK;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 线上物料购物车更改模块:
 * 检查VO及其识别码不为空,购物车是否存在.
 * 对于属于VO的每一个item均要检查:识别码不为空,料号合法,品名类别存在,
 * 料号不为NA时零件存在,输入的供货商ID为Vendor类型,输入的RFQ ID存在,
 * 制造商组格式正确,item识别码与购物车一致且item编号不重复.
 * 未通过检查则抛出BizException. 运行结果为该线上物料购物车VO.
 */
public class UpdateMPurchaseWorkSheetExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdateMPurchaseWorkSheetExecuter.class);
	private PurchaseWorkSheetVO pwsVO = null;
	private PurchaseWorkSheetDao dao = null;
	
	/**
	 * 线上物料购物车更改模块:
	 * @param vo 线上物料购物车VO
	 * @param account 保密的账号
	 * @exception BizException
	 */
	public UpdateMPurchaseWorkSheetExecuter(PurchaseWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);

		append(new NotNullChecker("PURCHASE_WORK_SHEET", vo)).
		append(new NotNullChecker("PURCHASE_WORK_SHEET_IDENTIFIER", vo.getPk())).
		append(new IsMPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", vo.getPk()));
		
			// The sheet key is the reference every item key is filled from and compared against.
			PurchaseWorkSheetPK pk = vo.getPk();
			// Holds the item numbers seen so far, so a repeat within this VO throws
			// DUPLICATE_KEY_ITEM.
			HashSet set = new HashSet();
			Iterator it = vo.getPurchaseWorkSheetItem().iterator();
			while (it.hasNext()) {
				PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();
				// Each argument is the item's value at this moment, before any of the registered
				// filters have run on the item.
				append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM", item)).
				append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM_IDENTIFIER", item.getPk())).
				append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber())).
				append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber())).
				append(new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType())).
				append(new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType())).
				append(new PartTypeExistChecker("PART_TYPE", item.getPartType()));
				
				// A part number of "NA" in any case skips the existence check, which otherwise
				// uses a PartPK built from number and type.
				if (!item.getPartNumber().equalsIgnoreCase("NA")) {
					append(new ToolExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())));
				}
		
				// An empty vendor id registers nothing; RFQ ids below follow the same rule.
				if (!item.getVendIdWritein().equalsIgnoreCase("")) {
					append(new ToUpcaseTextFilter(item, "INPUT_VENDOR_ID", "setVendIdWritein", item.getVendIdWritein())).
					append(new AddressIdIsVendorChecker("INPUT_VENDOR_ID", item.getVendIdWritein()));
				}
				if (!item.getRfqIdWritein().equalsIgnoreCase("")) {
					append(new ToUpcaseTextFilter(item, "INPUT_RFQ_ID", "setRfqIdWritein", item.getRfqIdWritein())).
					append(new AddressIdExistChecker("INPUT_RFQ_ID", item.getRfqIdWritein()));
				}
				
				
				// The whole string must be digits and commas, e.g. "12,7,30" passes and "12;7"
				// throws at once rather than through a registered checker; an empty string is
				// allowed.
				if (!item.getMfgIds().equalsIgnoreCase("") && !item.getMfgIds().matches("[0-9,]*")) {
					logger.info("## Manufactuers group checker " + item.getMfgIds()+ " not right format, should be ii1,ii2,...,iin");
					throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT);
				}
				
				PurchaseWorkSheetItemPK itemPk = item.getPk();
				// Blank employee id and cart type inherit the sheet's, and the work sheet number
				// is always overwritten.
				if (itemPk.getEmployeeId().equalsIgnoreCase("")) {
					itemPk.setEmployeeId(pk.getEmployeeId());
				}
				if (itemPk.getCartType().equalsIgnoreCase("")) {
					itemPk.setCartType(pk.getCartType());
				}
				itemPk.setWorkSheetNumber(pk.getWorkSheetNumber());
				// This fails only when an item carried its own non-blank value, e.g. cart type "B"
				// on a sheet of cart type "A".
				if (!itemPk.getEmployeeId().equalsIgnoreCase(pk.getEmployeeId()) ||
						!itemPk.getCartType().equalsIgnoreCase(pk.getCartType())) {
					throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
				}
				if (set.contains(itemPk.getItemNumber())) {
					throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
				}
				set.add(itemPk.getItemNumber());
				// These two are registered once per item, so N items register them N times.
				append(new NotEmptyStringChecker("USER_NAME", getUserName())).
				append(new UserNameToTrueNameFilter(item, "USER_NAME", "setLastChangeUser", getUserName()));
				// The date is stamped now, at construction, not when execute saves.
				item.setLastChangeDate(new Date());
			}
			// Set only after every item has passed the direct checks above.
			pwsVO = vo;
	}
	
	/**
	 * 线上物料购物车更改模块:
	 * 1.通过dao将数据库中该购物车的所有item删除
	 * 2.将该VO内容更新到数据库
	 * 重写父类抽象类的execute方法.
	 * @return result 线上物料购物车更改结果VO
	 * @exception BizException
	 */
	public Object execute() throws BizException {
		PurchaseWorkSheetVO result = null;
		dao = new PurchaseWorkSheetDao(getAccount());

        try {
        		// Deleting first means no old item row is carried over, so an item dropped from
        		// the VO no longer exists afterwards.
        		dao.deletePurchaseWorkSheetItems(pwsVO.getPk());
            dao.updatePurchaseWorkSheet(pwsVO);
            result = dao.getPurchaseWorkSheetByPk(pwsVO.getPk());
            return result;
        } catch (DBAccessException ex) {
        	// A failure in the delete, the update or the read-back all become SAVE_TO_DB_ERROR.
        	throw new BizException("PURCHASE_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
        }		
	}

}
