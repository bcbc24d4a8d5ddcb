package com.obriren.bb2;

import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.FacadeWrapper;
import com.obriren.bb2.login.ServerMain;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Starts the server once per JVM (MariaDB on 127.0.0.1 must run) on a loopback address whose
 * port 80 is free, with a transaction log directory of its own, points the client at it and logs
 * in as admin of "demo", giving a new organization its company (as gui/company/init does). The server stays up until the JVM ends: a second server in the same JVM
 * would clash on JNDI names, MBeans and the transaction log.
 */
public class TestServer {

	private static String host;

	/**
	 * Starts the server on the first call and logs in as admin; returns the host it serves on.
	 */
	public static synchronized String start() throws Exception {
		// The host is set only after login succeeds. A failure before that lets a later call try
		// again; a failure in the company setup after it does not.
		if (host == null) {
			// a transaction log of its own, so that test JVMs running side by side don't share one
			String logDir = Files.createTempDirectory("bb2-tm").toString();
			System.setProperty("com.atomikos.icatch.log_base_dir", logDir);
			System.setProperty("com.atomikos.icatch.output_dir", logDir);
			String free = null;
			for (int i = 2; free == null && i < 255; i++) {
				// a lock per address, held while this JVM lives, keeps test JVMs started side by side apart
				FileChannel lock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "bb2-test-127.0.0." + i + ".lock"),
						StandardOpenOption.CREATE, StandardOpenOption.WRITE);
				// Another JVM holds this address, so its channel is closed and the next address is
				// tried. A channel whose lock was taken is never closed, so the lock lasts for the
				// rest of the JVM.
				if (lock.tryLock() == null) {
					lock.close();
					continue;
				}
				// The socket only checks that port 80 binds on this address; it is closed before
				// the server binds the port itself. An address whose port is taken is skipped but
				// keeps its lock.
				try (ServerSocket socket = new ServerSocket()) {
					socket.bind(new InetSocketAddress("127.0.0." + i, 80));
					free = "127.0.0." + i;
				} catch (Exception e) {
				}
			}
			ServerMain.start(free, 80);
			ClientContext.setHost(free);
			// the login window keeps these for the document transfers (gui/doc/DocumentUtil)
			ClientContext.setUserName("admin");
			ClientContext.setPassword("admin");
			ClientContext.setCompany("demo");
			FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
			host = free;
			CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
			if ("".equals(settings.getCompanySettings().getId())) {
				// the blank record of a new organization takes an address first, as gui/company/init does
				String id = "CO" + Long.toString(System.currentTimeMillis(), 36).toUpperCase().substring(1);
				CustomerVendorAddressVO address = new CustomerVendorAddressVO();
				address.setId(id);
				address.setName("company " + id);
				AddressServerActionManager.getInstance().addCustomerVendorAddress(address);
				settings.updateCompanyId(id);
				// The cache still holds the blank id; clearing it lets the next read below see the
				// new one.
				settings.clearCache();
			}
			CompanyVO co = settings.getCompanySettings();
			// A blank currency is set to USD, and that currency is added first if the database
			// lacks it.
			if (co.getCurrency() == null || co.getCurrency().length() == 0) {
				// the currency the init wizard asks for: orders take it and its exchange rate of one
				if (settings.getCurrencyByPk("USD") == null) {
					CurrencyVO usd = new CurrencyVO();
					usd.setCurrency("USD");
					usd.setSymbol("$");
					settings.addCurrency(usd);
				}
				co.setCurrency("USD");
				settings.updateCompanySettings(co);
			}
		}
		return host;
	}

	/**
	 * The rate of the currency FXR: 1.10 typed, kept as its inverse.
	 */
	public static final BigDecimal FOREIGN_RATE = new BigDecimal("0.909091");

	/**
	 * A currency with no month rates, so that the orders of its customers and vendors take its
	 * own rate (FOREIGN_RATE); returns its code.
	 */
	public static synchronized String foreignCurrency() throws Exception {
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		// FXR is added only once per database; a later run finds it there and keeps its stored
		// rate.
		if (settings.getCurrencyByPk("FXR") == null) {
			CurrencyVO fxr = new CurrencyVO();
			fxr.setCurrency("FXR");
			// The rate is kept as its inverse: 1 / 1.10 = 0.909090..., rounded to six places.
			fxr.setExchange(FOREIGN_RATE);
			settings.addCurrency(fxr);
		}
		return "FXR";
	}

	private static boolean partSettings;

	/**
	 * Adds a part of type "M" as AddPartPane sends it (key, group, revision, description), after
	 * giving the company the part number length and the part type that a new part needs.
	 */
	public static synchronized PartPK addPart(String partNumber, String description) throws Exception {
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		// The settings are checked once per JVM; the flag is set only after both are in place.
		if (!partSettings) {
			CompanyVO co = settings.getCompanySettings();
			if (co.getPartNumberMinLength() == null || co.getPartNumberMaxLength() == null) {
				// Part numbers then need 3 to 20 characters, and the test part numbers must fit
				// within that.
				co.setPartNumberMinLength(Byte.valueOf((byte) 3));
				co.setPartNumberMaxLength(Byte.valueOf((byte) 20));
				settings.updateCompanySettings(co);
			}
			if (!settings.isPartTypeExist("M")) {
				PartTypeVO type = new PartTypeVO();
				type.setPartType("M");
				type.setDescription("material");
				settings.addPartType(type);
			}
			partSettings = true;
		}
		PartVO vo = new PartVO();
		vo.setPk(new PartPK(partNumber, "M"));
		// The engineering group is the company id.
		vo.setEngGroup(settings.getCompanyId());
		vo.setRevision("A");
		vo.setDescription(description);
		return EngServerActionManager.getInstance().addPart(vo);
	}
}
