/*
 * Value object that carries one batch of worksheet rows together with the context for showing
 * them: worksheet and page numbers, page count, optional total results, an uncommitted-only flag,
 * and the part number and look-up flag used by the update screen. Each constructor fills a
 * different subset, and any field it does not set keeps Java's default of 0, false or null. The
 * update screen uses the six-argument constructor and reads the rows, the numbers, the part number
 * and the look-up flag back through the getters.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.PhysicalInventoryListTotalResult;

import java.util.ArrayList;

public class PhysicalInventoryWorkSheetVO {
	/**
	 * Raw row list as returned by the server queries; the update screen installs it into its table
	 * without changes.
	 */
	private ArrayList vo;
	private int workSheetNumber;
	private int pageNumber;
	private int pageCounts;
	/**
	 * Exposed as getTotalResult and setTotalResult, not under this field's own name.
	 */
	private PhysicalInventoryListTotalResult result;
	private PhysicalInventoryListTotalResult totalPageResult;
	/**
	 * The only field whose accessors are synchronized.
	 */
	private boolean showUnCommitOnly;
	private String partNumber;
	private boolean isLookUp;

	/**
	 * pageNumber and pageCounts stay 0 here, and the flags stay false.
	 */
	public PhysicalInventoryWorkSheetVO(ArrayList vo, int workSheetNumber) {
		this.vo = vo;
		this.workSheetNumber = workSheetNumber;
	}

	public PhysicalInventoryWorkSheetVO(ArrayList vo, int workSheetNumber,
			int pageNumber) {
		this.vo = vo;
		this.workSheetNumber = workSheetNumber;
		this.pageNumber = pageNumber;
	}

	public PhysicalInventoryWorkSheetVO(ArrayList vo, int workSheetNumber,
			boolean showUnCommitOnly) {
		this.vo = vo;
		this.workSheetNumber = workSheetNumber;
		this.showUnCommitOnly = showUnCommitOnly;
	}

	public PhysicalInventoryWorkSheetVO(ArrayList vo, int workSheetNumber,
			int pageNumber, boolean showUnCommitOnly) {
		this.vo = vo;
		this.workSheetNumber = workSheetNumber;
		this.pageNumber = pageNumber;
		this.showUnCommitOnly = showUnCommitOnly;
	}

	/**
	 * The form the update screen builds; the total-result fields stay null.
	 */
	public PhysicalInventoryWorkSheetVO(ArrayList vo, int workSheetNumber,
			int pageNumber, int pageCounts, String partNumber, boolean isLookUp) {
		this.vo = vo;
		this.workSheetNumber = workSheetNumber;
		this.pageNumber = pageNumber;
		this.pageCounts = pageCounts;
		this.partNumber = partNumber;
		this.isLookUp = isLookUp;
	}

	public PhysicalInventoryWorkSheetVO(ArrayList vo, int workSheetNumber,
			int pageNumber, int pageCounts,
			PhysicalInventoryListTotalResult result) {
		this.vo = vo;
		this.workSheetNumber = workSheetNumber;
		this.pageNumber = pageNumber;
		this.pageCounts = pageCounts;
		this.result = result;
	}

	/**
	 * Like the five-argument form, plus a second total kept in totalPageResult.
	 */
	public PhysicalInventoryWorkSheetVO(ArrayList vo, int workSheetNumber,
			int pageNumber, int pageCounts,
			PhysicalInventoryListTotalResult result,
			PhysicalInventoryListTotalResult totalPageResult) {
		this.vo = vo;
		this.workSheetNumber = workSheetNumber;
		this.pageNumber = pageNumber;
		this.pageCounts = pageCounts;
		this.result = result;
		this.totalPageResult = totalPageResult;
	}

	public ArrayList getVo() {
		return vo;
	}

	public void setVo(ArrayList vo) {
		this.vo = vo;
	}

	public int getWorkSheetNumber() {
		return workSheetNumber;
	}

	public PhysicalInventoryListTotalResult getTotalResult() {
		return result;
	}

	public PhysicalInventoryListTotalResult getTotalPageResult() {
		return totalPageResult;
	}

	public void setWorkSheetNumber(int workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageCounts() {
		return pageCounts;
	}

	public void setPageCounts(int pageCounts) {
		this.pageCounts = pageCounts;
	}

	public void setTotalResult(PhysicalInventoryListTotalResult result) {
		this.result = result;
	}

	public void setTotalPageResult(PhysicalInventoryListTotalResult totalPageResult) {
		this.totalPageResult = totalPageResult;
	}

	/**
	 * @return the showUnCommitOnly
	 */
	public synchronized boolean isShowUnCommitOnly() {
		return showUnCommitOnly;
	}

	/**
	 * @param showUnCommitOnly
	 *            the showUnCommitOnly to set
	 */
	public synchronized void setShowUnCommitOnly(boolean showUnCommitOnly) {
		this.showUnCommitOnly = showUnCommitOnly;
	}

	/**
	 * In the update screen, true means rows are reloaded by page, and false means they are
	 * reloaded by searching on the part number.
	 */
	public boolean isLookUp() {
		return isLookUp;
	}

	public void setLookUp(boolean isLookUp) {
		this.isLookUp = isLookUp;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

}
