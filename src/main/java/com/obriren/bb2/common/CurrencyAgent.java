/*
 * Pairs a fiscal year settings object with a currency object; both start null, and nothing here
 * relates one to the other.
 */
package com.obriren.bb2.common;

public class CurrencyAgent extends VO implements java.io.Serializable {
	
	private FiscalYearSettingsVO fiscalYearSettingsVO;
	private CurrencyVO vo = null;
	
	public FiscalYearSettingsVO getFiscalYearSettingsVO() {
		return fiscalYearSettingsVO;
	}
	
	public void setFiscalYearSettingsVO(
			FiscalYearSettingsVO fiscalYearSettingsVO) {
		this.fiscalYearSettingsVO = fiscalYearSettingsVO;
	}
	
	public CurrencyVO getVo() {
		return vo;
	}
	
	public void setVo(CurrencyVO vo) {
		this.vo = vo;
	}
	
	
}
