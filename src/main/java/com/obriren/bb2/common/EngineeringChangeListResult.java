/*
 * Flat serializable row for a list of engineering changes. It carries the change number and
 * description, status, originator, due date, the part key with its description and source, the old
 * and new revisions, and an import company id and import number. Values go in and out only through
 * setters and getters, and no equality or string method is defined.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the engineering change list.
 */
public class EngineeringChangeListResult implements Serializable
{
	/**
	 * Only dueDate and partPk start null; every string field starts empty.
	 */
	private Date dueDate;
	private String ecnDescription = "";
	private String ecnNumber = "";
	private String importCompanyId = "";
	private String importEcnNumber = "";
	/**
	 * newRevision and oldRevision are two independent strings, and nothing here compares them.
	 */
	private String newRevision = "";
	private String oldRevision = "";
	private String originator = "";
	private String partDescription = "";
	private String partFrom = "";
	/**
	 * Held as whatever PartPK reference the setter receives.
	 */
	private PartPK partPk;
	private String status = "";

	public Date getDueDate()
	{
		return dueDate;
	}

	public void setDueDate(Date dueDate)
	{
		this.dueDate = dueDate;
	}

	public String getEcnDescription()
	{
		return ecnDescription;
	}

	public void setEcnDescription(String ecnDescription)
	{
		this.ecnDescription = ecnDescription;
	}

	public String getEcnNumber()
	{
		return ecnNumber;
	}

	public void setEcnNumber(String ecnNumber)
	{
		this.ecnNumber = ecnNumber;
	}

	public String getImportCompanyId()
	{
		return importCompanyId;
	}

	public void setImportCompanyId(String importCompanyId)
	{
		this.importCompanyId = importCompanyId;
	}

	public String getImportEcnNumber()
	{
		return importEcnNumber;
	}

	public void setImportEcnNumber(String importEcnNumber)
	{
		this.importEcnNumber = importEcnNumber;
	}

	public String getNewRevision()
	{
		return newRevision;
	}

	public void setNewRevision(String newRevision)
	{
		this.newRevision = newRevision;
	}

	public String getOldRevision()
	{
		return oldRevision;
	}

	public void setOldRevision(String oldRevision)
	{
		this.oldRevision = oldRevision;
	}

	public String getOriginator()
	{
		return originator;
	}

	public void setOriginator(String originator)
	{
		this.originator = originator;
	}

	public String getPartDescription()
	{
		return partDescription;
	}

	public void setPartDescription(String partDescription)
	{
		this.partDescription = partDescription;
	}

	public String getPartFrom()
	{
		return partFrom;
	}

	public void setPartFrom(String partFrom)
	{
		this.partFrom = partFrom;
	}

	public PartPK getPartPk()
	{
		return partPk;
	}

	public void setPartPk(PartPK partPk)
	{
		this.partPk = partPk;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		// Status is stored as free text, with no list of allowed values enforced here.
		this.status = status;
	}
}
