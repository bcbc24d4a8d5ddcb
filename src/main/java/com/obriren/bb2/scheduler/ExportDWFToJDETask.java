package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.EngineeringDrawingDao;
import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.doc.FileInterface;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Scheduled export of the inventory dwf drawings changed since the task last ran to a folder that
 * JDE picks up: the drawing files and their index JDE_DWF_<suffix>.txt.
 */
public class ExportDWFToJDETask extends BB2BaseSchedulerTask {

	public ExportDWFToJDETask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * Writes to the folder named by the parameters (ftpServer, ftpPort, ftpUsername, ftpPassword,
	 * ftpPath, saveToFtp, localPath); nothing is written when no drawing changed.
	 */
	public BB2TaskResult doTask() {
		try {
			return (BB2TaskResult) LoginUtil.invokeInTransaction(new TransactionInvoker() {
				public Object invoke() throws Exception {
					// Runs from the start of the newest log, so drawings changed while the last
					// run was going are sent again, not lost.
					Date from = BB2TaskSupport.getLastRunDate(ExportDWFToJDETask.this);
					List<PartDwfWithPartInfoResult> dwfs = new ArrayList<PartDwfWithPartInfoResult>();
					for (Iterator it = new EngineeringDrawingDao(getAccount()).findPartDwf(null, null, "INVENTORY", null,
							false, 0, Integer.MAX_VALUE).iterator(); it.hasNext();) {
						PartDwfWithPartInfoResult dwf = (PartDwfWithPartInfoResult) it.next();
						// A drawing with no change date is always sent; one changed exactly at
						// from is included, since only dates before it are left out.
						if (dwf.getLastChangeDate() == null || !dwf.getLastChangeDate().before(from))
							dwfs.add(dwf);
					}
					if (dwfs.isEmpty())
						return new BB2TaskResult(true, "No drawing changed since " + from + "\n");
					String index = "JDE_DWF_" + BB2TaskSupport.stamp() + ".txt";
					FileInterface folder = BB2TaskSupport.open(ExportDWFToJDETask.this);
					try {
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
