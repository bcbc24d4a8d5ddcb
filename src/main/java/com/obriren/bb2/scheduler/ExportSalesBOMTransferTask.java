package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartPictureDao;
import com.obriren.bb2.access.po.Bill;
import com.obriren.bb2.access.po.BillItem;
import com.obriren.bb2.access.po.PartPicture;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartPictureVO;
import com.obriren.bb2.doc.FileInterface;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.sql.Blob;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Scheduled export of the bills of material of the saleable parts to a folder: SBM_<suffix>.txt
 * (bill number, bill type, last user, last change date, origin, rb flag, created date) and
 * SBN_<suffix>.txt (bill number, bill type, item, part number, part type, quantity, spare), in the
 * columns of the BM_ and BN_ files of the engineering sharing.
 */
public class ExportSalesBOMTransferTask extends BB2BaseSchedulerTask {

	public ExportSalesBOMTransferTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * Whether the manufacturers and pictures of the parts go with the bills.
	 */
	protected boolean isWithMfgAndPic() {
		return false;
	}

	/**
	 * Writes to the folder named by the parameters (ftpServer, ftpPort, ftpUsername, ftpPassword,
	 * ftpPath, saveToFtp, localPath).
	 */
	public BB2TaskResult doTask() {
		try {
			return (BB2TaskResult) LoginUtil.invokeInTransaction(new TransactionInvoker() {
				public Object invoke() throws Exception {
					PartDao partDao = new PartDao(getAccount());
					BillDao billDao = new BillDao(getAccount());
					StringBuffer bm = new StringBuffer();
					StringBuffer bn = new StringBuffer();
					StringBuffer log = new StringBuffer();
					// Keeps insertion order without duplicates. Each bill part comes before its
					// item parts, and a part used in several bills is looked up only once for
					// manufacturers and pictures.
					LinkedHashSet<PartPK> parts = new LinkedHashSet<PartPK>();
					// 0 and Integer.MAX_VALUE leave the row range open, so every part with a BOM
					// is read in one pass.
					for (Iterator it = partDao.findPartsWithBom(0, Integer.MAX_VALUE).iterator(); it.hasNext();) {
						PartBasicInfo p = (PartBasicInfo) it.next();
						// Only parts whose saleable flag is "Y", in any case, are exported; null
						// or any other value skips the part.
						if (!"Y".equalsIgnoreCase(p.getSaleable()))
							continue;
						Bill bill = billDao.getBill(new BillPK(p.getPartPk()));
						// A part listed with a BOM but without a bill gets no SBM_ row and no SBN_
						// rows, and its parts are not collected.
						if (bill == null)
							continue;
						PartPK pk = p.getPartPk();
						parts.add(pk);
						BB2TaskSupport.row(bm, pk.getPartNumber(), pk.getPartType(), bill.getLastChangeUser(),
								bill.getLastChangeDate(), bill.getOrigin(), bill.getRbFlag(), bill.getCreatedDate());
						for (Iterator bi = bill.getBillItem().iterator(); bi.hasNext();) {
							BillItem item = (BillItem) bi.next();
							BB2TaskSupport.row(bn, pk.getPartNumber(), pk.getPartType(), item.getPk().getBillItemNumber(),
									item.getPartNumber(), item.getPartType(), item.getPartQuantity(), item.getSparePart());
							// Item parts are collected even when they are not saleable or have no
							// bill of their own, so their manufacturers and pictures go out too.
							parts.add(new PartPK(item.getPartNumber(), item.getPartType()));
						}
						log.append("Sales BOM: " + pk.getPartNumber() + "," + pk.getPartType() + "....OK\n");
					}
					// One suffix is shared by every file of this run, so the SBM_, SBN_, SMFG_ and
					// SPIC_ files of one run can be matched.
					String tail = BB2TaskSupport.stamp() + ".txt";
					FileInterface folder = BB2TaskSupport.open(ExportSalesBOMTransferTask.this);
					// The folder is closed even when a write throws; the exception then reaches
					// the outer catch and the run fails.
					try {
						BB2TaskSupport.put(folder, "SBM_" + tail, bm);
						BB2TaskSupport.put(folder, "SBN_" + tail, bn);
						if (isWithMfgAndPic())
							putMfgAndPic(folder, parts, tail, log);
					} finally {
						BB2TaskSupport.close(folder);
					}
					// Appended only after every write returned, so the log never reports files
					// that were not written.
					log.append("SBM_" + tail + " written\n");
					return new BB2TaskResult(true, log.toString());
				}
			});
		} catch (Exception e) {
			// Any failure, in a query or a write, becomes a failed result carrying the exception
			// text instead of being thrown to the scheduler.
			logger.error(getFullName() + ": " + e);
			return new BB2TaskResult(false, e.toString());
		}
	}

	/**
	 * Writes the manufacturers of the bills and their item parts as SMFG_<suffix>.txt (part number,
	 * part type, item, manufacturer id, name, part number, revision), and their pictures as
	 * PIC_<id>.<extension> files indexed by SPIC_<suffix>.txt (part number, part type, file name).
	 */
	private void putMfgAndPic(FileInterface folder, LinkedHashSet<PartPK> parts, String tail, StringBuffer log)
			throws Exception {
		PartDao partDao = new PartDao(getAccount());
		PartPictureDao pictureDao = new PartPictureDao(getAccount());
		StringBuffer mfg = new StringBuffer();
		StringBuffer pic = new StringBuffer();
		// Walks the parts in collection order, so the SMFG_ and SPIC_ rows follow the order of the
		// SBM_ and SBN_ files.
		for (PartPK pk : parts) {
			for (Iterator it = partDao.findPartManufacturersByPartPk(pk).iterator(); it.hasNext();) {
				PartManufacturerVO m = (PartManufacturerVO) it.next();
				BB2TaskSupport.row(mfg, pk.getPartNumber(), pk.getPartType(), m.getPk().getManufacturerItem(),
						m.getManufacturerId(), m.getManufacturerName(), m.getManufacturerPartNumber(),
						m.getManufacturerPartRev());
			}
			for (Iterator it = pictureDao.findPartPicturesByPk(pk).iterator(); it.hasNext();) {
				PartPictureVO vo = (PartPictureVO) it.next();
				// The list value carries only the id; the picture itself is read from the picture
				// row. A missing row or a null or empty picture writes no file and no SPIC_ row.
				PartPicture po = pictureDao.getPartPicturePOByPK(vo.getIi());
				Blob blob = po == null ? null : po.getPicture();
				if (blob == null || blob.length() == 0)
					continue;
				// Picture id 42 with extension " PNG " gives PIC_42.png; a null or blank extension
				// gives PIC_42.jpg.
				String fileName = "PIC_" + vo.getIi() + "."
						+ (vo.getExtension() == null || "".equals(vo.getExtension().trim()) ? "jpg" : vo.getExtension()
								.trim().toLowerCase());
				// Blob positions start at 1, and the whole picture is read into one array, so its
				// length must fit in an int.
				BB2TaskSupport.put(folder, fileName, blob.getBytes(1, (int) blob.length()));
				BB2TaskSupport.row(pic, pk.getPartNumber(), pk.getPartType(), fileName);
				log.append("Picture: " + pk.getPartNumber() + "," + pk.getPartType() + " " + fileName + "\n");
			}
		}
		// Called even when no rows were collected.
		BB2TaskSupport.put(folder, "SMFG_" + tail, mfg);
		BB2TaskSupport.put(folder, "SPIC_" + tail, pic);
	}
}
