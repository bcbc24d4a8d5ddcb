/*
 * Keeps one shared account object per user-and-system pair, with a loosely typed property bag for
 * each user. getInstance builds the pair key with BB2Util.getBizBoxUserPairString, creates the
 * account on the first request and returns that same instance afterwards, so every caller holding
 * it sees the same properties. Language and remote address are plain entries in that bag. Employee
 * ID, legal name and user type are fetched once through CommonUtil and then served from the bag
 * until it is cleared.
 */
package com.obriren.bb2.common2;

import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Util;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Properties;

/**
 * 用户对象
 * 
 */
public final class BB2Account implements Serializable {

	/**
	 * Static, so it is shared across the process and is not written out when an account is
	 * serialized; keys come from the raw arguments passed to getInstance, not from the trimmed,
	 * lowercased fields.
	 */
	private static Hashtable<String, BB2Account> cache = new Hashtable<String, BB2Account>();

	// 用户名称
	private String userName = "";

	// 系统名称
	private String system = "";

	// 属性值
	private Properties properties = new Properties();

	// 不允许在外面直接创建
	private BB2Account(String userName, String system) {
		// Null names become empty strings so the trim and lowercase below cannot fail; for example
		// " Admin " is stored as "admin".
		userName = userName == null ? "" : userName;
		system = system == null ? "" : system;

		this.userName = userName.trim().toLowerCase();
		this.system = system.trim().toLowerCase();
	}

	/**
	 * 获取系统名称
	 * 
	 * 返回一个System值
	 */
	public String getSystem() {

		return system;
	}

	/**
	 * 设置系统名称
	 * 
	 */
	public void setSystem(String system) {
		this.system = system;
	}

	/**
	 * 获取用户名称
	 * 
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * 获取用户语言
	 * 
	 */
	public String getLanguage() {
		if (containProperty("LANGUAGE")) {
			return getProperty("LANGUAGE").toString();
		}
		return "en";
	}

	/**
	 * 获取用户地址
	 * 
	 */
	public String getRemoteAddress() {
		if (containProperty("REMOTE_ADDRESS")) {
			return getProperty("REMOTE_ADDRESS").toString();
		}
		return "";
	}

	/**
	 * 设置用户名称
	 * 
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 设置用户语言
	 * 
	 */
	public void setLanguage(String language) {
		// Blank or null input falls back to "en", matching getLanguage's default; "  ZH " is
		// stored as "zh".
		language = (language == null || "".equals(language.trim())) ? "en" : language.trim().toLowerCase();
		setProperty("LANGUAGE", language);
	}

	/**
	 * 设置用户地址
	 * 
	 */
	public void setRemoteAddress(String remoteAddress) {
		remoteAddress = remoteAddress == null ? "" : remoteAddress.trim();
		setProperty("REMOTE_ADDRESS", remoteAddress);
	}

	/**
	 * 获取员工ID
	 * 
	 */
	public String getEmployeeId() {
		// Loaded lazily on first call and cached in the property bag; after clearProperties the
		// next call asks CommonUtil again. Properties is a Hashtable, so a null result here makes
		// setProperty throw NullPointerException.
		if (this.getProperty("EMPLOYEE_ID_KEY") == null) {
			this.setProperty("EMPLOYEE_ID_KEY", CommonUtil.getEmployeeID(this));
		}
		return this.getProperty("EMPLOYEE_ID_KEY").toString();
	}

	/**
	 * 获取用户姓名
	 * 
	 */
	public String getTrueName() {
		if (this.getProperty("LEGAL_NAME_KEY") == null) {
			this.setProperty("LEGAL_NAME_KEY", CommonUtil.getLegalName(this));
		}
		return this.getProperty("LEGAL_NAME_KEY").toString();
	}

	/**
	 * 获取用户类型
	 * 
	 */
	public byte getUserType() {
		if (this.getProperty("USER_TYPE_KEY") == null) {
			this.setProperty("USER_TYPE_KEY", CommonUtil.getUserType(this));
		}
		return (Byte) this.getProperty("USER_TYPE_KEY");
	}

	/**
	 * 获取登录凭证
	 * 
	 */
	public String getBB2LoginSession() {
		return BB2Util.getBizBoxUserPairString(this.userName, this.system);
	}

	/**
	 * 清除所有用户属性
	 * 
	 */
	public void clearProperties() {
		properties.clear();
	}

	/**
	 * 设置用户属性
	 * 
	 */
	public void setProperty(String propKey, Object obj) {
		properties.put(propKey, obj);
	}

	/**
	 * 获取用户属性
	 * 
	 */
	public Object getProperty(String propKey) {
		return properties.get(propKey);
	}

	/**
	 * 是否含有某属性
	 * 
	 */
	private boolean containProperty(String propKey) {
		return properties.containsKey(propKey);
	}

	/**
	 * 根据用户名称和系统名称，移除用户属性
	 * 
	 */
	public static void clearProperties(String userName, String system) {
		// Does nothing if no account was ever created for this pair; the account itself stays in
		// the cache with an empty bag.
		String pair = BB2Util.getBizBoxUserPairString(userName, system);
		BB2Account account = cache.get(pair);
		if (account != null) {
			account.clearProperties();
		}
	}

	/**
	 * 获取用户对象
	 * 
	 */
	public static BB2Account getInstance(String userName, String system) {
		String pair = BB2Util.getBizBoxUserPairString(userName, system);
		if (!cache.containsKey(pair)) {
			cache.put(pair, new BB2Account(userName, system));
		}
		return cache.get(pair);
	}

	/**
	 * 获取用户对象
	 * 
	 */
	public static BB2Account getInstance(String system) {
		return BB2Account.getInstance("", system);
	}

}
