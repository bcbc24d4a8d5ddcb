/*
 * Reads and writes design control records and their attached documents through the BaseDao
 * helpers, converting between value objects and persistent objects with PVFactory. Most list
 * queries go through findDcs, which builds HQL by appending prefix LIKE filters, joins each design
 * control to its Part row, and maps the selected columns into DesignControlListResult objects.
 * Each list method has a separate count method that builds its own query. New numbers come from
 * reading the current highest value: a native regular-expression search for design control
 * numbers, and a descending scan for document identifiers.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.DesignControl;
import com.obriren.bb2.access.po.DesignControlDocument;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DesignControlDocumentVO;
import com.obriren.bb2.common.DesignControlListResult;
import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.type.StandardBasicTypes;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class EngineeringDCDao extends BaseDao {

    public EngineeringDCDao(BB2Account account) {
        super(account);
    }

    public void addDC(DesignControlVO dc) throws DBAccessException {
        // PVFactory turns the value object into its persistent form before saving, and the design
        // control number is passed to add along with it.
        DesignControl entity = (DesignControl)PVFactory.getInstance().getPO(dc);
        add(entity, entity.getDesignControlNumber());
    }

    public void updateDC(DesignControlVO dc)  throws DBAccessException {
        DesignControl entity = (DesignControl)PVFactory.getInstance().getPO(dc);
        // Unlike EquipmentDao.updateEquipment, no row is loaded first; the object built from the
        // value object goes straight to update.
        update(entity);
    }

    public void deleteDc(DesignControlVO dc) throws DBAccessException {
        DesignControl entity = (DesignControl)PVFactory.getInstance().getPO(dc);
        delete(entity);
    }

    public void setDesignControlLastUserName(String designControlNumber, String userName) throws DBAccessException {
        // A bulk HQL update that changes only lastChangeUser without loading the entity; a number
        // that matches no row updates nothing.
        String hql = "update DesignControl set lastChangeUser = :USERNAME where designControlNumber = :DCNUMBER";
        Map param = new HashMap();
        param.put("USERNAME", userName);
        param.put("DCNUMBER", designControlNumber);
        updateByHql(hql, param);
    }

    public int getAllDCsCount() throws DBAccessException{

        // Counts every DesignControl row, with no filters and without the Part join that the list
        // queries use.
        return getObjectCount("DesignControl");
    }

    public DesignControlVO getDCByDcNumber(String dcNumber)  throws DBAccessException {
        // findByPk is given the persistent class, and its result is cast to the value-object type.
        return (DesignControlVO)findByPk(DesignControl.class, dcNumber);
    }


    /**
     * Each non-blank filter adds one condition and one named parameter, so the query text and the
     * map stay paired. Text filters are prefix matches because a trailing % is appended to the
     * value. firstIndex and maxLength choose the page passed to query.
     */
    private List findDcs(String dcNumberLike, PartPK partPk, String engineerNameLike, String status, String projectDescription, boolean isDue, int firstIndex, int maxLength) throws DBAccessException {
        // The inner join on both part number and part type means a design control whose part has
        // no Part row is left out of the results.
        String hql = "select dc.designControlNumber,  dc.partNumber,  dc.partType,  dc.projectDescription,  dc.openDate,  dc.dueDate,  dc.projectEngineer,  dc.status,  ps.description  from DesignControl dc, Part ps  where ps.pk.partNumber = dc.partNumber  and ps.pk.partType = dc.partType ";
        Map param = new HashMap();
        if (dcNumberLike != null && !dcNumberLike.trim().equals("")) {
            hql += " and dc.designControlNumber like :DCNUMBER ";
            // A trimmed input of D1 becomes the pattern D1%, matching D1, D100, D1A and so on.
            param.put("DCNUMBER", dcNumberLike.trim() + "%");
        }

        if (partPk != null && partPk.getPartNumber() != null && !partPk.getPartNumber().trim().equals("")) {
            hql += " and dc.partNumber like :PN ";
            param.put("PN", partPk.getPartNumber().trim() + "%");
        }
        // A part type of ALL, in any letter case, is treated like a blank one and adds no filter.
        if (partPk != null && partPk.getPartType() !=null && !partPk.getPartType().trim().equals("") && !partPk.getPartType().trim().equalsIgnoreCase("ALL")) {
            hql += " and dc.partType = :PTYPE ";
            param.put("PTYPE", partPk.getPartType().trim());
        }
        // Unlike the other text filters, the engineer name is neither trimmed nor checked for
        // blank-after-trim, so any spaces stay in the pattern.
        if (engineerNameLike != null && !engineerNameLike.equals("")) {
            hql += " and dc.projectEngineer like :ENGINEERNAME ";
            param.put("ENGINEERNAME", engineerNameLike + "%");
        }

        // Status is checked trimmed but bound untrimmed; with OPEN from findOpenDCs, the pattern
        // is OPEN%.
        if (status != null && !status.trim().equals("")) {
            hql += " and dc.status like :STATUS ";
            param.put("STATUS", status + "%");
        }

        if (BB2Util.isNotEmptyString(projectDescription)) {
            hql += " and dc.projectDescription like :PROJECTDESCRIPTION ";
            param.put("PROJECTDESCRIPTION", projectDescription.trim() + "%");
        }

        // Past due means a due date earlier than the current time, bound as a java.sql.Date.
        if (isDue) {
            hql += " and dc.dueDate < :DUDATE ";
            param.put("DUDATE", new java.sql.Date(System.currentTimeMillis()));
        }

        // Descending order puts the highest design control numbers first, and the page window is
        // taken from this ordered list.
        hql += " order by dc.designControlNumber desc ";

        List poList = query(hql, param, firstIndex, maxLength);
        List result = new ArrayList();

        // A null or empty result from query yields an empty list, never null.
        if (poList != null && poList.size() != 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                // Each row is an Object[] in select order, so indexes 0 to 8 must change together
                // with the column list in the query.
                Object[] item = (Object[]) iter.next();
                String designControlNumber = (String) item[0];
                String partNumber = (String) item[1];
                String partType = (String) item[2];
                String itemProjectDescription = (String) item[3];
                java.util.Date openDate = (java.util.Date) item[4];
                java.util.Date dueDate = (java.util.Date) item[5];
                String projectEngineer = (String) item[6];
                String dcStatus = (String) item[7];
                String partDescription = (String) item[8];
                PartPK pk = new PartPK(partNumber, partType);
                DesignControlListResult resultItem = new DesignControlListResult();

                resultItem.setDcNumber(designControlNumber);
                resultItem.setDueDate(dueDate);
                resultItem.setOpenDate(openDate);
                resultItem.setPartDescription(partDescription);
                resultItem.setPartPk(pk);
                resultItem.setProjectDescription(itemProjectDescription);
                resultItem.setProjectEngineer(projectEngineer);
                resultItem.setStatus(dcStatus);
                result.add(resultItem);
            }
        }
        return result;
    }

    public List findDCsByDcNumber(String dcNumberRegex, int firstIndex, int maxLength) throws DBAccessException {
        // dcNumberRegex is used as a LIKE prefix, not as a regular expression, and every other
        // filter is off.
        return findDcs(dcNumberRegex, null, null, null, null, false, firstIndex, maxLength);
    }

    public int getDCCountByDcNumber(String dcNumberRegex) throws DBAccessException {
        // Uses the same Part join as findDcs, but binds the value with no trimming or blank check:
        // a blank value gives the pattern %, and null gives null%.
        String hql = "select count(*) from DesignControl dc, Part ps  where ps.pk.partNumber = dc.partNumber  and ps.pk.partType = dc.partType and dc.designControlNumber like :DCNUMBERREGEX";
        Map param = new HashMap();
        param.put("DCNUMBERREGEX", dcNumberRegex + "%");
        return getCount(hql, param);
    }

    public List findDCsByEngineerNameLike(String engineerNameLike, int firstIndex, int maxLength) throws DBAccessException {

        return findDcs(null, null, engineerNameLike, null, null, false, firstIndex, maxLength);
    }

    public int getDCCountByEngineerNameLike(String engineerNameLike) throws DBAccessException {
        // Counts DesignControlInfo rows with no Part join, binding the name untrimmed with a
        // trailing %.
        String hql = "select count(*) from DesignControlInfo as dc where dc.projectEngineer like :ENGINEERNAME";
        Map param = new HashMap();
        param.put("ENGINEERNAME", engineerNameLike + "%");

        return getCount(hql, param);
    }

    public List findDCsByPartLike(String pnRegex, String partType, String projectDescription, int firstIndex, int maxLength) throws DBAccessException {
        // findDcs reads its part number and part type filters from this PartPK.
        PartPK partPk = new PartPK(pnRegex, partType);
        return findDcs(null, partPk, null, null, projectDescription, false, firstIndex, maxLength);
    }

    public int getDCCountByPartLike(String pnRegex, String partType, String projectDescription) throws DBAccessException {
        // Applies the part filters of findDcs to DesignControlInfo, except that the part number is
        // bound untrimmed.
        String hql = " select count(*) from DesignControlInfo as dc,Part ps" +
                "  where ps.pk.partNumber = dc.partNumber  and ps.pk.partType = dc.partType  ";

        Map param = new HashMap();
        if (pnRegex != null && !pnRegex.trim().equals("")) {
            hql += " and dc.partNumber like :PN ";
            param.put("PN", pnRegex + "%");
        }
        if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and dc.partType = :PTYPE ";
            param.put("PTYPE", partType.trim());
        }
        if (BB2Util.isNotEmptyString(projectDescription)) {
            hql += " and dc.projectDescription like :PROJECTDESCRIPTION ";
            param.put("PROJECTDESCRIPTION", projectDescription.trim() + "%");
        }
            
        return getCount(hql, param);
    }

    public List findOpenDCs(int firstIndex, int maxLength) throws DBAccessException {
        // Status OPEN is matched with LIKE as OPEN%, not by equality.
        return findDcs(null, null, null, "OPEN", null, false, firstIndex, maxLength);
    }

    public int getOpenDCCount() throws DBAccessException {
        // Matches status by equality, while findOpenDCs uses the prefix OPEN%.
        String hql = "select count(*) from DesignControlInfo as dc where dc.status = :STATUS";
        Map param = new HashMap();
        param.put("STATUS", "OPEN");
        return getCount(hql, param);
    }

    public List findPastDueDCs(int firstIndex, int maxLength) throws DBAccessException {
        // Past due combines the OPEN status prefix with isDue, which adds the due-date cutoff.
        return findDcs(null, null, null, "OPEN", null, true, firstIndex, maxLength);
    }

    public int getPastDueDCCount() throws DBAccessException {
        // The cutoff is taken once from the current time and bound as a java.sql.Date, like the
        // isDue filter in findDcs.
        java.sql.Date time = new java.sql.Date(System.currentTimeMillis());
        String hql = "select count(*) from DesignControlInfo as dc where dc.status = :STATUS and dc.dueDate < :DUEDATE";
        Map param = new HashMap();
        param.put("STATUS", "OPEN");
        param.put("DUEDATE", time);
        return getCount(hql, param);
    }

    /**
     * Returns the highest design control number made of the given prefix, the year code
     * and enough digits to reach the given total digit count.
     */
    public String getMaxEDCNumber(String edcNumber, String yearCode, int digits) throws DBAccessException {
        // The number of digits after the year code is digits minus the year code length. With
        // prefix EDC, year code 7 and digits 5, the pattern is ^EDC7[0-9]{4}$, which matches
        // EDC71234 but not EDC7123. A digits value smaller than the year code length gives a
        // negative repeat count.
        String queryRegexp = "^" + edcNumber + yearCode + "[0-9]{" + String.valueOf(digits - yearCode.length()) + "}$";
        // Native SQL with a regexp operator; every match has the same length, so descending text
        // order also puts the highest number first.
        String sql = "select dc as dc_no from dc where dc regexp :DC_REGEXP order by dc desc ";
        Map param = new HashMap();
        param.put("DC_REGEXP", queryRegexp);
        // the column is read by its label, which the driver gives only to a declared scalar
        Map types = new HashMap();
        types.put("dc_no", StandardBasicTypes.STRING);
        String maxDcNumber = (String) queryObjectWithSql(sql, param, types);

        return maxDcNumber;
    }

    public boolean isDesignControlExist(String dcNumber) throws DBAccessException {
        String hql = "select count(*) from DesignControlInfo as dc where dc.designControlNumber = :DCNUMBER";
        Map param = new HashMap();
        param.put("DCNUMBER", dcNumber);

        return isExist(hql, param);
    }

    public DesignControlDocument addDCDoc(DesignControlDocument po) throws DBAccessException {
        // The document's ii is passed to add with it, and add's returned object is cast back and
        // returned.
        return (DesignControlDocument) add(po, po.getIi());
    }

    public void updateDCDoc(DesignControlDocument po) throws DBAccessException {
        update(po);
    }

    public void updateDCDocInfo(DesignControlDocumentVO vo) throws DBAccessException {
        // Converts the value object with PVFactory first, whereas updateDCDoc expects a persistent
        // object already.
        DesignControlDocument po = (DesignControlDocument) PVFactory.getInstance().getPO(vo);
        update(po);
    }

    public DesignControlDocumentVO getDCDocByPk(Long pk) throws DBAccessException {
        // Returns a value object, whereas getDCDocPoByPk returns the persistent object from
        // findPoByPk.
        return (DesignControlDocumentVO) findByPk(DesignControlDocument.class, pk);
    }

    public DesignControlDocument getDCDocPoByPk(Long pk) throws DBAccessException {
        return (DesignControlDocument) findPoByPk(DesignControlDocument.class, pk);
    }

    public void deleteDCDocs(String dcNumber) throws DBAccessException {
        // One bulk HQL delete removes every document of the design control; if none match, nothing
        // is removed.
        String hql = "delete from DesignControlDocument where designControlNumber = :DCNUMBER";
        Map param = new HashMap();
        param.put("DCNUMBER", dcNumber);
        delete(hql, param);
    }

    public void deleteDCDocByPk(Long pk) throws DBAccessException {

        deletePO(DesignControlDocument.class, pk);
    }

    /**
     * dc and hql are final so the anonymous HibernateInvoker can use them.
     */
    public List findDCDocsByDC(final String dc) throws DBAccessException {
        final String hql = "from DesignControlDocument as doc where doc.designControlNumber = :DCNUMBER";
        // The query and the conversion of each loaded DesignControlDocument into a value object
        // both run inside the callback, using the session that execute passes in.
        Object obj = execute(new HibernateInvoker() {

            @Override
            public Object invoke(Session session) throws HibernateException {

                List list = session.createQuery(hql).setParameter("DCNUMBER", dc).list();
                List result = new ArrayList();
                // With no rows, the callback returns the new empty list rather than null.
                if (list != null && list.size() != 0) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {

                        result.add(PVFactory.getInstance().getVO((DesignControlDocument) it.next()));
                    }
                }
                return result;
            }
        });

        return (List) obj;
    }

    public int getDCDocsCountByDc(String dc) throws DBAccessException {
        String hql = "select count(*) from DesignControlDocument as doc where doc.designControlNumber = :DCNUMBER";

        Map param = new HashMap();
        param.put("DCNUMBER", dc);
        return getCount(hql, param);
    }

    public Integer getNewDesignControlDocumentIdentifier() throws DBAccessException {
        // Starts at 1, the identifier used when no document exists yet.
        Integer newIdentifier = new Integer(1);
        String hql = "select doc.ii from DesignControlDocument as doc order by doc.ii desc";
        // Only the first row of the descending list is fetched, so it holds the highest ii. If it
        // is 41, the method returns 42.
        List list = query(hql, 0, 1);
        if (list != null && list.size() != 0) {
            int ii = ((Integer) list.get(0)).intValue();
            ii++;
            newIdentifier = new Integer(ii);
        }

        return newIdentifier;
    }

    public boolean isDesignControlDocumentIdentifier(Integer dcDocumentIdentifier) throws DBAccessException {
        // Counts documents with this ii, and isExist receives that count query to produce the
        // boolean.
        String hql = "select count(*) from DesignControlDocument as doc where doc.ii = :DCDOCUMENTIDENTIFIER";
        Map param = new HashMap();
        param.put("DCDOCUMENTIDENTIFIER", dcDocumentIdentifier);

        return isExist(hql, param);
    }
}
