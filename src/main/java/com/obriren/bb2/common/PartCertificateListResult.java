/*
 * Holds one certificate list row as a flat bean of strings plus a document length and a boxed
 * number, filled and read through paired getters and setters. It declares no constructor, equals
 * or hashCode, so the implicit no-arg constructor builds it and instances compare by reference.
 * Its fields overlap with PartCertificateVO, but it has no date, comments or revision fields.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A row of the part certificate and serial number lists.
 */
public class PartCertificateListResult implements Serializable
{
	private String certificateDescription = "";
	private String certificateNumber = "";
	private String companyName = "";
	/**
	 * Primitive long, so it reads 0 until set and can never be null, unlike controlNumber.
	 */
	private long docLength;
	private String partDescription = "";
	/**
	 * Boxed and left null until setControlNumber, so callers must check for null before unboxing
	 * it to a long.
	 */
	private Long controlNumber;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String purchaseOrderNumber = "";
	private String receiverNumber = "";
	private String referenceNumber = "";
	private String salesOrderNumber = "";
	/**
	 * Named workOrderNumber here, while PartCertificateVO uses workerOrderNumber, so a mapping
	 * between the two must pair these accessors explicitly; a copy by property name would not
	 * carry this value across.
	 */
	private String workOrderNumber = "";
	/**
	 * docName and extension are kept as separate strings; nothing here joins them into one file
	 * name.
	 */
	private String docName = "";
	private String extension = "";

	public String getCertificateDescription()
	{
		return certificateDescription;
	}

	public void setCertificateDescription(String certificateDescription)
	{
		this.certificateDescription = certificateDescription;
	}

	public String getCertificateNumber()
	{
		return certificateNumber;
	}

	public void setCertificateNumber(String certificateNumber)
	{
		this.certificateNumber = certificateNumber;
	}

	public String getCompanyName()
	{
		return companyName;
	}

	public void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}

	public long getDocLength()
	{
		return docLength;
	}

	public void setDocLength(long docLength)
	{
		this.docLength = docLength;
	}

	public String getPartDescription()
	{
		return partDescription;
	}

	public void setPartDescription(String partDescription)
	{
		this.partDescription = partDescription;
	}

	public Long getControlNumber()
	{
		return controlNumber;
	}

	public void setControlNumber(Long controlNumber)
	{
		this.controlNumber = controlNumber;
	}

	public String getPartFrom()
	{
		return partFrom;
	}

	public void setPartFrom(String partFrom)
	{
		this.partFrom = partFrom;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getPartType()
	{
		return partType;
	}

	public void setPartType(String partType)
	{
		this.partType = partType;
	}

	public String getPurchaseOrderNumber()
	{
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber)
	{
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getReceiverNumber()
	{
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber)
	{
		this.receiverNumber = receiverNumber;
	}

	public String getReferenceNumber()
	{
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber)
	{
		this.referenceNumber = referenceNumber;
	}

	public String getSalesOrderNumber()
	{
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber)
	{
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getWorkOrderNumber()
	{
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber)
	{
		this.workOrderNumber = workOrderNumber;
	}

	public String getDocName()
	{
		return docName;
	}

	public void setDocName(String docName)
	{
		this.docName = docName;
	}

	public String getExtension()
	{
		return extension;
	}

	public void setExtension(String extension)
	{
		this.extension = extension;
	}
}
