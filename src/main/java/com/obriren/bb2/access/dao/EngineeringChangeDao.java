/*
 * Stores, finds and counts engineering change records for one account, and also handles their
 * attached documents and the per-employee review entries. Value objects are turned into
 * persistence objects through PVFactory before each write, and back again after each read. Most
 * searches go through one of two private builders, one returning a page of rows and one returning
 * the matching total; the public methods only fill in fixed filters such as the EC or MEC number
 * family, a status or a due-date cut. updatePartInfoByEcn writes an ECN's revision onto the
 * matching Part or Tool record. getEcnCheckOrderResult gathers that part's open purchase and work
 * order lines.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.ECNReview;
import com.obriren.bb2.access.po.EngineeringChange;
import com.obriren.bb2.access.po.EngineeringChangeDocument;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.access.po.Tool;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ECNReviewVO;
import com.obriren.bb2.common.EcnCheckOrderResult;
import com.obriren.bb2.common.EcnPOOrderResult;
import com.obriren.bb2.common.EcnWOOrderResult;
import com.obriren.bb2.common.EngineeringChangeDocumentVO;
import com.obriren.bb2.common.EngineeringChangeListResult;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.ECNToUpdateRevAgent;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Every query and write goes through the BaseDao helpers, under the account given to the
 * constructor.
 */
public class EngineeringChangeDao extends BaseDao
{
    /**
     * The same account is later handed to the ToolDao, PartDao and CompanySettingsDao this class
     * creates.
     */
    public EngineeringChangeDao( BB2Account account)
    {
        super(account);
    }

    /**
     * add EngineeringChange into db
     * @param vo : EngineeringChangeVO
     * @return EngineeringChangeVO
     * @throws DBAccessException
     */
    public EngineeringChangeVO addEngineeringChange( EngineeringChangeVO vo) throws DBAccessException
    {

        // The value object is turned into a persistence object first, so that add receives the ECN
        // number as its key.
        EngineeringChange po = (EngineeringChange)PVFactory.getInstance().getPO(vo);
        // po is replaced by the object that add returns, so the returned value object is built
        // from that result and not from the caller's input.
        po = (EngineeringChange)add(po, po.getEngineeringChangeNumber());
        return (EngineeringChangeVO)PVFactory.getInstance().getVO(po);
    }

    /**
     * add EngineeringChange into db
     * @param po : EngineeringChange
     * @return EngineeringChangeVO
     * @throws DBAccessException
     */
    public EngineeringChangeVO addEngineeringChange( EngineeringChange po) throws DBAccessException
    {
        // Same as the value-object overload, but the caller already holds the persistence object,
        // so no conversion is needed.
        po = (EngineeringChange)add(po, po.getEngineeringChangeNumber());
        return (EngineeringChangeVO)PVFactory.getInstance().getVO(po);
    }

    /**
     * update engineeringChangeVO into DB
     * @param vo EngineeringChangeVO
     */
    public void updateEngineeringChange( EngineeringChangeVO vo) throws DBAccessException
    {

        // Converts the value object and then delegates, so both update overloads end in the same
        // update(po) call.
        EngineeringChange po = (EngineeringChange)PVFactory.getInstance().getPO(vo);
        updateEngineeringChange(po);
    }

    public void updateEngineeringChange(EngineeringChange po) throws DBAccessException
    {
        update(po);
    }



    /**
     * delete engineeringChangeVO from db
     * @param vo EngineeringChangeVO
     * @throws DBAccessException
     */
    public void deleteEngineeringChange( EngineeringChangeVO vo) throws DBAccessException
    {

        // Delete also works on a converted persistence object, not on a bare key.
        EngineeringChange po = (EngineeringChange)PVFactory.getInstance().getPO(vo);
        delete(po);
    }

    /**
     * Returns the raw persistence object. Use getEngineeringChange to get a value object with the
     * hold flag refreshed.
     */
    public EngineeringChange getEngineeringChangePO(String ecnNumber) throws DBAccessException
    {
        return (EngineeringChange)findPoByPk(EngineeringChange.class, ecnNumber);
    }

