package com.obriren.bb2.scheduler;

/**
 * Scheduled export of the bills of material of the saleable parts, as ExportSalesBOMTransferTask
 * writes them, together with the manufacturers and the pictures of the bills and their parts.
 */
public class ExportSalesBOMMfgAndPicTransferTask extends ExportSalesBOMTransferTask {

	public ExportSalesBOMMfgAndPicTransferTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * True here, so the SMFG_ and SPIC_ index files and the PIC_ picture files are written after
	 * the SBM_ and SBN_ files.
	 */
	protected boolean isWithMfgAndPic() {
		return true;
	}
}
