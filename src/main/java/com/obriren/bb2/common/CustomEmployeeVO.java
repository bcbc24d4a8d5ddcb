/*
 * Holds one employee's personal, schooling and job data, plus two sets of related rows: trainings
 * and earlier jobs. It also derives ages and bands from the stored dates. The private yearsSince
 * helper feeds the age, work age and both band getters, so every derived number is measured
 * against the current clock at call time and can change from one day to the next. Identity rests
 * on the id field only.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An employee of the custom employee tables with trainings and earlier jobs.
 */
public class CustomEmployeeVO extends VO implements Serializable {

	/**
	 * Empty by default. equals and hashCode use only this id, so it should be set before the
	 * employee is put into a hash-based set.
	 */
	private String id = "";
	private String name = "";
	private String gender = "";
	/**
	 * Input of getEmployeeAge and getEmployeeAgeLevel; null gives age 0 and band 0.
	 */
	private Date birthDate;
	private String cardId = "";
	private String nativePlace = "";
	private String polityVisage = "";
	private String education = "";
	private String degree = "";
	private String specialty = "";
	private String graduateSchool = "";
	private Date enterSchool;
	private Date graduateDate;
	private String englishAbility = "";
	/**
	 * A plain department text kept apart from customDepartment below; no code here keeps the two
	 * in step.
	 */
	private String department = "";
	/**
	 * The linked department object, null until set; it takes no part in equality.
	 */
	private CustomDepartmentVO customDepartment;
	private String jobId = "";
	private String unit = "";
	private String position = "";
	private String positionLevel = "";
	private String currentPosition = "";
	private String currentPositionLevel = "";
	private String originalPosition = "";
	private String specialTitle = "";
	private String specialWork = "";
	private String workType = "";
	private String workTypeAfter = "";
	private String source = "";
	/**
	 * Start of working life. getEmployeeWorkAge and getEmployeeWorkAgeLevel measure from here, and
	 * null counts as zero years.
	 */
	private Date workTime;
	private Date toCompanyTime;
	private Date toPositionTime;
	private Date transferDate;
	private String comments = "";
	private String trainComments = "";
	private String workComments = "";
	/**
	 * Raw sets, empty rather than null at construction. The getter hands out this same set, so
	 * callers that add to it change the employee directly.
	 */
	private Set employeeTrain = new HashSet();
	private Set employeeWorkExperience = new HashSet();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public String getPolityVisage() {
		return polityVisage;
	}

