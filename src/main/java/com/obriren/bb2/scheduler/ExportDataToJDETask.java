package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.Bill;
import com.obriren.bb2.access.po.BillItem;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.doc.FileInterface;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.util.Iterator;
import java.util.List;

/**
 * Scheduled export of the part master and the bills of material to a folder that JDE picks up:
 * JDE_ITEM_<suffix>.txt (part number, part type, revision, description, unit, make/buy, model
 * number, commodity code, buyer code, weight, weight unit, saleable, hold) and
 * JDE_BOM_<suffix>.txt (bill number, bill type, item, part number, part type, quantity, spare).
 */
public class ExportDataToJDETask extends BB2BaseSchedulerTask {

	public ExportDataToJDETask(TaskTime time, String system, String name, String description) {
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
					PartDao partDao = new PartDao(getAccount());
					BillDao billDao = new BillDao(getAccount());
					StringBuffer items = new StringBuffer();
					StringBuffer boms = new StringBuffer();
					// Every part goes out on every run, not only the changed ones, and the whole
					// list is held in memory.
					List parts = partDao.findAllParts(0, Integer.MAX_VALUE);
					for (Iterator it = parts.iterator(); it.hasNext();) {
						PartBasicInfo p = (PartBasicInfo) it.next();
						BB2TaskSupport.row(items, p.getPartPk().getPartNumber(), p.getPartPk().getPartType(),
								p.getRevision(), p.getDescription(), p.getPartUnit(), p.getMakeBuy(), p.getModelNumber(),
								p.getCommodityCode(), p.getBuyerCode(), p.getWeight(), p.getWeightUnit(), p.getSaleable(),
								p.getHold());
					}
					int bills = 0;
					for (Iterator it = partDao.findPartsWithBom(0, Integer.MAX_VALUE).iterator(); it.hasNext();) {
						PartBasicInfo p = (PartBasicInfo) it.next();
						// The bill is looked up by the part key itself; a part listed with a bill
						// but returning none is skipped and not counted.
						Bill bill = billDao.getBill(new BillPK(p.getPartPk()));
						if (bill == null)
							continue;
						for (Iterator bi = bill.getBillItem().iterator(); bi.hasNext();) {
							BillItem item = (BillItem) bi.next();
							BB2TaskSupport.row(boms, p.getPartPk().getPartNumber(), p.getPartPk().getPartType(),
									item.getPk().getBillItemNumber(), item.getPartNumber(), item.getPartType(),
									item.getPartQuantity(), item.getSparePart());
						}
						// Counts bills, including one with no items, which writes no row.
						bills++;
					}
					// Both files share one tail and are written even when empty, as just the START
					// and END lines.
					String tail = BB2TaskSupport.stamp() + ".txt";
					FileInterface folder = BB2TaskSupport.open(ExportDataToJDETask.this);
					try {
						BB2TaskSupport.put(folder, "JDE_ITEM_" + tail, items);
						// BOM is written after ITEM; if it fails, the ITEM file of this tail stays
						// in the folder.
						BB2TaskSupport.put(folder, "JDE_BOM_" + tail, boms);
					} finally {
						BB2TaskSupport.close(folder);
					}
					// The part count includes every part listed, one row each.
					return new BB2TaskResult(true, parts.size() + " parts written to JDE_ITEM_" + tail + "\n" + bills
							+ " bills written to JDE_BOM_" + tail + "\n");
				}
			});
		} catch (Exception e) {
			logger.error(getFullName() + ": " + e);
			return new BB2TaskResult(false, e.toString());
		}
	}
}
