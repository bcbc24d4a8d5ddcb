package com.obriren.bb2.biz.wo.executer;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;

/**
 * Scheduling helpers for the work order executers.
 */
public class WorkOrderUtils {

	/**
	 * A calendar set to the date, or to now when the date is null.
	 */
	public static Calendar getCalendar(Date date) {
		Calendar cal = Calendar.getInstance();
		if (date != null)
			cal.setTime(date);
		return cal;
	}

	/**
	 * The hours a work order sequence takes for the quantity: estimated run hours plus estimated
	 * setup, times the quantity.
	 */
	public static BigDecimal getHoursBySeq(WorkOrderWorkInstructionSequenceVO seq, BigDecimal qty) {
		BigDecimal hours = seq.getEstHrs() == null ? BigDecimal.ZERO : seq.getEstHrs();
		BigDecimal setup = seq.getEstSetup() == null ? BigDecimal.ZERO : seq.getEstSetup();
		// Null hours or setup count as zero, a null quantity as one. 2 run hours and 0.5 setup for
		// 10 pieces give 25; setup is multiplied by the quantity too.
		return hours.add(setup).multiply(qty == null ? BigDecimal.ONE : qty);
	}
}
