/*
 * Imports engineering data from pipe-delimited text files into the company database: parts with
 * their per-language descriptions, bills of material with their item rows, and engineering
 * changes. The files come either from an FTP directory or from a local folder. receiver picks one
 * file per name prefix and requires a non-empty PART_ file. It then runs updatePsPd, updateBmBn
 * and updateECN in that order, and deletes the files only if all three report success. Each update
 * runs in its own UserTransaction. All of them read the company set by receiver and append to the
 * shared commentsLog, which is returned as the task result's context.
 */
package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.Bill;
import com.obriren.bb2.access.po.BillItem;
import com.obriren.bb2.access.po.EngineeringChange;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.access.po.PartDescription;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.eng.checker.NewEngineeringChangeNumberFilter;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartDescriptionPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPException;
import com.obriren.bb2.doc.FTPHandler;
import com.obriren.bb2.doc.FileSystemHandler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import javax.naming.InitialContext;
import javax.transaction.UserTransaction;

import org.apache.commons.net.ftp.FTPFile;

public class EngineeringSharingPartReceiver {

	/**
	 * Connection and source settings are overwritten on every receiver call. company must be set
	 * before any update method runs, because each one builds its DAOs from it.
	 */
	private String company = null;
	private String ftpServer = null;
	private String ftpPort = "21";
	private String ftpUsername = null;
	private String ftpPassword = null;
	private String ftpPath = null;
	private boolean saveToFtp = true;
	private String localPath = null;

	/**
	 * Run log shared by every method and returned in the result; it is never cleared here, so
	 * reusing one instance carries earlier runs' text into later results.
	 */
	private StringBuffer commentsLog = new StringBuffer();
	/**
	 * Computed once when the instance is created, from the JVM default time zone, for example
	 * "(GMT+05:30)".
	 */
	private String timeZoneString = getTimeZoneString();

