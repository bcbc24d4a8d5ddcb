/*
 * Value holder for one bill read from an import file, made of its key, a set of items and a
 * description. Equality, hash code and toString use only the key. Two instances with the same key
 * but different items or descriptions therefore compare equal and collapse into one entry in a
 * hash set. uniqueStr likewise depends only on the class name and the key.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BillPK;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class BOMAddFromFileData
{
    private BillPK pk = null;

    private Set billItem = new HashSet();

    private String description = "";

    public BOMAddFromFileData(BillPK pk, Set billItem, String description)
    {

        this.pk = pk;
        // The set is stored as given rather than copied, so later changes the caller makes to it
        // show through here.
        this.billItem = billItem;

        this.description = description;

    }

    public BOMAddFromFileData()
    {
    }

    public BillPK getPk()
    {
        return pk;
    }

    public void setPk(BillPK pk)
    {
        this.pk = pk;
    }

    public Set getBillItem()
    {
        return billItem;
    }

    public void setBillItem(Set billItem)
    {
        this.billItem = billItem;
    }

    public void setDescripiton(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    public String toString()
    {
        return new ToStringBuilder(this).append("pk", getPk()).toString();
    }

    public boolean equals(Object other)
    {
        if (!(other instanceof BOMAddFromFileData))
            return false;
        BOMAddFromFileData castOther = (BOMAddFromFileData)other;
        return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
    }

    public int hashCode()
    {
        return new HashCodeBuilder().append(getPk()).toHashCode();
    }

    public String uniqueStr()
    {
        return this.getClass().getName() + "#" + getPk();
    }

}
