package com.obriren.bb2.scheduler;

import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.doc.FTPDwfUploaderExecuter;
import com.obriren.bb2.doc.FileInterface;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scheduled import of the dwf drawings that another company shares through a folder, as
 * EngineeringSharingDWFTransferTask writes them: the oldest index DWF_<suffix>.txt and the drawing
 * files it names. Each drawing is saved as the drawing upload of a user saves it.
 */
public class EngineeringSharingDWFReceiverTask extends BB2BaseSchedulerTask {

	public EngineeringSharingDWFReceiverTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * Reads the folder named by the parameters (ftpServer, ftpPort, ftpUsername, ftpPassword,
	 * ftpPath, saveToFtp, localPath). The index and its drawings are deleted only when every
	 * drawing was saved; otherwise they stay for the next run.
	 */
	public BB2TaskResult doTask() {
		StringBuffer log = new StringBuffer();
		FileInterface folder = null;
		try {
			folder = BB2TaskSupport.open(this);
			// Copied into a new list so it can be sorted here.
			List<String> indexes = new ArrayList<String>(folder.getFilesNamesStartWith("DWF_"));
			if (indexes.isEmpty())
				return new BB2TaskResult(true, "No DWF_*.txt file\n");
			// the suffix is the time written, so the first name is the oldest
			Collections.sort(indexes);
			// Only one index is handled per run; newer ones wait for the following runs.
			String indexName = indexes.get(0);
			BB2File index = folder.getFile(indexName);
			if (index == null || index.getContext() == null)
				return new BB2TaskResult(false, "Can't read " + indexName + "\n");
			BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(index
					.getContext()), "UTF-8"));
			List<String> done = new ArrayList<String>();
			boolean success = true;
			String line;
			// Reading stops at END, so anything after it is ignored; a file without END is read to
			// its last line.
			while ((line = reader.readLine()) != null && !line.trim().equalsIgnoreCase("END")) {
				if (line.trim().equals("") || line.trim().equalsIgnoreCase("START"))
					continue;
				// With a limit of 7, the file name column keeps any further "|"; rows with fewer
				// columns are skipped without failing the run.
				String[] columns = line.split("\\|", 7);
				if (columns.length < 7)
					continue;
				String fileName = columns[6].trim();
				BB2File file = folder.getFile(fileName);
				// An empty file counts as missing, which keeps the index for the next run.
				if (file == null || file.getContext() == null || file.getContext().length == 0) {
					log.append(fileName + " is not found\n");
					success = false;
					continue;
				}
				final PartDwfAgent agent = new PartDwfAgent();
				agent.setPartNumber(columns[0].trim());
				agent.setPartType(columns[1].trim());
				agent.setPartFrom(columns[2].trim());
				agent.setLanguage(columns[3].trim());
				agent.setDrawingRevision(columns[4].trim());
				agent.setExtension(columns[5].trim());
				agent.setDrawing(file.getContext());
				try {
					// Each drawing has its own transaction, so a failure does not roll back the
					// saved ones; while the index stays, those are saved again on the next run.
					LoginUtil.invokeInTransaction(new TransactionInvoker() {
						public Object invoke() throws Exception {
							return new FTPDwfUploaderExecuter(agent, getAccount()).execute();
						}
					});
					done.add(fileName);
					log.append(fileName + "....OK\n");
				} catch (Exception e) {
					success = false;
					log.append(fileName + ": " + e + "\n");
				}
			}
			reader.close();
			// Deletions only happen on full success, so the index and its files are all removed or
			// all kept.
			if (success) {
				for (String fileName : done)
					folder.deleteFile(fileName);
				folder.deleteFile(indexName);
			}
			log.append(indexName + ": " + done.size() + " drawings saved\n");
			return new BB2TaskResult(success, log.toString());
		} catch (Exception e) {
			logger.error(getFullName() + ": " + e);
			// The partial log is kept so the result shows which drawings were saved before the
			// error.
			return new BB2TaskResult(false, log + e.toString());
		} finally {
			BB2TaskSupport.close(folder);
		}
	}
}
