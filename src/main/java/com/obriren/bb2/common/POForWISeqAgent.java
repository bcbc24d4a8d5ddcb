package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The work instruction sequences of one work order item to buy from vendors: for each vendor the
 * sequences (in the order added) and for each sequence the date it is required.
 */
public class POForWISeqAgent implements Serializable {

	private static final long serialVersionUID = 1L;

	private WorkOrderItemPK pk;
	private LinkedHashMap<String, LinkedHashSet<WorkOrderWorkInstructionSequencePK>> vendors = new LinkedHashMap<String, LinkedHashSet<WorkOrderWorkInstructionSequencePK>>();
	private LinkedHashMap<WorkOrderWorkInstructionSequencePK, Date> requireDates = new LinkedHashMap<WorkOrderWorkInstructionSequencePK, Date>();

	public POForWISeqAgent(WorkOrderItemPK pk) {
		this.pk = pk;
	}

	public WorkOrderItemPK getPk() {
		return pk;
	}

	/**
	 * Adds a sequence to buy from the vendor, required on the date.
	 */
	public void addItem(String vendorId, WorkOrderWorkInstructionSequencePK seqPk, Date requireDate) {
		// Creates the vendor's set on first use, so vendors keep the order in which they first
		// appear.
		LinkedHashSet<WorkOrderWorkInstructionSequencePK> seqs = vendors.get(vendorId);
		if (seqs == null) {
			seqs = new LinkedHashSet<WorkOrderWorkInstructionSequencePK>();
			vendors.put(vendorId, seqs);
		}
		// A sequence added twice for the same vendor is kept once, but the later call's date wins
		// below.
		seqs.add(seqPk);
		// requireDates is shared by all vendors. The same sequence under two vendors sits in both
		// sets with one date, the last one given.
		requireDates.put(seqPk, requireDate);
	}

	/**
	 * Iterates the live key set, so removing through it drops that vendor's sequences but leaves
	 * their require dates.
	 */
	public Iterator<String> getVendors() {
		return vendors.keySet().iterator();
	}

	/**
	 * An unknown vendor yields an empty iterator rather than null.
	 */
	public Iterator<WorkOrderWorkInstructionSequencePK> getSeqPKs(String vendorId) {
		Set<WorkOrderWorkInstructionSequencePK> seqs = vendors.get(vendorId);
		if (seqs == null)
			return Collections.<WorkOrderWorkInstructionSequencePK>emptySet().iterator();
		return seqs.iterator();
	}

	public Date getRequireDate(WorkOrderWorkInstructionSequencePK seqPk) {
		return requireDates.get(seqPk);
	}

	/**
	 * True when no sequence has been added for any vendor.
	 */
	public boolean isEmpty() {
		// Every addItem puts an entry here, so this agrees with the vendor sets.
		return requireDates.isEmpty();
	}

	/**
	 * An unknown vendor counts as empty.
	 */
	public boolean isEmpty(String vendorId) {
		Set<WorkOrderWorkInstructionSequencePK> seqs = vendors.get(vendorId);
		return seqs == null || seqs.isEmpty();
	}
}
