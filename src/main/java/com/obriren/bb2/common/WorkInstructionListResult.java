/*
 * Carries one row of the work instruction list back to the client. A row holds the part key and
 * revision of a work instruction, plus text, status and approval values gathered from other
 * records. Callers fill it through setters, and every field stays null until set. The ORDER_BY
 * constants give query property paths, under the aliases wistatus and ps, for sorting that list by
 * a column.
 */
package com.obriren.bb2.common;

import java.util.Date;

/**
 * Serializable so rows can be sent to the client. There is no equals or hashCode override, so two
 * rows with identical values still compare as different objects.
 */
public class WorkInstructionListResult implements java.io.Serializable
{
	// Work Instruction List Panel Sorting fields
	public static final String ORDER_BY_PARTNUMBER = "wistatus.pk.partNumber,wistatus.pk.partType,wistatus.pk.partFrom";
	/**
	 * Each sort key below is a single property under wistatus, except the engineering description,
	 * which sorts on ps.description.
	 */
	public static final String ORDER_BY_STATUS = "wistatus.status";
	public static final String ORDER_BY_ENGINEERINGDESCRIPTION = "ps.description";
	public static final String ORDER_BY_AUTHOR = "wistatus.author";
	public static final String ORDER_BY_PROOFREADER = "wistatus.proofreader";
	public static final String ORDER_BY_APPROVEDBY = "wistatus.approvedBy";
	public static final String ORDER_BY_APPROVED = "wistatus.approved";
	public static final String ORDER_BY_EFFECTIVEDATE = "wistatus.effectiveDate";
	public static final String ORDER_BY_WIDESCRIPTION = "wistatus.description";
	
	// work istructionVO attributes
	private String partNumber;
	private String partType;
	private String partFrom;
	private String  setId;
	private String workInstructionRev;
	
	// Work Text from ProductStructureVO 
	private String engineeringDescription;
	
	// Latest part rev from PartMasterVO
	private String partRev;
	// wi status
	private String author;
	private String proofreader;
	private String status;
	private String defaultWi;
	private String wiNumber;
	
	// wi approved by info
	private String approvedBy;
	/**
	 * Approval is kept as a Date rather than a flag, and ORDER_BY_APPROVED sorts on that value.
	 * Null means none was set.
	 */
	private Date approved;
	private Date effectiveDate;
	
	/**
	 * Distinct from engineeringDescription. ORDER_BY_WIDESCRIPTION sorts on wistatus.description,
	 * while ORDER_BY_ENGINEERINGDESCRIPTION sorts on ps.description.
	 */
	private String wiDescription;
	
	public String getWiDescription()
	{
		return wiDescription;
	}
	
	public void setWiDescription(String wiDescription)
	{
		this.wiDescription = wiDescription;
	}
	
	public String getWorkInstructionRev()
	{
		return workInstructionRev;
	}
	
	public String getSetId()
	{
		return setId;
	}
	
	public String getPartFrom()
	{
		return partFrom;
	}
	
	public String getPartType()
	{
		return partType;
	}
	
	public void setPartNumber( String val )
	{
		partNumber = val;
	}
	
	public void setWorkInstructionRev( String val )
	{
		workInstructionRev = val;
	}
	
	public void setSetId( String val )
	{
		setId = val;
	}
	
	public void setPartFrom( String val )
	{
		partFrom = val;
	}
	
	public void setPartType( String val )
	{
		partType = val;
	}
	
	public void setDefaultWi( String val )
	{
		defaultWi = val;
	}
	
	public void setStatus( String val )
	{
		status = val;
	}
	
	public void setAuthor( String val )
	{
		author = val;
	}
	
	public void setPartRev( String val )
	{
		partRev = val;
	}
	
	public void setEngineeringDescription( String val )
	{
		engineeringDescription = val;
	}
	
	public void setWiNumber( String val )
	{
		wiNumber = val;
	}
	
	public String getPartNumber()
	{
		return partNumber;
	}
	
	public String getDefaultWi()
	{
		return defaultWi;
	}
	
	public String getStatus()
	{
		return status;
	}
	
	public String getAuthor()
	{
		return author;
	}
	
	public String getPartRev()
	{
		return partRev;
	}
	
	public String getEngineeringDescription()
	{
		return engineeringDescription;
	}
	
	public String getWiNumber()
	{
		return wiNumber;
	}

	public String getProofreader()
	{
		return proofreader;
	}

	public void setProofreader(String proofreader)
	{
		this.proofreader = proofreader;
	}

	public Date getApproved()
	{
		return approved;
	}

	public void setApproved(Date approved)
	{
		this.approved = approved;
	}

	public String getApprovedBy()
	{
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy)
	{
		this.approvedBy = approvedBy;
	}

	public Date getEffectiveDate()
	{
		return effectiveDate;
	}

	/**
	 * Stored as passed, so the Date object is shared with the caller and a later change to it
	 * shows in this row.
	 */
	public void setEffectiveDate(Date effectiveDate)
	{
		this.effectiveDate = effectiveDate;
	}

	
}
