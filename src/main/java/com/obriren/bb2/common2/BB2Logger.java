/*
 * Wraps log4j loggers so that output happens only for class names switched on through
 * enableLogger. Each name gets one wrapper held in logs, and enabled records which wrappers may
 * write. All other wrappers stay silent, including the shared default wrapper used for null, blank
 * or "NULL" names.
 */
package com.obriren.bb2.common2;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

/**
 * 打印日志的唯一类
 * 
 */
public final class BB2Logger {

	private static final String NULL = "NULL";

	/**
	 * Keyed by wrapper instance with identity equality, which works because logs hands out one
	 * wrapper per name.
	 */
	private static HashMap<BB2Logger, Boolean> enabled = new LinkedHashMap<BB2Logger, Boolean>();

	private static HashMap<String, BB2Logger> logs = new LinkedHashMap<String, BB2Logger>();

	private String clazz = NULL;

	static {

		BB2LoggerManager.init();

		/**
		 * 初始化默认
		 */
		logs.put(NULL, new BB2Logger(NULL));

		enabled.put(logs.get(NULL), false);

	}

	/**
	 * 私有类型构造器
	 * 
	 */
	private BB2Logger(String clazz) {
		this.clazz = clazz;
	}

	/**
	 * 是否输出日志
	 * 
	 */
	private static boolean isEnabled(BB2Logger log) {
		if (log == null) {
			return false;
		}
		if (enabled.containsKey(log)) {
			return enabled.get(log);
		}
		return false;
	}

	/**
	 * 获取真正的log
	 * 
	 */
	private static Logger getLogger(String clazz) {
		return Logger.getLogger(clazz);
	}

	/**
	 * 获取一个默认的日志记录类
	 * 
	 */
	public static BB2Logger buildLogger(String clazz) {
		if (clazz == null || "".equals(clazz.trim()) || NULL.equals(clazz.trim())) {
			return logs.get(NULL);
		}
		// Names are checked trimmed but stored untrimmed, so "Foo" and " Foo" get separate
		// wrappers.
		if (!logs.containsKey(clazz)) {
			logs.put(clazz, new BB2Logger(clazz));
		}
		return logs.get(clazz);
	}

	/**
	 * 设置指定类的打印日志状态
	 * 
	 */
	public static void enableLogger(String clazz) {
		if (clazz == null || "".equals(clazz.trim()) || NULL.equals(clazz.trim())) {
			return;
		}
		// Creates the wrapper if needed, so a name can be enabled before any code builds its
		// logger.
		enabled.put(buildLogger(clazz), true);
	}

	/**
	 * 获取已经存在的组件,
	 * 
	 */
	public static BB2Logger getBB2Logger(String clazz) {
		if (clazz == null || "".equals(clazz.trim()) || NULL.equals(clazz.trim())) {
			return logs.get(NULL);
		}
		// Unlike buildLogger, this never creates an entry; unknown names get the silent default.
		if (logs.containsKey(clazz)) {
			return logs.get(clazz);
		}
		return logs.get(NULL);
	}

	/**
	 * 获取日志类名
	 * 
	 */
	private String getClazz() {
		return clazz;
	}

	/**
	 * Debug log 内容输出
	 * 
	 */
	public void debug(Object val) {
		// Null messages print as the text "null"; the log4j logger is looked up on each call, and
		// its own level settings still apply.
		val = (val == null) ? "null" : val;
		if (isEnabled(this)) {
			getLogger(getClazz()).debug(val);
		}
	}

	/**
	 * Info log 内容输出
	 * 
	 */
	public void info(Object val) {
		val = (val == null) ? "null" : val;
		if (isEnabled(this)) {
			getLogger(getClazz()).info(val);
		}
	}

	/**
	 * Error log 内容输出
	 * 
	 */
	public void error(Object val) {
		val = (val == null) ? "null" : val;
		if (isEnabled(this)) {
			getLogger(getClazz()).error(val);
		}
	}

	/**
	 * Fatal log 内容输出
	 * 
	 */
	public void fatal(Object val) {
		val = (val == null) ? "null" : val;
		if (isEnabled(this)) {
			getLogger(getClazz()).fatal(val);
		}
	}

}
