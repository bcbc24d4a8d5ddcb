/*
 * Reads and writes traceability data through the account-scoped persistence helpers inherited from
 * BaseDao. It covers two lookup tables: categories keyed by a String ID, and specs keyed by a
 * Short ID. It also covers the per-part link rows that attach them to a part identified by part
 * number and part type. Writes turn each incoming VO into its persistent object with PVFactory,
 * and reads turn query results back into VOs. Paged finders are paired with count methods that
 * repeat the same filter, and the composite lookups combine Part, link-row and sales-order queries
 * into result objects.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartTraceableCategory;
import com.obriren.bb2.access.po.PartTraceableSpec;
import com.obriren.bb2.access.po.TraceableCategories;
import com.obriren.bb2.access.po.TraceableSpecs;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTraceableCategoryPK;
import com.obriren.bb2.common.PartTraceableCategoryVO;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.PartTraceableListResult;
import com.obriren.bb2.common.PartTraceableSpecPK;
import com.obriren.bb2.common.PartTraceableSpecVO;
import com.obriren.bb2.common.TraceableCategoriesVO;
import com.obriren.bb2.common.TraceableSpecsVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Has no fields of its own; every query runs through the account given to the BaseDao constructor,
 * and that same account is handed to the PartDao used below.
 */
public class TraceableDao extends BaseDao {
  public TraceableDao(BB2Account acnt) {
    super(acnt);
  }

  /* ***************** TraceableCategories *************************** */
  public TraceableCategoriesVO addTraceableCategories(TraceableCategoriesVO vo) throws DBAccessException {
    TraceableCategories po = (TraceableCategories) PVFactory.getInstance().getPO(vo);
    // The category ID from the PO is the key given to add, and the returned VO is built from the
    // object add returns, not from the argument.
    return (TraceableCategoriesVO) PVFactory.getInstance().getVO((TraceableCategories) this.add(po, po.getCategoryId()));
  }

  public void updateTraceableCategories(TraceableCategoriesVO vo) throws DBAccessException {
    TraceableCategories po = (TraceableCategories) PVFactory.getInstance().getPO(vo);
    this.update(po);
  }

  public void deleteTraceableCategories(TraceableCategoriesVO vo) throws DBAccessException {
    TraceableCategories po = (TraceableCategories) PVFactory.getInstance().getPO(vo);
    // Only the category ID taken from the VO is used for the delete; the VO's other values play no
    // part.
    this.deletePO(TraceableCategories.class, po.getCategoryId());
  }

  public void deleteTraceableCategories(String categoryId) throws DBAccessException {
    // Bulk HQL delete by ID, so no object is loaded first; this statement removes no
    // PartTraceableCategory rows, which is why isTraceableCategoriesIDUsed exists as a separate
    // check.
    String hqlCommand = "delete from TraceableCategories where id= :CATEGORY_ID ";
    HashMap qryMap = new HashMap();
    qryMap.put("CATEGORY_ID", categoryId);
    this.delete(hqlCommand, qryMap);
  }

  public TraceableCategoriesVO getTraceableCategoriesByPk(String pk) throws DBAccessException {
    // findByPk hands back a VO, so the cast is to the VO type, while findPoByPk, used further
    // down, yields the persistent object.
    TraceableCategoriesVO vo = (TraceableCategoriesVO) this.findByPk(TraceableCategories.class, pk);
    return vo;
  }

  public boolean isTraceableCategoriesIDExist(String categoryId) throws DBAccessException {
    String hqlCommand = "select count(*) from TraceableCategories cats  where cats.categoryId = :CATEGORY_ID ";
    java.util.HashMap qryMap = new java.util.HashMap();
    qryMap.put("CATEGORY_ID", categoryId);
    // isExist decides on the count(*) result; the match on categoryId is exact, not a prefix.
    return isExist(hqlCommand, qryMap);
  }

