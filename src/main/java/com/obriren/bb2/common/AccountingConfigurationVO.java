/*
 * Holds the accounting configuration switches as a mutable bean. It carries a GL style string,
 * local settings, and yes/no flags for GL approval, posting, automatic approval, carry-over,
 * journal accounts, closing entries and tax reports. It also holds the approver for each of
 * several document kinds. Each value is read and written through a plain getter and setter with no
 * checks, and no flag depends on another within this class.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * Value object of accounting configuration.
 */
public class AccountingConfigurationVO extends VO implements Serializable {

	/**
	 * Strings default to empty, so getters return "" rather than null until a setter stores null.
	 */
	private String glStyle = "";
	/**
	 * Primitive booleans default to false, so a new configuration has every flag off until set.
	 */
	private boolean useApprovalGl;
	private boolean usePostGl;
	private boolean useCarryOverPL;
	private boolean useJournalAccount;
	private String localSettings = "";
	/**
	 * Stored independently of useApprovalGl; setting this flag does not turn the other on.
	 */
	private boolean useAutoApprovalGl;
	/**
	 * Each approver field is a separate free-form string; none is checked against anything here.
	 */
	private String apOrdmApprovedBy = "";
	private String arOrcmApprovedBy = "";
	private String assetApprovedBy = "";
	private String ncrScrapApprovedBy = "";
	private String recWoApprovedBy = "";
	private String stdCostApprovedBy = "";
	private boolean useCloseEntry;
	private boolean useTaxReport;

	public String getGlStyle() {
		return glStyle;
	}

	public void setGlStyle(String glStyle) {
		this.glStyle = glStyle;
	}

	public boolean isUseApprovalGl() {
		return useApprovalGl;
	}

	public void setUseApprovalGl(boolean useApprovalGl) {
		this.useApprovalGl = useApprovalGl;
	}

	public boolean isUsePostGl() {
		return usePostGl;
	}

	public void setUsePostGl(boolean usePostGl) {
		this.usePostGl = usePostGl;
	}

	public boolean isUseCarryOverPL() {
		return useCarryOverPL;
	}

	public void setUseCarryOverPL(boolean useCarryOverPL) {
		this.useCarryOverPL = useCarryOverPL;
	}

	public boolean isUseJournalAccount() {
		return useJournalAccount;
	}

	public void setUseJournalAccount(boolean useJournalAccount) {
		this.useJournalAccount = useJournalAccount;
	}

	public String getLocalSettings() {
		return localSettings;
	}

	public void setLocalSettings(String localSettings) {
		this.localSettings = localSettings;
	}

	public boolean isUseAutoApprovalGl() {
		return useAutoApprovalGl;
	}

	public void setUseAutoApprovalGl(boolean useAutoApprovalGl) {
		this.useAutoApprovalGl = useAutoApprovalGl;
	}

	public String getApOrdmApprovedBy() {
		return apOrdmApprovedBy;
	}

	public void setApOrdmApprovedBy(String apOrdmApprovedBy) {
		this.apOrdmApprovedBy = apOrdmApprovedBy;
	}

	public String getArOrcmApprovedBy() {
		return arOrcmApprovedBy;
	}

	public void setArOrcmApprovedBy(String arOrcmApprovedBy) {
		this.arOrcmApprovedBy = arOrcmApprovedBy;
	}

	public String getAssetApprovedBy() {
		return assetApprovedBy;
	}

	public void setAssetApprovedBy(String assetApprovedBy) {
		this.assetApprovedBy = assetApprovedBy;
	}

	public String getNcrScrapApprovedBy() {
		return ncrScrapApprovedBy;
	}

	public void setNcrScrapApprovedBy(String ncrScrapApprovedBy) {
		this.ncrScrapApprovedBy = ncrScrapApprovedBy;
	}

	public String getRecWoApprovedBy() {
		return recWoApprovedBy;
	}

	public void setRecWoApprovedBy(String recWoApprovedBy) {
		this.recWoApprovedBy = recWoApprovedBy;
	}

	public String getStdCostApprovedBy() {
		return stdCostApprovedBy;
	}

	public void setStdCostApprovedBy(String stdCostApprovedBy) {
		this.stdCostApprovedBy = stdCostApprovedBy;
	}

	public boolean isUseCloseEntry() {
		return useCloseEntry;
	}

	public void setUseCloseEntry(boolean useCloseEntry) {
		this.useCloseEntry = useCloseEntry;
	}

	public boolean isUseTaxReport() {
		return useTaxReport;
	}

	public void setUseTaxReport(boolean useTaxReport) {
		this.useTaxReport = useTaxReport;
	}
}
