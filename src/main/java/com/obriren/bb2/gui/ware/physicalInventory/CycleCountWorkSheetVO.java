/*
 * Carries a worksheet's rows together with its worksheet number, page position, two total results
 * and an uncommitted-only flag. Each constructor fills only some of these fields. Any left out
 * keep Java defaults: ints are 0, the totals are null and the flag is false. Setters can change
 * every field afterwards.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.CycleCountListTotalResult;

import java.util.Collection;

public class CycleCountWorkSheetVO {
	private Collection vo;
	private int workSheetNumber;
	private int pageNumber;
	private int pageCounts;
	/**
	 * Read and written through getTotalResult and setTotalResult.
	 */
	private CycleCountListTotalResult result;
	private CycleCountListTotalResult totalPageResult;
	private boolean showUnCommitOnly;

	/**
	 * Page number and page count stay 0 here, so code that uses them needs a constructor that sets
	 * them or a setter call.
	 */
	public CycleCountWorkSheetVO(Collection vo, int workSheetNumber) {
		this.vo = vo;
		this.workSheetNumber = workSheetNumber;		
	}

	public CycleCountWorkSheetVO(Collection vo, int workSheetNumber, boolean showUnCommitOnly) {
		this.vo = vo;
		this.workSheetNumber = workSheetNumber;	
		this.showUnCommitOnly = showUnCommitOnly;
	}

	public CycleCountWorkSheetVO(Collection vo, int workSheetNumber, int pageNumber, int pageCounts) {
		this.vo = vo;
		this.workSheetNumber = workSheetNumber;	
		this.pageNumber = pageNumber;
		this.pageCounts = pageCounts;		
	}

	public CycleCountWorkSheetVO(Collection vo, int workSheetNumber, int pageNumber, int pageCounts, CycleCountListTotalResult result) {
		this.vo = vo;
		this.workSheetNumber = workSheetNumber;	
		this.pageNumber = pageNumber;
		this.pageCounts = pageCounts;	
		this.result = result;
	}

	public CycleCountWorkSheetVO(Collection vo, int workSheetNumber, int pageNumber, int pageCounts, CycleCountListTotalResult result, CycleCountListTotalResult totalPageResult) {
		this.vo = vo;
		this.workSheetNumber = workSheetNumber;	
		this.pageNumber = pageNumber;
		this.pageCounts = pageCounts;	
		this.result = result;
		this.totalPageResult = totalPageResult;
	}

	public Collection getVo() {
		return vo;
	}

	public void setVo(Collection vo) {
		this.vo = vo;
	}

	public int getWorkSheetNumber() {
		return workSheetNumber;
	}

	public CycleCountListTotalResult getTotalResult() {
		return result;
	}
	
	public CycleCountListTotalResult getTotalPageResult() {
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

	public void setTotalResult(CycleCountListTotalResult result) {
		this.result = result;
	}

	public void setTotalPageResult(CycleCountListTotalResult totalPageResult) {
		this.totalPageResult = totalPageResult;
	}
	/**
	 * Only the flag's accessors are synchronized; the other fields have no locking.
	 */
	public synchronized boolean isShowUnCommitOnly() {
		return showUnCommitOnly;
	}
	public synchronized void setShowUnCommitOnly(boolean showUnCommitOnly) {
		this.showUnCommitOnly = showUnCommitOnly;
	}
	
	
}
