/*
 * A plain serializable bean for one file entry whose accessors only read and replace fields.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One file found in a task's FTP folder: name, extension, folder, size in bytes and date.
 */
public class TaskFileResult implements Serializable {

	/**
	 * Null until set. It is the only boxed field and the only nullable field besides fileDate.
	 */
	private Long ii;
	private String fileName = "";
	private String extension = "";
	private String path = "";
	/**
	 * A primitive long, so it reads 0 until set and can never be null.
	 */
	private long size;
	private Date fileDate;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public Date getFileDate() {
		return fileDate;
	}

	public void setFileDate(Date fileDate) {
		this.fileDate = fileDate;
	}
}
