package com.obriren.bb2.common;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
* Class: WorkCenter Persistance Class
*/

public class WorkCenterVO extends VO implements java.io.Serializable,java.lang.Comparable


{
	// Sorting fileds
	public static final String ORDER_BY_WORKCENTERID = "wc.workCenterId";
	/**
	 * These constants are HQL sort paths that assume the query aliases the work center as "wc".
	 */
	public static final String ORDER_BY_LASTCHANGEUSER = "wc.lastChangeUser";
	public static final String ORDER_BY_DEPARTMENT = "wc.department";
	public static final String ORDER_BY_DESCRIPTION = "wc.description";
	 
    /** identifier field */
    private String workCenterId;

    /** persistent field */
    private String lastChangeUser = "";

    /** persistent field */
    private Date lastChangeDate = BB2TimeFactory.getBB2Time() ; 

    /** persistent field */
    private String origin = "";

    /** persistent field   */
    private String workCenterGroupId = "";
    
    /** persistent field - Flag to import work centers from a screen  */
    private String workCenterGroupFlag;
    
    /** persistent field */
    private BigDecimal daysPerWeek  = new BigDecimal (0.0) ;

    /** persistent field */
    private String department = "";

    /** persistent field */
    private String description = "";

    /** persistent field */
    private String costCenter = "";

     /** persistent field */
    private String workCenterType = "";
  
    
    /** persistent field */
    private BigDecimal machineQty =  new BigDecimal (1.0) ;

    /** persistent field */
    private BigDecimal machineHoursPerDay  = new BigDecimal (0.0) ;

    /** persistent field */
    private BigDecimal machinePerformance = new BigDecimal (100.0) ;
    
    /** persistent field */
    private BigDecimal machinePay = new BigDecimal (0.0) ;
    
    /** persistent field */
    private BigDecimal workerQty =  new BigDecimal (1.0) ;

    /** persistent field */
    private BigDecimal workerHoursPerDay  = new BigDecimal (0.0) ;

    /** persistent field */
    private BigDecimal workerPerformance =  new BigDecimal (100.0) ;
    
    /** persistent field */
    private BigDecimal workerPay = new BigDecimal (0.0) ;
    
    /** persistent field */
    private Set workCenterVendors = new HashSet();
 

    /**
     * Returns daily load hours for "Machine" or "Labor" centers, and zero for any other type.
     */
    public BigDecimal getWorkLoad()
    {
      BigDecimal r = BigDecimal.ZERO;
      
      // Matching is exact and case-sensitive, so "machine" or "LABOR" fall through and the load
      // stays zero. This branch calls the getter and throws on a null type, while the else branch
      // reads the field directly.
      if ( getWorkCenterType().equals("Machine"))
      {
        // Performance is a percentage, hence the division by 100. For example 2 machines x 8 hours
        // x 90 gives 1440, divided by 100 gives a load of 14.4. Unscaled divide() throws
        // ArithmeticException if the quotient has no exact decimal, which cannot happen here since
        // dividing by 100 always terminates.
        r = machineQty.multiply(machineHoursPerDay).multiply(machinePerformance).divide(BigDecimal.valueOf(100));
      } 
      else if (workCenterType.equals("Labor") )
      {
        r = workerQty.multiply(workerHoursPerDay).multiply(workerPerformance).divide(BigDecimal.valueOf(100));
      } 
      
      return r;
    }
    
    /**
     * Always answers the machine quantity, even for a Labor center, whose count is held in
     * workerQty.
     */
    public BigDecimal getQty()
    {
      return machineQty;
    }

    /**
     * identifier field
     * 
     * @hibernate.id generator-class="assigned"
     *               column="workcenterid"
     */
    public String getWorkCenterId()
    {
        return this.workCenterId;
    }

    public void setWorkCenterId(String workCenterId)
    {
        this.workCenterId = workCenterId;
    }