	public void setPolityVisage(String polityVisage) {
		this.polityVisage = polityVisage;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getGraduateSchool() {
		return graduateSchool;
	}

	public void setGraduateSchool(String graduateSchool) {
		this.graduateSchool = graduateSchool;
	}

	public Date getEnterSchool() {
		return enterSchool;
	}

	public void setEnterSchool(Date enterSchool) {
		this.enterSchool = enterSchool;
	}

	public Date getGraduateDate() {
		return graduateDate;
	}

	public void setGraduateDate(Date graduateDate) {
		this.graduateDate = graduateDate;
	}

	public String getEnglishAbility() {
		return englishAbility;
	}

	public void setEnglishAbility(String englishAbility) {
		this.englishAbility = englishAbility;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public CustomDepartmentVO getCustomDepartment() {
		return customDepartment;
	}

	public void setCustomDepartment(CustomDepartmentVO customDepartment) {
		this.customDepartment = customDepartment;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPositionLevel() {
		return positionLevel;
	}

	public void setPositionLevel(String positionLevel) {
		this.positionLevel = positionLevel;
	}

	public String getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(String currentPosition) {
		this.currentPosition = currentPosition;
	}

	public String getCurrentPositionLevel() {
		return currentPositionLevel;
	}

	public void setCurrentPositionLevel(String currentPositionLevel) {
		this.currentPositionLevel = currentPositionLevel;
	}

	public String getOriginalPosition() {
		return originalPosition;
	}

	public void setOriginalPosition(String originalPosition) {
		this.originalPosition = originalPosition;
	}

	public String getSpecialTitle() {
		return specialTitle;
	}

	public void setSpecialTitle(String specialTitle) {
		this.specialTitle = specialTitle;
	}

	public String getSpecialWork() {
		return specialWork;
	}

	public void setSpecialWork(String specialWork) {
		this.specialWork = specialWork;
	}

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getWorkTypeAfter() {
		return workTypeAfter;
	}

	public void setWorkTypeAfter(String workTypeAfter) {
		this.workTypeAfter = workTypeAfter;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Date getWorkTime() {
		return workTime;
	}

	public void setWorkTime(Date workTime) {
		this.workTime = workTime;
	}

	public Date getToCompanyTime() {
		return toCompanyTime;
	}

	public void setToCompanyTime(Date toCompanyTime) {
		this.toCompanyTime = toCompanyTime;
	}

	public Date getToPositionTime() {
		return toPositionTime;
	}

	public void setToPositionTime(Date toPositionTime) {
		this.toPositionTime = toPositionTime;
	}

	public Date getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(Date transferDate) {
		this.transferDate = transferDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getTrainComments() {
		return trainComments;
	}

	public void setTrainComments(String trainComments) {
		this.trainComments = trainComments;
	}

	public String getWorkComments() {
		return workComments;
	}

	public void setWorkComments(String workComments) {
		this.workComments = workComments;
	}

	public Set getEmployeeTrain() {
		return employeeTrain;
	}

	/**
	 * Stores the given reference as is. Passing null replaces the empty default, and
	 * getEmployeeTrain then returns null.
	 */
	public void setEmployeeTrain(Set employeeTrain) {
		this.employeeTrain = employeeTrain;
	}

	public Set getEmployeeWorkExperience() {
		return employeeWorkExperience;
	}

	public void setEmployeeWorkExperience(Set employeeWorkExperience) {
		this.employeeWorkExperience = employeeWorkExperience;
	}

	/** Whole years from the date to today, 0 without a date. */
	private static int yearsSince(Date date) {
		// Null is answered first so that every caller can pass an unset date without a check of
		// its own.
		if (date == null)
			return 0;
		Calendar from = Calendar.getInstance();
		from.setTime(date);
		// Taken in the JVM's default time zone and locale, like from above, so today is the
		// reference point for each call.
		Calendar now = Calendar.getInstance();
		// Counts calendar years, then takes one back if today's day of year comes before the
		// date's, so an anniversary not yet reached this year is not counted. For example, day 200
		// of a year 30 years back, with today on day 150, gives 30 - 1 = 29.
		int years = now.get(Calendar.YEAR) - from.get(Calendar.YEAR);
		if (now.get(Calendar.DAY_OF_YEAR) < from.get(Calendar.DAY_OF_YEAR))
			years--;
		// A date later than today gives a negative count, which is clamped here to 0.
		return years < 0 ? 0 : years;
	}

	/** The age in whole years of someone born on the date. */
	public static Integer getAge(Date birthDate) {
		// Static form for callers that hold only a date; it gives the same result as
		// getEmployeeAge for the same date.
		return Integer.valueOf(yearsSince(birthDate));
	}

	/** The age in whole years, from the birth date. */
	public Integer getEmployeeAge() {
		return Integer.valueOf(yearsSince(birthDate));
	}

	/**
	 * The age band: 1 up to 20 years, 2 for 21 to 30, 3 for 31 to 40, 4 for 41 to 50, 5 above;
	 * 0 without a birth date.
	 */
	public Integer getEmployeeAgeLevel() {
		// Checked separately because yearsSince also returns 0 for a birth date this year or in
		// the future, and that case lands in band 1 through the branch below rather than in 0.
		if (birthDate == null)
			return Integer.valueOf(0);
		int age = yearsSince(birthDate);
		int level = age <= 20 ? 1 : (age - 1) / 10 + 1;
		// Math.min caps the band at 5 for any higher age.
		return Integer.valueOf(Math.min(level, 5));
	}

	/** The years worked, from the date work started. */
	public Integer getEmployeeWorkAge() {
		return Integer.valueOf(yearsSince(workTime));
	}

	/**
	 * The work age band of five years each (level n covers years 5(n-1)+1 to 5n), 9 from 41
	 * years up, 0 for no full year.
	 */
	public Integer getEmployeeWorkAgeLevel() {
		int years = yearsSince(workTime);
		// Zero full years gives band 0, whether the date is null, less than a year ago or in the
		// future.
		if (years == 0)
			return Integer.valueOf(0);
		// (years + 4) / 5 rounds years / 5 up, so 1 to 5 years give 1, 6 gives 2, and 12 gives 16
		// / 5 = 3. From 41 years the result is held at 9: 41 gives 45 / 5 = 9, and 46 gives 10,
		// capped to 9.
		return Integer.valueOf(Math.min((years + 4) / 5, 9));
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	/**
	 * Compares ids only; the train and work experience sets, the dates and the names take no part.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof CustomEmployeeVO) ) return false;
		CustomEmployeeVO castOther = (CustomEmployeeVO) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
