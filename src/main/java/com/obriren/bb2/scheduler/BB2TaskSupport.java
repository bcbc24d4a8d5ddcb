package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.access.po.DwfUploadSettings;
import com.obriren.bb2.access.dao.TaskDao;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.EngineeringSharingItemVO;
import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.common.LogTaskVO;
import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPException;
import com.obriren.bb2.doc.FTPHandler;
import com.obriren.bb2.doc.FileInterface;
import com.obriren.bb2.doc.FileSystemHandler;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Shared by the scheduled tasks: the last run of a task, and the folder a transfer task reads or
 * writes, named by the task parameters (ftpServer, ftpPort, ftpUsername, ftpPassword, ftpPath,
 * saveToFtp, localPath): an FTP folder when saveToFtp is not blank, else the local folder. Files are plain text framed by START and END lines with "|"
 * between the columns, as EngineeringSharingPartReceiver reads them.
 */
final class BB2TaskSupport {

	/**
	 * SimpleDateFormat is not thread safe, so every use below makes a new one from these patterns.
	 */
	static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	static final String DATE = "yyyy-MM-dd";

	private BB2TaskSupport() {
	}

	static FileInterface open(BB2BaseSchedulerTask task) throws FTPException {
		String saveToFtp = task.getParameter("saveToFtp");
		// Only a null, empty or whitespace-only saveToFtp means the local folder; any other value,
		// even "false", means FTP.
		if (saveToFtp != null && !"".equals(saveToFtp.trim())) {
			String port = task.getParameter("ftpPort");
			// A blank ftpPort falls back to 21; any other value is passed on unchecked, unlike
			// openDrawings, which also requires 1 to 5 digits.
			FTPHandler ftp = new FTPHandler(task.getParameter("ftpServer"),
					port == null || "".equals(port.trim()) ? "21" : port.trim(), task.getParameter("ftpUsername"),
					task.getParameter("ftpPassword"), task.getParameter("ftpPath"));
			ftp.startConnect();
			// Binary mode keeps the UTF-8 text and the drawing bytes unchanged, with no
			// line-ending translation.
			ftp.setBinMode(true);
			return ftp;
		}
		return new FileSystemHandler(task.getParameter("localPath"));
	}

	static void put(FileInterface folder, String fileName, byte[] context) throws FTPException {
		BB2File file = new BB2File();
		file.setFilename(fileName);
		file.setContext(context);
		// A false return becomes an exception so the task fails instead of reporting a file it did
		// not write.
		if (!folder.uploadFile(file))
			throw new FTPException("Can't write " + fileName);
	}

	/**
	 * Writes the rows between a START and an END line.
	 */
	static void put(FileInterface folder, String fileName, StringBuffer rows) throws FTPException {
		try {
			// An empty buffer still gives a file of just the START and END lines; rows "A|B\r\n"
			// give "START\r\nA|B\r\nEND\r\n".
			put(folder, fileName, ("START\r\n" + rows + "END\r\n").getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// The Java platform always supports UTF-8, so this only satisfies the checked
			// exception.
			throw new FTPException(e);
		}
	}

	/**
	 * One row: the values joined by "|", a null written as empty and "|" or a line break inside a
	 * value replaced by a space.
	 */
	static void row(StringBuffer rows, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (i > 0)
				rows.append('|');
			Object v = values[i];
			// Dates come out as DATE_TIME, e.g. "2024-01-31 23:59:59"; other values by toString().
			if (v instanceof Date)
				v = new SimpleDateFormat(DATE_TIME).format((Date) v);
			// Keeps one row per line and a fixed column count for readers splitting on "|";
			// "a|b\r\nc" becomes "a b  c".
			rows.append(v == null ? "" : v.toString().replaceAll("[|\r\n]", " "));
		}
		rows.append("\r\n");
	}

	static String date(Date date) {
		return date == null ? "" : new SimpleDateFormat(DATE).format(date);
	}

	/**
	 * The suffix that pairs the files of one run, e.g. "20240131235959.txt".
	 */
	static String stamp() {
		// Second resolution, so the names sort in time order, which the DWF receiver relies on;
		// two runs in the same second get the same names.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	static void close(FileInterface folder) {
		try {
			if (folder != null)
				folder.closeConnect();
		} catch (FTPException e) {
			// A close failure is only logged, so it never replaces the task's own result or
			// exception.
			BB2BaseSchedulerTask.logger.error("Can't close the folder: " + e);
		}
	}

	/**
	 * When the task last ran, from its newest log, or the start of today when it has none. Call it
	 * inside a transaction.
	 */
	static Date getLastRunDate(BB2BaseSchedulerTask task) throws Exception {
		// Only the first returned log is read, and its start date is taken as the last run.
		List<LogTaskVO> logs = new TaskDao(task.getAccount()).findLogTasks(task.getName(), null, null, 0, 1);
		if (logs != null && !logs.isEmpty() && logs.get(0).getStartDate() != null)
			return logs.get(0).getStartDate();
		// With no log yet, the first run covers only what changed since midnight today.
		return BB2Util.getDateWithMinTime(new Date());
	}

