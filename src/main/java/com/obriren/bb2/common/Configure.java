package com.obriren.bb2.common;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Installation settings. The organizations (the company systems this installation serves) and the
 * known servers are read from "Configure.properties" beside this class:
 * <pre>
 * organizations=demo,test
 * server.local=127.0.0.1
 * organizations.local=demo
 * </pre>
 * "organizations.&lt;server&gt;" (a server name of the list, or an address) names the company
 * systems of that one server. Without that file all are empty.
 */
public class Configure {

	private static Logger logger = Logger.getLogger(Configure.class);

	private static final String RESOURCE = "Configure.properties";

	/**
	 * Never throws: a missing or unreadable resource gives empty (or partly loaded) properties and
	 * only logs an error. This keeps the static block of Organization from failing class loading.
	 * The stream is closed even when load fails.
	 */
	private static Properties load() {
		Properties props = new Properties();
		try {
			// The relative name is resolved against this class's package, so the file must sit in
			// the same package on the class path.
			InputStream in = Configure.class.getResourceAsStream(RESOURCE);
			if (in != null) {
				try {
					props.load(in);
				} finally {
					in.close();
				}
			}
		} catch (Exception ex) {
			logger.error("Can't read " + RESOURCE, ex);
		}
		return props;
	}

	/**
	 * The three collections are filled once, when this class first loads, and stay for the life of
	 * the class loader. They are mutable, so changes by callers are seen everywhere.
	 */
	public static class Organization {

		/**
		 * Names of the company systems, in the order written in the settings.
		 */
		public static final List<String> organizations = new ArrayList<String>();

		/**
		 * Server name to server address, in the order of the names.
		 */
		public static final Map<String, String> servers = new LinkedHashMap<String, String>();

		/**
		 * Server address to the names of the company systems on that server, for the servers that
		 * have their own list.
		 */
		public static final Map<String, List<String>> serverAndOrg = new LinkedHashMap<String, List<String>>();

		static {
			Properties props = load();
			// With no "organizations" key, the default "" splits to one empty name, which the
			// length check skips, so the list stays empty.
			String list = props.getProperty("organizations", "");
			String[] names = list.split(",");
			for (int i = 0; i < names.length; i++) {
				String name = names[i].trim();
				// Blank entries and repeated names are dropped; a repeated name keeps its first
				// position.
				if (name.length() > 0 && !organizations.contains(name))
					organizations.add(name);
			}
			// Keys are sorted, so servers come in alphabetical order of their names, not file
			// order.
			Iterator it = new TreeSet(props.keySet()).iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				if (key.startsWith("server.") && key.length() > "server.".length())
					servers.put(key.substring("server.".length()), props.getProperty(key).trim());
			}
			// This is a second pass because "organizations.x" sorts before "server.x". All server
			// names must be known before a name can be replaced by its address.
			it = new TreeSet(props.keySet()).iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				if (!key.startsWith("organizations.") || key.length() == "organizations.".length())
					continue;
				String server = key.substring("organizations.".length());
				// the client looks the list up by the server address
				if (servers.containsKey(server))
					server = servers.get(server);
				List<String> orgs = new ArrayList<String>();
				String[] orgNames = props.getProperty(key).split(",");
				for (int i = 0; i < orgNames.length; i++) {
					String name = orgNames[i].trim();
					if (name.length() > 0 && !orgs.contains(name))
						orgs.add(name);
				}
				// If a server name and its address both have a list, whichever key sorts later
				// replaces the other. A key that is not a server name is kept as an address.
				serverAndOrg.put(server, orgs);
			}
		}
	}

	/**
	 * The server modules a client can call: each value is the module name of a server bean
	 * (access.bean.&lt;name&gt;Bean).
	 */
	public static class Module {
		public static final String ACCOUNTING = "AccountingAccess";
		public static final String ADDRESS = "AddressAccess";
		public static final String COMPANY_SETTINGS = "CompanySettingsAccess";
		public static final String CUSTOMER_SERVICE = "CustomerServiceAccess";
		public static final String DOCUMENT = "DocumentCenter";
		public static final String ENGINEERING = "EngineeringAccess";
		public static final String HUMAN_RESOURCE = "HumanResourceAccess";
		public static final String LOG = "LogAccess";
		public static final String MANAGEMENT = "ManagementAccess";
		public static final String MANUFACTURING = "ManufacturingAccess";
		public static final String PLANNING = "PlanningAccess";
		public static final String PURCHASING = "PurchasingAccess";
		public static final String QUALITY = "QualityAccess";
		public static final String SALES = "SalesAccess";
		public static final String SECURITY = "SecurityAccess";
		public static final String WAREHOUSE = "WareHouseAccess";
		public static final String WORK_ORDER = "WorkOrderAccess";
	}
}