  public boolean isTraceableCategoriesIDUsed(String categoryId) throws DBAccessException {
    // Counts link rows rather than categories, so a true result reports parts that still refer to
    // this category; callers can check this before deleting or renaming it.
    String hqlCommand = "select count(*) from PartTraceableCategory pcat  where pcat.categoryId = :CATEGORY_ID ";
    java.util.HashMap qryMap = new java.util.HashMap();
    qryMap.put("CATEGORY_ID", categoryId);
    return isExist(hqlCommand, qryMap);
  }

  public List findAllTraceableCategories(int firstRecord, int maxRecord) throws DBAccessException {
    List voList = new ArrayList();
    String hqlCommand = "from TraceableCategories order by categoryId asc";
    // Ordering by categoryId keeps the order of pages fixed between calls; firstRecord and
    // maxRecord choose the page, and the empty ArrayList above is replaced by the converted
    // result.
    voList = PVFactory.getInstance().getVOList(this.query(hqlCommand, null, firstRecord, maxRecord));
    return voList;
  }

  public int getAllTraceableCategoriesCount() throws DBAccessException {
    // Total row count for paging alongside findAllTraceableCategories; no filter applies.
    return getObjectCount("TraceableCategories");
  }

  /* ***************** TraceableSpecs *************************** */
  public TraceableSpecsVO addTraceableSpecs(TraceableSpecsVO vo) throws DBAccessException {
    TraceableSpecs po = (TraceableSpecs) PVFactory.getInstance().getPO(vo);
    // Specs are keyed by qualityId, the value passed both to add here and to deletePO below.
    return (TraceableSpecsVO) PVFactory.getInstance().getVO((TraceableSpecs) this.add(po, po.getQualityId()));
  }

  public void updateTraceableSpecs(TraceableSpecsVO vo) throws DBAccessException {
    TraceableSpecs po = (TraceableSpecs) PVFactory.getInstance().getPO(vo);
    this.update(po);
  }

  public void deleteTraceableSpecs(TraceableSpecsVO vo) throws DBAccessException {
    TraceableSpecs po = (TraceableSpecs) PVFactory.getInstance().getPO(vo);
    this.deletePO(TraceableSpecs.class, po.getQualityId());
  }

  public void deleteTraceableSpecs(Short key) throws DBAccessException {
    // Same bulk delete as the String-keyed category version, but bound to the Short spec ID.
    String hqlCommand = "delete from TraceableSpecs where id= :ID";
    HashMap qryMap = new HashMap();
    qryMap.put("ID", key);
    this.delete(hqlCommand, qryMap);
  }

  public TraceableSpecsVO getTraceableSpecsByPk(Short pk) throws DBAccessException {
    TraceableSpecsVO vo = (TraceableSpecsVO) this.findByPk(TraceableSpecs.class, pk);
    return vo;
  }

  public boolean isTraceableSpecsIDExist(Short specID) throws DBAccessException {
    String hqlCommand = "select count(*) from TraceableSpecs specs  where specs.qualityId = :ID";
    java.util.HashMap qryMap = new java.util.HashMap();
    qryMap.put("ID", specID);
    return isExist(hqlCommand, qryMap);
  }

  public boolean isTraceableSpecsIDUsed(Short specID) throws DBAccessException {
    // Looks in PartTraceableSpec.specificationId, the link column that holds a spec's qualityId.
    String hqlCommand = "select count(*) from PartTraceableSpec pspec  where pspec.specificationId = :ID";
    java.util.HashMap qryMap = new java.util.HashMap();
    qryMap.put("ID", specID);
    return isExist(hqlCommand, qryMap);
  }

  public List findAllTraceableSpecs(int firstRecord, int maxRecord) throws DBAccessException {
    List voList = new ArrayList();
    String hqlCommand = "from TraceableSpecs order by qualityId asc";
    voList = PVFactory.getInstance().getVOList(this.query(hqlCommand, null, firstRecord, maxRecord));
    return voList;
  }

  public int getAllTraceableSpecsCount() throws DBAccessException {
    return getObjectCount("TraceableSpecs");
  }


