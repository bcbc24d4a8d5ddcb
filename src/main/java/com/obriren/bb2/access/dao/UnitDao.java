/*
 * Moves Unit records between UnitVO and the persistent Unit through PVFactory and BaseDao. It
 * provides add, update, delete by numeric ID and lookup by key. It also has an exact-name
 * existence check and a name-prefix search whose paged results and count share the same filter.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Unit;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.UnitVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.List;

public class UnitDao
      extends BaseDao {
  public UnitDao(BB2Account acnt) {
    super(acnt);

  }

  public UnitVO addUnit(UnitVO vo) throws DBAccessException {
    Unit po = (Unit) PVFactory.getInstance().getPO(vo);
    return (UnitVO) PVFactory.getInstance().getVO(this.addUnitPO(po));
  }

  private Unit addUnitPO(Unit po) throws DBAccessException {
    // A null key is passed to add, while TraceableDao passes the object's own ID.
    return (Unit) this.add(po,null);
  }

  public void deleteUnit(UnitVO vo) throws DBAccessException {
    // Only the VO's ID is used; the delete goes through the private long overload.
    this.deleteUnit(vo.getId());
  }

  private void deleteUnit(long id) throws DBAccessException {
    this.deletePO(Unit.class,id);
  }

  public UnitVO updateUnit(UnitVO vo) throws DBAccessException {
    Unit po = (Unit) PVFactory.getInstance().getPO(vo);
    this.update(po);
    // The returned VO is built from the PO after update, not from the input VO.
    return (UnitVO) PVFactory.getInstance().getVO(po);
  }

  public UnitVO getUnitByPk(long pk) throws DBAccessException {
    // The long is boxed into a Long for the key lookup.
    UnitVO vo = (UnitVO)  this.findByPk(Unit.class, new Long(pk));
    return vo;
  }

  public Unit getUnitPoByPk(long pk) throws DBAccessException {
    return  (Unit)  this.findPoByPk(Unit.class, new Long(pk));
  }
  public boolean isUnitExist(String unitName) throws DBAccessException {
    String hqlCommand="select count(*) from Unit where unitName = :UNITNANE ";
    HashMap qryMap=new HashMap();
    // The name is trimmed before the exact match, so ' kg ' checks kg; a null name throws
    // NullPointerException at trim.
    qryMap.put("UNITNANE",unitName.trim());
    return isExist(hqlCommand,qryMap);
  }

  public List<UnitVO> findUnit(String unitName, int firstRecord, int maxRecord) throws DBAccessException {

    // 1=1 lets the optional name clause be appended with a plain and.
    String hqlCommand = "from Unit where 1=1 ";
    HashMap qryMap=new HashMap();
    // A null or blank name leaves the query unfiltered; the pattern uses the untrimmed name, so kg
    // becomes kg% but ' kg' keeps its leading space.
    if (unitName!=null && !unitName.trim().equals("")){
      hqlCommand=hqlCommand+" and unitName like :UNITNANE ";
      qryMap.put("UNITNANE",unitName + "%");
    }

    return (List<UnitVO>)PVFactory.getInstance().getVOList(this.query(hqlCommand,qryMap,firstRecord,maxRecord));
  }


  public int getUnitsCount(String unitName) throws DBAccessException {
    // Repeats findUnit's filter so the count fits its pages.
    String hqlCommand="select count(*) from Unit where 1=1 ";
    HashMap qryMap=new HashMap();
    if (unitName!=null && !unitName.trim().equals("")){
      hqlCommand=hqlCommand+" and unitName like :UNITNANE ";
      qryMap.put("UNITNANE",unitName + "%");
    }
    return this.getCount(hqlCommand,qryMap);
  }




}