    /**
     * Copies the revision carried by the agent onto the Part or Tool the ECN refers to, bumps that
     * record's version and sets its revision date, hold flag and last user. It returns quietly
     * when the record is missing or its current revision is unrelated to the ECN.
     */
    public void updatePartInfoByEcn(ECNToUpdateRevAgent agent) throws DBAccessException
    {
        // Only a partFrom of exactly "TOOL ROOM" selects the Tool table. Any other value,
        // including null, falls through to the Part table.
        if(agent.getPart().getPartFrom()!=null&&"TOOL ROOM".equals(agent.getPart().getPartFrom()))
        {
            ToolDao dao = new ToolDao(getBB2Account());
            // The lookup uses this ToolDao, but the write below goes through this DAO's own
            // update.
            Tool po = dao.getToolPoByPk(agent.getPart().getPartPk());
            // A missing tool record means there is nothing to revise, so the method returns
            // without writing.
            if(po == null)
            {
                return;
            }
            else
            {
                // The revision is changed only when the tool's current revision already equals the
                // new, old or original revision of the ECN. The compare is trimmed and
                // case-insensitive, so "b " matches "B". Example: a tool at "B" with newRev "C"
                // and oldRev "B" passes, while a tool at "A" returns unchanged. trim is called on
                // all four values, so none of them may be null.
                if (!po.getRevision().trim().toUpperCase().equals(agent.getNewRev().trim().toUpperCase()) &&
                    !po.getRevision().trim().toUpperCase().equals(agent.getOldRev().trim().toUpperCase()) &&
                    !po.getRevision().trim().toUpperCase().equals(agent.getOriginalRev().trim().toUpperCase())
                    )
                {
                    return;
                }
                String newRev = agent.getNewRev();
                // An OBSOLETE ECN puts back the original revision instead of applying the new one.
                if(agent.getStatus().equals("OBSOLETE"))
                {
                    newRev = agent.getOriginalRev();
                }
                po.setRevision(newRev);
                // The version goes up by one on every successful call, and getVersion must not be
                // null.
                po.setVersion(po.getVersion().intValue() + 1);
                // The effective date is turned into a java.sql.Date, which keeps only its
                // millisecond value.
                po.setRevisionDate(new java.sql.Date(agent.getEffectiveDate().getTime()));
                // Hold is stored as "HOLD" or as an empty string. getEngineeringChange reads any
                // non-empty value as held.
                po.setHold(agent.isHold()?"HOLD":"");
        		po.setLastUser(agent.getLastUser());
                update(po);
            }
        }
        else
        {
            // The Part branch follows exactly the same rules as the Tool branch above, with the
            // record read through PartDao.
            PartDao dao = new PartDao(getBB2Account());
            Part po = dao.getPartPoByPk(agent.getPart().getPartPk());
            if(po == null)
            {
                return;
            }
            else
            {
                // This is the same three-way revision guard as in the Tool branch: the current
                // part revision must equal the new, old or original revision, trimmed and ignoring
                // case.
                if (!po.getRevision().trim().toUpperCase().equals(agent.getNewRev().trim().toUpperCase()) &&
                    !po.getRevision().trim().toUpperCase().equals(agent.getOldRev().trim().toUpperCase()) &&
                    !po.getRevision().trim().toUpperCase().equals(agent.getOriginalRev().trim().toUpperCase())
                    )
                {
                    return;
                }
                String newRev = agent.getNewRev();
                // OBSOLETE restores the original revision here too.
                if(agent.getStatus().equals("OBSOLETE"))
                {
                    newRev = agent.getOriginalRev();
                }
                po.setRevision(newRev);
                po.setVersion(po.getVersion().intValue() + 1);
                po.setRevisionDate(new java.sql.Date(agent.getEffectiveDate().getTime()));
                // The empty string, not null, marks the part as not held.
                po.setHold(agent.isHold()?"HOLD":"");
            		po.setLastUser(agent.getLastUser());
                update(po);
            }
        }
    }

    /**
     * Finds the highest existing ECN number that starts with the company's configured prefix. Tool
     * ECNs put an extra "M" in front, so a prefix of "EC" becomes "MEC" and the pattern becomes
     * "MEC%".
     */
    public String getMaxEcnNumber(boolean isTool) throws DBAccessException
    {
        String ecrPrefix = new CompanySettingsDao(getBB2Account()).getCompanySettings().getEngineeringChangePrefix();
        if(isTool)
        {
            ecrPrefix = "M"+ecrPrefix;
        }
        // The descending order is by string, so "EC99" sorts above "EC100". Numbers of different
        // length do not compare numerically.
        String hql = "select "+
                              "ec.engineeringChangeNumber "+
                      " from EngineeringChange ec "+
                      " where "+
                      " ec.engineeringChangeNumber like :ECRPREFIX "+
                      " order by "+
                      " ec.engineeringChangeNumber desc";

        HashMap map = new HashMap();
        map.put("ECRPREFIX", ecrPrefix+"%");
        String maxEcnNumber = (String)queryObject(hql, map);
        logger.info("### Max ECN Number = '"+maxEcnNumber+"'");
        return maxEcnNumber;
    }

    /**
     * Returns the longest length among the ECN numbers that start with the given text, or 0 when
     * the query yields null. This is native SQL against the ec table, not HQL.
     */
    public int getCurrentECNumberLength(String ecNumberLike) throws DBAccessException
    {
        String sql = "select max(length(ec)) as maxlength from ec "+
                     "where ec like :EC_LIKE ";
        HashMap map = new HashMap();
        map.put("EC_LIKE", ecNumberLike+"%");
        Object length = queryObjectWithSql(sql, map);
        if(length==null)
        {
            return 0;
        }
        else
        {
            // The result comes back as a plain Object, so it is parsed from its string form and
            // rounded to an int. For example, a value printing as "8" or "8.0" gives 8.
            return Math.round(Double.valueOf(length.toString()).floatValue());
        }
    }

    /**
     * Finds the highest ECN number made of the given prefix followed by exactly digits characters.
     * For example, "EC" with 4 digits builds "EC____", which matches "EC0001" or "EC9999" but not
     * "EC12345". A digits value of 0 or less leaves the prefix alone, which then matches only
     * itself exactly.
     */
    public String getMaxEcNumber(String ecNumber, int digits) throws DBAccessException
    {
        // each '_' wildcard matches exactly one character
        String queryMaxNumber = ecNumber;
        for(int ii=1; ii<=digits;ii++)
        {
            queryMaxNumber = queryMaxNumber + "_";
        }
        String hql = "select engineeringChangeNumber from EngineeringChange "+
                     "where engineeringChangeNumber like :EC_PREFIX "+
                     "order by engineeringChangeNumber desc ";

        HashMap map = new HashMap();
        map.put("EC_PREFIX", queryMaxNumber);
        return (String)queryObject(hql, map);
    }

    /**
     * Public paged search. The part number and type are wrapped into a PartPK, and due-date
     * filtering is always off.
     */
    public Collection<EngineeringChangeListResult> findEcnByConditions(
                                                          String ecNumberLike,
                                                          String partNumber,
                                                          String partType,
                                                          String originator,
                                                          String status,
                                                          String languageCode,
                                                          boolean isMECN,
                                                          String importECN,
                                                          String importCompanyId,
            String ecnDescription,
                                                          int    firstIndex,
                                                          int    maxLength

                                                          ) throws DBAccessException
    {
        // A PartPK is always built here, so the part-number LIKE filter is always applied. A null
        // part number becomes "%" and matches every part.
        return findEcn(ecNumberLike, new PartPK(partNumber, partType), originator, status, languageCode, false, isMECN, importECN, importCompanyId, ecnDescription, firstIndex, maxLength);
    }

