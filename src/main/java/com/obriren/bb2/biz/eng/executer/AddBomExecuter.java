/*
 * Creates a bill of materials for a part. The constructor appends checks and upper-case filters
 * for the BOM key and each item. It directly rejects an item that would make the BOM recursive or
 * that repeats an item number. It also points each item's key at the BOM, clamps quantities, sets
 * the status from company settings and stamps the change user and origin. execute saves the BOM
 * with RB flag N, marks the part as having a BOM, and returns the BOM read back by key; a BOM with
 * no items is never saved.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.BomExistChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 
 * 添加BOM的执行者,提供BOM的完成处理检查 <br>
 * 封装过程如下 <br>
 * 1.BOM的个项是多项，所以采用HashSet进行进一步的判断 <br>
 * 2.BOM主键不能为空 <br>
 * 3.BOM项的主键不能为空 <br>
 * 4.BOM编号不能为空 <br>
 * 5.BOM项的编号不能为空 <br>
 * 6.BOM项目编号和类型不能为空 <br>
 * 7.如果该子项编号在BOM中重复,则不允许在进行添加操作 <br>
 * 8.BOM编号不能是已经存在的,需要进行判断,不允许进行再次添加 <br>
 * 9.检查BOM子件的C属性 <br>
 * 10.零件形成递归BOM是不允许的 <br>
 * 11.BOM包含的子零件编号必须是存在的 <br>
 * 12.BOM包含的子零件如果是删除的 ,则是不允许的 <br>
 * 13.保存成功的BOM需要将对零件的BOM属性设置为true,返回新增的BOM信息. <br>
 * 
 *
 */
public class AddBomExecuter  extends Executer {
 
	private static Logger logger = Logger.getLogger(AddBomExecuter.class);
	//BOM的DAO对象,用来操作相关的BOM数据的
	private BillDao dao = null;
	//BOM基本信息
	private BillVO billVO = null;
	//当前的零件主键值
	private PartPK partPK = null;
	//操作人的姓名信息
	private String legalName = "";
	

