/*
 * Persistent record for the hibernate table "flow" holding a named workflow. It stores who created
 * it, who changed it last and when, a description, and the workflow content itself as raw bytes.
 */
package com.obriren.bb2.common;

import java.util.Date;

/**
 * @hibernate.class table="flow"
 * @hibernate.cache usage="read-write"
 */
public class WorkFlowVO extends VO implements java.io.Serializable
{
    private String createBy = "";
    private String workFlowName = "";
    /**
     * Null until set. The setter and getter hand over the same array reference, so a caller that
     * later changes the array also changes this record's data.
     */
    private byte[] workFlowData = null;
    private String lastBy = "";
    /**
     * Starts null, unlike the string fields, and nothing here fills it in automatically.
     */
    private Date lastChangeDate = null;
    private String description = "";

    public void setCreateBy(String val)
    {
        createBy = val;
    }

    public String getCreateBy()
    {
        return createBy;
    }

    public void setWorkFlowName(String val)
    {
        workFlowName = val;
    }

    public String getWorkFlowName()
    {
        return workFlowName;
    }

    public void setWorkFlowData(byte[] val)
    {
        workFlowData = val;
    }

    public byte[] getWorkFlowData()
    {
        return workFlowData;
    }

    public void setLastBy(String val)
    {
        lastBy = val;
    }

    public String getLastBy()
    {
        return lastBy;
    }

    public void setLastChangeDate(Date val)
    {
        lastChangeDate = val;
    }

    public Date getLastChangeDate()
    {
        return lastChangeDate;
    }

    public void setDescription(String val)
    {
        description = val;
    }

    public String getDescription()
    {
        return description;
    }

}
