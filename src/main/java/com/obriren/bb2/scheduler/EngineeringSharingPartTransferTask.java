/*
 * Builds, inside one transaction, the rows of the four files from the parts that getSharedParts
 * returns, then opens the folder once and writes them. Each shared part found adds a PART_ row,
 * one DESC_ row per description, and, when it has a bill, one BM_ row and one BN_ row per bill
 * item. Parts that are not found are logged and skipped. The folder is opened only after all rows
 * are built, so a run with no part found writes nothing.
 */
package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.Bill;
import com.obriren.bb2.access.po.BillItem;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.doc.FileInterface;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.util.Iterator;

/**
 * Scheduled export of the engineering parts shared with other companies to a folder, where
 * EngineeringSharingPartReceiverTask of the other company imports them. One run writes
 * PART_, DESC_, BM_ and BN_ files with the same suffix, in the columns the receiver reads.
 */
public class EngineeringSharingPartTransferTask extends BB2BaseSchedulerTask {

	public EngineeringSharingPartTransferTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * Writes to the folder named by the parameters (ftpServer, ftpPort, ftpUsername, ftpPassword,
	 * ftpPath, saveToFtp, localPath). The bill files are written even when empty, since the
	 * receiver reads them with the part file.
	 */
	public BB2TaskResult doTask() {
		try {
			// Any exception, from the reads or the writes, ends here as a failed result carrying
			// only the exception text; the per-part log built so far is lost.
			return (BB2TaskResult) LoginUtil.invokeInTransaction(new TransactionInvoker() {
				public Object invoke() throws Exception {
					StringBuffer ps = new StringBuffer();
					StringBuffer pd = new StringBuffer();
					StringBuffer bm = new StringBuffer();
					StringBuffer bn = new StringBuffer();
					StringBuffer log = new StringBuffer();
					PartDao partDao = new PartDao(getAccount());
					BillDao billDao = new BillDao(getAccount());
					int parts = 0;
					// The set holds each part once, so a part shared with several companies still
					// gets a single row in each file.
					for (PartPK pk : BB2TaskSupport.getSharedParts(getAccount())) {
						Part part = partDao.getPartPoByPk(pk);
						// A missing part is neither counted nor written to any file.
						if (part == null) {
							log.append(pk.getPartNumber() + "," + pk.getPartType() + " is not found\n");
							continue;
						}
						// A null shipping weight is written as "0", not empty; the revision date
						// goes out as yyyy-MM-dd, while the created and last change dates go out
						// as yyyy-MM-dd HH:mm:ss through row.
						BB2TaskSupport.row(ps, pk.getPartNumber(), pk.getPartType(), part.getRevision(),
								BB2TaskSupport.date(part.getRevisionDate()), part.getPartUnit(), part.getDescription(),
								part.getOwner(), part.getModelNumber(),
								part.getShippingWeight() == null ? "0" : part.getShippingWeight(),
								part.getShippingWeightUnit(), part.getCreatedDate(), part.getLastChangeDate(),
								part.getLastUser(), part.getEngGroup(), part.getSecurityLevel());
						for (Iterator it = partDao.findPartDescriptionByPartPk(pk).iterator(); it.hasNext();) {
							PartDescriptionVO desc = (PartDescriptionVO) it.next();
							BB2TaskSupport.row(pd, pk.getPartNumber(), pk.getPartType(), desc.getPk().getLanguageCode(),
									desc.getDescription(), desc.getStatus());
						}
						// The bill is looked up by the part's own number and type; a part without
						// one adds nothing to BM_ or BN_.
						Bill bill = billDao.getBill(new BillPK(pk.getPartNumber(), pk.getPartType()));
						if (bill != null) {
							BB2TaskSupport.row(bm, pk.getPartNumber(), pk.getPartType(), bill.getLastChangeUser(),
									bill.getLastChangeDate(), bill.getOrigin(), bill.getRbFlag(), bill.getCreatedDate());
							for (Iterator it = bill.getBillItem().iterator(); it.hasNext();) {
								BillItem item = (BillItem) it.next();
								BB2TaskSupport.row(bn, pk.getPartNumber(), pk.getPartType(),
										item.getPk().getBillItemNumber(), item.getPartNumber(), item.getPartType(),
										item.getPartQuantity(), item.getSparePart());
							}
						}
						log.append(pk.getPartNumber() + "," + pk.getPartType() + "," + part.getRevision() + "....OK\n");
						parts++;
					}
					if (parts == 0)
						return new BB2TaskResult(true, log + "No shared part to transfer\n");
					// All four names share this one suffix, which is how the receiver pairs them.
					String tail = BB2TaskSupport.stamp() + ".txt";
					FileInterface folder = BB2TaskSupport.open(EngineeringSharingPartTransferTask.this);
					try {
						// If a write throws, the files already written stay in the folder and the
						// rest are not written.
						BB2TaskSupport.put(folder, "PART_" + tail, ps);
						BB2TaskSupport.put(folder, "DESC_" + tail, pd);
						BB2TaskSupport.put(folder, "BM_" + tail, bm);
						BB2TaskSupport.put(folder, "BN_" + tail, bn);
					} finally {
						BB2TaskSupport.close(folder);
					}
					log.append(parts + " parts written to PART_" + tail + "\n");
					return new BB2TaskResult(true, log.toString());
				}
			});
		} catch (Exception e) {
			logger.error(getFullName() + ": " + e);
			return new BB2TaskResult(false, e.toString());
		}
	}
}