    /**
     * Companion total for findEcnByConditions. Pass it the same filters so the total agrees with
     * the pages. No language code is needed, because the count does not join descriptions.
     */
    public int getEcnCountByConditions(
                         String ecNumberLike,
                         String partNumber,
                         String partType,
                         String originator,
                         String status,
                         boolean isMECN,
                         String importECN,
                         String importCompanyId,
            String ecnDescription)
     throws DBAccessException
    {
        return getEcnCount(ecNumberLike, new PartPK(partNumber, partType), originator, status, false, isMECN, importECN, importCompanyId, ecnDescription);
    }

    /**
     * Overload that keeps the status filter as a prefix match, since notContainStatus is false.
     */
    private Collection<EngineeringChangeListResult> findEcn(String ecNumberLike,
                                                               PartPK partPk,
                                                               String originator,
                                                               String status,
                                                               String languageCode,
                                                               boolean isDueDate,
                                                               boolean isMECN,
                                                               String importECN,
                                                               String importCompanyId,
                                                               String ecnDescription,
                                                               int    firstIndex,
                                                               int    maxLength) throws  DBAccessException
    {
        return findEcn(ecNumberLike, partPk, originator, status, false, languageCode, isDueDate, isMECN, importECN, importCompanyId, ecnDescription, firstIndex, maxLength);
    }

         /**
          * Builds and runs the HQL for an ECN page and maps each row to an
          * EngineeringChangeListResult. Each filter is added only when its argument is non-blank.
          * getEcnCount repeats the same filters, so the two must be changed together.
          */
         private Collection<EngineeringChangeListResult> findEcn(String ecNumberLike,
                                                               PartPK partPk,
                                                               String originator,
                                                               String status,
                                                               boolean notContainStatus,
                                                               String languageCode,
                                                               boolean isDueDate,
                                                               boolean isMECN,
                                                               String importECN,
                                                               String importCompanyId,
                                                               String ecnDescription,
                                                               int    firstIndex,
                                                               int    maxLength) throws  DBAccessException
    {
        List result = new ArrayList();
        // MECN searches join ECNs to Tool records, and all others join to Part records. An ECN
        // with no matching record in that table is left out.
        String psTableName = isMECN?"Tool":"Part";
        // A non-blank number pattern from the wrong family returns an empty list without querying.
        // Because && binds tighter than ||, each family is checked on its own. Example: with
        // isMECN false, "MEC12" does not start with "EC", so no rows come back. Note that "EC5" in
        // the MEC family is also rejected.
        if(isMECN&&(ecNumberLike!=null && !ecNumberLike.trim().equals("") &&
           !ecNumberLike.trim().toUpperCase().startsWith("MEC")) ||
           !isMECN&&(ecNumberLike!=null && !ecNumberLike.trim().equals("") &&
           !ecNumberLike.trim().toUpperCase().startsWith("EC")))
        {
            return result;
        }
        // The selected columns are read back by position, from 0 to 13, in the loop below. Adding
        // or moving a column means shifting those indexes.
        String hql = "select ec.partNumber, "+
                      " ec.partType, "+
                      " ec.partFrom, "+
                      " ec.dueDate, "+
                      " ec.engineeringChangeNumber, "+
                      " ec.oldRev, "+
                      " ec.newRev, "+
                      " ec.status, "+
                      " ps.description, "+
                      " pd.description, "+
                      " ec.description, "+
                      " ec.originator, " +
                      " ec.importEc, "+
                      " ec.importCompany "+
                      " from EngineeringChange ec, "+psTableName +" ps "+
                      " left join ps.multiLanguage pd "+
                      " with pd.pk.languageCode = :LANGUAGECODE "+
                      " where ps.pk.partNumber = ec.partNumber "+
                      " and ps.pk.partType = ec.partType ";
        HashMap map = new HashMap();
        // The language code is bound on every call, even when it is null.
        map.put("LANGUAGECODE", languageCode);

        // The given text is used as a prefix. A blank pattern falls back to the family prefix
        // "MEC" or "EC".
        if(ecNumberLike != null && !ecNumberLike.trim().equals(""))
        {
            hql += " and ec.engineeringChangeNumber like :ECN ";
            map.put("ECN", ecNumberLike.trim()+"%");
        }
        else
        {
            if(isMECN)
            {
                hql += " and ec.engineeringChangeNumber like :ECN ";
                map.put("ECN", "MEC%");
            }
            else
            {
                 hql += " and ec.engineeringChangeNumber like :ECN ";
                 map.put("ECN", "EC%");
            }
        }

        // A null partPk skips part filtering entirely. Otherwise the part number is a prefix
        // match.
        if(partPk != null)
        {
            hql += " and ec.partNumber like :PN ";
            map.put("PN", (partPk.getPartNumber() == null ? "" : partPk.getPartNumber().trim())+"%");

            // A blank part type, or "ALL" in any case, means no type filter.
            if(partPk.getPartType() != null && !partPk.getPartType().trim().equals("")&&
                !partPk.getPartType().trim().equalsIgnoreCase("ALL"))
            {
                hql += " and ec.partType = :PTYPE ";
                map.put("PTYPE", partPk.getPartType().trim());
            }
        }

        // A status of "all" in any case, or a blank status, is ignored. With notContainStatus the
        // exact status is excluded. Otherwise it is a prefix match, so "OPEN" also matches any
        // status that starts with "OPEN".
        if(status != null && !status.trim().equals("")&&
           !status.trim().equalsIgnoreCase("all"))
        {
            if (notContainStatus)
            {
                hql += " and ec.status != :STATUS ";
                map.put("STATUS", status.trim());
            }
            else
            {
                hql += " and ec.status like :STATUS ";
                map.put("STATUS", status.trim()+"%");
            }
        }

        // The originator is matched as a prefix after trimming.
        if(originator != null && !originator.trim().equalsIgnoreCase(""))
        {
            hql += " and ec.originator like :ORI ";
            map.put("ORI", originator.trim()+"%");
        }
        // The import ECN number and the import company are matched exactly, with no trim and no
        // wildcard.
        if(BB2Util.isNotEmptyString(importECN))
        {
            hql += " and ec.importEc = :IMPORTECN ";
            map.put("IMPORTECN", importECN);
        }
        if(BB2Util.isNotEmptyString(importCompanyId))
        {
            hql += " and ec.importCompany = :IMPORTCOMPANYID ";
            map.put("IMPORTCOMPANYID", importCompanyId);
        }
        // The description is a trimmed prefix match.
        if (BB2Util.isNotEmptyString(ecnDescription))
        {
            hql += " and ec.description like :ECNDESCRIPTION ";
            map.put("ECNDESCRIPTION", ecnDescription.trim()+"%");
        }
        // The due-date mode keeps ECNs due before the current time and lists the earliest due
        // first. Otherwise the highest ECN number comes first. The order clause is appended last,
        // so no filter may be added after this block.
        if(isDueDate)
        {
            Date currentDate = new Date(System.currentTimeMillis());
            hql += " and ec.dueDate < :DUEDATE order by ec.dueDate asc ";
            map.put("DUEDATE", currentDate);
        }
        else
        {
            hql += " order by ec.engineeringChangeNumber DESC ";
        }
        // firstIndex and maxLength select the page.
        List poList = query(hql, map, firstIndex, maxLength);
        if(poList!=null&&poList.size()!=0)
        {
            Iterator iter = poList.iterator();
            Object[] item;
            String partNumber;
            String partType;
            String partFrom;
            java.util.Date dueDate;
            String ecNumber;
            String oldRev;
            String newRev;
            String ecStatus;
            String partDesc;
            String pdDesc;
            String ecDescription, importEc, importCompany;
            String origin;
            PartPK  itemPartPk;
            EngineeringChangeListResult itemResult;

            while(iter.hasNext())
            {
                item = (Object[])iter.next();
                partNumber = (String)item[0];
                partType =   (String)item[1];
                partFrom = (String)item[2];
                dueDate = (java.util.Date)item[3];
                ecNumber = (String)item[4];
                oldRev = (String)item[5];
                newRev = (String)item[6];
                ecStatus = (String)item[7];
                partDesc = (String)item[8];
                pdDesc   = (String)item[9];
                ecDescription = (String)item[10];
                origin   = (String)item[11];
                importEc = (String)item[12];
                importCompany = (String)item[13];
                itemPartPk = new PartPK(partNumber, partType);

                itemResult = new EngineeringChangeListResult();
                itemResult.setDueDate(dueDate);
                itemResult.setEcnDescription(ecDescription);
                itemResult.setEcnNumber(ecNumber);
                itemResult.setNewRevision(newRev);
                itemResult.setOldRevision(oldRev);
                // A non-blank translated description wins over the base part or tool description.
                if(pdDesc !=null && !pdDesc.trim().equals(""))
                {
                    itemResult.setPartDescription(pdDesc);
                }
                else
                {
                    itemResult.setPartDescription(partDesc);
                }
                itemResult.setPartPk(itemPartPk);
                itemResult.setStatus(ecStatus);
                itemResult.setPartFrom(partFrom);
                itemResult.setOriginator(origin);
                itemResult.setImportEcnNumber(importEc);
                itemResult.setImportCompanyId(importCompany);
                result.add(itemResult);
            }
        }
        return result;
    }