	/**
	 * The parts shared with the companies whose sharing is valid today (a missing bound is open),
	 * each part once, in part number order per company.
	 */
	static LinkedHashSet<PartPK> getSharedParts(BB2Account account) throws Exception {
		LinkedHashSet<PartPK> parts = new LinkedHashSet<PartPK>();
		Date now = new Date();
		EngineeringSharingDao dao = new EngineeringSharingDao(account);
		for (Iterator it = dao.findEngineeringSharingsByCompanyId("", 0, Integer.MAX_VALUE).iterator(); it.hasNext();) {
			EngineeringSharingVO sharing = (EngineeringSharingVO) it.next();
			// A sharing not yet started is skipped; validTo counts up to the end of its day, so
			// the last day is still valid.
			if ((sharing.getValidFrom() != null && sharing.getValidFrom().after(now))
					|| (sharing.getValidTo() != null && BB2Util.getDateWithMaxTime(sharing.getValidTo()).before(now)))
				continue;
			for (Iterator items = dao.findEngineeringSharingItemByCompanyId(sharing.getCompanyId(), null, null, null, 0,
					Integer.MAX_VALUE).iterator(); items.hasNext();) {
				EngineeringSharingItemVO item = (EngineeringSharingItemVO) items.next();
				// Insertion order is kept, so parts come in sharing order, then item order within
				// a sharing.
				parts.add(new PartPK(item.getPk().getPartNumber(), item.getPk().getPartType()));
			}
		}
		return parts;
	}

	/**
	 * The folder where the drawings of the part kind (partFrom) are kept, by its drawing settings.
	 */
	static FileInterface openDrawings(BB2Account account, String partFrom) throws Exception {
		DwfUploadSettings settings = new CompanySettingsDao(account).getDwfUploadSettings(partFrom);
		if (settings == null)
			throw new FTPException("No drawing settings for " + partFrom);
		if (settings.isSaveToFtp()) {
			String port = settings.getServerPort();
			// A null, blank or non-numeric port, e.g. "abc" or "", falls back to 21.
			FTPHandler ftp = new FTPHandler(settings.getServerIp(), port == null || !port.trim().matches("[0-9]{1,5}")
					? "21" : port.trim(), settings.getUserName(), settings.getUserPassword(), settings.getFtpPath());
			ftp.startConnect();
			ftp.setBinMode(true);
			return ftp;
		}
		return new FileSystemHandler(settings.getLocalPath());
	}

	/**
	 * The agent of a dwf drawing, which names its file as the drawing folders keep it.
	 */
	static PartDwfAgent drawingAgent(PartDwfWithPartInfoResult dwf) {
		PartDwfAgent agent = new PartDwfAgent();
		agent.setPartNumber(dwf.getPartNumber());
		agent.setPartType(dwf.getPartType());
		agent.setPartFrom(dwf.getPartFrom());
		agent.setLanguage(dwf.getLanguage());
		// The agent names the drawing file from these fields, so a null revision becomes empty and
		// a blank extension becomes "dwf".
		agent.setDrawingRevision(dwf.getRevision() == null ? "" : dwf.getRevision());
		agent.setExtension(dwf.getDwfExtension() == null || "".equals(dwf.getDwfExtension().trim()) ? "dwf" : dwf
				.getDwfExtension());
		return agent;
	}

	/**
	 * Copies the dwf drawings listed to the folder and writes their index (part number, part type,
	 * part from, language, revision, extension, file name) as indexName; returns the log.
	 */
	static String putDrawings(BB2Account account, List<PartDwfWithPartInfoResult> dwfs, FileInterface folder,
			String indexName) throws Exception {
		StringBuffer index = new StringBuffer();
		StringBuffer log = new StringBuffer();
		// One store per partFrom, opened on first use and reused for the later drawings of that
		// kind.
		HashMap<String, FileInterface> stores = new HashMap<String, FileInterface>();
		try {
			for (PartDwfWithPartInfoResult dwf : dwfs) {
				PartDwfAgent agent = drawingAgent(dwf);
				FileInterface store = stores.get(agent.getPartFrom());
				if (store == null) {
					store = openDrawings(account, agent.getPartFrom());
					stores.put(agent.getPartFrom(), store);
				}
				BB2File file = store.getFile(agent.getFileName());
				// A missing drawing is only logged and left out of the index, so the receiver
				// never looks for it.
				if (file == null || file.getContext() == null) {
					log.append(agent.getFileName() + " is not found\n");
					continue;
				}
				// A failed write throws and stops the copy; the finally below still closes every
				// opened store.
				put(folder, agent.getFileName(), file.getContext());
				row(index, agent.getPartNumber(), agent.getPartType(), agent.getPartFrom(), agent.getLanguage(),
						agent.getDrawingRevision(), agent.getExtension(), agent.getFileName());
				log.append(agent.getFileName() + "....OK\n");
			}
		} finally {
			// Runs even when a copy throws, so no store connection is left open.
			for (FileInterface store : stores.values())
				close(store);
		}
		// The index is written last, after every file it lists is in place, and is written even
		// when no drawing was found.
		put(folder, indexName, index);
		return log.toString();
	}
}
