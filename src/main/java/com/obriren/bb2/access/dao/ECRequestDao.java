/*
 * Stores and queries engineering change requests, their documents and the ECRReview records of
 * employees, through the BaseDao helpers with HQL and named parameters. Request lists share one
 * select, findECRequestList, and one count, getECRequestListCount. Each filter is a where fragment
 * that a helper builds while filling its parameter map, and the same fragment and map feed both,
 * so a page and its total agree. getMaxEcrNumber derives the next request number from the company
 * settings, read through CompanySettingsDao, and from the highest stored number with the same
 * prefix.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.ECRReview;
import com.obriren.bb2.access.po.EngineeringChangeRequest;
import com.obriren.bb2.access.po.EngineeringChangeRequestDocument;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ECRReviewVO;
import com.obriren.bb2.common.EngineeringChangeRequestDocumentVO;
import com.obriren.bb2.common.EngineeringChangeRequestListResult;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;
import java.util.List;


/**
 * DAO for engineering change requests and for the employees allowed to approve them.
 */
public class ECRequestDao extends BaseDao {
    public ECRequestDao(BB2Account account) {
        super(account);
    }

    /* -------------- EngineeringChangeRequest -------------*/
    public void addECRequest(EngineeringChangeRequestVO vo) throws DBAccessException {
        // The request number is handed to add along with the PO converted from the VO.
        add(PVFactory.getInstance().getPO(vo), vo.getEngineeringChangeRequestNumber());
    }

    /**
     * Saves the new state of the request; the stored one, which the checkers may have loaded into
     * the session, leaves the session first.
     */
    public void updateECRequest(EngineeringChangeRequestVO vo) throws DBAccessException {
        final EngineeringChangeRequest po = (EngineeringChangeRequest) PVFactory.getInstance().getPO(vo);
        replace(EngineeringChangeRequest.class, po.getEngineeringChangeRequestNumber(), po);
    }

    /**
     * Takes a PO the caller already holds, such as one from getECRequestPo, and updates it without
     * VO conversion.
     */
    public void updateECRequestPo(EngineeringChangeRequest po) throws DBAccessException {
        update(po);
    }

    public EngineeringChangeRequestVO getECRequest(String ecrNumber) throws DBAccessException {
        return (EngineeringChangeRequestVO) findByPk(EngineeringChangeRequest.class, ecrNumber);
    }

    /**
     * Returns the persistent object itself rather than a VO; it pairs with updateECRequestPo,
     * which takes a PO.
     */
    public EngineeringChangeRequest getECRequestPo(String ecrNumber) throws DBAccessException {
        return (EngineeringChangeRequest) findPoByPk(EngineeringChangeRequest.class, ecrNumber);
    }

    public boolean isECRExistent(String ecrNumber) throws DBAccessException {
        // counted, not loaded, so that a request updated after this check is not already in the session
        HashMap map = new HashMap();
        map.put("ECR", ecrNumber);
        return isExist("select count(*) from EngineeringChangeRequest ecr where ecr.engineeringChangeRequestNumber = :ECR", map);
    }

