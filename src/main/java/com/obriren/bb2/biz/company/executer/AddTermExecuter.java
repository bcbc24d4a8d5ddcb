/*
 * Builds a Term persistence object from a TermAgent, inserts it through CompanySettingsDao and
 * returns the stored term converted back to a VO by PVFactory. The constructor registers input
 * checks, rejects a negative term, defaults a blank alias to the term value, rejects an alias
 * already in use and copies the fields into po. execute only writes.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Term;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.TermAgent;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddTermExecuter extends Executer {
	
	private static Logger logger = Logger.getLogger(AddTermExecuter.class);

	private Term po = null;
	/**
	 * Java runs field initializers after super(acc) returns, so getAccount() is called once the
	 * superclass constructor has finished.
	 */
	private CompanySettingsDao dao = new CompanySettingsDao(getAccount()); 
	
	public AddTermExecuter(TermAgent term, BB2Account acc)
			throws BizException {
		super(acc);
		
		append(new NotNullChecker("TERM_INPUT",term))
		.append(new NotNullChecker("TERM", term.getTerm()))
		.append(new ToUpcaseTextFilter(term,"TERM_ALIAS","setTermAlias",term.getTermAlias()));
		
		if (term.getTerm().intValue() < 0)
			throw new BizException("TERM", BIZReason.TERM_VALUE_NOT_LEGAL);
		
		// A null or whitespace-only alias falls back to the term value. For example, alias "  "
		// with value "NET30" becomes "NET30", and that value is what the uniqueness check below
		// tests.
		if (term.getTermAlias() == null || "".equals(term.getTermAlias().trim()))
		    term.setTermAlias(term.getTermValue());
		
		try {
			if (dao.isTermAliasExist(term.getTermAlias()))
				throw new BizException("TERM", BIZReason.TERM_ALIAS_ALREADY_EXIST);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		po = new Term();
		po.setTerm(term.getTerm());
		po.setTermValue(term.getTermValue());
		po.setTermAlias(term.getTermAlias());
		
		// The optional fields are copied only when set; otherwise po's corresponding field is left
		// untouched.
		if (term.getComments() != null)
		    po.setComments(term.getComments());
		
		if (term.getDays() != null)
		    po.setDays(term.getDays());
		
		if (term.getDiscount() != null)
		    po.setDiscount(term.getDiscount());
	}

	public Object execute() throws BizException {
		if (po == null) 
			return null;
		
		try {
			return PVFactory.getInstance().getVO(dao.addTerm(po));
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
	
}