  /* ***************** PartTraceableCategory *************************** */
  public PartTraceableCategoryVO addPartTraceableCategory(PartTraceableCategoryVO vo) throws DBAccessException {
    PartTraceableCategory po = (PartTraceableCategory) PVFactory.getInstance().getPO(vo);
    return (PartTraceableCategoryVO) PVFactory.getInstance().getVO((PartTraceableCategory) this.add(po, po.getPk()));
  }

  public void updatePartTraceableCategory(PartTraceableCategoryVO vo) throws DBAccessException {
    PartTraceableCategory po = (PartTraceableCategory) PVFactory.getInstance().getPO(vo);
    this.update(po);
  }

  public void updatePartTraceableCategoryID(String oldCatID, String newCatID) throws DBAccessException {
    // Repoints every link row from the old category ID to the new one in one bulk update, so
    // renaming a category can keep its part links; the TraceableCategories row itself is not
    // changed here.
    String hqlCommand = "update PartTraceableCategory set categoryId= :CAT_ID "+
                        "where categoryId= :OLD_CAT_ID ";

    HashMap qryMap = new HashMap();
    qryMap.put("CAT_ID", newCatID);
    qryMap.put("OLD_CAT_ID", oldCatID);
    this.updateByHql(hqlCommand, qryMap);
  }

  public void deletePartTraceableCategory(PartTraceableCategoryVO vo) throws DBAccessException {
    PartTraceableCategory po = (PartTraceableCategory) PVFactory.getInstance().getPO(vo);
    deletePO(PartTraceableCategory.class, po.getPk());
  }

  public PartTraceableCategoryVO getPartTraceableCategoryByPk(PartTraceableCategoryPK pk) throws DBAccessException {
    PartTraceableCategoryVO vo = (PartTraceableCategoryVO) this.findByPk(PartTraceableCategory.class, pk);
    return vo;
  }

  public void deletePartTraceableCategories(PartPK partPk) throws DBAccessException {
    // Removes all category links of one part, matched on both part number and part type.
    String hqlCommand = "delete from PartTraceableCategory where pn=:PN and pa=:PA";
    HashMap qryMap = new HashMap();
    qryMap.put("PN", partPk.getPartNumber());
    qryMap.put("PA", partPk.getPartType());
    this.delete(hqlCommand, qryMap);
  }
  /* ***************** PartTraceableSpec *************************** */
  public PartTraceableSpecVO addPartTraceableSpec(PartTraceableSpecVO vo) throws DBAccessException {
    PartTraceableSpec po = (PartTraceableSpec) PVFactory.getInstance().getPO(vo);
    return (PartTraceableSpecVO) PVFactory.getInstance().getVO((PartTraceableSpec) this.add(po, po.getPk()));
  }

  public void updatePartTraceableSpec(PartTraceableSpecVO vo) throws DBAccessException {
    PartTraceableSpec po = (PartTraceableSpec) PVFactory.getInstance().getPO(vo);
    this.update(po);
  }

  public void updatePartTraceableSpecID(Short oldSpecID, Short newSpecId) throws DBAccessException {

    // Unlike the category version, the IDs are put into the statement text as quoted literals: old
    // 3 and new 7 give set specificationId='7' where specificationId='3'. A null argument fails in
    // toString before any update runs.
    String hqlCommand = "update PartTraceableSpec set specificationId='" + newSpecId.toString() + "' "+
                        "where specificationId='" + oldSpecID.toString()+"'";

    this.updateByHql(hqlCommand);
  }


  public void deletePartTraceableSpec(PartTraceableSpecVO vo) throws DBAccessException {
    PartTraceableSpec po = (PartTraceableSpec) PVFactory.getInstance().getPO(vo);
    deletePO(PartTraceableSpec.class, po.getPk());
  }

  public void deletePartTraceableSpec(PartTraceableSpecPK pk) throws DBAccessException {
    // Loads the persistent object first and then deletes by the key that object carries.
    PartTraceableSpec po = (PartTraceableSpec)  this.findPoByPk(PartTraceableSpec.class, pk);
    deletePO(PartTraceableSpec.class, po.getPk());
  }

