/*
 * Describes one account with its number, types, flags, category, dates, level, up-level account
 * and a set of descriptions. equals, hashCode, toString and uniqueStr all depend on the account
 * number only, so the other fields can change without altering identity. String fields default to
 * empty, while the dates, categoryId and the description set default to null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One account of the chart of accounts; identity is the account number.
 */
public class AccountsChartVO extends VO implements Serializable
{
	private String accountNumber = "";
	private String accountSubType = "";
	private String accountType = "";
	/**
	 * The only field whose default is true. auditForeignCurrency and foreignCurrencyAcc start as
	 * false.
	 */
	private boolean active = true;
	private Date adate;
	private boolean auditForeignCurrency;
	/**
	 * Null until set, unlike the string fields.
	 */
	private Long categoryId;
	private String debitOrCredit = "";
	private String deductable = "";
	private String description = "";
	private boolean foreignCurrencyAcc;
	/**
	 * A byte, so it holds only -128 to 127. A larger int must be cast before calling setItems, and
	 * it wraps; for example, 200 becomes -56.
	 */
	private byte items;
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String level = "";
	/**
	 * Has no default, so the getter returns null until a set is assigned. After that it returns
	 * the stored set itself.
	 */
	private Set multiLanuageDescription;
	private String origin = "";
	private String type = "";
	private String upLevelAccount = "";

	public String getAccountNumber()
	{
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber)
	{
		this.accountNumber = accountNumber;
	}

	public String getAccountSubType()
	{
		return accountSubType;
	}

	public void setAccountSubType(String accountSubType)
	{
		this.accountSubType = accountSubType;
	}

	public String getAccountType()
	{
		return accountType;
	}

	public void setAccountType(String accountType)
	{
		this.accountType = accountType;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public Date getAdate()
	{
		return adate;
	}

	public void setAdate(Date adate)
	{
		this.adate = adate;
	}

	public boolean isAuditForeignCurrency()
	{
		return auditForeignCurrency;
	}

	public void setAuditForeignCurrency(boolean auditForeignCurrency)
	{
		this.auditForeignCurrency = auditForeignCurrency;
	}

	public Long getCategoryId()
	{
		return categoryId;
	}

	public void setCategoryId(Long categoryId)
	{
		this.categoryId = categoryId;
	}

	public String getDebitOrCredit()
	{
		return debitOrCredit;
	}

	public void setDebitOrCredit(String debitOrCredit)
	{
		this.debitOrCredit = debitOrCredit;
	}

	public String getDeductable()
	{
		return deductable;
	}

	public void setDeductable(String deductable)
	{
		this.deductable = deductable;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public boolean isForeignCurrencyAcc()
	{
		return foreignCurrencyAcc;
	}

	public void setForeignCurrencyAcc(boolean foreignCurrencyAcc)
	{
		this.foreignCurrencyAcc = foreignCurrencyAcc;
	}

	public byte getItems()
	{
		return items;
	}

	public void setItems(byte items)
	{
		this.items = items;
	}

	public Date getLastChangeDate()
	{
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate)
	{
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser()
	{
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser)
	{
		this.lastChangeUser = lastChangeUser;
	}

	public String getLevel()
	{
		return level;
	}

	public void setLevel(String level)
	{
		this.level = level;
	}

	public Set getMultiLanuageDescription()
	{
		return multiLanuageDescription;
	}

	public void setMultiLanuageDescription(Set multiLanuageDescription)
	{
		this.multiLanuageDescription = multiLanuageDescription;
	}

	public String getOrigin()
	{
		return origin;
	}

	public void setOrigin(String origin)
	{
		this.origin = origin;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getUpLevelAccount()
	{
		return upLevelAccount;
	}

	public void setUpLevelAccount(String upLevelAccount)
	{
		this.upLevelAccount = upLevelAccount;
	}

	public String uniqueStr()
	{
		// For account number 1000 this yields the full class name followed by #1000.
		return getClass().getName() + "#" + getAccountNumber();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("accountNumber", getAccountNumber())
			.toString();
	}

	public boolean equals(Object other)
	{
		// The instanceof test also rejects null. There is no same-reference shortcut, so comparing
		// an object with itself still runs the builder, which returns true.
		if ( !(other instanceof AccountsChartVO) ) return false;
		AccountsChartVO castOther = (AccountsChartVO) other;
		// Only account numbers are compared. Two accounts that both keep the default number
		// therefore compare equal regardless of description or type.
		return new EqualsBuilder()
			.append(this.getAccountNumber(), castOther.getAccountNumber())
			.isEquals();
	}

	public int hashCode()
	{
		// Hashes the same single field that equals uses, which keeps equal accounts in the same
		// bucket. Changing the number of an account already stored in a hash-based set loses it
		// there.
		return new HashCodeBuilder()
			.append(getAccountNumber())
			.toHashCode();
	}
}
