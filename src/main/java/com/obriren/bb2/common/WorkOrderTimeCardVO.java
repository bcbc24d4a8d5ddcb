package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Timecard VO
 */
public class WorkOrderTimeCardVO extends VO implements Serializable
{
    /**
     * Field paths with the "card." alias, for use as sort keys in queries over time cards; they
     * must match the property names, including the spelling of workInsctructionSequence.
     */
    public static final String  ORDER_BY_II                       = "card.ii";
    public static final String  ORDER_BY_EMPLOYEEID               = "card.employeeId";
    public static final String  ORDER_BY_EMPLOYEENAME             = "card.employeeName";
    public static final String  ORDER_BY_WORKORDERNUMBER          = "card.workOrderNumber";
    public static final String  ORDER_BY_WORKORDERITEMNUMBER      = "card.workOrderItemNumber";
    public static final String  ORDER_BY_WORKCENTER               = "card.workCenter";
    public static final String  ORDER_BY_WORKINSCTRUCTIONSEQUENCE = "card.workInsctructionSequence";
    public static final String  ORDER_BY_PARTNUMBER               = "card.partNumber";
    public static final String  ORDER_BY_VENDORID                = "card.vendorId";
    /**
     * Unlike the receiver, ii starts at 0 rather than null.
     */
    private Long          ii                       = (long) 0;
    private String        employeeId               = "";
    private String        employeeName             = "";
    private String        workOrderNumber          = "";
    private String        workOrderItemNumber      = "";
    private String        workCenter               = "";
    private String        workInsctructionSequence = "";
    /**
     * A new time card starts in SETUP status and with finished set to false.
     */
    private String        status                   = "SETUP";
    private String        partNumber               = "";
    private String        partType                 = "P/A";
    private String        partFrom                 = "INVENTORY";
    private String        revision                 = "";
    private String        specialProcess           = "";
    private BigDecimal    quantity                 = BigDecimal.ZERO;
    private BigDecimal    rejectQty                = BigDecimal.ZERO;
    /**
     * Short values start at 0, so a card not linked to any woic or wois item reads 0.
     */
    private short    woicItem                 = 0;
    private short    woisItem                 = 0;
    /**
     * Clock-on time is taken from the BB2TimeFactory clock when the object is built; timeOff stays
     * null until set, which is how an open card is told apart from a closed one.
     */
    private Date          timeOn                   = BB2TimeFactory.getBB2Time();
    private Date          timeOff                  = null;
    private boolean       finished                 = false;
    private String        vendorId                 = "";

    /**
     * Default constructor
     */
    public WorkOrderTimeCardVO()
    {
    }

    /**
     * @return Long the ii
     */
    public Long getIi()
    {
        return this.ii;
    }

    /**
     * @param ii the ii as Long
     */
    public void setIi(final Long ii)
    {
        this.ii = ii;
    }

    /**
     * @return String the workOrderNumber
     */
    public String getWorkOrderNumber()
    {
        return this.workOrderNumber;
    }

    /**
     * @param workOrderNumber the workOrderNumber
     */
    public void setWorkOrderNumber(final String workOrderNumber)
    {
        this.workOrderNumber = workOrderNumber;
    }

    /**
     * @return String the workOrderItemNumber
     */
    public String getWorkOrderItemNumber()
    {
        return this.workOrderItemNumber;
    }

    /**
     * @param workOrderItemNumber the workOrderItemNumber
     */
    public void setWorkOrderItemNumber(final String workOrderItemNumber)
    {
        this.workOrderItemNumber = workOrderItemNumber;
    }

    /**
     * @return String the workCenter
     */
    public String getWorkCenter()
    {
        return this.workCenter;
    }

    /**
     * @param workCenter the workCenter
     */
    public void setWorkCenter(final String workCenter)
    {
        this.workCenter = workCenter;
    }

    /**
     * @return String the workInsctructionSequence
     */
    public String getWorkInsctructionSequence()
    {
        return this.workInsctructionSequence;
    }

    /**
     * @param workInsctructionSequence the workInsctructionSequence
     */
    public void setWorkInsctructionSequence(final String workInsctructionSequence)
    {
        this.workInsctructionSequence = workInsctructionSequence;
    }

    /**
     * @return String the status
     */
    public String getStatus()
    {
        return this.status;
    }