	/**
	 * saveToFtp is a flag carried as text: any non-blank value selects the FTP source, while a
	 * blank value reads from localPath instead. Returns a failed result with the log when no PART_
	 * file is found or the source cannot be opened. IOException from file access is not caught and
	 * propagates to the caller.
	 */
	public BB2TaskResult receiver(String company, String ip, String port, //
			String userName, String password, String ftpPath, String saveToFtp,
			String localPath) throws IOException {

		BB2TaskResult result = new BB2TaskResult();
		ftpServer = ip;
		this.company = company;
		ftpUsername = userName;
		ftpPassword = password;
		this.saveToFtp = !saveToFtp.trim().equals("");
		this.ftpPath = ftpPath;
		this.localPath = localPath;
		// A null or blank port falls back to the standard FTP port "21".
		ftpPort = port == null || port.trim().equalsIgnoreCase("") ? "21"
				: port;

		// write the job header to the log
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss:SSS");
		commentsLog.append("Start at:" + sdf.format(new Date()) + "\n");
		commentsLog.append("Time Zone:" + timeZoneString + "\n");
		commentsLog.append("Company:" + company + "\n");
		commentsLog.append("Job Name: "
				+ "Update 2BizBox Engineering Parts Info. \n\n");

		FTPHandler ftpHandler = null;
		FileSystemHandler fileHandler = null;

		String psFileName = null;
		String pdFileName = null;
		String bmFileName = null;
		String bnFileName = null;
		String ecnFileName = null;

		BB2File psListFile = null;
		BB2File pdListFile = null;
		BB2File bmListFile = null;
		BB2File bnListFile = null;
		BB2File ecnListFile = null;

		try {
			if (this.saveToFtp) {
				ftpHandler = new FTPHandler(ftpServer, ftpPort, ftpUsername,
						ftpPassword, this.ftpPath);
				ftpHandler.startConnect();
				ftpHandler.setBinMode(true);

				// Each prefix is listed separately, and only one file per prefix is chosen in each
				// run.
				List psList = ftpHandler.getFilesPropertyStartWith("PART_");
				List pdList = ftpHandler.getFilesPropertyStartWith("DESC_");
				List bmList = ftpHandler.getFilesPropertyStartWith("BM_");
				List bnList = ftpHandler.getFilesPropertyStartWith("BN_");
				List ecnList = ftpHandler.getFilesPropertyStartWith("ECN_");

				// Picks the oldest file by server timestamp; because the test is strictly
				// less-than, ties keep the first one listed. Timestamps 10:00, 09:00, 09:00 select
				// the second file.
				if (psList != null && psList.size() > 0) {
					Date minDate = null;
					Iterator iter = psList.iterator();
					while (iter.hasNext()) {
						FTPFile psFile = (FTPFile) iter.next();
						Calendar cal = psFile.getTimestamp();
						Date date = cal.getTime();
						if (minDate == null) {
							minDate = date;
							psFileName = psFile.getName();
						}

						if (date.compareTo(minDate) < 0) {
							minDate = date;
							psFileName = psFile.getName();
						}
					}
				}

				// The five prefixes are chosen independently on FTP, so the oldest PART_ and the
				// oldest DESC_ file need not share a name suffix.
				if (psFileName != null && !psFileName.trim().equals("")) {
					psListFile = ftpHandler.getFile(psFileName);
				}

				if (pdList != null && pdList.size() > 0) {
					Date minDate = null;
					Iterator iter = pdList.iterator();
					while (iter.hasNext()) {
						FTPFile pdFile = (FTPFile) iter.next();
						Calendar cal = pdFile.getTimestamp();
						Date date = cal.getTime();
						if (minDate == null) {
							minDate = date;
							pdFileName = pdFile.getName();
						}

						if (date.compareTo(minDate) < 0) {
							minDate = date;
							pdFileName = pdFile.getName();
						}
					}
				}

				if (pdFileName != null && !pdFileName.trim().equals("")) {
					pdListFile = ftpHandler.getFile(pdFileName);
				}

				if (bmList != null && bmList.size() > 0) {
					Date minDate = null;
					Iterator iter = bmList.iterator();
					while (iter.hasNext()) {
						FTPFile bmFile = (FTPFile) iter.next();
						Calendar cal = bmFile.getTimestamp();
						Date date = cal.getTime();
						if (minDate == null) {
							minDate = date;
							bmFileName = bmFile.getName();
						}

						if (date.compareTo(minDate) < 0) {
							minDate = date;
							bmFileName = bmFile.getName();
						}
					}
				}

				if (bmFileName != null && !bmFileName.trim().equals("")) {
					bmListFile = ftpHandler.getFile(bmFileName);
				}

				if (bnList != null && bnList.size() > 0) {
					Date minDate = null;
					Iterator iter = bnList.iterator();
					while (iter.hasNext()) {
						FTPFile bnFile = (FTPFile) iter.next();
						Calendar cal = bnFile.getTimestamp();
						Date date = cal.getTime();
						if (minDate == null) {
							minDate = date;
							bnFileName = bnFile.getName();
						}

						if (date.compareTo(minDate) < 0) {
							minDate = date;
							bnFileName = bnFile.getName();
						}
					}
				}

				if (bnFileName != null && !bnFileName.trim().equals("")) {
					bnListFile = ftpHandler.getFile(bnFileName);
				}

				if (ecnList != null && ecnList.size() > 0) {
					Date minDate = null;
					Iterator iter = ecnList.iterator();
					while (iter.hasNext()) {
						FTPFile ecnFile = (FTPFile) iter.next();
						Calendar cal = ecnFile.getTimestamp();
						Date date = cal.getTime();
						if (minDate == null) {
							minDate = date;
							ecnFileName = ecnFile.getName();
						}

						if (date.compareTo(minDate) < 0) {
							minDate = date;
							ecnFileName = ecnFile.getName();
						}
					}
				}

				if (ecnFileName != null && !ecnFileName.trim().equals("")) {
					ecnListFile = ftpHandler.getFile(ecnFileName);
				}

			} else {
				// The local branch matches files by time and by name suffix instead of by separate
				// listings. The first pass finds the earliest modification time among plain files,
				// and the second pass picks the files that belong to that set.
				fileHandler = new FileSystemHandler(localPath);
				File[] psPdlist = fileHandler.findFile();

				Date minDate = null;
				if (psPdlist != null && psPdlist.length > 0) {
					for (int i = 0; i < psPdlist.length; i++) {
						if (psPdlist[i].isDirectory()) {
							continue;
						}
						File file = psPdlist[i];
						if (minDate == null) {
							// The first plain file seeds the minimum, so directories never set it.
							minDate = new Date(
									psPdlist[i].lastModified());
						}
						Date dateFile = new Date(file.lastModified());
						if (dateFile.compareTo(minDate) < 0) {
							minDate = dateFile;
						}
					}
				}
				if (psPdlist != null && psPdlist.length > 0) {
					String tailFileName = "";
					for (int i = 0; i < psPdlist.length; i++) {
						if (psPdlist[i].isDirectory()) {
							continue;
						}
						File file = psPdlist[i];
						Date dateFile = new Date(file.lastModified());
						// A file qualifies if it has the earliest time, or if its name contains
						// the suffix taken from the last qualifying file. For example,
						// "PART_A1.txt" sets the suffix "A1.txt", so a later "DESC_A1.txt"
						// qualifies even with a newer time. Files earlier in the array are only
						// caught by time, and a later match of the same prefix replaces the
						// earlier name.
						if (dateFile.compareTo(minDate) == 0
								|| (tailFileName.length() > 0 && psPdlist[i]
										.getName().contains(tailFileName))) {
							if (psPdlist[i].getName().startsWith("PART_")) {
								psFileName = psPdlist[i].getName();
								// The suffix is everything after the prefix; the substring offsets
								// 5, 3 and 4 equal the lengths of "PART_"/"DESC_", "BM_"/"BN_" and
								// "ECN_".
								tailFileName = psFileName
										.substring(5, psPdlist[i]
												.getName().length());
							} else if (psPdlist[i].getName().startsWith("DESC_")) {
								pdFileName = psPdlist[i].getName();
								tailFileName = pdFileName
										.substring(5, psPdlist[i]
												.getName().length());
							} else if (psPdlist[i].getName().startsWith("BM_")) {
								bmFileName = psPdlist[i].getName();
								tailFileName = bmFileName
										.substring(3, psPdlist[i]
												.getName().length());
							} else if (psPdlist[i].getName().startsWith("BN_")) {
								bnFileName = psPdlist[i].getName();
								tailFileName = bnFileName
										.substring(3, psPdlist[i]
												.getName().length());
							}
							// ECN file
							else if (psPdlist[i].getName().startsWith("ECN_")) {
								ecnFileName = psPdlist[i].getName();
								tailFileName = ecnFileName.substring(
										4, psPdlist[i].getName().length());
							}
						}
					}
				}

				if (psFileName != null && !psFileName.trim().equals("")) {
					psListFile = fileHandler.getFile(psFileName);
				}

				if (pdFileName != null && !pdFileName.trim().equals("")) {
					pdListFile = fileHandler.getFile(pdFileName);
				}

				if (bmFileName != null && !bmFileName.trim().equals("")) {
					bmListFile = fileHandler.getFile(bmFileName);
				}

				if (bnFileName != null && !bnFileName.trim().equals("")) {
					bnListFile = fileHandler.getFile(bnFileName);
				}
				if (ecnFileName != null && !ecnFileName.trim().equals("")) {
					ecnListFile = fileHandler.getFile(ecnFileName);
				}
			}
		} catch (FTPException e) {
			e.printStackTrace();
			commentsLog.append("INIT FILESYSTEM OR FTP SERVER error\n");
			result.setSucess(false);
			result.setContext(commentsLog.toString());
			return result;
		}

		// Nothing is imported unless a PART_ file was found and has content. The DESC_, BM_ and
		// BN_ files are then read by the update methods without further checks.
		if (psFileName != null && !psFileName.trim().equals("")
				&& psListFile != null && psListFile.getContext() != null
				&& psListFile.getContext().length > 0) {
			// All three imports run even if an earlier one fails. Each commits its own
			// transaction, so a later failure does not undo data already committed by an earlier
			// step.
			boolean isPartImportSuccess = updatePsPd(psListFile, pdListFile);

			boolean isBOMImportSuccess = updateBmBn(bmListFile, bnListFile);
			boolean isECNImportSuccess = updateECN(ecnListFile);

			// if all imports succeeded, delete the imported files
			try {
				// Files are removed only when every step succeeded, so a failed run leaves them in
				// place to be picked again. Re-reading them updates the same records by key.
				if (isPartImportSuccess && isBOMImportSuccess
						&& isECNImportSuccess) {
					if (this.saveToFtp) {
						ftpHandler.deleteFile(psFileName);
						ftpHandler.deleteFile(pdFileName);
						ftpHandler.deleteFile(bmFileName);
						ftpHandler.deleteFile(bnFileName);
						ftpHandler.deleteFile(ecnFileName);
					} else {
						fileHandler.deleteFile(psFileName);
						fileHandler.deleteFile(pdFileName);
						fileHandler.deleteFile(bmFileName);
						fileHandler.deleteFile(bnFileName);
						fileHandler.deleteFile(ecnFileName);
					}
				}
			} catch (FTPException e) {
				// A failed deletion is only printed; the result still reflects the import outcome.
				e.printStackTrace();
			}

			result.setContext(commentsLog.toString());
			result.setSucess(isPartImportSuccess && isBOMImportSuccess
					&& isECNImportSuccess);
			return result;
		}

		commentsLog.append("***WARNING*** Do not find PART_*.txt file \n");
		result.setSucess(false);
		result.setContext(commentsLog.toString());
		return result;
	}