    /**
     * Overload that keeps the status filter as a prefix match.
     */
    private int getEcnCount(String ecNumberLike,
                            PartPK partPk,
                            String originator,
                            String status,
                            boolean isDueDate,
                            boolean isMECN,
                            String importECN,
                            String importCompanyId,
                            String  ecnDescription
                            ) throws DBAccessException
    {
        return getEcnCount(ecNumberLike, partPk, originator, status, false, isDueDate, isMECN, importECN, importCompanyId, ecnDescription);
    }

    /**
     * Builds the count with the same filters and the same Part or Tool join as findEcn, but
     * without the language join or ordering.
     */
    private int getEcnCount(String ecNumberLike,
                            PartPK partPk,
                            String originator,
                            String status,
                            boolean  notContainStatus,
                            boolean isDueDate,
                            boolean isMECN,
                            String importECN,
                            String importCompanyId,
                            String ecnDescription
                            ) throws DBAccessException
    {
        // A pattern from the wrong family gives 0, mirroring the empty list from findEcn.
        if(isMECN&&(ecNumberLike!=null && !ecNumberLike.trim().equals("") &&
           !ecNumberLike.trim().toUpperCase().startsWith("MEC")) ||
           !isMECN&&(ecNumberLike!=null && !ecNumberLike.trim().equals("") &&
           !ecNumberLike.trim().toUpperCase().startsWith("EC")))
        {
            return 0;
        }
        String psTableName = isMECN?"Tool":"Part";
        String hql = "select count(*) "+
                      " from EngineeringChange ec, "+psTableName +" ps "+
                      " where ps.pk.partNumber = ec.partNumber "+
                      " and ps.pk.partType = ec.partType ";
        HashMap map = new HashMap();

        if(ecNumberLike != null && !ecNumberLike.trim().equals(""))
        {
            hql += " and ec.engineeringChangeNumber like :ECN ";
            map.put("ECN", ecNumberLike.trim()+"%");
        }
        else
        {
            if(isMECN)
            {
                hql += " and ec.engineeringChangeNumber like :ECN ";
                map.put("ECN", "MEC%");
            }
            else
            {
                 hql += " and ec.engineeringChangeNumber like :ECN ";
                 map.put("ECN", "EC%");
            }
        }

        if(partPk != null)
        {
            hql += " and ec.partNumber like :PN ";
            map.put("PN", (partPk.getPartNumber() == null ? "" : partPk.getPartNumber().trim())+"%");

            if(partPk.getPartType() != null && !partPk.getPartType().trim().equals("")&&
                !partPk.getPartType().trim().equalsIgnoreCase("ALL"))
            {
                hql += " and ec.partType = :PTYPE ";
                map.put("PTYPE", partPk.getPartType().trim());
            }
        }

        if(status != null && !status.trim().equals("")&&
           !status.trim().equalsIgnoreCase("all"))
        {
            if (notContainStatus)
             {
                hql += " and ec.status != :STATUS ";
                map.put("STATUS", status.trim());
            }
            else
            {
                hql += " and ec.status like :STATUS ";
                map.put("STATUS", status.trim()+"%");
            }
        }

        if(originator != null && !originator.trim().equalsIgnoreCase(""))
        {
            hql += " and ec.originator like :ORI ";
            map.put("ORI", originator.trim()+"%");
        }

        // Due-date mode keeps the same cut against the current time as findEcn, with no ordering.
        if(isDueDate)
        {
            Date currentDate = new Date(System.currentTimeMillis());
            hql += " and ec.dueDate < :DUEDATE ";
            map.put("DUEDATE", currentDate);
        }
        if(BB2Util.isNotEmptyString(importECN))
        {
            hql += " and ec.importEc = :IMPORTECN ";
            map.put("IMPORTECN", importECN);
        }
        if(BB2Util.isNotEmptyString(importCompanyId))
        {
            hql += " and ec.importCompany = :IMPORTCOMPANYID ";
            map.put("IMPORTCOMPANYID", importCompanyId);
        }
        if(BB2Util.isNotEmptyString(ecnDescription))
        {
            hql += " and ec.description like :ECNDESCRIPTION ";
            map.put("ECNDESCRIPTION", ecnDescription.trim()+"%");
        }
        return getCount(hql, map);
    }