    /**
     * @param status the status
     */
    public void setStatus(final String status)
    {
        this.status = status;
    }

    /**
     * @return String the partNumber
     */
    public String getPartNumber()
    {
        return this.partNumber;
    }

    /**
     * @param partNumber the partNumber
     */
    public void setPartNumber(final String partNumber)
    {
        this.partNumber = partNumber;
    }
    /**
     * @return String the partType
     */
    public String getPartType()
    {
        return this.partType;
    }

    /**
     * @param partType the partType
     */
    public void setPartType(final String partType)
    {
        this.partType = partType;
    }
    /**
     * @return String the partFrom
     */
    public String getPartFrom()
    {
        return this.partFrom;
    }

    /**
     * @param partFrom the partFrom
     */
    public void setPartFrom(final String partFrom)
    {
        this.partFrom = partFrom;
    }

    /**
     * @return String the revision
     */
    public String getRevision()
    {
        return this.revision;
    }

    /**
     * @param revision the revision
     */
    public void setRevision(final String revision)
    {
        this.revision = revision;
    }

    /**
     * @return String the special process
     */
    public String getSpecialProcess()
    {
        return this.specialProcess;
    }

    /**
     * @param specialProcess - special process for work order item
     */
    public void setSpecialProcess(final String specialProcess)
    {
        this.specialProcess = specialProcess;
    }
    /**
     * @return BigDecimal the quantity
     */
    public BigDecimal getQuantity()
    {
        return this.quantity;
    }

    /**
     * @param quantity the quantity
     */
    public void setQuantity(final BigDecimal quantity)
    {
        this.quantity = quantity;
    }

    /**
     * @return BigDecimal the reject qty
     */
    public BigDecimal getRejectQty()
    {
        return this.rejectQty;
    }

    /**
     * @param rejectQty the rejectQty
     */
    public void setRejectQty(final BigDecimal rejectQty)
    {
        this.rejectQty = rejectQty;
    }

    /**
     * @return short the woicItem
     */
    public short getWoicItem()
    {
        return this.woicItem;
    }

    /**
     * @param woicItem the woicItem
     */
    public void setWoicItem(final short woicItem)
    {
        this.woicItem = woicItem;
    }

    /**
     * @return short the woisItem
     */
    public short getWoisItem()
    {
        return this.woisItem;
    }

    /**
     * @param woisItem the woisItem
     */
    public void setWoisItem(final short woisItem)
    {
        this.woisItem = woisItem;
    }

    /**
     * @return Date the timeOn
     */
    public Date getTimeOn()
    {
        return this.timeOn;
    }

    /**
     * @param timeOn the timeOn
     */
    public void setTimeOn(final Date timeOn)
    {
        this.timeOn = timeOn;
    }

    /**
     * @return Date the timeOff
     */
    public Date getTimeOff()
    {
        return this.timeOff;
    }

    /**
     * @return the Employeename
     */
    public String getEmployeeName()
    {
        return this.employeeName;
    }

    /**
     * @param timeOff the timeOff
     */
    public void setTimeOff(final Date timeOff)
    {
        this.timeOff = timeOff;
    }

    /**
     * @param employeeName the employeeName
     */
    public void setEmployeeName(final String employeeName)
    {
        this.employeeName = employeeName;
    }

    /**
     * Same key format as the receiver, class name, a hash sign and ii; an unsaved card with ii 0
     * gives a key ending in "#0".
     */
    @Override
    public String uniqueStr()
    {
        return new StringBuilder(getClass().getName()).append("#").append(this.getIi()).toString();
    }

    /**
     *
     * @return true if "finished" flag checked, false - otherwise
     */
    public boolean isFinished()
    {
        return this.finished;
    }

    /**
     * @param value "finished" flag value
     */
    public void setFinished(final boolean value)
    {
        this.finished = value;
    }

    /**
     * @return String the employeeId
     */
    public String getEmployeeId()
    {
        return this.employeeId;
    }

    /**
     * @param employeeId the employeeId
     */
    public void setEmployeeId(final String employeeId)
    {
        this.employeeId = employeeId;
    }
    /**
     * @return String the vendorId
     */
    public String getVendorId()
    {
        return this.vendorId;
    }

    /**
     * @param venodorId the vendorId
     */
    public void setVendorId(final String venodorId)
    {
        this.vendorId = venodorId;
    }
}
