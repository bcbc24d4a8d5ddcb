/*
 * Carries one employee card: names, contact numbers and addresses, department, manager, position
 * and job, security level and status, key dates, a Swing picture, two boolean flags and a
 * last-change stamp. Strings start as "", dates and the picture start null, booleans start false.
 * The id alone drives equals, hashCode, toString and uniqueStr, so two cards with the same id are
 * equal whatever else differs.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import javax.swing.ImageIcon;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An employee's card; identity is the employee id.
 */
public class EmployeeCardVO extends VO implements Serializable
{
	/**
	 * Defaults to "", so two new cards with no id set are equal and collide in a HashSet until
	 * each is given its own id.
	 */
	private String id = "";
	private Date birthDate;
	private String department = "";
	private String email = "";
	private String extension = "";
	private String fax = "";
	private String firstName = "";
	/**
	 * gender is a plain boolean defaulting to false; this class attaches no meaning to either
	 * value.
	 */
	private boolean gender;
	private String homePhone = "";
	private String idCard = "";
	private String jobId = "";
	/**
	 * lastChangeDate and lastChangeUser are set only through their setters; nothing here stamps
	 * them on change.
	 */
	private Date lastChangeDate;
	private String lastName = "";
	private String manager = "";
	private String middleName = "";
	private String mobile = "";
	private String phone = "";
	/**
	 * ImageIcon is Serializable, so the picture travels with the card; it stays null until set, so
	 * display code must check it.
	 */
	private ImageIcon picture;
	private String position = "";
	private String securityLevel = "";
	private Date startDate;
	private String status = "";
	private boolean tempWorker;
	/**
	 * Null until set, as are birthDate, startDate and lastChangeDate.
	 */
	private Date terminatedDate;
	private String userName = "";
	private String workAddress = "";
	private String lastChangeUser = "";

	public String getId()
	{
		return id;
	}

	/**
	 * Changing the id of a card already held in a HashSet or used as a HashMap key leaves it under
	 * its old hash, where lookups no longer find it.
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	public Date getBirthDate()
	{
		return birthDate;
	}

	public void setBirthDate(Date birthDate)
	{
		this.birthDate = birthDate;
	}

	public String getDepartment()
	{
		return department;
	}

	public void setDepartment(String department)
	{
		this.department = department;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getExtension()
	{
		return extension;
	}

	public void setExtension(String extension)
	{
		this.extension = extension;
	}

	public String getFax()
	{
		return fax;
	}

	public void setFax(String fax)
	{
		this.fax = fax;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public boolean isGender()
	{
		return gender;
	}

	public void setGender(boolean gender)
	{
		this.gender = gender;
	}

	public String getHomePhone()
	{
		return homePhone;
	}

	public void setHomePhone(String homePhone)
	{
		this.homePhone = homePhone;
	}

	public String getIdCard()
	{
		return idCard;
	}

	public void setIdCard(String idCard)
	{
		this.idCard = idCard;
	}

	public String getJobId()
	{
		return jobId;
	}

	public void setJobId(String jobId)
	{
		this.jobId = jobId;
	}

	public Date getLastChangeDate()
	{
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate)
	{
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getManager()
	{
		return manager;
	}

	public void setManager(String manager)
	{
		this.manager = manager;
	}

	public String getMiddleName()
	{
		return middleName;
	}

	public void setMiddleName(String middleName)
	{
		this.middleName = middleName;
	}

	public String getMobile()
	{
		return mobile;
	}

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public ImageIcon getPicture()
	{
		return picture;
	}

	public void setPicture(ImageIcon picture)
	{
		this.picture = picture;
	}

	public String getPosition()
	{
		return position;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}

	public String getSecurityLevel()
	{
		return securityLevel;
	}

	public void setSecurityLevel(String securityLevel)
	{
		this.securityLevel = securityLevel;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public boolean getTempWorker()
	{
		return tempWorker;
	}

	public void setTempWorker(boolean tempWorker)
	{
		this.tempWorker = tempWorker;
	}

	public Date getTerminatedDate()
	{
		return terminatedDate;
	}

	public void setTerminatedDate(Date terminatedDate)
	{
		this.terminatedDate = terminatedDate;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getWorkAddress()
	{
		return workAddress;
	}

	public void setWorkAddress(String workAddress)
	{
		this.workAddress = workAddress;
	}

	public String getLastChangeUser()
	{
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser)
	{
		this.lastChangeUser = lastChangeUser;
	}

	/**
	 * Builds a string from the runtime class name and the id, for example
	 * com.obriren.bb2.common.EmployeeCardVO#E100 for id "E100"; a subclass yields its own class
	 * name, so the same id can give different strings.
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getId();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	/**
	 * Uses instanceof, so a subclass instance with the same id also compares equal; null and other
	 * classes give false.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof EmployeeCardVO) ) return false;
		EmployeeCardVO castOther = (EmployeeCardVO) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	/**
	 * Hashes only the id, in step with equals; any field added to equals must be added here too.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