    /**
     * Finds the ECN imported under a given import number and import company. Both values are
     * compared exactly.
     */
    public EngineeringChange getEngineeringChangeByImportEcnNumber(String importEc, String importCompany) throws DBAccessException
    {
        String hql = " from EngineeringChange ec where ec.importEc = :EC and ec.importCompany = :IMPORTCOMPANY";
        HashMap map = new HashMap();
        map.put("EC", importEc);
        map.put("IMPORTCOMPANY", importCompany);
        return (EngineeringChange)super.queryObject(hql, map);
    }

    /**
     * Loads the ECN as a value object, then replaces its hold flag with the one currently stored
     * on the related part or tool. A null result, or an ECN without a part number, is returned as
     * loaded.
     */
    public EngineeringChangeVO getEngineeringChange(String ec) throws DBAccessException
    {
        EngineeringChangeVO vo = (EngineeringChangeVO)findByPk(EngineeringChange.class, ec);
        if(vo!=null&&vo.getPartNumber()!=null&&!vo.getPartNumber().equals(""))
        {
            // Any partFrom other than "INVENTORY" in any case reads from Tool. This differs from
            // updatePartInfoByEcn, which chooses Tool only for "TOOL ROOM". partFrom and partType
            // must be non-null here.
            boolean isTool = !vo.getPartFrom().trim().equalsIgnoreCase("INVENTORY")?true:false;
            String partNumber = vo.getPartNumber().trim();
            String partType   = vo.getPartType().trim();
            String hql = "select ps.hold ";
            HashMap map = new HashMap();
            map.put("PN", partNumber);
            map.put("PTYPE", partType);
            if(isTool)
            {
                hql += " from Tool ps where ps.pk.partNumber = :PN and ps.pk.partType = :PTYPE";
            }
            else
            {
                hql += " from Part ps where ps.pk.partNumber = :PN and ps.pk.partType = :PTYPE";
            }

            List poList = query(hql, map);
            // When no part or tool row exists, the hold flag keeps the value it was loaded with.
            if(poList!=null&&poList.size()>0)
            {
                String holdString = (String)poList.iterator().next();
                // Any non-empty hold string counts as held. An empty string, as written by
                // updatePartInfoByEcn for released parts, counts as not held.
                boolean isHold = !holdString.equals("")?true:false;
                vo.setHold(isHold);
            }
        }
        return vo;
    }

    /**
     * Lists every ECN of one family by passing its prefix as the number pattern.
     */
    public Collection<EngineeringChangeListResult> findAllEngineeringChanges(boolean isMECN,
                                                                             String languageFlag,
                                                                             int    firstIndex,
                                                                             int    maxLength) throws DBAccessException
    {
        String ecNumberPrefix = isMECN?"MEC":"EC";
        return findEcn(ecNumberPrefix, null, null, null, languageFlag, false, isMECN, null, null, null, firstIndex, maxLength);
    }

    /**
     * Counts by number prefix alone, with no join to Part or Tool.
     */
    public int getAllEngineeringChangesCount(boolean isMECN) throws DBAccessException
    {
        String ecNumberPrefix = isMECN?"MEC":"EC";
        String hql = "select count(*) "+
                      " from EngineeringChange ec "+
                      " where ec.engineeringChangeNumber like :ECNUMBERPREFIX";
        HashMap map = new HashMap();
        map.put("ECNUMBERPREFIX", ecNumberPrefix+"%");
        return getCount(hql, map);
    }

    /**
     * Despite its name, ecRegex is used as a LIKE prefix. It must start with the family prefix, or
     * the result is empty.
     */
    public Collection<EngineeringChangeListResult> findEngineeringChangeByEcnNumberLike(String ecRegex, String languageCode,
                                                                    boolean isMECN, int    firstIndex,
                                                                    int    maxLength) throws DBAccessException
    {
        return findEcn(ecRegex, null, null, null, languageCode, false, isMECN, null, null, null, firstIndex, maxLength);
    }

    /**
     * Total that matches findEngineeringChangeByEcnNumberLike, using the same prefix rules.
     */
    public int getEngineeringChangesCountByEcnNumberLike(String ecRegex, boolean isMECN) throws DBAccessException
    {
        return getEcnCount(ecRegex, null, null, null, false, isMECN, null, null, null);
    }

