/*
 * Mutable holder pairing a depreciation search's filter values with the rows found for them.
 * DepreciationPostUI reads and writes it from its form, its server query and its table.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetDepreciateVO;

import java.util.Collection;

public class DepreciationVO
{
	/**
	 * Only month starts null; the other filters start as empty strings.
	 */
	private String month = null;//摊销月份
	private String assetNumber ="";//资产编号
	private String assetType = "";//资产类型
	private String depreciationType = "";//摊销方法
	private String location = "";//位置
	private String departmentID = "";//部门
	private String amortizationExpenseAccount = "";//摊销费用账户
	private String usingStatus = ""; //使用状态
	/**
	 * Stays null until setAssetDepreciates is called; DepreciationPostUI.setVO fills the table
	 * only when it is non-null.
	 */
	private Collection<AssetDepreciateVO> assetDepreciates = null;//摊销记录

	public DepreciationVO()
	{}


	public Collection<AssetDepreciateVO> getAssetDepreciates()
	{
		return this.assetDepreciates;
	}

	public String getMonth()
	{
		return this.month;
	}

	public String getAmortizationExpenseAccount()
	{
		return this.amortizationExpenseAccount;
	}

	public String getAssetNumber()
	{
		return this.assetNumber;
	}

	public String getAssetType()
	{
		return this.assetType;
	}

	public String getDepartmentID()
	{
		return this.departmentID;
	}

	public String getDepreciationType()
	{
		return this.depreciationType;
	}


	public String getLocation()
	{
		return this.location ;
	}

	public String getUsingStatus()
	{
		return this.usingStatus;
	}

	/**
	 * No format check here. DepreciationPostUI stores the month combo's toString() and later
	 * formats it with ClientUtil.getYearMonthString.
	 */
	public void setMonth(String month)
	{
		this.month=month;
	}

	/**
	 * Takes a raw Collection, so the element type is not checked here. The getter hands back this
	 * same reference.
	 */
	public void setAssetDepreciates(Collection assetDepreciates)
	{
		this.assetDepreciates = assetDepreciates;
	}

	public void setUsingStatus(String usingStatus)
	{
		this.usingStatus = usingStatus;
	}
	public void setLocation(String location)
	{
		this.location=location;
	}
	public void setDepreciationType(String depreciationType)
	{
		this.depreciationType= depreciationType;
	}
	public void setDepartmentID(String departmentID)
	{
		this.departmentID=departmentID;
	}
	public void setAssetType(String assetType)
	{
		this.assetType=assetType;
	}
	public void setAssetNumber(String assetNumber)
	{
		this.assetNumber=assetNumber;
	}
	public void setAmortizationExpenseAccount(String amortizationExpenseAccount)
	{
		this.amortizationExpenseAccount = amortizationExpenseAccount;
	}


}
