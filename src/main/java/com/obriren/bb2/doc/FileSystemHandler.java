/*
 * Implements FileInterface over a local directory held in path, where connect and close do
 * nothing. Single-file operations pass names through resolveFile, which canonicalizes them and
 * rejects any name outside path. Listing and prefix deletion instead scan path directly.
 * enterDirectory and enterParentDirectory rewrite path, so every later call works relative to the
 * new directory.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.common.BB2File;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileSystemHandler implements FileInterface {
	private String path;
	public FileSystemHandler(String path){
		setPath(path);
	}
	public void setPath(String path){
		// Normalizes the path: null becomes "", the value is trimmed, and one trailing slash is
		// removed, so "/data/docs/ " becomes "/data/docs". With "", single-file names resolve
		// under "/", while new File("") is not a directory, so listings come back empty.
		path=path==null?"":path.trim();
		if(path.length()>0&&path.charAt(path.length()-1)=='/'){
			path=path.substring(0,path.length()-1);
		}
		this.path=path;
	}

	public String getPath() {
		return path;
	}
	public void closeConnect() throws FTPException {
	}

	/**
	 * Joins path and name, then compares canonical forms. For example, with path "/data",
	 * "../etc/x" becomes "/etc/x", which does not start with "/data/", so an FTPException is
	 * thrown. A name whose canonical form equals the base itself is accepted.
	 */
	private File resolveFile(String fileName) throws FTPException {
		File file = new File(path+"/"+fileName);
		try{
			String basePath = new File(path+"/").getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// The canonical base ends with a separator only at a filesystem root, and the prefix
			// test depends on exactly one separator being present.
			String prefix = basePath.endsWith(File.separator)?basePath:basePath+File.separator;
			if(!filePath.equals(basePath)&&!filePath.startsWith(prefix)){
				throw new FTPException(fileName+" is not inside "+path);
			}
		}catch(IOException e){
			throw new FTPException(e);
		}
		return file;
	}

	public boolean deleteFile(String fileName) throws FTPException {
		File file = resolveFile(fileName);
		if(file.exists()){
			return file.delete();
		}
		// Returns false when nothing exists under that name; otherwise it returns the result of
		// File.delete.
		return Boolean.FALSE;
	}

	public void deleteFiles(String fileNamePrefix) throws FTPException {
		// Unlike the single-file methods, this matches entry names in path by prefix without
		// resolveFile, and ignores each delete result.
		File file = new File(path);
		if(file.exists()&&file.isDirectory()){
			String[] list = file.list();
			if(list!=null&&list.length>0){
				for(String name:list){
					if(name.startsWith(fileNamePrefix)){
						file = new File(path+"/"+name);
						file.delete();
					}
				}
			}
		}
	}

	public List<String> getFilesNamesStartWith(String fileNamePrefix) throws FTPException {
		List<String> res= new ArrayList<String>();
		// A null or blank prefix becomes "", which every name starts with, so all entries are
		// listed.
		fileNamePrefix=fileNamePrefix==null?"":fileNamePrefix.trim();
		File file = new File(path);
		if(file.exists()&&file.isDirectory()){
			String[] list = file.list();
			if(list!=null&&list.length>0){
				for(String name:list){
					if(name.startsWith(fileNamePrefix)){
						res.add(name);
					}
				}
			}
		}
		return res;
	}

	public boolean fileExist(String fileName) throws FTPException {
		File file = resolveFile(fileName);
		return file.exists();
	}

	public BB2File getFile(String fileName) throws FTPException {
		File file = resolveFile(fileName);
		// Returns null for a missing name or a directory. Content is read in 1024-byte chunks
		// until read stops returning a positive count.
		if(file.exists()&&file.isFile()){
			try{
				FileInputStream input = new FileInputStream(file);
				byte[] buf=new byte[1024];
				int n=0;
				ByteArrayOutputStream out= new ByteArrayOutputStream();
				while((n=input.read(buf))>0){
					out.write(buf, 0, n);
				}
				BB2File result = new BB2File();
				result.setFilename(fileName);
				result.setContext(out.toByteArray());
				input.close();
				out.close();
				return result;
			}catch(Exception e){
				throw new FTPException(e);
			}

		}
		return null;
	}

	public void startConnect() throws FTPException {
	}

	public boolean uploadFile(BB2File target) throws FTPException {
		try{
			//make sure document is only one
			this.deleteFile(target.getFilename());
			File file = resolveFile(target.getFilename());
			// Any failure, including a name that resolveFile rejects, reaches the catch and is
			// rethrown as FTPException.
			FileOutputStream out = new FileOutputStream(file);
			out.write(target.getContext(), 0, target.getContext().length);
			out.flush();
			out.close();
			return true;
		}catch(Exception e){
			throw new FTPException(e);
		}
	}

	public List<BB2File> getFilesStartWith(String fileNamePrefix)	throws FTPException {
		List<BB2File> res = new ArrayList<BB2File>();
		List<String> names = this.getFilesNamesStartWith(fileNamePrefix);
		if(!names.isEmpty()){
			for(String name:names){
				// Names come from the directory listing; subdirectories make getFile return null
				// and are skipped.
				BB2File file=this.getFile(name);
				if(file!=null){
					res.add(file);
				}
			}
		}
		return res;
	}

	public List<BB2File> getFiles(String fileNameRegex) throws FTPException {
		List<BB2File> res = new ArrayList<BB2File>();
		List<String> names = this.getFileNames(fileNameRegex);
		if(!names.isEmpty()){
			for(String name:names){
				BB2File file=this.getFile(name);
				if(file!=null){
					res.add(file);
				}
			}
		}
		return res;
	}

	public List<String> getFileNames(String fileNameRegex)	throws FTPException {
		List<String> res= new ArrayList<String>();
		fileNameRegex=fileNameRegex==null?"":fileNameRegex.trim();
		File file = new File(path);
		if(file.exists()&&file.isDirectory()){
			String[] list = file.list();
			if(list!=null&&list.length>0){
				for(String name:list){
					// An empty or null pattern matches every entry. Otherwise String.matches needs
					// the whole name to match, so ".*\\.pdf" matches "a.pdf" but not "a.pdf.bak".
					if("".equals(fileNameRegex)||name.matches(fileNameRegex)){
						res.add(name);
					}
				}
			}
		}
		return res;
	}

	public boolean enterDirectory(String directory) throws FTPException {
		// fileExist goes through resolveFile, so a directory name that leads outside path is
		// rejected before path changes. For example, "/data" plus "img" becomes "/data/img".
		if(!fileExist(directory)){
			throw new FTPException(directory+" doesn't exist");
		}
		try{
			path=path+"/"+directory;
			this.setPath(path);
			return true;
		}catch(Exception e){
			throw new FTPException(e);
		}
	}

	public boolean enterParentDirectory() throws FTPException {
		try{
			// For example, "/data/img" becomes "/data", "/data" becomes "" because the slash is at
			// index 0, and "docs" becomes ".".
			int index =path.lastIndexOf("/");
			// At the top level of a relative path the path becomes ".", which is the process
			// working directory; with a single leading-slash segment it becomes "".
			if(index<0&&path.length()>0){
				path=".";
			}else if(index<=0){
				path="";
			}else{
				path = path.substring(0, index);
			}
			this.setPath(path);
			return true;
		}catch(Exception e){
			throw new FTPException(e);
		}
	}

	public boolean makeDirectory(String directory) throws FTPException {
		try{
			// The "already exist" FTPException is thrown inside the try, so the catch wraps it
			// again. True is returned once mkdir has been called.
			File dir=resolveFile(directory);
			if(dir.exists()){
				throw new FTPException(directory+" already exist");
			}else{
				dir.mkdir();
				return true;
			}
		}catch(Exception e){
			throw new FTPException(e);
		}
	}

	/**
	 * File.listFiles returns null when path is not a directory, so both listing helpers can return
	 * null.
	 */
	public File[] findFile()throws FTPException {
		File[]files = null;
		try{
			File folder=new File(path);
			files=folder.listFiles();
		}catch(Exception e){
			throw new FTPException(e);
		}return files;
	}
	public File[] listFile() {
		File Folder = new File(path);
		File[] files =  Folder.listFiles();
		return files ;
	}
}