    /**
     * The next free request number: the company's request prefix ("M" in front for tools), or
     * ECR with 5 digits when none is set, followed by the greatest stored suffix plus one,
     * zero-padded to the digits.
     * For example prefix ECR with 5 digits after ECR00041 gives ECR00042.
     */
    public String getMaxEcrNumber(boolean isTool) throws DBAccessException {
        // Settings are read on each call through a new CompanySettingsDao bound to this DAO's
        // account.
        CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
        String prefix = company.getEngineeringChangeRequestPrefix();
        int digits = company.getEngineeringChangeRequestDigits();
        // without a company rule, requests are numbered as ECR and five digits, as the EC numbers are
        if (prefix == null || prefix.trim().equals("") || digits <= 2) {
            prefix = "ECR";
            digits = 5;
        }
        // Upper-casing here means the like pattern, the substring offset and the returned number
        // all use the same prefix.
        prefix = prefix.trim().toUpperCase();
        // as for change numbers: without a prefix or with too few digits, "ECR" and 5 digits
        if (prefix.equals("") || digits <= 2) {
            prefix = "ECR";
            digits = 5;
        }
        // The M is added after upper-casing and before the pattern is built. ECR_____ cannot match
        // the longer MECR00041 and MECR_____ cannot match ECR00041, so tools and other requests
        // are numbered apart.
        if (isTool)
            prefix = "M" + prefix;
        // each '_' wildcard matches exactly one character
        String like = prefix;
        // With prefix ECR and 5 digits the pattern is ECR_____, which only matches numbers of
        // exactly eight characters beginning with ECR.
        for (int ii = 0; ii < digits; ii++)
            like += "_";
        // Descending string order puts the greatest number first. Every match has the same length,
        // so for digit suffixes string order and numeric order agree.
        String hql = "select ecr.engineeringChangeRequestNumber from EngineeringChangeRequest ecr " +
                     "where ecr.engineeringChangeRequestNumber like :ECR_PREFIX " +
                     "order by ecr.engineeringChangeRequestNumber desc";
        HashMap map = new HashMap();
        map.put("ECR_PREFIX", like);
        String max = (String) queryObject(hql, map);
        // With no stored match numbering starts at 1, giving ECR00001 under the defaults.
        int next = 1;
        if (max != null && !max.trim().equals("")) {
            try {
                // The text after the prefix is parsed: for MECR00041 with prefix MECR the
                // substring is 00041, read as 41, so next is 42. A non-numeric suffix logs the
                // warning and leaves next at 1.
                next = Integer.parseInt(max.trim().substring(prefix.length())) + 1;
            } catch (NumberFormatException ex) {
                logger.warn("ECR number without numeric suffix: " + max);
            }
        }
        String suffix = String.valueOf(next);
        // Zeros are added on the left up to the digit count. A longer suffix is kept whole, so
        // 100000 with 5 digits yields ECR100000.
        while (suffix.length() < digits)
            suffix = "0" + suffix;
        return (prefix + suffix).toUpperCase();
    }

    public void deleteECRequest(EngineeringChangeRequestVO vo) throws DBAccessException {
        deletePO(EngineeringChangeRequest.class, vo.getEngineeringChangeRequestNumber());
    }

    /* -------------- EngineeringChangeRequestDocument -------------*/
    public EngineeringChangeRequestDocumentVO getECRDocumentById(Long ii) throws DBAccessException {
        return (EngineeringChangeRequestDocumentVO) findByPk(EngineeringChangeRequestDocument.class, ii);
    }

    public EngineeringChangeRequestDocument getECRDocumentPoById(Long ii) throws DBAccessException {
        return (EngineeringChangeRequestDocument) findPoByPk(EngineeringChangeRequestDocument.class, ii);
    }

    public void addECRDocumentPo(EngineeringChangeRequestDocument po) throws DBAccessException {
        add(po, null);
    }

    public void updateECRDocumentPo(EngineeringChangeRequestDocument po) throws DBAccessException {
        update(po);
    }

    public void deleteECRDocument(Long ii) throws DBAccessException {
        deletePO(EngineeringChangeRequestDocument.class, ii);
    }

