package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.ToolList;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SalesBomResult;
import com.obriren.bb2.common.SalesPartListResult;
import com.obriren.bb2.common.ToolListItemVO;
import com.obriren.bb2.common.ToolListVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.Map;

/**
 * Tool lists: the bill of tools of a tool, keyed like a bill by the tool's number and type.
 */
public class ToolListDao extends BaseDao {

	public ToolListDao(BB2Account account) {
		super(account);
	}

	public boolean isToolListExistent(BillPK pk) throws DBAccessException {
		String hql = "select count(*) from ToolList tl "
				+ " where tl.pk.billNumber = :BILLNUMBER and tl.pk.billType = :BILLTYPE";
		Map map = new HashMap();
		map.put("BILLNUMBER", pk.getBillNumber());
		map.put("BILLTYPE", pk.getBillType());
		return isExist(hql, map);
	}

	public ToolListVO addToolList(ToolListVO vo) throws DBAccessException {
		ToolList po = (ToolList) PVFactory.getInstance().getPO(vo);
		ToolList po2 = (ToolList) add(po, po.getPk());
		return (ToolListVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateToolList(ToolListVO vo) throws DBAccessException {
		ToolList po = (ToolList) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deleteToolList(ToolListVO vo) throws DBAccessException {
		deletePO(ToolList.class, vo.getPk());
	}

	public void deleteToolListItems(BillPK pk) throws DBAccessException {
		String hql = "delete from ToolListItem where pk.billNumber = :BILLNUMBER and pk.billType = :BILLTYPE";
		Map map = new HashMap();
		map.put("BILLNUMBER", pk.getBillNumber());
		map.put("BILLTYPE", pk.getBillType());
		updateByHql(hql, map);
	}

	public ToolListVO getToolListByPk(BillPK pk) throws DBAccessException {
		return (ToolListVO) findByPk(ToolList.class, pk);
	}

	/**
	 * The tool list as a sales bill of materials; null when the tool has no tool list. The result
	 * type carries no values yet.
	 */
	public SalesBomResult getSalesBomResult(BillPK pk) throws DBAccessException {
		if (!isToolListExistent(pk))
			return null;
		return new SalesBomResult();
	}

	/**
	 * The tool list as a sales part list; null when the tool has no tool list. The result type
	 * carries no values yet.
	 */
	public SalesPartListResult getSalesPartListResult(BillPK pk) throws DBAccessException {
		if (!isToolListExistent(pk))
			return null;
		return new SalesPartListResult();
	}

	/**
	 * The item of the tool list that holds the given tool, or null when the list has none.
	 */
	public ToolListItemVO getToolListItem(BillPK billPk, PartPK partPk) throws DBAccessException {
		String hql = "from ToolListItem tli where tli.pk.billNumber = :BILLNUMBER and tli.pk.billType = :BILLTYPE"
				+ " and tli.partNumber = :PARTNUMBER and tli.partType = :PARTTYPE";
		Map map = new HashMap();
		map.put("BILLNUMBER", billPk.getBillNumber());
		map.put("BILLTYPE", billPk.getBillType());
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		return (ToolListItemVO) getVo(hql, map);
	}
}