    /**
     * persistent field
     * 
     * @hibernate.property column="lastchangeuser" length="30"
     */
    public String getLastChangeUser()
    {
        return this.lastChangeUser;
    }

    public void setLastChangeUser(String lastChangeUser)
    {
        this.lastChangeUser = lastChangeUser;
    }
    
    
    /**
     * persistent field
     * 
     * @hibernate.property column="origin" length="30"
     */
    public String getOrigin()
    {
        return this.origin;
    }

    public void setOrigin(String origin)
    {
        this.origin = origin;
    }

    
    /**
     * persistent field
     * 
     * @hibernate.property column="daysperweek"
     */
    public BigDecimal getDaysPerWeek()
    {
        return this.daysPerWeek;
    }

    public void setDaysPerWeek(BigDecimal daysPerWeek)
    {
        this.daysPerWeek = daysPerWeek;
    }  
    

    
    /**
     * persistent field
     * 
     * @hibernate.property column="department" length="30"
     */
    public String getDepartment()
    {
        return this.department;
    }

    public void setDepartment(String department)
    {
        this.department = department;
    }
    

     
    /**
     * persistent field
     * 
     * @hibernate.property column="description" length="100"
     */
    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
    

        
    /**
     * persistent field
     * 
     * @hibernate.property column="lastchangedate"
     */
    public Date getLastChangeDate()
    {
        return this.lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate)
    {
        this.lastChangeDate = lastChangeDate;
    }
    
    /**
    * Provides a string version of the object
    * 
    * @return stringbuffer		This returns a string version of the object.
    */
    public String toString()
    {
       return new ToStringBuilder(this)
             .append("workCenterId", getWorkCenterId())
             .toString();
    }

    /**
    * Determines if it is equal to another one of it's kind...
    * 
    * @param other		This is another WorkCenterVO object.
    * 
    * @return boolean	This returns a true false if they are equal...
    */
    public boolean equals(Object other)
    {
        // Identity rests only on workCenterId, matching the assigned id. Two instances with a null
        // id compare equal to each other.
        if ( !(other instanceof WorkCenterVO) ) return false;
        WorkCenterVO castOther = (WorkCenterVO) other;
        return new EqualsBuilder()
            .append(this.getWorkCenterId(), castOther.getWorkCenterId())
            .isEquals();
    }

	/**
    * provides a hash code
    * @return int		This returns a hash code number
    */
    public int hashCode()
    {
        // The hash uses the same single field as equals, so objects that are equal share a hash
        // code, as HashSet and Hibernate collections need.
        return new HashCodeBuilder()
            .append(getWorkCenterId())
            .toHashCode();
    }
    
    /**
     * create a unique string for this entity
     * 
     * @return
     */
    public String uniqueStr()
    {
       // Gives a key of the form "com.obriren.bb2.common.WorkCenterVO#" followed by the id; a null
       // id becomes the text "null".
       return this.getClass().getName() + "#" + getWorkCenterId();
    }
    
    
    /**
     *  
     * @hibernate.set name="workCenterVendors" lazy="true" sort="unsorted" inverse="false" cascade="save-update" 
     * @hibernate.collection-key column="workcenterid"  
     * @hibernate.collection-one-to-many class="com.obriren.bb2.common.WorkCenterVendorVO"
     */
     public Set getWorkCenterVendors()
     {
    	return workCenterVendors;
     }
     
     public void setWorkCenterVendors(Set workCenterVendors)
     {
    	this.workCenterVendors = workCenterVendors;
     }

     
     
     /**
      * persistent field
      * 
      * @hibernate.property column="costcenter" length="30"
      */
     public String getCostCenter()
     {
         return this.costCenter;
     }

     public void setCostCenter(String costCenter)
     {
         this.costCenter = costCenter;
     }
     
     
     /**
      * persistent field
      * 
      * @hibernate.property column="machinehoursperday"
      */
     public BigDecimal getMachineHoursPerDay()
     {
         return this.machineHoursPerDay;
     }

