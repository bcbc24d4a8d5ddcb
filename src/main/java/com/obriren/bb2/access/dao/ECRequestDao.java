package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.ECRReview;
import com.obriren.bb2.access.po.EngineeringChangeRequest;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ECRReviewVO;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common2.BB2Account;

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
        add(PVFactory.getInstance().getPO(vo), vo.getEngineeringChangeRequestNumber());
    }

    public void updateECRequest(EngineeringChangeRequestVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public void updateECRequestPo(EngineeringChangeRequest po) throws DBAccessException {
        update(po);
    }

    public EngineeringChangeRequestVO getECRequest(String ecrNumber) throws DBAccessException {
        return (EngineeringChangeRequestVO) findByPk(EngineeringChangeRequest.class, ecrNumber);
    }

    public EngineeringChangeRequest getECRequestPo(String ecrNumber) throws DBAccessException {
        return (EngineeringChangeRequest) findPoByPk(EngineeringChangeRequest.class, ecrNumber);
    }

    public boolean isECRExistent(String ecrNumber) throws DBAccessException {
        return isExist(EngineeringChangeRequest.class, ecrNumber);
    }

    /**
     * The next free request number: the company's request prefix ("M" in front for tools)
     * followed by the greatest stored suffix plus one, zero-padded to the company's digits.
     * For example prefix ECR with 5 digits after ECR00041 gives ECR00042.
     */
    public String getMaxEcrNumber(boolean isTool) throws DBAccessException {
        CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
        String prefix = company.getEngineeringChangeRequestPrefix();
        int digits = company.getEngineeringChangeRequestDigits();
        if (prefix == null)
            prefix = "";
        prefix = prefix.trim();
        if (isTool)
            prefix = "M" + prefix;
        // each '_' wildcard matches exactly one character
        String like = prefix;
        for (int ii = 0; ii < digits; ii++)
            like += "_";
        String hql = "select ecr.engineeringChangeRequestNumber from EngineeringChangeRequest ecr " +
                     "where ecr.engineeringChangeRequestNumber like :ECR_PREFIX " +
                     "order by ecr.engineeringChangeRequestNumber desc";
        HashMap map = new HashMap();
        map.put("ECR_PREFIX", like);
        String max = (String) queryObject(hql, map);
        int next = 1;
        if (max != null && !max.trim().equals("")) {
            try {
                next = Integer.parseInt(max.trim().substring(prefix.length())) + 1;
            } catch (NumberFormatException ex) {
                logger.warn("ECR number without numeric suffix: " + max);
            }
        }
        String suffix = String.valueOf(next);
        while (suffix.length() < digits)
            suffix = "0" + suffix;
        return (prefix + suffix).toUpperCase();
    }

    /* -------------- ECRReview -------------*/
    public ECRReviewVO addECRControl(ECRReviewVO vo) throws DBAccessException {
        add(PVFactory.getInstance().getPO(vo), vo.getEmployeeId());
        return getECRControlByEmployeeId(vo.getEmployeeId());
    }

    public ECRReviewVO getECRControlByEmployeeId(String employeeId) throws DBAccessException {
        return (ECRReviewVO) findByPk(ECRReview.class, employeeId);
    }

    public boolean isECRControlRecorded(String employeeId) throws DBAccessException {
        return isExist(ECRReview.class, employeeId);
    }

    /**
     * Review records are listed by employee id.
     */
    public List findAllECRControl(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from ECRReview order by employeeId asc";
        return PVFactory.getInstance().getVOList(query(hql, null, firstIndex, maxLength));
    }

    public int getAllECRControlCount() throws DBAccessException {
        return getCount("select count(*) from ECRReview ", null);
    }

    /**
     * Review record of the employee linked to the given login user name; null when none.
     */
    public ECRReviewVO getECRControlByBizBoxUserNumber(String bizboxUserName) throws DBAccessException {
        String hql = "select pa from ECRReview as pa, BizboxUser as user where pa.employeeId=user.refId and user.userName = :BIZBOXUSERNAME";
        HashMap map = new HashMap();
        map.put("BIZBOXUSERNAME", bizboxUserName);
        List poList = query(hql, map, 0, 1);
        if (null == poList || poList.size() == 0)
            return null;
        return (ECRReviewVO) PVFactory.getInstance().getVO((ECRReview) poList.get(0));
    }

    public ECRReviewVO getECRControlByUserName(String userName) throws DBAccessException {
        String hql = "from ECRReview where userName = :USERNAME";
        HashMap map = new HashMap();
        map.put("USERNAME", userName);
        List poList = query(hql, map, 0, 1);
        if (null == poList || poList.size() == 0)
            return null;
        return (ECRReviewVO) PVFactory.getInstance().getVO((ECRReview) poList.get(0));
    }

    /**
     * User name search is a prefix match.
     */
    public List findECRControlByUserName(String userNameLike, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from ECRReview where userName like :USERNAMELIKE order by employeeId asc";
        HashMap map = new HashMap();
        map.put("USERNAMELIKE", userNameLike + "%");
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getECRControlCountByUserName(String userNameLike) throws DBAccessException {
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