    /**
     * The documents of the request in control number order.
     */
    public List findECRDocuments(String ecrNumber) throws DBAccessException {
        // Matches the request number by equality; PVFactory converts each row to its VO.
        String hql = "from EngineeringChangeRequestDocument doc where doc.engineeringChangeRequestNumber = :ECRNUMBER " +
                "order by doc.ii asc";
        HashMap map = new HashMap();
        map.put("ECRNUMBER", ecrNumber);
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    /* -------------- request lists -------------*/
    private static final String ECR_LIST_SELECT = "select ecr.engineeringChangeRequestNumber as ecrNumber, ecr.status as status " +
            "from EngineeringChangeRequest ecr where 1=1 ";

    /**
     * The ascending request number order is appended after the fragment, so fragments must not
     * carry an order by of their own.
     */
    private List findECRequestList(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
        return findByHqlTransformer(ECR_LIST_SELECT + where + " order by ecr.engineeringChangeRequestNumber asc",
                map, EngineeringChangeRequestListResult.class, firstIndex, maxLength);
    }

    private int getECRequestListCount(String where, HashMap map) throws DBAccessException {
        // Counts over the same 1=1 base and fragment, so one map works for both the list and the
        // count.
        return getCount("select count(*) from EngineeringChangeRequest ecr where 1=1 " + where, map);
    }

    public List findAllECRequests(int firstIndex, int maxLength) throws DBAccessException {
        // An empty fragment and an empty map list every request.
        return findECRequestList("", new HashMap(), firstIndex, maxLength);
    }

    public int getAllECRequestsCount() throws DBAccessException {
        return getECRequestListCount("", new HashMap());
    }

    /**
     * Request number is a prefix match.
     */
    public List findECRequestByEcrNumberLike(String ecrNumber, int firstIndex, int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // ecrNumberWhere fills the map while returning the fragment. Both arguments are evaluated
        // before findECRequestList runs, so the map already holds ECRNUMBER.
        return findECRequestList(ecrNumberWhere(ecrNumber, map), map, firstIndex, maxLength);
    }

    public int getECRequestCountByEcrNumberLike(String ecrNumber) throws DBAccessException {
        HashMap map = new HashMap();
        return getECRequestListCount(ecrNumberWhere(ecrNumber, map), map);
    }

    private String ecrNumberWhere(String ecrNumber, HashMap map) {
        // A null number becomes the bare pattern %, which matches every request with a non-null
        // number; " E12 " becomes E12%.
        map.put("ECRNUMBER", (ecrNumber == null ? "" : ecrNumber.trim()) + "%");
        return " and ecr.engineeringChangeRequestNumber like :ECRNUMBER ";
    }

    /**
     * Open requests are those whose status starts with OPEN.
     */
    public List findOpenECRequest(int firstIndex, int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN%");
        return findECRequestList(" and ecr.status like :STATUS ", map, firstIndex, maxLength);
    }

    public int getOpenECRequestsCount() throws DBAccessException {
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN%");
        return getECRequestListCount(" and ecr.status like :STATUS ", map);
    }

    /**
     * Due requests are those not CLOSED whose due date has passed.
     */
    public List findDueECRequest(int firstIndex, int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        return findECRequestList(dueWhere(map), map, firstIndex, maxLength);
    }

    public int getDueECRequestsCount() throws DBAccessException {
        HashMap map = new HashMap();
        return getECRequestListCount(dueWhere(map), map);
    }

    private String dueWhere(HashMap map) {
        // Status must differ from CLOSED exactly. The due date is compared with the current
        // instant, time included, so a request due earlier today already counts. Rows with a null
        // status or due date fail the SQL comparison and are left out.
        map.put("STATUS", "CLOSED");
        map.put("TODAY", new Date());
        return " and ecr.status != :STATUS and ecr.dueDate < :TODAY ";
    }

    /**
     * Part number, description, disposition and notes are prefix matches; part type, status,
     * priority and originator filter only when given (a part type or status of ALL, a priority of
     * 00, means any).
     */
    public List findECRequestByPartLike(String partNumber, String partType, String description, String disposition,
            String notes, String status, String priority, String originator, int firstIndex, int maxLength)
            throws DBAccessException {
        HashMap map = new HashMap();
        // partLikeWhere fills the map as it builds the fragment; only arguments that pass its
        // blank and ALL tests add a clause.
        String where = partLikeWhere(partNumber, partType, description, disposition, notes, status, priority, originator, map);
        return findECRequestList(where, map, firstIndex, maxLength);
    }

    public int getECRequestsCountByPartLike(String partNumber, String partType, String description, String disposition,
            String notes, String status, String priority, String originator) throws DBAccessException {
        HashMap map = new HashMap();
        String where = partLikeWhere(partNumber, partType, description, disposition, notes, status, priority, originator, map);
        return getECRequestListCount(where, map);
    }

    private String partLikeWhere(String partNumber, String partType, String description, String disposition,
            String notes, String status, String priority, String originator, HashMap map) {
        String where = "";
        // Each non-blank filter adds one clause and one parameter under its own name. Part number,
        // description, disposition and notes get a trailing % for a prefix match; the rest are
        // equality tests. With only partNumber " 12 " and status OPEN given, the fragment is
        // partNumber like 12% and status = OPEN.
        if (!isBlank(partNumber)) {
            where += " and ecr.partNumber like :PN ";
            map.put("PN", partNumber.trim() + "%");
        }
        // ALL is compared ignoring case, so all or All also mean any part type.
        if (!isBlank(partType) && !partType.trim().equalsIgnoreCase("ALL")) {
            where += " and ecr.partType = :PTYPE ";
            map.put("PTYPE", partType.trim());
        }
        if (!isBlank(description)) {
            where += " and ecr.description like :DESCRIPTION ";
            map.put("DESCRIPTION", description.trim() + "%");
        }
        if (!isBlank(disposition)) {
            where += " and ecr.dispositionOfChange like :DISPOSITION ";
            map.put("DISPOSITION", disposition.trim() + "%");
        }
        // The notes filter searches closedOutPrivateNotes.
        if (!isBlank(notes)) {
            where += " and ecr.closedOutPrivateNotes like :NOTES ";
            map.put("NOTES", notes.trim() + "%");
        }
        if (!isBlank(status) && !status.trim().equalsIgnoreCase("ALL")) {
            where += " and ecr.status = :STATUS ";
            map.put("STATUS", status.trim());
        }
        // Priority is compared with Constant.ECRPriority.ALL by plain equals, which is
        // case-sensitive, unlike the ALL tests above.
        if (!isBlank(priority) && !priority.trim().equals(Constant.ECRPriority.ALL)) {
            where += " and ecr.ecrPriority = :PRIORITY ";
            map.put("PRIORITY", priority.trim());
        }
        // Originator is an exact match after trimming, not a prefix.
        if (!isBlank(originator)) {
            where += " and ecr.originator = :ORIGINATOR ";
            map.put("ORIGINATOR", originator.trim());
        }
        return where;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().equals("");
    }

    /* -------------- ECRReview -------------*/
    public ECRReviewVO addECRControl(ECRReviewVO vo) throws DBAccessException {
        // The employee id goes to add with the PO, and the record is read back by that id, so the
        // caller gets the stored row as a VO.
        add(PVFactory.getInstance().getPO(vo), vo.getEmployeeId());
        return getECRControlByEmployeeId(vo.getEmployeeId());
    }

    public ECRReviewVO getECRControlByEmployeeId(String employeeId) throws DBAccessException {
        return (ECRReviewVO) findByPk(ECRReview.class, employeeId);
    }

    public boolean isECRControlRecorded(String employeeId) throws DBAccessException {
        // Checked by the ECRReview primary key, the employee id.
        return isExist(ECRReview.class, employeeId);
    }

    public List findAllECRControl(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from ECRReview order by employeeId asc";
        // A null map stands for no parameters; rows are ordered by employee id.
        return PVFactory.getInstance().getVOList(query(hql, null, firstIndex, maxLength));
    }

    public int getAllECRControlCount() throws DBAccessException {
        return getCount("select count(*) from ECRReview ", null);
    }

    /**
     * Review record of the employee linked to the given login user name; null when none.
     */
    public ECRReviewVO getECRControlByBizBoxUserNumber(String bizboxUserName) throws DBAccessException {
        // Joins the review records to BizboxUser, where refId holds the employee id, and filters
        // on the login user name.
        String hql = "select pa from ECRReview as pa, BizboxUser as user where pa.employeeId=user.refId and user.userName = :BIZBOXUSERNAME";
        HashMap map = new HashMap();
        map.put("BIZBOXUSERNAME", bizboxUserName);
        // Only one row is fetched (start 0, length 1). The query has no order by, so if several
        // rows match, this code does not fix which one comes back.
        List poList = query(hql, map, 0, 1);
        if (null == poList || poList.size() == 0)
            return null;
        return (ECRReviewVO) PVFactory.getInstance().getVO((ECRReview) poList.get(0));
    }

    public ECRReviewVO getECRControlByUserName(String userName) throws DBAccessException {
        // Looks up by the userName stored on the review record itself, without the BizboxUser
        // join.
        String hql = "from ECRReview where userName = :USERNAME";
        HashMap map = new HashMap();
        map.put("USERNAME", userName);
        List poList = query(hql, map, 0, 1);
        if (null == poList || poList.size() == 0)
            return null;
        return (ECRReviewVO) PVFactory.getInstance().getVO((ECRReview) poList.get(0));
    }

    public List findECRControlByUserName(String userNameLike, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from ECRReview where userName like :USERNAMELIKE order by employeeId asc";
        HashMap map = new HashMap();
        // The text is a prefix match and is not trimmed; a null argument becomes the literal
        // pattern null%.
        map.put("USERNAMELIKE", userNameLike + "%");
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getECRControlCountByUserName(String userNameLike) throws DBAccessException {
        // Same pattern as findECRControlByUserName, so the count matches that list.
        String hql = "select count(*) from ECRReview where userName like :USERNAMELIKE";
        HashMap map = new HashMap();
        map.put("USERNAMELIKE", userNameLike + "%");
        return getCount(hql, map);
    }

    public void updateECRControl(ECRReviewVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public void deleteECRControl(String employeeId) throws DBAccessException {
        deletePO(ECRReview.class, employeeId);
    }
}
