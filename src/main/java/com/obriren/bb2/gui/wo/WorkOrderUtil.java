package com.obriren.bb2.gui.wo;

import java.math.BigDecimal;

import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * Looks up strings for the work order package in the "WorkOrderAccess" resource bundle.
 */
public class WorkOrderUtil {

	private static String module = "WorkOrderAccess";

	public static String getString(String key) {
		return BB2Translator.getString(module, key);
	}

	public static String getString(String key, String arg) {
		return BB2Translator.getString(module, key, arg);
	}

	public static String getString(String key, Object[] args) {
		return BB2Translator.getString(module, key, args);
	}

	/**
	 * The text of the key with a colon, for labels.
	 */
	public static String getStringWithColon(String key) {
		return BB2Translator.getStringWithColon(module, key);
	}

	/**
	 * The hours a work order sequence takes for the quantity: estimated run hours plus estimated
	 * setup, times the quantity.
	 */
	public static BigDecimal getHoursBySeq(WorkOrderWorkInstructionSequenceVO seq, BigDecimal qty) {
		BigDecimal hours = seq.getEstHrs() == null ? BigDecimal.ZERO : seq.getEstHrs();
		BigDecimal setup = seq.getEstSetup() == null ? BigDecimal.ZERO : seq.getEstSetup();
		// Setup is multiplied by the quantity as well. For example, 1.5 hours plus 0.5 setup for
		// quantity 10 gives 20. Null hours or setup count as 0, and a null quantity counts as 1.
		// seq must not be null.
		return hours.add(setup).multiply(qty == null ? BigDecimal.ONE : qty);
	}
}
