package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.EngineeringDrawingDao;
import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.doc.FileInterface;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.util.ArrayList;
import java.util.List;

/**
 * Scheduled export of the dwf drawings of the engineering parts shared with other companies to a
 * folder, where EngineeringSharingDWFReceiverTask of the other company imports them. One run
 * writes the drawing files and their index DWF_<suffix>.txt.
 */
public class EngineeringSharingDWFTransferTask extends BB2BaseSchedulerTask {

	public EngineeringSharingDWFTransferTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * Writes to the folder named by the parameters (ftpServer, ftpPort, ftpUsername, ftpPassword,
	 * ftpPath, saveToFtp, localPath).
	 */
	public BB2TaskResult doTask() {
		try {
			return (BB2TaskResult) LoginUtil.invokeInTransaction(new TransactionInvoker() {
				public Object invoke() throws Exception {
					EngineeringDrawingDao dao = new EngineeringDrawingDao(getAccount());
					List<PartDwfWithPartInfoResult> dwfs = new ArrayList<PartDwfWithPartInfoResult>();
					// Every drawing the DAO returns for each shared part is sent.
					for (PartPK pk : BB2TaskSupport.getSharedParts(getAccount()))
						dwfs.addAll(dao.findDwfDrawingByPartPk(pk, 0, Integer.MAX_VALUE));
					if (dwfs.isEmpty())
						return new BB2TaskResult(true, "No drawing of a shared part to transfer\n");
					// The name is stamped before copying, so it sorts by the start of the run.
					String index = "DWF_" + BB2TaskSupport.stamp() + ".txt";
					// The folder is opened only when there is something to write, so an empty run
					// leaves no index.
					FileInterface folder = BB2TaskSupport.open(EngineeringSharingDWFTransferTask.this);
					try {
						// A drawing missing from its store is only logged; the run still succeeds.
						return new BB2TaskResult(true, BB2TaskSupport.putDrawings(getAccount(), dwfs, folder, index)
								+ index + " written\n");
					} finally {
						BB2TaskSupport.close(folder);
					}
				}
			});
		} catch (Exception e) {
			logger.error(getFullName() + ": " + e);
			return new BB2TaskResult(false, e.toString());
		}
	}
}
