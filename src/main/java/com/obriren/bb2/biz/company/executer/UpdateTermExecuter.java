/*
 * Updates a payment term. The constructor registers null checks on the term, its key and its term
 * value, plus a filter that upper-cases the alias. It then, at once, verifies the term exists,
 * rejects negative values, restricts the discount, and derives the term value from term, discount
 * and days. It also defaults the alias to that value and rejects an alias found by
 * isOtherTermsExistWithTermAlias. execute saves through CompanySettingsDao.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.TermVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class UpdateTermExecuter extends Executer {

    private static Logger logger = Logger.getLogger(UpdateTermExecuter.class);

    private TermVO vo = null;

    /**
     * Field initializers run after super(account), so getAccount() here already sees the account
     * passed to the constructor.
     */
    private CompanySettingsDao dao = new CompanySettingsDao(getAccount());

    public UpdateTermExecuter(TermVO vo, BB2Account account) throws BizException {
        super(account);
        append(new NotNullChecker("TERM", vo)).append(new NotNullChecker("TERM_PK", vo.getIi()))
        .append(new NotNullChecker("TERM_VALUE", vo.getTerm()))
        .append(new ToUpcaseTextFilter(vo, "TERM_ALIAS", "setTermAlias", vo.getTermAlias()));

        try {
            if (!dao.isTermExist(vo.getIi())) {
                throw new BizException("TERM", BIZReason.TERM_NOT_EXIST, vo.getIi());
            }
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
        // Zero is allowed; only negative values fail with TERM_VALUE_NOT_LEGAL.
        if (vo.getTerm().intValue() < 0) {
            throw new BizException("TERM", BIZReason.TERM_VALUE_NOT_LEGAL);
        }
        // The discount goes through restrictValue with 100 before getTerm uses it, so the derived
        // term value is built from the restricted discount.
        vo.setDiscount(BB2Util.restrictValue(vo.getDiscount(), 100));
        vo.setTermValue(BB2Util.getTerm(vo.getTerm(), vo.getDiscount(), vo.getDays()));
        // A null or whitespace-only alias takes the computed term value, so the alias lookup below
        // runs with that value instead.
        if(vo.getTermAlias()==null || vo.getTermAlias().trim().equalsIgnoreCase("")){
        	vo.setTermAlias(vo.getTermValue());
        }
        try {
            if (dao.isOtherTermsExistWithTermAlias(vo.getIi(), vo.getTermAlias())) {
                throw new BizException("TERM", BIZReason.TERM_WITH_SAME_ALIAS_ALREADY_EXIST, vo.getTermAlias());
            }
        } catch (DBAccessException e) {
            throw new BizException(e);
        }

        this.vo = vo;
    }

    public Object execute() throws BizException {
        // vo is only assigned after every constructor step has passed.
        if (vo == null) {
            return null;
        }
        try {
            return dao.updateTerm(vo);
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }
}