  public PartTraceableSpecVO getPartTraceableSpecByPk(PartTraceableSpecPK pk) throws DBAccessException {
    PartTraceableSpecVO vo = (PartTraceableSpecVO) this.findByPk(PartTraceableSpec.class, pk);
    return vo;
  }

  public void deletePartTraceableSpecs(PartPK partPk) throws DBAccessException {
    String hqlCommand = "delete from PartTraceableSpec where pn=:PN and pa=:PA";
    HashMap qryMap = new HashMap();
    qryMap.put("PN", partPk.getPartNumber());
    qryMap.put("PA", partPk.getPartType());
    this.delete(hqlCommand, qryMap);
}
  /* **************** get record set *********************** */
  public List findPartTraceableCategories(PartPK pk) throws DBAccessException {
    List voList = new ArrayList();
    // Matches both halves of the composite key; there are no paging arguments, so all link rows of
    // the part are returned.
    String hqlCommand = "from PartTraceableCategory as tc where tc.pk.partNumber=:PN and tc.pk.partType=:PA ";
    HashMap qryMap = new HashMap();
    qryMap.put("PN", pk.getPartNumber());
    qryMap.put("PA", pk.getPartType());

    voList = PVFactory.getInstance().getVOList(this.query(hqlCommand, qryMap));
    return voList;
  }

  public int getPartTraceableCategoriesCount(PartPK pk) throws DBAccessException {
    // The starting value 1 is always replaced by getCount's result.
    int intPage = 1;
    String hqlCommand = "select count(*) from PartTraceableCategory as tc where tc.pk.partNumber=:PN and tc.pk.partType=:PA ";

    HashMap qryMap = new HashMap();
    qryMap.put("PN", pk.getPartNumber());
    qryMap.put("PA", pk.getPartType());

    intPage = this.getCount(hqlCommand, qryMap);
    return intPage;
  }

  public List findPartTraceableSpecs(PartPK pk) throws DBAccessException {
    List voList = new ArrayList();
    String hqlCommand = "from PartTraceableSpec as ts where ts.pk.partNumber=:PN and ts.pk.partType=:PA ";
    HashMap qryMap = new HashMap();
    qryMap.put("PN", pk.getPartNumber());
    qryMap.put("PA", pk.getPartType());

    voList = PVFactory.getInstance().getVOList(this.query(hqlCommand, qryMap));
    return voList;
  }

  public int getPartTraceableSpecsCount(PartPK pk) throws DBAccessException {
    int intPage = 1;
    String hqlCommand = "select count(*) from PartTraceableSpec as ts where ts.pk.partNumber=:PN and ts.pk.partType=:PA ";

    HashMap qryMap = new HashMap();
    qryMap.put("PN", pk.getPartNumber());
    qryMap.put("PA", pk.getPartType());

    intPage = this.getCount(hqlCommand, qryMap);
    return intPage;
  }


  /**
   * Builds one result from four lookups: the part's traceableLevel, its category links, its spec
   * links and the part's basic info from PartDao.
   */
  public PartTraceableInfoResult findPartTraceableByPk(PartPK pk) throws DBAccessException {
    PartTraceableInfoResult vo = new PartTraceableInfoResult();

    // find Part traceable level
    String strCmd = "select ps.traceableLevel from Part ps where ps.pk.partNumber=:PN and ps.pk.partType=:PA";
    HashMap partQryMap = new HashMap();
    partQryMap.put("PN", pk.getPartNumber());
    partQryMap.put("PA", pk.getPartType());
    // The select yields a single Byte column, hence the cast.
    Byte obj = (Byte) queryObject(strCmd, partQryMap);


    // The level is stored as read; the link lists and the basic info fetched with this DAO's
    // account are added after it.
    vo.setTraceableLevel(obj);

    // add part traceable category records
    vo.setCategory(findPartTraceableCategories(pk));

    // add part traceable spec records
    vo.setSpec(findPartTraceableSpecs(pk));

    // add part basic info
    vo.setPartBasicInfo(((new PartDao(getBB2Account())).getPartBasicInfo(pk)));
    return vo;
  }