    /**
     * Searches within one family by part-number prefix and optional part type.
     */
    public Collection<EngineeringChangeListResult> findEngineeringChangeByPartLike(String pnRegex, String partType,
                                                                String languageCode, boolean isMECN,
                                                                int    firstIndex, int    maxLength) throws DBAccessException
    {
        String ecNumberPrefix = isMECN?"MEC":"EC";
        return findEcn(ecNumberPrefix, new PartPK(pnRegex, partType), null, null, languageCode, false, isMECN, null, null, null, firstIndex, maxLength);
    }

    /**
     * Counts by number family and part-number prefix without joining Part or Tool. A null pattern
     * becomes "", which matches every part number.
     */
    public int getEngineeringChangesCountByPartLike(String pnRegex, String partType, boolean isMECN) throws DBAccessException
    {
        String ecNumberPrefix = isMECN?"MEC":"EC";
        pnRegex = (null == pnRegex)?"":pnRegex;
        String hql = "select count(*) from EngineeringChange as ec where  ec.engineeringChangeNumber like :ECNUMBERPREFIX and ec.partNumber like :PN ";
        HashMap map = new HashMap();
        map.put("ECNUMBERPREFIX", ecNumberPrefix+"%");
        map.put("PN", pnRegex.trim()+"%");
        // A blank part type, or "ALL", adds no type condition, as in findEcn.
        if(partType != null && !partType.trim().equals("")&&
           !partType.trim().equalsIgnoreCase("ALL"))
        {
            hql += " and ec.partType = :PTYPE ";
            map.put("PTYPE", partType.trim());
        }
        return  getCount(hql, map);
    }

    /**
     * partPk must not be null. Its number and type are used as prefix and type filters, not as an
     * exact key.
     */
    public Collection<EngineeringChangeListResult> findEngineeringChangeByPartPk(PartPK partPk, String languageFlag,
                                                                boolean isMECN, int    firstIndex,
                                                                int    maxLength) throws DBAccessException
    {
        return findEngineeringChangeByPartLike(partPk.getPartNumber(), partPk.getPartType(), languageFlag,
                                           isMECN, firstIndex, maxLength);
    }

    public int getEngineeringChangesCountByPartPk(PartPK partPk, boolean isMECN) throws DBAccessException
    {
         return   getEngineeringChangesCountByPartLike(partPk.getPartNumber(), partPk.getPartType(), isMECN);
    }

    /**
     * "OPEN" is passed as a prefix status, so any status that begins with OPEN is listed.
     */
    public Collection<EngineeringChangeListResult> findOpenEngineeringChange(String languageCode,
                                                                boolean isMECN, int    firstIndex,
                                                                int    maxLength) throws DBAccessException
    {
        String ecNumberPrefix = isMECN?"MEC":"EC";
        return findEcn(ecNumberPrefix, null, null, "OPEN", languageCode, false, isMECN, null, null, null, firstIndex, maxLength);
    }

    public int getOpenEngineeringChangesCount(boolean isMECN) throws DBAccessException
    {
        String ecNumberPrefix = isMECN?"MEC":"EC";
        return getEcnCount(ecNumberPrefix, null, null, "OPEN", false, isMECN, null, null, null);
    }

    /**
     * Lists overdue ECNs: the status is anything except exactly "CLOSED" and the due date is
     * before now. Example: an OPEN ECN due yesterday is listed, while a CLOSED one is not, however
     * late it is.
     */
    public Collection<EngineeringChangeListResult> findDueEngineeringChange(String languageCode,
                                                               boolean isMECN, int firstIndex,
                                                               int  maxLength) throws DBAccessException
    {
        String ecNumberPrefix = isMECN?"MEC":"EC";
        return findEcn(ecNumberPrefix, null, null, "CLOSED", true, languageCode, true, isMECN, null, null, null, firstIndex, maxLength);
    }

    /**
     * Total that matches findDueEngineeringChange, using the same excluded status and the same
     * date cut.
     */
    public int getDueEngineeringChangesCount(boolean isMECN) throws DBAccessException
    {
        String ecNumberPrefix = isMECN?"MEC":"EC";
        return getEcnCount(ecNumberPrefix, null, null, "CLOSED", true, true, isMECN, null, null, null);
    }

    /**
     * Checks for an ECN with exactly this number.
     */
    public boolean isEngineeringChangeNoticeExist(String ecNumber) throws DBAccessException
    {
        String hql = "select count(*) from EngineeringChange ec "+
                     " where ec.engineeringChangeNumber = :ECNUMBER";
        HashMap map = new HashMap();
        map.put("ECNUMBER", ecNumber);
        return isExist(hql, map);
    }