     public void setMachineHoursPerDay(BigDecimal machineHoursPerDay)
     {
         this.machineHoursPerDay = machineHoursPerDay;
     }  

     /**
      * persistent field
      * 
      * @hibernate.property column="machinepay"
      */
     public BigDecimal getMachinePay()
     {
         return this.machinePay;
     }

     public void setMachinePay(BigDecimal machinePay)
     {
         this.machinePay = machinePay;
     }  

     
     /**
      * persistent field
      * 
      * @hibernate.property column="machineperformance"
      */
     public BigDecimal getMachinePerformance()
     {
         return this.machinePerformance;
     }

     public void setMachinePerformance(BigDecimal machinePerformance)
     {
         this.machinePerformance = machinePerformance;
     }  

            

     /**
      * persistent field
      * 
      * @hibernate.property column="machineqty"
      */
     public BigDecimal getMachineQty()
     {
         return this.machineQty;
     }

     public void setMachineQty(BigDecimal machineQty)
     {
         this.machineQty = machineQty;
     }  
     
  
     
  
   

     /**
      * persistent field
      * 
      * @hibernate.property column="workercenterType" length="30"
      */
     public String getWorkCenterType()
     {
         return this.workCenterType;
     }

     public void setWorkCenterType(String workCenterType)
     {
         this.workCenterType = workCenterType;
     }
   


     /**
      * persistent field
      * 
      * @hibernate.property column="workerpay"
      */
     public BigDecimal getWorkerPay()
     {
         return this.workerPay;
     }

     public void setWorkerPay(BigDecimal workerPay)
     {
         this.workerPay = workerPay;
     }  

     
     /**
      * persistent field
      * 
      * @hibernate.property column="workerperformance"
      */
     public BigDecimal getWorkerPerformance()
     {
         return this.workerPerformance;
     }

     public void setWorkerPerformance(BigDecimal workerPerformance)
     {
         this.workerPerformance = workerPerformance;
     }  

            

     /**
      * persistent field
      * 
      * @hibernate.property column="workerqty"
      */
     public BigDecimal getWorkerQty()
     {
         return this.workerQty;
     }

     public void setWorkerQty(BigDecimal workerQty)
     {
         this.workerQty = workerQty;
     }  
     
  
     
     
     /**
      * persistent field
      * 
      * @hibernate.property column="workerhoursperday"
      */
     public BigDecimal getWorkerHoursPerDay()
     {
         return this.workerHoursPerDay;
     }

     public void setWorkerHoursPerDay(BigDecimal workerHoursPerDay)
     {
         this.workerHoursPerDay = workerHoursPerDay;
     }
     
    /**
     * persistent field
     * 
     * @hibernate.property column="workcentergroupid"
     */
    public String getWorkCenterGroupId()
    {
        return this.workCenterGroupId;
    }

    public void setWorkCenterGroupId(String workCenterGroupId)
    {
        this.workCenterGroupId = workCenterGroupId;
    }
     
    
    /**
     * persistent field
     * 
     * @hibernate.property column="workcentergroupflag"
     */
    public String getWorkCenterGroupFlag()
    {
        return this.workCenterGroupFlag;
    }

    public void setWorkCenterGroupFlag(String workCenterGroupFlag)
    {
        this.workCenterGroupFlag = workCenterGroupFlag;
    }
     
    /**
     * Orders by id ignoring case, while equals is case-sensitive, so "wc1" and "WC1" sort as equal
     * but are not equal. Any non-WorkCenterVO also compares as 0, and a null id on this object
     * throws.
     */
    public int compareTo(Object o)
    {
      int r = 0;
      
      if (o instanceof WorkCenterVO)
      {
        r = this.workCenterId.compareToIgnoreCase(((WorkCenterVO) o).getWorkCenterId());
      }
      
      return r;
    }

    
}