  public List findPartTraceableListResults(String partNumber,
                                           String partType,
                                           int firstRecord,
                                           int maxRecord) throws DBAccessException {

    // Selects eleven Part columns instead of whole objects, so each row comes back as an Object[]
    // in this order and the loop reads them by position; traceable != '' keeps only parts with a
    // non-empty traceable value.
    String strCmd = "select ps.pk.partNumber,  ps.pk.partType,  ps.traceable,  ps.traceableLevel,  ps.hold,  "
          +"ps.revision,  ps.drawing,  ps.bill,  ps.wi,  ps.newPart,  ps.description  "
          +"from Part as ps  "
          +"where ps.pk.partNumber like :PN  "
          +"and ps.pk.partType = :PA  "
          +"and ps.traceable !=''";

    HashMap partQryMap = new HashMap();
    // Prefix match: partNumber AB becomes AB% and finds AB100, while partType must match exactly.
    partQryMap.put("PN", partNumber + "%");
    partQryMap.put("PA", partType);


     List list=this.query(strCmd,partQryMap,firstRecord,maxRecord);
     List result=new ArrayList();

     // A null query result is passed on as null, not as an empty list.
     if (list==null) return null;

     Iterator it=list.iterator();

     while (it.hasNext()) {
       // Indexes 0 to 10 follow the select list, so adding or reordering a column there requires
       // changing these casts.
       Object objs[]=(Object[]) it.next();
       String pn=(String) objs[ 0];
       String pa=(String) objs[ 1];
       String traceable=(String) objs[ 2];
       Byte traceableLevel=(Byte) objs[ 3];
       String hold=(String) objs[ 4];
       String rev=(String) objs[ 5];
       String drawing=(String) objs[ 6];
       String bom=(String) objs[ 7];
       String wi=(String) objs[ 8];
       String newPart=(String) objs[ 9];
       String desc=(String) objs[ 10];

       // The two key columns are put back together as a PartPK for the result.
       PartPK pk=new PartPK(pn,pa);
       PartTraceableListResult infoVO=new PartTraceableListResult();
       infoVO.setPartPk(pk);
       infoVO.setTraceable(traceable);
       infoVO.setTraceableLevel(traceableLevel);
       infoVO.setHold(hold);
       infoVO.setRevision(rev);
       infoVO.setDrawing(drawing);
       infoVO.setBill(bom);
       infoVO.setWi(wi);
       infoVO.setNewPart(newPart);
       infoVO.setDescription(desc);
       result.add(infoVO);

     }

     return result;
  }



  public int getPartTraceabeListResultsCount(String partNumber,String partType) throws DBAccessException {

    // Same from and where clauses as findPartTraceableListResults, so this count matches the pages
    // that method returns.
    String strCmd = "select count(*)  "
          +"from Part as ps  "
          +"where ps.pk.partNumber like :PN  "
          +"and ps.pk.partType = :PA  "
          +"and ps.traceable !=''";


    HashMap partQryMap = new HashMap();
    partQryMap.put("PN", partNumber + "%");
    partQryMap.put("PA", partType);
    return this.getCount(strCmd,partQryMap);
  }

  /**
   * The traceable detail of each distinct part on the items of the sales order.
   */
  public List findAllPartTraceableBySN(String soNumber) throws DBAccessException {
    // distinct collapses items that share a part, so each part is looked up once, and the order by
    // sets the order of the returned results.
    String hql = "select distinct soi.partNumber, soi.partType from SalesOrderItem soi "
        + " where soi.pk.salesOrderNumber = :SO order by soi.partNumber, soi.partType";
    HashMap qryMap = new HashMap();
    qryMap.put("SO", soNumber);
    List result = new ArrayList();
    for (Iterator it = queryWithOutOrderBy(hql, qryMap).iterator(); it.hasNext();) {
      Object[] row = (Object[]) it.next();
      // Each row is a partNumber and partType pair; findPartTraceableByPk runs its several queries
      // for every part.
      result.add(findPartTraceableByPk(new PartPK((String) row[0], (String) row[1])));
    }
    return result;
  }
}
