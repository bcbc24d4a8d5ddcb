/*
 * Pages through NCRs that match filters held as indexed values 0 to 16 through the base list's
 * getValue and setValue. A search pane is expected to fill the filters through the public setters
 * before the list queries. queryFromServer and getTotalCount pass the same seventeen filters, so
 * the total count agrees with the pages. Indices 10, 14, 15 and 16 have no public setter in this
 * class.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;

import java.util.Collection;
import java.util.Date;

/**
 * Lists NCRs based on date
 */
public class NcrByDateListUI extends AbstractNcrByDateListUI
{

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractListUI#getHeaderTitle()
	 */
	@Override
	public String getHeaderTitle()
	{
		return QualityUtil.getString("NcrHomePageByDateSearchPane.NCR");
	}

	public NcrByDateListUI()
	{
		super();
		// Removes the quick-search box, so the list is driven only by the stored filters.
		getOperationPane().deleteQuickSearchPane();
		// Defaults the date filter (index 0) to "NCR DATE"; callers can change it with
		// setDateType.
		setDateType("NCR DATE");
	}

	private String getDateType()
	{
		// Each getter casts the value stored at its index, so storing the wrong type at an index
		// fails with ClassCastException when the list queries.
		return (String) getValue(0);
	}

	public void setDateType(final String type)
	{
		setValue(0, type);
	}

	private Date getFromDate()
	{
		return (Date) getValue(1);
	}

	public void setFromDate(final Date date)
	{
		setValue(1, date);
	}

	private Date getToDate()
	{
		return (Date) getValue(2);
	}

	public void setToDate(final Date to)
	{
		setValue(2, to);
	}

	private String getPartNumber()
	{
		return (String) getValue(3);
	}

	public void setPartNumber(final String partNumber)
	{
		setValue(3, partNumber);
	}

	private String getPartType()
	{
		return (String) getValue(4);
	}

	public void setPartType(final String partType)
	{
		setValue(4, partType);
	}

	private String getVendorID()
	{
		return (String) getValue(5);
	}

	public void setVendorID(final String vendorID)
	{
		setValue(5, vendorID);
	}

	private String getNCCode()
	{
		return (String) getValue(6);
	}

	public void setNCCode(final String code)
	{
		setValue(6, code);
	}

	private String getPO()
	{
		return (String) getValue(7);
	}

	public void setPO(final String po)
	{
		setValue(7, po);
	}

	private String getWO()
	{
		return (String) getValue(8);
	}

	public void setWO(final String wo)
	{
		setValue(8, wo);
	}

	private String getSO()
	{
		return (String) getValue(9);
	}

	public void setSO(final String so)
	{
		setValue(9, so);
	}

	private String getRTV()
	{
		return (String) getValue(10);
	}

	private void setRTV(final String rtv)
	{
		setValue(10, rtv);
	}

	private String getEnteredBy()
	{
		return (String) getValue(11);
	}

	public void setEnteredBy(final String enteredBy)
	{
		setValue(11, enteredBy);
	}

	private String getResponsibility()
	{
		return (String) getValue(12);
	}

	public void setResponsibility(final String responsibility)
	{
		setValue(12, responsibility);
	}

	private String getStatus()
	{
		return (String) getValue(13);
	}

	public void setStatus(final String status)
	{
		setValue(13, status);
	}

	private String getProblemDescription()
	{
		return (String) getValue(14);
	}

	private String getProblemDisposition()
	{
		return (String) getValue(15);
	}

	private String getClosedOutPrivateNotes()
	{
		return (String) getValue(16);
	}

	/*
	 * (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.MulListUI#queryFromServer(int, int)
	 */
	@Override
	public Collection queryFromServer(final int firstIndex, final int maxLength) throws ServerActionException
	{

		// The server's argument order differs from the index order. Part, vendor and document
		// filters come first, then date type and range, then status before entered-by and
		// responsibility.
		return QualityServerActionManager.getInstance().findNCRsByDate(getPartNumber(), getPartType(), getVendorID(),
				getNCCode(), getPO(), getWO(), getSO(), getRTV(), getDateType(), getFromDate(), getToDate(),
				getStatus(), getEnteredBy(), getResponsibility(), getProblemDescription(), getProblemDisposition(),
				getClosedOutPrivateNotes(), firstIndex, maxLength);
	}

	/*
	 * (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.MulListUI#getTotalCount()
	 */
	@Override
	public int getTotalCount() throws ServerActionException
	{
		// Must receive exactly the same filters as queryFromServer, or the page count won't match
		// the rows.
		return QualityServerActionManager.getInstance().getNCRsCountByDate(getPartNumber(), getPartType(), getVendorID(),
				getNCCode(), getPO(), getWO(), getSO(), getRTV(), getDateType(), getFromDate(), getToDate(),
				getStatus(), getEnteredBy(), getResponsibility(), getProblemDescription(), getProblemDisposition(),
				getClosedOutPrivateNotes());
	}
}
