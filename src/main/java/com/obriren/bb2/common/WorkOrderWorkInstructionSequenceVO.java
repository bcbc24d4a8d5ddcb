package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkInstructionSequenceVO extends VO implements Serializable {

	private WorkOrderWorkInstructionSequencePK pk;
	private String setId = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String description2 = "";
	private String description3 = "";
	private String language2 = "";
	private String language3 = "";
	private String workCenterId = "";
	private int workCenterItem;
	private String toolNumber = "";
	private String specialProcess = "";
	private String status = "";
	private String outSourcing = "";
	private String ref = "";
	private String sequanceRev = "";
	private String calcLoad = "";
	private BigDecimal estHrs = BigDecimal.ZERO;
	private BigDecimal estSetup = BigDecimal.ZERO;
	private BigDecimal avgHrs = BigDecimal.ZERO;
	private BigDecimal avgSetup = BigDecimal.ZERO;
	private BigDecimal stdHrs = BigDecimal.ZERO;
	private BigDecimal stdSetup = BigDecimal.ZERO;
	private Date startDate;
	private Date endDate;
	private Date beginDate;
	private Date finishedDate;
	private BigDecimal finishPercent = BigDecimal.ZERO;
	private boolean finished;
	private Integer estHrsH;
	private Integer estSetupH;
	private Integer avgHrsH;
	private Integer avgHrsM;
	private Integer avgHrsS;
	private Integer avgSetupH;
	private Integer avgSetupM;
	private Integer avgSetupS;
	private BigDecimal estHours = BigDecimal.ZERO;
	private Integer estHrsM;
	private Integer estHrsS;
	private Integer estSetupM;
	private Integer estSetupS;

	public WorkOrderWorkInstructionSequenceVO() {}

	public WorkOrderWorkInstructionSequencePK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkInstructionSequencePK pk) {
		this.pk = pk;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription2() {
		return description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	public String getDescription3() {
		return description3;
	}

	public void setDescription3(String description3) {
		this.description3 = description3;
	}

	public String getLanguage2() {
		return language2;
	}

	public void setLanguage2(String language2) {
		this.language2 = language2;
	}

	public String getLanguage3() {
		return language3;
	}

	public void setLanguage3(String language3) {
		this.language3 = language3;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public int getWorkCenterItem() {
		return workCenterItem;
	}

	public void setWorkCenterItem(int workCenterItem) {
		this.workCenterItem = workCenterItem;
	}

	public String getToolNumber() {
		return toolNumber;
	}

	public void setToolNumber(String toolNumber) {
		this.toolNumber = toolNumber;
	}

	public String getSpecialProcess() {
		return specialProcess;
	}

	public void setSpecialProcess(String specialProcess) {
		this.specialProcess = specialProcess;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOutSourcing() {
		return outSourcing;
	}

	public void setOutSourcing(String outSourcing) {
		this.outSourcing = outSourcing;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public String getSequanceRev() {
		return sequanceRev;
	}

	public void setSequanceRev(String sequanceRev) {
		this.sequanceRev = sequanceRev;
	}

	public String getCalcLoad() {
		return calcLoad;
	}

	public void setCalcLoad(String calcLoad) {
		this.calcLoad = calcLoad;
	}

	public BigDecimal getEstHrs() {
		return estHrs;
	}

	public void setEstHrs(BigDecimal estHrs) {
		this.estHrs = estHrs;
	}

	public BigDecimal getEstSetup() {
		return estSetup;
	}

	public void setEstSetup(BigDecimal estSetup) {
		this.estSetup = estSetup;
	}

	public BigDecimal getAvgHrs() {
		return avgHrs;
	}

	public void setAvgHrs(BigDecimal avgHrs) {
		this.avgHrs = avgHrs;
	}

	public BigDecimal getAvgSetup() {
		return avgSetup;
	}

	public void setAvgSetup(BigDecimal avgSetup) {
		this.avgSetup = avgSetup;
	}

	public BigDecimal getStdHrs() {
		return stdHrs;
	}

	public void setStdHrs(BigDecimal stdHrs) {
		this.stdHrs = stdHrs;
	}

	public BigDecimal getStdSetup() {
		return stdSetup;
	}

	public void setStdSetup(BigDecimal stdSetup) {
		this.stdSetup = stdSetup;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getFinishedDate() {
		return finishedDate;
	}

	public void setFinishedDate(Date finishedDate) {
		this.finishedDate = finishedDate;
	}

	public BigDecimal getFinishPercent() {
		return finishPercent;
	}

	public void setFinishPercent(BigDecimal finishPercent) {
		this.finishPercent = finishPercent;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public Integer getEstHrsH() {
		return estHrsH;
	}

	public void setEstHrsH(Integer estHrsH) {
		this.estHrsH = estHrsH;
	}

	public Integer getEstSetupH() {
		return estSetupH;
	}

	public void setEstSetupH(Integer estSetupH) {
		this.estSetupH = estSetupH;
	}

	public Integer getAvgHrsH() {
		return avgHrsH;
	}

	public void setAvgHrsH(Integer avgHrsH) {
		this.avgHrsH = avgHrsH;
	}

	public Integer getAvgHrsM() {
		return avgHrsM;
	}

	public void setAvgHrsM(Integer avgHrsM) {
		this.avgHrsM = avgHrsM;
	}

	public Integer getAvgHrsS() {
		return avgHrsS;
	}

	public void setAvgHrsS(Integer avgHrsS) {
		this.avgHrsS = avgHrsS;
	}

	public Integer getAvgSetupH() {
		return avgSetupH;
	}

	public void setAvgSetupH(Integer avgSetupH) {
		this.avgSetupH = avgSetupH;
	}

	public Integer getAvgSetupM() {
		return avgSetupM;
	}

	public void setAvgSetupM(Integer avgSetupM) {
		this.avgSetupM = avgSetupM;
	}

	public Integer getAvgSetupS() {
		return avgSetupS;
	}

	public void setAvgSetupS(Integer avgSetupS) {
		this.avgSetupS = avgSetupS;
	}

	public BigDecimal getEstHours() {
		return estHours;
	}

	public void setEstHours(BigDecimal estHours) {
		this.estHours = estHours;
	}

	public Integer getEstHrsM() {
		return estHrsM;
	}

	public void setEstHrsM(Integer estHrsM) {
		this.estHrsM = estHrsM;
	}

	public Integer getEstHrsS() {
		return estHrsS;
	}

	public void setEstHrsS(Integer estHrsS) {
		this.estHrsS = estHrsS;
	}

	public Integer getEstSetupM() {
		return estSetupM;
	}

	public void setEstSetupM(Integer estSetupM) {
		this.estSetupM = estSetupM;
	}

	public Integer getEstSetupS() {
		return estSetupS;
	}

	public void setEstSetupS(Integer estSetupS) {
		this.estSetupS = estSetupS;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof WorkOrderWorkInstructionSequenceVO) ) return false;
		WorkOrderWorkInstructionSequenceVO castOther = (WorkOrderWorkInstructionSequenceVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