    /**
     * Collects the open purchase order lines and open work order lines for one part, each with
     * that part's inventory figures. Both queries join PartInventory on number and type only.
     */
    public EcnCheckOrderResult getEcnCheckOrderResult(BB2Part pk) throws DBAccessException
    {
        EcnCheckOrderResult result = new EcnCheckOrderResult();
        result.setPart(pk);
        String pohql = "select poi.dateRequired, poi.pk, poi.description, "+
                             "poi.quantityOrdered, poi.quantityReceived ,"+
                             "pt.onhand, pt.onOrderQty, pt.onDemandQty, po.vendorId "+
                             "from PurchaseOrderItem as poi, PurchaseOrder as po, PartInventory as pt "+
                             " where poi.pk.purchaseOrderNumber=po.purchaseOrderNumber and poi.status= :STATUS "+
                             "and poi.partNumber = :PN "+
                             "and poi.partType = :PTYPE "+
                             "and poi.partFrom =:PF "+
                             " and poi.partNumber=pt.pk.partNumber and poi.partType=pt.pk.partType "+
                             "order by poi.pk.purchaseOrderNumber,poi.pk.purchaseOrderItemNumber asc";

        // The same parameter map is reused for the work order query, because both queries bind the
        // same four values.
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        map.put("PN", pk.getPartNumber());
        map.put("PTYPE", pk.getPartType());
        map.put("PF", pk.getPartFrom());
        List list = query(pohql, map);

        if(list!=null&&list.size()>0)
        {
            Iterator it = list.iterator();
            // The lines go into a HashSet, so the order given by the query is not kept.
            Set poItems = new HashSet();
            while(it.hasNext())
            {
                Object items[] = (Object[])it.next();
                java.util.Date delivery = (java.util.Date)items[0];
                PurchaseOrderItemPK itemPk = (PurchaseOrderItemPK)items[1];
                String description = (String)items[2];
                BigDecimal qty = (BigDecimal)items[3];
                BigDecimal rec = (BigDecimal)items[4];
                BigDecimal hand = (BigDecimal)items[5];
                BigDecimal order = (BigDecimal)items[6];
                BigDecimal demand = (BigDecimal)items[7];
                String vendor = (String)items[8];

                EcnPOOrderResult itemResult = new EcnPOOrderResult();
                itemResult.setPoItemPk(itemPk);
                itemResult.setDelivery(delivery);
                itemResult.setDescription(description);
                itemResult.setVendorId(vendor);
                itemResult.setQty(qty);
                itemResult.setRecQty(rec);
                itemResult.setOnhand(hand);
                itemResult.setOnorder(order);
                itemResult.setOndemand(demand);
                poItems.add(itemResult);
            }
            // The purchase order set is assigned only when rows were found. Otherwise the result
            // keeps whatever EcnCheckOrderResult starts with.
            result.setPoOrderItems(poItems);
        }

        // Same shape as the purchase order query, but reading work order lines and their assembled
        // quantity.
        String wohql = "select woi.dateRequired, woi.pk, woi.description, "+
                             "woi.quantity, woi.quantityAsm  ,"+
                             "pt.onhand, pt.onOrderQty, pt.onDemandQty, wo.vendorId "+
                             "from WorkOrderItem as woi, WorkOrder as wo, PartInventory as pt "+
                             " where woi.pk.workOrderNumber=wo.workOrderNumber and woi.status = :STATUS "+
                             "and woi.partNumber = :PN "+
                             "and woi.partType = :PTYPE "+
                             "and woi.partFrom =:PF "+
                             " and woi.partNumber=pt.pk.partNumber and woi.partType=pt.pk.partType "+
                             "order by woi.pk.workOrderNumber,woi.pk.workOrderItemNumber asc";

        list = query(wohql, map);
        if(list!=null&&list.size()>0)
        {
            Iterator it = list.iterator();
            Set woItems = new HashSet();
            while(it.hasNext())
            {
                Object items[] = (Object[])it.next();
                java.util.Date delivery = (java.util.Date)items[0];
                WorkOrderItemPK itemPk = (WorkOrderItemPK)items[1];
                String description = (String)items[2];
                BigDecimal qty = (BigDecimal)items[3];
                BigDecimal rec = (BigDecimal)items[4];
                BigDecimal hand = (BigDecimal)items[5];
                BigDecimal order = (BigDecimal)items[6];
                BigDecimal demand = (BigDecimal)items[7];
                String vendor = (String)items[8];

                EcnWOOrderResult itemResult = new EcnWOOrderResult();
                itemResult.setWoItemPk(itemPk);
                itemResult.setDelivery(delivery);
                itemResult.setDescription(description);
                itemResult.setVendorId(vendor);
                itemResult.setQty(qty);
                // The assembled quantity at index 4 is stored through setAsm.
                itemResult.setAsm(rec);
                itemResult.setOnhand(hand);
                itemResult.setOnorder(order);
                itemResult.setOndemand(demand);
                woItems.add(itemResult);
            }
            // The work order set, like the purchase order set, is assigned only when rows exist.
            result.setWoOrderItems(woItems);
        }
       return result;
    }

    /**
     * Looks up an ECN for this part whose status is OPEN or NOT APPROVED. Number, type and origin
     * must all match.
     */
    public String getOpenECNFor(BB2Part part) throws DBAccessException
    {
        String hql  = "select engineeringChangeNumber from EngineeringChange "+
                     "where partNumber=:PN "+
                     "and partType=:PA "+
                     "and partFrom=:PF "+
                      "and (status='OPEN' or status='NOT APPROVED')";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PN", part.getPartNumber());
        map.put("PA", part.getPartType());
        map.put("PF", part.getPartFrom());
        return (String)queryObject(hql, map);
    }

