/*
 * Holds one statement row: the account and its level and parent account, account type and type, a
 * description, amounts for the prior period, current period and budget, and three percentage
 * figures. The class computes nothing, so whoever fills it must set the percentages to agree with
 * the amounts. No equals is defined, so rows compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One line of the profit and loss statement, filled by alias from its queries.
 */
public class ProfitLossStatementItemResult implements Serializable
{
	private String accountNumber = "";
	/**
	 * items is a Byte, so it holds only -128 to 127 and is null until set; unboxing it unset
	 * throws NullPointerException.
	 */
	private Byte items;
	private String level = "";
	private String upLevelAccountNumber = "";
	private String accountType = "";
	private String type = "";
	private String description = "";
	/**
	 * The amounts start at BigDecimal.ZERO, so a row left unfilled reads as zero rather than null
	 * and can be summed without null checks.
	 */
	private BigDecimal priorPeriod = BigDecimal.ZERO;
	private BigDecimal currentPeriod = BigDecimal.ZERO;
	/**
	 * salesPercent and changePercent are Double with no default, so they stay null until set,
	 * unlike the BigDecimal fields around them.
	 */
	private Double salesPercent;
	private BigDecimal budget = BigDecimal.ZERO;
	private Double changePercent;
	/**
	 * Unlike the other two percentages, this one is a BigDecimal that starts at zero, so an unset
	 * value cannot be told apart from a true zero change.
	 */
	private BigDecimal changePercentOfBudget = BigDecimal.ZERO;

	public String getAccountNumber()
	{
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber)
	{
		this.accountNumber = accountNumber;
	}

	public Byte getItems()
	{
		return items;
	}

	public void setItems(Byte items)
	{
		this.items = items;
	}

	public String getLevel()
	{
		return level;
	}

	public void setLevel(String level)
	{
		this.level = level;
	}

	public String getUpLevelAccountNumber()
	{
		return upLevelAccountNumber;
	}

	public void setUpLevelAccountNumber(String upLevelAccountNumber)
	{
		this.upLevelAccountNumber = upLevelAccountNumber;
	}

	public String getAccountType()
	{
		return accountType;
	}

	public void setAccountType(String accountType)
	{
		this.accountType = accountType;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public BigDecimal getPriorPeriod()
	{
		return priorPeriod;
	}

	public void setPriorPeriod(BigDecimal priorPeriod)
	{
		this.priorPeriod = priorPeriod;
	}

	public BigDecimal getCurrentPeriod()
	{
		return currentPeriod;
	}

	public void setCurrentPeriod(BigDecimal currentPeriod)
	{
		this.currentPeriod = currentPeriod;
	}

	public Double getSalesPercent()
	{
		return salesPercent;
	}

	public void setSalesPercent(Double salesPercent)
	{
		this.salesPercent = salesPercent;
	}

	public BigDecimal getBudget()
	{
		return budget;
	}

	public void setBudget(BigDecimal budget)
	{
		this.budget = budget;
	}

	public Double getChangePercent()
	{
		return changePercent;
	}

	public void setChangePercent(Double changePercent)
	{
		this.changePercent = changePercent;
	}

	public BigDecimal getChangePercentOfBudget()
	{
		return changePercentOfBudget;
	}

	public void setChangePercentOfBudget(BigDecimal changePercentOfBudget)
	{
		this.changePercentOfBudget = changePercentOfBudget;
	}
}
