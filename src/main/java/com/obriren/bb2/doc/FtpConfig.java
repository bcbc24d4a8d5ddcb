/*
 * Serializable holder of an FTP host, port, user name and password, with the port defaulting to
 * 21. The four-argument constructor takes the port as text and falls back to 21 unless the text is
 * all digits. readObject and writeObject only apply default serialization.
 */
package com.obriren.bb2.doc;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class FtpConfig implements Serializable{
	private String ip;
	private int port =21;
	private String userName;
	private String password;

	public FtpConfig(String ip,String userName,String password){
		this(ip,"21",userName,password);
	}
	public FtpConfig(String ip,String port,String userName,String password){
		// "2121" gives 2121, while " 2121", "21a", "" or null give 21. An all-digit value beyond
		// int range, such as "99999999999", passes the regex and makes parseInt throw
		// NumberFormatException.
		if(port==null||port.trim().equals("")||!port.matches("[0-9]{1,}")){
			port="21";
		}
		this.ip=ip;
		this.port = Integer.parseInt(port);
		this.userName=userName;
		this.password=password;
	}
	public String getIp() {
		return ip;
	}
	public String getUserName() {
		return userName;
	}
	public String getPassword() {
		return password;
	}
	public int getPort() {
		return port;
	}
	 private void readObject(ObjectInputStream ois)throws IOException, ClassNotFoundException {
	        ois.defaultReadObject();
	    }
	     private void writeObject(ObjectOutputStream oos) throws IOException {
	        oos.defaultWriteObject();
	    }
	/**
	 * Accepts any int, with none of the constructor's digit check or default.
	 */
	public void setPort(int port) {
		this.port = port;
	}
}
