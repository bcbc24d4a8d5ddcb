/*
 * Drives the customer/vendor and manufacturer address calls of AddressServerActionManager against
 * a server started once for the class, and checks what the server hands back. Each test makes its
 * own address ids from the clock and a shared counter, so runs and tests never meet on a key, and
 * totals are checked as lower bounds where other rows may exist. Helpers build the value objects
 * the way the address screens fill them. The update tests send whole contact and description sets
 * to see what the server keeps, changes and drops. One test builds a CVAddressUI and finds its
 * contact table through CompanySettingServerActionManagerTest.components, and another borrows the
 * accounting test's setup to make a customer with an open invoice.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorContactPK;
import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.common.CustomerVendorDescriptionPK;
import com.obriren.bb2.common.CustomerVendorDescriptionVO;
import com.obriren.bb2.common.ManufacturerAddressInfoVO;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common.ManufacturerContactPK;
import com.obriren.bb2.common.ManufacturerContactVO;
import com.obriren.bb2.common.ManufacturerDescriptionPK;
import com.obriren.bb2.common.ManufacturerDescriptionVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressContactsTable;
import com.obriren.bb2.gui.addr.cv.CVAddressUI;
import com.obriren.bb2.gui.addr.cv.CVAddressUIVO;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The address jobs of gui/addr (customers/vendors, manufacturers) through
 * AddressServerActionManager against the running server, then the rules they rest on.
 */
public class AddressServerActionManagerTest {

