/*
 * Extends the issued-part record with work-order details such as related document, currency,
 * required date and project, plus the current on-hand and total issued figures. It redeclares the
 * parent's ordering strings and adds more that refer to the woi and wo aliases, and it offers two
 * variants of the standard-cost subtotal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PartIssuedListResult extends PartIssuedVO implements Serializable
{

    /**
     * These constants hide the same-named ones in PartIssuedVO and hold identical strings. The new
     * ones point at woi and wo fields instead of pis, and ORDER_BY_PICKER is not redeclared but is
     * still reachable through inheritance.
     */
    public static final String ORDER_BY_ORDERNUMBER = "pis.orderNumber,pis.itemNumber";
    public static final String ORDER_BY_VENDORID = "pis.vendorId";
    public static final String ORDER_BY_WORKORDERNUMBER = "pis.workOrderNumber,pis.workOrderItemNumber";
    public static final String ORDER_BY_PARTNUMBER = "pis.partNumber";
    public static final String ORDER_BY_DATEISSUED = "pis.dateIssued";
    public static final String ORDER_BY_RELATEDDOC = "woi.relatedDoc";
    public static final String ORDER_BY_CURRENCY = "wo.currency";
    public static final String ORDER_BY_DATEREQUIRED = "woi.dateRequired";
    public static final String ORDER_BY_LOCATE = "pis.locate";
    public static final String ORDER_BY_TRANSACTIONNUMBER = "pis.transactionNumber";
    public static final String ORDER_BY_project = "wo.project";

    /* wo related information */
    private String relatedDoc = "";
    private String currency = "";
    /**
     * The only field here without a default, so getDateRequired returns null until it is set.
     */
    private Date dateRequired;
    private String project = "";
    private BigDecimal currentOnhand = BigDecimal.ZERO;
    private BigDecimal totalIssued = BigDecimal.ZERO;
    
    public String getCurrency()
    {
        return currency;
    }
    public void setCurrency(final String currency)
    {
        this.currency = currency;
    }
    public Date getDateRequired()
    {
        return dateRequired;
    }
    public void setDateRequired(final Date dateRequired)
    {
        this.dateRequired = dateRequired;
    }
    public String getRelatedDoc()
    {
        return relatedDoc;
    }
    public void setRelatedDoc(final String relatedDoc)
    {
        this.relatedDoc = relatedDoc;
    }
	public BigDecimal getCurrentOnhand()
	{
		return currentOnhand;
	}
	public void setCurrentOnhand(final BigDecimal currentOnhand)
	{
		this.currentOnhand = currentOnhand;
	}
	public String getProject()
	{
		return project;
	}
	public void setProject(final String project)
	{
		this.project = project;
	}
	public BigDecimal getTotalIssued()
    {
        return totalIssued;
    }
    public void setTotalIssued(final BigDecimal totalIssued)
    {
        this.totalIssued = totalIssued;
    }

    /**
     * Computes the same product as the parent, quantity times standard cost, but reads both values
     * through their getters. For example, with quantity 3 and standard cost 1.255 the product is
     * 3.765, which becomes 3.77 when mu is 2 and 4 when mu is 0.
     */
    @Override
    public BigDecimal getStdCostSubTotal(int mu){
    	// Throws NullPointerException if either the quantity or the standard cost was set to null.
    	// A negative mu rounds to tens, hundreds and so on, as BigDecimal.setScale allows.
    	return getQtyIssued().multiply(getStdCost()).setScale(mu, BigDecimal.ROUND_HALF_UP);

    }

    /**
     * Same product as the overload but always rounded half-up to 10 decimal places, so 3 times
     * 1.255 returns 3.7650000000.
     */
    public BigDecimal getStdCostSubTotal(){
    	return getQtyIssued().multiply(getStdCost()).setScale(10, BigDecimal.ROUND_HALF_UP);

    }

}