	/**
	 * 保存BOM,保存成功的BOM需要将对零件的BOM属性Update成TRUE. <br>
	 * 保存执行前的一些检查后,再进行保存工作.
	 * @param vo BOM的基本信息
	 * @param account 账户
	 * @throws BizException 如果检查失败,则会抛出业务异常
	 */
	public AddBomExecuter(BillVO vo,
						  BB2Account account
	) throws BizException {
		super(account);
		//通用基本检查
		dao = new BillDao(getAccount());
		// Value arguments, trim() calls and getPk() dereferences are evaluated here while the
		// chain is built.
		append(new NotNullChecker("NEW_BILL",vo))
			.append(new NotNullChecker("NEW_BILL_PK",vo.getPk()))
			.append(new NotEmptyStringChecker("NEW_BILL_NUMBER",vo.getPk().getBillNumber()))
			.append(new ToUpcaseTextFilter(vo.getPk(),"NEW_BILL_NUMBER","setBillNumber",vo.getPk().getBillNumber().trim()))
			.append(new NotEmptyStringChecker("BILL_TYPE",vo.getPk().getBillType()))
			.append(new ToUpcaseTextFilter(vo.getPk(),"BILL_TYPE","setBillType",vo.getPk().getBillType().trim()))
			.append(new BomExistChecker("NEW_BILL",vo.getPk(),false));
			
		// Only a non-null, non-empty item list leads to a saveable BOM. Otherwise billVO and
		// partPK stay null and execute returns null without touching the database.
		if ((vo.getBillItem()!= null) && (!vo.getBillItem().isEmpty())) {
			//BOM对应的零件主键
			partPK = new PartPK(vo.getPk().getBillNumber(),vo.getPk().getBillType());
			HashSet<String> itemNums = new HashSet<String>();
			Iterator<BillItemVO> it = vo.getBillItem().iterator();
			
			while (it.hasNext()) {
			BillItemVO item = (BillItemVO)it.next();
				//过滤项如下 <br>
				//1.为空检查 <br>
				//2. 转换成大写字母,而且是trim()之后的字母 <br>
				//3.过滤是否会形成递归BOM <br>
				//4.检查BOM子件的编号是否存在,不存在则抛异常到页面.<br>
				//5.已经删除的零件不允许进行存储维护 <br>
				//6.检查是否存在重复的BOM项目编号 <br>
				//7. 如果数量为空或为负数,则进行设置为0
				append(new NotNullChecker("BILL_ITEM",item))
					.append(new NotNullChecker("BILL_ITEM_PK",item.getPk()))
					.append(new NotEmptyStringChecker("NEW_BILL_NUMBER",item.getPk().getBillItemNumber()))
					.append(new ToUpcaseTextFilter(item.getPk(),"NEW_BILL_NUMBER","setBillItemNumber",item.getPk().getBillItemNumber().trim()))
					.append(new NotEmptyStringChecker("ITEM_PART_NUMBER",item.getPartNumber()))
					.append(new ToUpcaseTextFilter(item,"ITEM_PART_NUMBER","setPartNumber",item.getPartNumber().trim()))
					.append(new NotEmptyStringChecker("ITEM_PART_TYPE",item.getPartType()))
					.append(new ToUpcaseTextFilter(item,"ITEM_PART_TYPE","setPartType",item.getPartType().trim()))
					.append(new CharacterChecker("ITEM_C",item.getBc()));
					
				//过滤是否会形成递归BOM
				PartPK itemPartPK = new PartPK(item.getPartNumber(),item.getPartType());
				try {
					// Unlike the appended checkers, the recursion test queries the database right
					// away, so a recursive item or a DAO error throws out of the constructor. The
					// message names the part as number[type], e.g. BOM P100[M].
					if ((dao.isRecursiveBill(vo.getPk(),itemPartPK))) {
						throw new BizException("BOM "+item.getPartNumber()+"["+item.getPartType()+"]",BIZReason.RECURSIVE_BOM_NOT_ALLOWED);
					}
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
				//检查BOM子件的编号是否存在,不存在则抛异常到页面.
				append(new PartExistChecker("ITEM_PART",itemPartPK))
					//已经删除的零件不允许进行存储维护
					.append(new PartDeletedChecker("ITEM_PART",itemPartPK));
				//检查是否存在重复的BOM项目编号
				if (itemNums.contains(item.getPk().getBillItemNumber())) {
					throw new BizException("BOM",BIZReason.DUPLICATE_ITEM);
				}
				itemNums.add(item.getPk().getBillItemNumber());
				
				//设置BOM项所属的BOM主键
				item.getPk().setBillNumber(partPK.getPartNumber());
				item.getPk().setBillType(partPK.getPartType());
				
				//BOM项数量为空或为负数时设置为0
				if ((item.getPartQuantity()==null)||(item.getPartQuantity().compareTo(BigDecimal.ZERO)<0)) {
					item.setPartQuantity(BigDecimal.ZERO);
				}
			}//end while
			
			//=====================================================================
			//需要对公司设定进行判断,然后来决定此BOM的状态
			//=====================================================================
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			try {
				CompanyVO company = companyDao.getCompanySettings();
				// With BOM approval on in company settings the BOM starts as NOT APPROVED,
				// otherwise as APPROVED.
				if (company.isUseBomApproval()) {
					vo.setStatus("NOT APPROVED");
				} else {
					vo.setStatus("APPROVED");
				}
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
						
			//=====================================================================
			//BOM保存设置操作人相关信息
			//=====================================================================
			//获取真实的姓名到vo类
			legalName = getLegalName();
			
			//设置BOM的最后改变日期和最后操作人
			vo.setLastChangeDate(new Date());
			vo.setLastChangeUser(legalName);
			//设置BOM的原始人
			vo.setOrigin(legalName);
			
			this.billVO = vo;
		
		} else {
			this.billVO = null;
		}
	}

	@Override
	public Object execute() throws BizException {
		if ((billVO!=null)&&(partPK!=null)) {
			//设置RB标志为N
			try {
				billVO.setRbFlag("N");
				//新增BOM信息
				dao.addBill(billVO);
				PartDao pdao = new PartDao(getAccount());
				//设置零件的BOM状态为true
				pdao.setPartBOM(partPK,true,legalName);
				//获取新生成的BOM信息
				BillVO vo = dao.getBillByPk(billVO.getPk());
				return vo;
			}catch (DBAccessException e) {
				throw new BizException(e);
			}
		} else
			return null;
	}
}