	/**
	 * One manager for all tests, fetched in startServer after TestServer.start has returned.
	 */
	private static AddressServerActionManager manager;
	/**
	 * Bumped on each unique call; its last decimal digit ends the id, so up to ten ids made in the
	 * same millisecond still differ.
	 */
	private static int count;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
		manager = AddressServerActionManager.getInstance();
	}

	/**
	 * An address id of at most 10 characters (CVAddressAddPane's limit), different in each run.
	 */
	private static String unique(String prefix) {
		// The clock in base 36, upper case; the id is the prefix, the last seven of these digits
		// and one counter digit, so prefix "T" gives nine characters. The clock string needs at
		// least seven digits, or substring throws.
		String time = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
		return prefix + time.substring(time.length() - 7) + (count++ % 10);
	}

	/**
	 * Sends an address with only id and name set and returns the server's copy, which the tests
	 * check for case changes.
	 */
	private static CustomerVendorAddressVO addCV(String id, String name) throws Exception {
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		vo.setId(id);
		vo.setName(name);
		return manager.addCustomerVendorAddress(vo);
	}

	@Test
	public void customerVendorAddFindUpdateDelete() throws Exception {
		String first = unique("T");
		String second = unique("T");
		assertFalse(manager.isAddressExistent(first));
		// Sent in lower case to see the server store the id and name in upper case, hence the
		// comparisons with first and "FIRST ...".
		CustomerVendorAddressVO added = addCV(first.toLowerCase(), "first " + first);
		// id and name are kept in upper case
		assertEquals(first, added.getId());
		assertEquals("FIRST " + first, added.getName());
		addCV(second, "second " + second);
		assertTrue(manager.isAddressExistent(first));
		assertTrue(manager.isAddressExistent(second));

		// Lower bounds, since addresses from other tests and runs share the table.
		assertTrue(manager.getAllCustomerVendorAddressCount() >= 2);
		assertTrue(manager.findAllCustomerVendorAddresses(0, 1000).size() >= 2);
		// Searches by the full unique id and name, so exactly one row matches each.
		assertEquals(1, manager.getCustomerVendorsCountById(first));
		Collection<CustomerVendorAddressInfoVO> byId = manager.findCustomerVendorAddressesById(first, 0, 10);
		assertEquals(1, byId.size());
		assertEquals("FIRST " + first, byId.iterator().next().getName());
		assertEquals(1, manager.getCustomerVendorsCountByName("SECOND " + second));
		assertEquals(second, manager.findCustomerVendorAddressesByName("SECOND " + second, 0, 10).iterator().next().getId());
		assertEquals(first, manager.getCustomerVendorInfoVoById(first).getId());

		CustomerVendorAddressVO vo = manager.getCustomerVendorAddressById(second);
		vo.setCity("Springfield");
		manager.updateCustomerVendorAddress(vo);
		// the update keeps the city in upper case
		assertEquals("SPRINGFIELD", manager.getCustomerVendorAddressById(second).getCity());

		// Only first is flagged; second stays undeleted, so the flag belongs to one id.
		assertFalse(manager.isAddressDeleted(first));
		manager.updateCustomerVendorDeletedFlag(first, true);
		assertTrue(manager.isAddressDeleted(first));
		assertTrue(manager.getDeletedCustomerVendorAddressesByIdCount(first) >= 1);
		assertFalse(manager.isAddressDeleted(second));
	}

	@Test
	public void customerVendorDuplicateIdRefused() throws Exception {
		String id = unique("D");
		addCV(id, "dup");
		// The repeated id must make the second add throw ServerActionException; fail is reached
		// only if it does not.
		try {
			addCV(id, "dup again");
			fail("second address " + id);
		} catch (ServerActionException e) {
			// ExceptionWorker unwraps the business reason; for a repeated customer/vendor id the
			// expected reason is VENDOR_ID_NOT_EXIST.
			assertEquals(BIZReason.VENDOR_ID_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void manufacturerAddFindUpdateDelete() throws Exception {
		String id = unique("M");
		assertFalse(manager.isManufacturerIdExist(id));
		ManufacturerAddressVO vo = new ManufacturerAddressVO();
		vo.setId(id);
		vo.setName("maker " + id);
		vo.setAddressOne("1 Main St");
		ManufacturerAddressVO added = manager.addManufacturerAddress(vo);
		assertEquals(id, added.getId());
		assertTrue(manager.isManufacturerIdExist(id));

		assertEquals(1, manager.getManufacturerAddressesCountById(id));
		Collection<ManufacturerAddressInfoVO> byId = manager.findManufacturerAddressesById(id, 0, 10);
		assertEquals(1, byId.size());
		// The name is searched upper-cased, as the server stores it.
		assertEquals(1, manager.getManufacturerAddressesCountByName("MAKER " + id));
		assertEquals(id, manager.findManufacturerAddressesByName("MAKER " + id, 0, 10).iterator().next().getId());
		assertTrue(manager.getAllManufacturerAddressesCount() >= 1);

		ManufacturerAddressVO stored = manager.getManufacturerAddressById(id);
		stored.setCity("Shelbyville");
		manager.updateManufacturerAddress(stored);
		// The update upper-cases the city, as it does for customers and vendors.
		assertEquals("SHELBYVILLE", manager.getManufacturerAddressById(id).getCity());

		manager.updateManufacturerAddressDeletedFlag(id, true);
		assertTrue(manager.getManufacturerAddressById(id).isDeleted());
		// The deleted flag was set just above, so the deleted count for this unique id is one.
		assertEquals(1, manager.getDeletedManufacturerAddressesCount(id, ""));

		try {
			// The same vo again, so the id repeats and the add is refused with
			// MANUFACTURER_ID_ALREADY_EXIST.
			manager.addManufacturerAddress(vo);
			fail("second manufacturer " + id);
		} catch (ServerActionException e) {
			assertEquals(BIZReason.MANUFACTURER_ID_ALREADY_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	/**
	 * A contact as AddCVAddressContactUI fills it in.
	 */
	private static CustomerVendorContactVO cvContact(String id, int item, String name) {
		// The key is the id plus an item number narrowed to short; type "A", an email built from
		// the name and the soMail flag are set.
		CustomerVendorContactVO vo = new CustomerVendorContactVO();
		CustomerVendorContactPK pk = new CustomerVendorContactPK();
		pk.setId(id);
		pk.setItem(Short.valueOf((short) item));
		vo.setPk(pk);
		vo.setType("A");
		vo.setName(name);
		vo.setEmail(name + "@example.com");
		vo.setSoMail(true);
		return vo;
	}

	/**
	 * A description as AddCVAddressMultilingualItemUI fills it in.
	 */
	private static CustomerVendorDescriptionVO cvDescription(String id, String language, String name) {
		// The key is the id plus the language; the city carries the language too, so the rows
		// differ beyond their key.
		CustomerVendorDescriptionVO vo = new CustomerVendorDescriptionVO();
		CustomerVendorDescriptionPK pk = new CustomerVendorDescriptionPK();
		pk.setId(id);
		pk.setLanguage(language);
		vo.setPk(pk);
		vo.setName(name);
		vo.setCity("city " + language);
		return vo;
	}

	@Test
	public void customerVendorContactsAndDescriptionsAddChangeRemove() throws Exception {
		String id = unique("K");
		addCV(id, "contacts " + id);
		// the contact and description panes of the update wizard hand on their whole tables
		CustomerVendorAddressVO vo = manager.getCustomerVendorAddressById(id);
		// Raw sets, as the panes pass them; setContacts and setMultiDescription replace the
		// address's sets before the update.
		HashSet contacts = new HashSet();
		contacts.add(cvContact(id, 1, "ann"));
		contacts.add(cvContact(id, 2, "bob"));
		vo.setContacts(contacts);
		HashSet descriptions = new HashSet();
		descriptions.add(cvDescription(id, "de", "Kunde"));
		descriptions.add(cvDescription(id, "fr", "Client"));
		vo.setMultiDescription(descriptions);
		manager.updateCustomerVendorAddress(vo);
		vo = manager.getCustomerVendorAddressById(id);
		assertEquals(2, vo.getContacts().size());
		assertEquals(2, vo.getMultiDescription().size());
		// The info read with "de" gives the German description's name, upper-cased.
		assertEquals("KUNDE", manager.getCustomerVendorInfoVoById(id, "de").getName());

		// one contact changed, the other one and a description removed
		contacts = new HashSet();
		// Second round: only ann, now with a phone, and the "de" description are sent; afterwards
		// bob and "fr" are gone and ann's phone is stored, so the server replaces the children
		// with what it is given.
		CustomerVendorContactVO ann = cvContact(id, 1, "ann");
		ann.setPhone("555-1234");
		contacts.add(ann);
		vo.setContacts(contacts);
		descriptions = new HashSet();
		descriptions.add(cvDescription(id, "de", "Kunde"));
		vo.setMultiDescription(descriptions);
		manager.updateCustomerVendorAddress(vo);
		vo = manager.getCustomerVendorAddressById(id);
		assertEquals(1, vo.getContacts().size());
		assertEquals("555-1234", ((CustomerVendorContactVO) vo.getContacts().iterator().next()).getPhone());
		assertEquals(1, vo.getMultiDescription().size());
	}

	@Test
	public void allTypeAddressWindowListsEveryContactWhenSeparate() throws Exception {
		// CVAddressUI of an ALL-type address (as the GL and NCR links open it) while customer and
		// vendor addresses are kept separate: the customer's and the vendor's contacts are listed
		String id = unique("S");
		addCV(id, "separate " + id);
		CustomerVendorAddressVO vo = manager.getCustomerVendorAddressById(id);
		// The address becomes type "A"; item 1 becomes a "C" contact and item 2 a "V" contact, so
		// one of each kind is on file.
		vo.setType("A");
		HashSet contacts = new HashSet();
		contacts.add(cvContact(id, 1, "ann"));
		contacts.add(cvContact(id, 2, "bob"));
		for (Object c : contacts) {
			CustomerVendorContactVO contact = (CustomerVendorContactVO) c;
			// getItem() returns a Short; comparing it with 1 unboxes it.
			contact.setType(contact.getPk().getItem() == 1 ? "C" : "V");
		}
		vo.setContacts(contacts);
		manager.updateCustomerVendorAddress(vo);
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		CompanyVO company = settings.getCompanySettings();
		// separateCV is switched on and clearCache called so the window below reads the new
		// setting; the finally block turns it off again, whatever it was before.
		company.setSeparateCV(true);
		settings.updateCompanySettings(company);
		settings.clearCache();
		try {
			// The window is built for type "A" and given the address; the first
			// AddressContactsTable found must list both contacts.
			CVAddressUI ui = new CVAddressUI("A");
			ui.setVO(new CVAddressUIVO(manager.getCustomerVendorAddressById(id), false));
			List<AddressContactsTable> tables = CompanySettingServerActionManagerTest.components(ui, AddressContactsTable.class,
					new ArrayList<AddressContactsTable>());
			assertEquals(2, tables.get(0).getRowCount());
		} finally {
			company = settings.getCompanySettings();
			company.setSeparateCV(false);
			settings.updateCompanySettings(company);
			settings.clearCache();
		}
	}

	@Test
	public void manufacturerContactsAndDescriptionsAddChangeRemove() throws Exception {
		String id = unique("N");
		ManufacturerAddressVO vo = new ManufacturerAddressVO();
		vo.setId(id);
		vo.setName("maker " + id);
		manager.addManufacturerAddress(vo);
		// UWMfrAddressContactTablePane and UWMfrAddressMultilingualTablePane
		vo = manager.getManufacturerAddressById(id);
		// The contacts go into the set the read address already holds, unlike the customer/vendor
		// test, which hands over new sets; items 1 and 2 share the id.
		for (int item = 1; item <= 2; item++) {
			ManufacturerContactVO contact = new ManufacturerContactVO();
			ManufacturerContactPK pk = new ManufacturerContactPK();
			pk.setId(id);
			pk.setItem(Short.valueOf((short) item));
			contact.setPk(pk);
			contact.setName("contact " + item);
			vo.getContacts().add(contact);
		}
		ManufacturerDescriptionVO description = new ManufacturerDescriptionVO();
		ManufacturerDescriptionPK pk = new ManufacturerDescriptionPK();
		pk.setId(id);
		pk.setLanguage("de");
		description.setPk(pk);
		description.setName("Hersteller");
		vo.getMultiDescription().add(description);
		manager.updateManufacturerAddress(vo);
		vo = manager.getManufacturerAddressById(id);
		assertEquals(2, vo.getContacts().size());
		assertEquals(1, vo.getMultiDescription().size());
		// The "de" lookup gives the description's name upper-cased.
		assertEquals("HERSTELLER", manager.getManufacturerAddressById(id, "de").getName());

		// Drops whichever contact the iterator yields first; set order is not fixed, so only the
		// remaining count is checked.
		Iterator it = vo.getContacts().iterator();
		it.next();
		it.remove();
		manager.updateManufacturerAddress(vo);
		assertEquals(1, manager.getManufacturerAddressById(id).getContacts().size());
	}

	@Test
	public void customerOverCreditLimitOnHold() throws Exception {
		// the hold check of SalesOrderAddPane: an open invoice of 70 against a credit limit of 50
		AccountingServerActionManagerTest.startServer();
		// accountingSetup and newInvoice come from the accounting test; the invoice's AR key leads
		// to its customer.
		AccountingServerActionManagerTest.accountingSetup();
		String ar = AccountingServerActionManagerTest.newInvoice("70");
		String customer = AccountingServerActionManager.getInstance().findARByPk(ar).getCustomerId();
		// No credit limit set yet, so the credit-limit flag is off.
		assertFalse(manager.isCustomerHold(customer).isCclimit());
		CustomerVendorAddressVO vo = manager.getCustomerVendorAddressById(customer);
		vo.setCustomerCreditLimit(new BigDecimal("50"));
		manager.updateCustomerVendorAddress(vo);
		// Open amount 70 against a limit of 50: 70 > 50 turns the credit-limit flag on, while the
		// customer's hold flag stays off.
		assertTrue(manager.isCustomerHold(customer).isCclimit());
		assertFalse(manager.isCustomerHold(customer).isCHold());
		// the locked customers of ARHomePageSearchLockedCustomer (the invoice is not yet overdue)
		assertEquals(manager.getAllLockedCustomerCount(), manager.findAllLockedCustomer(0, 10000).size());
	}
}