	/*
	 * update partList file to DB
	 * 
	 * @param psListFile ps list file
	 * 
	 * @param pdListFile pd list file
	 * 
	 * @throws IOException
	 */
	private boolean updatePsPd(BB2File psListFile, BB2File pdListFile)
			throws IOException, NumberFormatException {

		// Bytes are decoded with the platform default charset because no charset is given to the
		// reader.
		BufferedReader bufReader = new BufferedReader(new InputStreamReader(
				new ByteArrayInputStream(psListFile.getContext())));

		SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		UserTransaction tx = null;

		// One transaction covers both the parts file and the descriptions file, so an exception in
		// either rolls back both. A missing pdListFile fails inside this block and also undoes the
		// parts.
		try {
			// get a User transaction from InitialContext
			tx = (UserTransaction) new InitialContext()
					.lookup("UserTransaction");
			tx.begin();
			String line = "";
			PartDao partDao = new PartDao(BB2Account.getInstance(company));
			// Reading stops at an END line or at end of data; blank lines and START lines are
			// skipped.
			while ((line = bufReader.readLine()) != null
					&& !line.trim().equalsIgnoreCase("END")) {
				if (line.trim().equals("")
						|| line.trim().equalsIgnoreCase("START")) {
					continue;
				}
				// split the line into at most 15 columns
				String[] columns = line.split("\\|", 15);
				if (columns == null) {
					continue;
				}

				String pn = columns[0].trim();
				String pa = columns[1].trim();
				String rv = columns[2].trim();
				String rvdString = columns[3].trim();
				String unit = columns[4].trim();
				String ed = columns[5].trim();
				String owner = columns[6].trim();
				String mn = columns[7].trim();
				String wtString = columns[8].trim();
				String wtu = columns[9].trim();
				String createdDateString = columns[10].trim();
				String ldateString = columns[11].trim();
				String LUSER = columns[12].trim();

				// A blank or non-numeric weight throws NumberFormatException, which rolls back the
				// whole import rather than skipping the row.
				float wt = Float.valueOf(wtString);
				Date createdDate = null;
				Date rvd = null;
				Date LDATE = null;
				// An unparseable last-change date leaves LDATE null and is only logged; the row is
				// still saved.
				try {
					LDATE = dateTimeFormat.parse(ldateString);
				} catch (ParseException e1) {
					e1.printStackTrace();
					commentsLog.append("Date String format Wrong. Part#:" + pn
							+ ", Last Change Date String:" + ldateString + "\n");
				}
				// A blank revision date stays null, while an unparseable one falls back to LDATE
				// (itself possibly null).
				try {
					// using local server format dateFormat
					if (rvdString != null
							&& !rvdString.trim().equalsIgnoreCase("")) {
						rvd = dateFormat.parse(rvdString);
					}
				} catch (ParseException e) {
					e.printStackTrace();
					commentsLog.append("Date String format Wrong. Part#:" + pn
							+ ", Date String:" + rvdString + "\n");
					rvd = LDATE;
				}
				try {
					if (createdDateString != null
							&& !createdDateString.trim().equalsIgnoreCase("")) {
						createdDate = dateTimeFormat.parse(createdDateString);
					}
				} catch (ParseException e) {
					e.printStackTrace();
					commentsLog.append("Date String format Wrong. Part#:" + pn
							+ ", Date String:" + createdDateString + "\n");
					createdDate = LDATE;
				}

				// Parts are keyed by part number plus the second column, so the same number with a
				// different second value is a separate part.
				PartPK partPk = new PartPK(pn, pa);

				try {
					// The same updatePart call is used for both new and existing parts. Every
					// listed field is overwritten from the file.
					Part po = partDao.getPartPoByPk(partPk);
					if (po == null) {
						po = new Part();
						po.setPk(partPk);
					}

					po.setRevision(rv);
					po.setRevisionDate(rvd);
					po.setPartUnit(unit);
					po.setDescription(ed);
					po.setOwner(owner);
					po.setModelNumber(mn);
					po.setShippingWeight(wt);
					po.setShippingWeightUnit(wtu);
					po.setLastChangeDate(LDATE);
					po.setLastUser(LUSER);
					po.setCreatedDate(createdDate);

					// The engineering group and security level are only set when all 15 columns
					// are present. With fewer columns an existing part keeps its stored values.
					if (columns.length == 15) {
						po.setEngGroup(columns[13].trim());
						po.setSecurityLevel(columns[14].trim());
					}

					partDao.updatePart(po);
				} catch (Exception e) {
					e.printStackTrace();
					commentsLog.append("Update Part Info Error. FileName:"
							+ psListFile.getFilename() + "\n");
					// Rethrown so the outer handler rolls back everything read so far from both
					// files.
					throw e;
				}

				commentsLog.append(pn + "," + pa + "," + rv + "....OK\n");
			}

			line = "";
			commentsLog.append(psListFile.getFilename() + " update successful\n");
			bufReader = new BufferedReader(new InputStreamReader(
					new ByteArrayInputStream(pdListFile.getContext())));
			while ((line = bufReader.readLine()) != null
					&& !line.trim().equalsIgnoreCase("END")) {
				if (line.trim().equals("")
						|| line.trim().equalsIgnoreCase("START")) {
					continue;
				}

				// Unlike part rows, description rows with fewer than 5 columns are skipped
				// silently.
				String[] columns = line.split("\\|", 5);
				if (columns == null || columns.length < 5) {
					continue;
				}

				String pn = columns[0].trim();
				String pa = columns[1].trim();
				String lang = columns[2].trim();
				String desc = columns[3].trim();
				String status = columns[4].trim();

				// PD exist(update description)
				PartDescriptionPK pk = new PartDescriptionPK(pn, pa, lang);

				try {
					PartDescription po = partDao.getPartDescriptionPoByPk(pk);
					if (po == null) {
						po = new PartDescription();
						po.setPk(pk);
						po.setDescription(desc);
						po.setStatus(status);
						partDao.addPartDescription(po);
					} else {
						po.setDescription(desc);
						po.setStatus(status);
						partDao.updatePartDescriptionByPo(po);
					}
				} catch (Exception e) {
					e.printStackTrace();
					commentsLog.append("Update Part Info Error. FileName:"
							+ psListFile.getFilename() + "."
							+ psListFile.getExt() + "\n");
					throw e;
				}

				commentsLog.append("pd: " + pn + "," + pa + "," + lang
						+ "....OK\n");
			}
			// Commits only after both files are fully processed.
			tx.commit();
		} catch (Exception e) {
			if (tx != null) {
				try {
					tx.rollback();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			// Returns false instead of throwing, so receiver still runs the later imports.
			commentsLog.append("Exception\n :" + e.getMessage() + "\n");
			return false;
		} finally {
			bufReader.close();
		}

		return true;
	}

	private boolean updateECN(BB2File ecnListFile) throws IOException, NumberFormatException {
		// The ECN file is optional: without one this step counts as a success, which still allows
		// the files to be deleted.
		if (ecnListFile == null) return true;
		BufferedReader bufReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(ecnListFile.getContext())));
		UserTransaction tx = null;

		try {
			// get a User transaction from InitialContext
			tx = (UserTransaction) new InitialContext().lookup("UserTransaction");
			tx.begin();
			String line = "";
			EngineeringChangeDao ecDao = new EngineeringChangeDao(BB2Account.getInstance(company));
			while ((line = bufReader.readLine()) != null && !line.trim().equalsIgnoreCase("END")) {
				if (line.trim().equals("") || line.trim().equalsIgnoreCase("START")) {
					continue;
				}

				// Rows need all 24 columns or they are skipped. Values here are not trimmed,
				// unlike the other files, so surrounding spaces are stored as read.
				String[] columns = line.split("\\|", 24);

				if (columns == null || columns.length < 24) {
					continue;
				}
				String engineeringChangeNumber = columns[0];
				Date dueDate = BB2Util.toDate(columns[1]);
				Date lastChangeDate = BB2Util.toDate(columns[2]);
				Date effectiveDate = BB2Util.toDate(columns[3]);
				Date engineeringChangeDate = BB2Util.toDate(columns[4]);
				String partNumber = columns[5];
				String partType = columns[6];
				String oldRev = columns[7];
				String newRev = columns[8];
				String haveDrawingRevised = columns[9];
				Date drawingRevisedDate = BB2Util.toDate(columns[10]);
				String originator = columns[11];
				String description = columns[12];
				String inventoryAction = columns[13];
				String inventoryModify = columns[14];
				String inventoryScrap = columns[15];
				String inventoryUseAsIs = columns[16];
				String onorderAction = columns[17];
				String onorderModify = columns[18];
				String onorderScrap = columns[19];
				String onorderUseAsIs = columns[20];
				// Only the text "true", in any letter case, sets hold; any other value clears it.
				boolean isHold = columns[21].toLowerCase().equals("true") ? Boolean.TRUE
						: Boolean.FALSE;
				String importCompany = columns[22];
				String status = columns[23];
				// The line is logged before the record is saved, so an "OK" entry can precede a
				// failure that rolls the batch back.
				commentsLog.append("import ecn number"
						+ engineeringChangeNumber + "  ........is OK \r\n");

				// Matching uses the sender's ECN number together with importCompany, so equal
				// numbers from different companies map to different records.
				EngineeringChange ec = ecDao
						.getEngineeringChangeByImportEcnNumber(engineeringChangeNumber, importCompany);

				if (ec == null) {
					ec = new EngineeringChange();
					// The number starts as the imported value. The appended filter is given the
					// setter name setEngineeringChangeNumber, so the stored number depends on that
					// filter's result.
					ec.setEngineeringChangeNumber(engineeringChangeNumber); // gen ECN#
					new Executer(BB2Account.getInstance(company))
							.append(new NewEngineeringChangeNumberFilter(ec,
									"GEN_ECN_NUMBER", "setEngineeringChangeNumber", false));

					ec.setDueDate(dueDate);
					ec.setLastChangeDate(lastChangeDate);
					ec.setEffectiveDate(effectiveDate);
					ec.setEngineeringChangeDate(engineeringChangeDate);
					ec.setPartNumber(partNumber);
					ec.setPartType(partType);
					ec.setOldRev(oldRev);
					ec.setNewRev(newRev);
					ec.setHaveDrawingRevised(haveDrawingRevised);
					ec.setDrawingRevisedDate(drawingRevisedDate);
					ec.setOriginator(originator);
					ec.setDescription(description);
					ec.setInventoryAction(inventoryAction);
					ec.setInventoryModify(inventoryModify);
					ec.setInventoryScrap(inventoryScrap);
					ec.setInventoryUseAsIs(inventoryUseAsIs);
					ec.setOnorderAction(onorderAction);
					ec.setOnorderModify(onorderModify);
					ec.setOnorderScrap(onorderScrap);
					ec.setOnorderUseAsIs(onorderUseAsIs);
					ec.setHold(isHold);

					// The sender's number is kept separately so the lookup above finds this record
					// on a later import.
					ec.setImportEc(engineeringChangeNumber);

					ec.setImportComment(importCompany + " import ECN at"
							+ new Date());
					ec.setImportCompany(importCompany);
					ec.setRefDoc1("");
					ec.setRefDoc2("");
					ec.setLastUser("");
					ec.setStatus(status);
					// New and updated records both receive these fixed values and the status
					// APPROVED.
					ec.setPartFrom("INVENTORY");
					ec.setModelNumber("");
					ec.setApproved("APPROVED");

					ecDao.addEngineeringChange(ec);
				} else {
					ec.setDueDate(dueDate);
					ec.setLastChangeDate(lastChangeDate);
					ec.setEffectiveDate(effectiveDate);
					ec.setEngineeringChangeDate(engineeringChangeDate);
					ec.setPartNumber(partNumber);
					ec.setPartType(partType);
					ec.setOldRev(oldRev);
					ec.setNewRev(newRev);
					ec.setHaveDrawingRevised(haveDrawingRevised);
					ec.setDrawingRevisedDate(drawingRevisedDate);
					ec.setOriginator(originator);
					ec.setDescription(description);
					ec.setInventoryAction(inventoryAction);
					ec.setInventoryModify(inventoryModify);
					ec.setInventoryScrap(inventoryScrap);
					ec.setInventoryUseAsIs(inventoryUseAsIs);
					ec.setOnorderAction(onorderAction);
					ec.setOnorderModify(onorderModify);
					ec.setOnorderScrap(onorderScrap);
					ec.setOnorderUseAsIs(onorderUseAsIs);
					ec.setHold(isHold);

					// The old import number is read into the comment before it is overwritten on
					// the next line. This order is needed to keep that trace. This branch names
					// the receiving company, while new records name importCompany.
					ec.setImportComment(ec.getImportComment()
							+ "/r/n"
							+ company
							+ " import ECN at"
							+ new Date()
							+ ", old import ECN " + ec.getImportEc());
					ec.setImportEc(engineeringChangeNumber);
					ec.setImportCompany(importCompany);
					ec.setRefDoc1("");
					ec.setRefDoc2("");
					ec.setLastUser("");
					ec.setStatus(status);
					ec.setPartFrom("INVENTORY");
					ec.setModelNumber("");
					ec.setApproved("APPROVED");

					ecDao.updateEngineeringChange(ec);
				}
			}

			commentsLog.append(ecnListFile.getFilename()
					+ " update successful\n");
			// All ECN rows in the file commit together, or none do.
			tx.commit(); // persist to DB

		} catch (Exception e) {
			if (tx != null) {
				try {
					tx.rollback();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			commentsLog.append("Exception \n:" + e.getMessage() + "\n");
			return false;
		} finally {
			bufReader.close();
		}

		return true;
	}

	private boolean updateBmBn(BB2File bmListFile, BB2File bnListFile)
			throws IOException, NumberFormatException {

		// The BM file lists bills, and the BN file supplies their item rows. Both must be present,
		// since each is read without a null check.
		BufferedReader bufReader = new BufferedReader(new InputStreamReader(
				new ByteArrayInputStream(bmListFile.getContext())));

		SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		UserTransaction tx = null;

		try {
			// get a User transaction from InitialContext
			tx = (UserTransaction) new InitialContext()
					.lookup("UserTransaction");
			tx.begin();
			String line = "";

			// Both DAOs share the one transaction, so bill rows and part BOM flags commit or roll
			// back together.
			BillDao billDao = new BillDao(BB2Account.getInstance(company));
			PartDao psDao = new PartDao(BB2Account.getInstance(company));
			while ((line = bufReader.readLine()) != null
					&& !line.trim().equalsIgnoreCase("END")) {
				if (line.trim().equals("")
						|| line.trim().equalsIgnoreCase("START")) {
					continue;
				}

				// get BOM to BillPo
				String[] columns = line.split("\\|", 7);
				if (columns == null || columns.length < 7) {
					continue;
				}

				// split the line in the BM file to a bill
				String bn = columns[0].trim();
				String ba = columns[1].trim();
				String luser = columns[2].trim();
				String ldateString = columns[3].trim();
				String origin = columns[4].trim();
				String rbFlag = columns[5].trim();
				String createdDateString = columns[6].trim();

				Date createdDate = null;
				Date LDATE = null;
				// Unlike parts, unparseable dates here become null with no fallback value.
				try {
					LDATE = dateTimeFormat.parse(ldateString);
				} catch (ParseException e1) {
					e1.printStackTrace();
					LDATE = null;
					commentsLog.append("Date String format Wrong. Part#:" + bn
							+ ", Last Change Date String:" + ldateString + "\n");
				}
				try {
					if (createdDateString != null
							&& !createdDateString.trim().equalsIgnoreCase("")) {
						createdDate = dateTimeFormat.parse(createdDateString);
					}
				} catch (ParseException e) {
					e.printStackTrace();
					createdDate = null;
					commentsLog.append("Date String format Wrong. Part#:" + bn
							+ ", Date String:" + createdDateString + "\n");
				}
				BillPK billPk = new BillPK(bn, ba);
				// Existing items are deleted before the new set is attached. Together with the
				// clear below, this means the file replaces a bill's items rather than merging
				// into them.
				billDao.deleteBillItems(billPk);

				// collect the BN items belonging to this bill
				Set<BillItem> items = getBillItemByBillNumber(bn, ba,
						bnListFile);
				try {
					Bill po = billDao.getBill(billPk);
					if (po == null) {
						po = new Bill();
						po.setPk(billPk);
						po.setCreatedDate(createdDate);
						po.setLastChangeDate(LDATE);
						po.setLastChangeUser(luser);
						po.setOrigin(origin);
						po.setRbFlag(rbFlag);
						po.getBillItem().addAll(items);
						billDao.addBill(po);
					} else {
						po.setCreatedDate(createdDate);
						po.setLastChangeDate(LDATE);
						po.setLastChangeUser(luser);
						po.setOrigin(origin);
						po.setRbFlag(rbFlag);
						po.getBillItem().clear();
						po.getBillItem().addAll(items);
						billDao.updateBill(po);
					}
					// Marks the part with the same number and type as having a bill of material,
					// recording the bill's last user.
					psDao.setPartBOM(new PartPK(bn, ba), true, luser);
				} catch (Exception e) {
					e.printStackTrace();
					commentsLog.append("Update Bill Info Error. FileName:"
							+ bmListFile.getFilename() + "\n");
					// Rethrown so the outer handler rolls back every bill processed in this run.
					throw e;
				}

				commentsLog.append("BOM:" + bn + "," + ba + "," + items.size()
						+ "....OK\n");
			}
			tx.commit();
		} catch (Exception e) {
			if (tx != null) {
				try {
					tx.rollback();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			commentsLog.append("Exception \n:" + e.getMessage() + "\n");
			return false;
		} finally {
			bufReader.close();
		}

		return true;
	}

	/**
	 * Returns the items whose first two columns match the bill, compared without regard to letter
	 * case. A bill with no matching rows gets an empty set, which leaves it with no items.
	 */
	private Set<BillItem> getBillItemByBillNumber(String billNumber,
			String billType, BB2File bnListFile) {

		Set<BillItem> result = new HashSet<BillItem>();

		String line = "";
		BufferedReader bufReader = new BufferedReader(new InputStreamReader(
				new ByteArrayInputStream(bnListFile.getContext())));

		try {
			// read BN rows
			while ((line = bufReader.readLine()) != null
					&& !line.trim().equalsIgnoreCase("END")) {
				if (line.trim().equals("")
						|| line.trim().equalsIgnoreCase("START")) {
					continue;
				}

				String[] columns = line.split("\\|", 7);
				// Item rows with fewer than 7 columns are ignored.
				if (columns == null || columns.length < 7) {
					continue;
				}

				String bn = columns[0].trim();
				String ba = columns[1].trim();
				String item = columns[2].trim();
				String pn = columns[3].trim();
				String pa = columns[4].trim();
				String qtyString = columns[5].trim();
				String spare = columns[6].trim();

				if (bn.equalsIgnoreCase(billNumber)
						&& ba.equalsIgnoreCase(billType)) {
					BillItemPK pk = new BillItemPK(bn, ba, item);
					BillItem po = new BillItem();
					po.setPk(pk);
					po.setPartNumber(pn);
					po.setPartType(pa);
					// A blank or non-numeric quantity throws NumberFormatException. This method
					// does not catch it, so it reaches updateBmBn and rolls back the bill import.
					po.setPartQuantity(new BigDecimal(qtyString));
					po.setSparePart(spare);
					result.add(po);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				bufReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * The raw offset excludes daylight saving and is converted to whole minutes. Hours are
	 * truncated toward zero, and minutes use the absolute remainder. For example, +330 minutes
	 * gives hours 5 and minutes 30, producing "GMT+05:30". A value of -210 gives -3 and 30,
	 * producing "GMT-03:30".
	 */
	private static String getTimeZoneString(boolean shortStyle) {
		TimeZone timeZone = TimeZone.getDefault();
		int rawOffset = timeZone.getRawOffset() / 60000;
		int hours = rawOffset / 60;
		int minutes = Math.abs(rawOffset) % 60;
		String hrStr = "";
		if (Math.abs(hours) < 10) {
			if (hours < 0) {
				hrStr = "-0" + Math.abs(hours);
			} else {
				hrStr = "0" + Math.abs(hours);
			}
		} else {
			hrStr = Integer.toString(hours);
		}
		String minStr = (minutes < 10 ? "0" + Integer.toString(minutes)
				: Integer.toString(minutes));
		if (shortStyle) {
			return "GMT" + ((timeZone.getRawOffset() >= 0) ? "+" : "") + hrStr
					+ ":" + minStr;
		}
		// The long form adds the zone ID and its display name after the offset.
		return ("(GMT "
				+ ((timeZone.getRawOffset() >= 0) ? "+" : "") + hrStr + ":"
				+ minStr + ") " + timeZone.getID() + ", " + timeZone
				.getDisplayName());
	}

	/**
	 * Wraps the short form in parentheses for the log header.
	 */
	private static String getTimeZoneString() {
		String gmt = getTimeZoneString(true);
		return "(" + gmt + ")";
	}
}
