/*
 * Accepts an engineering change request number made of the company's configured prefix followed by
 * exactly the configured count of digits. After the inherited non-empty check, execute loads the
 * company settings and requires them to be non-null through a NotNullChecker. It then builds the
 * regex and matches the whole value. A settings lookup failure is wrapped in a BizException tagged
 * ECR.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class LegalECRNumberChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(LegalECRNumberChecker.class);

	
	public LegalECRNumberChecker(String name, String value) {
		super(name, value);
	}

	
	@Override
	public void execute() throws BizException {
		super.execute();
		try {
			String value= (String)getValue();
			
			CompanyVO company=new CompanySettingsDao(getAccount()).getCompanySettings();
			new NotNullChecker("Company Settings",company).execute();
			String ecrPrefix= company.getEngineeringChangeRequestPrefix();
			byte ecrDigits= company.getEngineeringChangeRequestDigits();
			// For example, prefix ECR with 5 digits yields ^ECR[0-9]{5}$, which accepts ECR00042
			// and rejects ECR0042.
			String ecrRegex="^"+ecrPrefix+"[0-9]{"+ecrDigits+"}$";

			if (!value.matches(ecrRegex)) {
					logger.debug("## LegalECRNumberChecker : "+super.getName()+" is ilegal ");
					throw new BizException( getName() , BIZReason.ILLEGAL_ENGINEERING_CHANGE_REQUEST);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex,"ECR");
		}
		
	}

}