    /**
     * Reads the current revision from Part when partFrom is "INVENTORY" in any case, and from Tool
     * otherwise. partFrom must not be null.
     */
    public String getOldRev(BB2Part part) throws DBAccessException
    {
        String hql = "";
        if(part.getPartFrom().equalsIgnoreCase("INVENTORY"))
        {
            hql = "select revision from Part where pk.partNumber=:PN and pk.partType=:PA ";
        }
        else
        {
            hql = "select revision from Tool where pk.partNumber=:PN and pk.partType=:PA ";
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PN", part.getPartNumber());
        map.put("PA", part.getPartType());
        return (String)queryObject(hql, map);
    }
    
    /**
     * Loads the persistence object for one attached document, keyed by its control number.
     */
    public EngineeringChangeDocument getEngineeringChangeDocumentPOById(Long controlNumber) throws DBAccessException 
    {
    	return (EngineeringChangeDocument)findPoByPk(EngineeringChangeDocument.class, controlNumber);
    }

    public EngineeringChangeDocumentVO getEngineeringChangeDocumentById(Long controlNumber) throws DBAccessException {
    	return (EngineeringChangeDocumentVO)findByPk(EngineeringChangeDocument.class, controlNumber);
    }    

    /**
     * The document's getIi value is passed to add as its key.
     */
    public void addEngineeringChangeDocumentPo( EngineeringChangeDocument po) throws DBAccessException
    {
        add(po, po.getIi());
    }
    
    public void updateEngineeringChangeDocument( EngineeringChangeDocument po) throws DBAccessException
    {        
        update(po);
    }
    
    /**
     * Deletes the document with this key.
     */
    public void deleteEngineeringChangeDocument( Long pk) throws DBAccessException
    {
    	deletePO(EngineeringChangeDocument.class, pk);
    }    
    
    /**
     * Returns the ECN's documents in ascending ii order, converted to value objects.
     */
    public List<EngineeringChangeDocumentVO> findEngineeringChangeDocumentInfo(String engineeringChangeNumber) throws DBAccessException 
    {
    	String hql = "from EngineeringChangeDocument ec_pdf  where ec_pdf.engineeringChangeNumber = :ENGINEERINGCHANGENUMBER  order by ii asc ";
    	HashMap map = new HashMap();
    	map.put("ENGINEERINGCHANGENUMBER", engineeringChangeNumber);
    	return PVFactory.getInstance().getVOList(query(hql, map));
    }

    /**
     * Runs a paged query whose rows are ECNReview objects and converts each one. It returns an
     * empty list, not null, when there are no rows.
     */
    private List findECNControl(String hql, HashMap map,int firstIndex,
	            int maxLength) throws DBAccessException {
		List result = new ArrayList();
		List poList = query(hql, map,firstIndex, maxLength);
		if (null == poList || poList.size() == 0) {
			return result;
		}
		Iterator it = poList.iterator();
		while (it.hasNext()) {
			result.add(PVFactory.getInstance().getVO((ECNReview) it.next()));
		}
		return result;
	}

	public Collection<ECNReviewVO> findAllECNControl(int firstIndex, int maxLength)
			throws DBAccessException {

		// Review entries are listed by employee id, and no parameters are bound.
		String hql = "from ECNReview order by employeeId asc";

		return findECNControl(hql, null, firstIndex, maxLength);
	}

	public int getAllECNControlCount() throws DBAccessException {

		String hql = "select count(*) from ECNReview ";

		return getCount(hql, null);
	}

	/**
	 * Employee id is the primary key of a review entry.
	 */
	public ECNReviewVO getECNControlByEmployeeId(String employeeId)
			throws DBAccessException {

		return (ECNReviewVO) findByPk(ECNReview.class, employeeId);

	}

	/**
	 * Finds the review entry whose employee id equals the refId of the user with this user name.
	 * Only the first row is fetched, and null means no match.
	 */
	public ECNReviewVO getECNControlByBizBoxUserNumber(String bizboxUserName)
			throws DBAccessException {

		String hql = "select pa from ECNReview as pa, BizboxUser as user where pa.employeeId=user.refId and user.userName = :BIZBOXUSERNAME";
		HashMap map = new HashMap();
		map.put("BIZBOXUSERNAME", bizboxUserName);
		List poList = query(hql, map, 0, 1);
		if (null == poList || poList.size() == 0) {
			return null;
		}
		ECNReview po = (ECNReview) poList.get(0);
		return (ECNReviewVO) PVFactory.getInstance().getVO(po);

	}

	/**
	 * Unlike the lookup above, this matches the userName field stored on the review entry itself.
	 * It returns only the first match, or null.
	 */
	public ECNReviewVO getECNControlByUserName(String userName)
    throws DBAccessException
    {
		String hql = "from ECNReview where userName = :BIZBOXUSERNAME";
		HashMap map = new HashMap();
		map.put("BIZBOXUSERNAME", userName);
		List poList = findECNControl(hql, map, 0, 1);
		if (poList != null && poList.size() > 0)
		{
		return (ECNReviewVO) poList.get(0);
	        }
		else
		{
		return null;
		}
       }

	/**
	 * Checks whether a review entry exists for this employee id.
	 */
	public boolean isECNControlRecorded(String employeeId)
			throws DBAccessException {

		String hql = "select count(*) from ECNReview where employeeId = :EMPLOYEEID";
		HashMap map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		return isExist(hql, map);

	}

	/**
	 * The user name is matched as a prefix, and the text is not trimmed.
	 */
	public Collection<ECNReviewVO> findECNControlByUserName(String userNameLike,
			int firstIndex, int maxLength) throws DBAccessException {

		String hql = "from ECNReview where userName like :USERNAMELIKE";
		HashMap map = new HashMap();
		map.put("USERNAMELIKE", userNameLike + "%");

		return findECNControl(hql, map, firstIndex, maxLength);
	}

	/**
	 * Total that matches findECNControlByUserName, with the same untrimmed prefix.
	 */
	public int getECNControlCountByUserName(String userNameLike)
        throws DBAccessException
     {

    	String hql = "select count(*) from ECNReview where userName like :USERNAMELIKE";
	    HashMap map = new HashMap();
	    map.put("USERNAMELIKE", userNameLike + "%");

	    return getCount(hql, map);

     }
    
    /**
     * Adds a review entry keyed by employee id and returns the stored object converted back.
     */
    public ECNReviewVO addECNControl(
            ECNReviewVO vo)
    throws DBAccessException {

            ECNReview po = (ECNReview)PVFactory.getInstance().getPO(vo);
            ECNReview result = (ECNReview)add(po, po.getEmployeeId());
            return (ECNReviewVO)PVFactory.getInstance().getVO(result);
    }

    /**
     * Converts the value object and updates the stored review entry.
     */
    public void updateECNControl(
            ECNReviewVO vo)
    throws DBAccessException {

        ECNReview po = (ECNReview)PVFactory.getInstance().getPO(vo);
                update(po);

    }

    /**
     * Deletes the review entry with this employee id.
     */
    public void deleteECNControl(
             String employeeId)
    throws DBAccessException {

        deletePO(ECNReview.class, employeeId);
    }
}
