/*
 * Lists the files in the location a scheduled task points at, either a local directory or an FTP
 * server, as TaskFileResult rows. The constructor loads the task by its id. execute parses the
 * task's parameter string into the paras map through setParameters, then uses the saveToFtp
 * parameter to pick the source. Each non-directory entry becomes a row carrying the task id, name,
 * extension, path, size and modification time. If no task was found, execute returns an empty
 * list.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.TaskDao;
import com.obriren.bb2.access.po.Task;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.TaskFileResult;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPHandler;
import com.obriren.bb2.doc.FileSystemHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.net.ftp.FTPFile;

public class GetSchedulerAllFilesExecuter extends Executer {
	private HashMap<String,String> paras = new HashMap<String,String>();
	private Task task;
	private TaskDao dao;
	private Long ii;
	
	/**
	 * A missing task is not an error: task stays null and execute returns an empty list; only a
	 * database failure throws.
	 */
	public GetSchedulerAllFilesExecuter(Long ii, BB2Account account) throws BizException {
		super(account);
		this.ii=ii;
		dao=new TaskDao(getAccount());
		try {
			this.task=dao.getTaskPo(ii);
			if(this.task==null){
				return;
			}
		} catch (DBAccessException e) {
			throw new BizException("TASK",BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		Collection<TaskFileResult> result = new ArrayList<TaskFileResult>();
		if(this.task!=null){
			FTPHandler ftpHandler = null;
			this.setParameters(task.getParams());
			// The local directory is used only when saveToFtp is present and blank, as in
			// "saveToFtp=;localPath=..."; an absent key or any non-blank value takes the FTP
			// branch.
			if(this.getParameter("saveToFtp")!=null&&this.getParameter("saveToFtp").trim().equals("")){
				
				String localPath=this.getParameter("localPath");
				//使用文件来获得目录下的文件列表
				FileSystemHandler systemFile=new FileSystemHandler(localPath);
				File[] files=systemFile.listFile();
				if (files != null && files.length > 0) {
					for (File file : files) {
						if (!file.isDirectory()) {
							TaskFileResult fileResult=new TaskFileResult();
							fileResult.setIi(ii);
							fileResult.setFileName(file.getName());
							// The extension is everything after the first dot: "a.tar.gz" gives
							// "tar.gz", and a name with no dot gives the whole name because
							// indexOf returns -1.
							String extension = file.getName().substring(
									file.getName().indexOf(".")+1,
									file.getName().length());
							fileResult.setExtension(extension);
							fileResult.setPath(localPath);
							fileResult.setSize(file.length());
							// lastModified is milliseconds since the epoch, copied into a Date for
							// the row.
							long times = file.lastModified();
							Date date=new Date();
							date.setTime(times);
							fileResult.setFileDate(date);
							result.add(fileResult);
						}
					}

				}
			}else{
				try{
					String ftpServer=this.getParameter("ftpServer");
					String ftpPort=this.getParameter("ftpPort");
					String ftpUsername=this.getParameter("ftpUsername");
					String ftpPassword=this.getParameter("ftpPassword");
					// Without an ftpPath parameter the path defaults to a single backslash, which
					// is also the path recorded on each row.
					String ftpPath=(this.getParameter("ftpPath")==null)?"\\":this.getParameter("ftpPath");
					//使用Ftp类来获取目录下的文件列表
					ftpHandler=new FTPHandler(ftpServer,ftpPort,ftpUsername,ftpPassword,ftpPath);
					// The connection is opened and switched to binary mode before the listing is
					// requested.
					ftpHandler.startConnect();
					ftpHandler.setBinMode(true);
					FTPFile[] files = ftpHandler.listAllFile();
					if(files!=null&&files.length>0){
						for(FTPFile file:files){
							if(!file.isDirectory()){
								TaskFileResult fileResult=new TaskFileResult();
								fileResult.setIi(ii);
								fileResult.setFileName(file.getName());
								String extension = file.getName().substring(
										file.getName().indexOf(".")+1,
										file.getName().length());
								fileResult.setExtension(extension);
								fileResult.setPath(ftpPath);
								fileResult.setSize(file.getSize());
								Calendar cal=file.getTimestamp();
								fileResult.setFileDate(cal.getTime());
								result.add(fileResult);
							}
						}						
					}
					if (null != ftpHandler) {
						ftpHandler.closeConnect();
					}
					
					
				}catch(Exception e){
					// Any exception in the FTP branch, such as a connection error or a file with a
					// null timestamp, is reported as FTP_OPERATION_FAILED.
					throw new BizException("FTP",BIZReason.FTP_OPERATION_FAILED);
				}
			
			}
			
		}
		return result;
	}
	
	/**
	 * Parses semicolon-separated "key=value" pairs into paras after trimming and dropping one
	 * leading "=". For example, "=a=1; b= ;c" gives a→"1", b→"" and c→"". Only the first two parts
	 * of a pair count, so "x=y=z" maps x to "y", and a repeated key overwrites the earlier value.
	 * Null or blank input leaves the map unchanged.
	 */
	public void setParameters(String param){
		if (param==null||"".equals(param.trim())) {
			return;
		}
		param=param.trim();
		if (param.startsWith("=")) {
			param=param.substring(1,param.length());
		}
		String[] vs=param.split(";");
		for (String v : vs) {
			String[] ks=v.split("=");
			if (ks.length>=2) {
				paras.put(ks[0].trim(), ks[1].trim());
			}else if(ks.length==1){
				paras.put(ks[0].trim(), "");
			}
		}		
	}
	/**
	 * Returns null for a key never parsed, which execute treats as the parameter being absent.
	 */
	public String getParameter(String key){
		return paras.get(key);
	}
}
