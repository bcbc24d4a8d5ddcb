/*
 * Client-side handling for customer, vendor and department addresses: it backs a list screen's
 * add, detail and edit actions and offers static helpers for opening, editing, validating and
 * naming addresses from other screens. Most helpers branch on one rule: when
 * CompanySettingsUtil.isSeparateCVAddress reports true and the type is not ALL, customer, vendor
 * and department records are handled by their own UI classes and server calls; otherwise the
 * combined customer-vendor address calls and CVAddressUI are used. Every server call goes through
 * AddressServerActionManager. A ServerActionException is either shown with
 * ClientUtil.showException or only printed, depending on the method, and lookups then fall back to
 * null, false or an empty string.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.CustomerVendorAddressTotalInfo;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common.ManufacturerContactPK;
import com.obriren.bb2.common.ManufacturerContactVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.swing.WaitingUI;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Each override casts getListUI() to CVAddressListUI, so the list UI given to the constructor must
 * be of that type or every action fails with a ClassCastException.
 */
public class CVAddressActionManager extends AbstractActionManager {

	public CVAddressActionManager(CVAddressListUI ui) {
		super(ui);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getAddUI()
	 */
	protected ClientUI getAddUI() {
		// The list's type selects both the add pane and its dialog title, so one manager class
		// serves customer, vendor and department lists.
		String type = ((CVAddressListUI) getListUI()).getType();
		return AddUI.createAddDialog(new CVAddressAddPane(type), CVAddressAddPane
				.getTitle(this.getListUI(), type));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getDetailUI(java.lang.Object)
	 */
	protected ClientUI getDetailUI(Object o) {

		// Reloads the full address by id. Customers and the ALL type use CVAddressUI, vendors
		// VendorUI, and any other type DepartmentUI. A server error is only printed and null is
		// returned.
		CustomerVendorAddressInfoVO infoVO = (CustomerVendorAddressInfoVO) o;
		try {

			CustomerVendorAddressVO vo = AddressServerActionManager.getInstance()
					.getCustomerVendorAddressById(infoVO.getId());
			// The quality flag comes from the list UI, so the same record opens with or without
			// editable quality data depending on which list opened it.
			boolean qualityEditable = ((CVAddressListUI) getListUI()).isQualityEditable();
			CVAddressListUI listui = (CVAddressListUI) getListUI();
			CVAddressUI ui = null;
			if (listui.getType().equals(Constant.CVAddressType.CUSTOMER)) {
				ui = new CVAddressUI(listui.getType());
			} else if (listui.getType().equals(Constant.CVAddressType.VENDOR)) {
				ui = new VendorUI();
			} else if (listui.getType().equals(Constant.CVAddressType.ALL)) {
				ui = new CVAddressUI(listui.getType());
			} else {
				ui = new DepartmentUI();
			}
			ui.setVO(new CVAddressUIVO(vo, qualityEditable));
			return ui;
		} catch (ServerActionException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getEditUI(java.lang.Object)
	 */
	protected ClientUI getEditUI(Object vo) {
		// Opens the update wizard with isAdd false for the selected row's id; if the server fails,
		// createUpdateUI has already shown the error and null is returned.
		CustomerVendorAddressInfoVO info = (CustomerVendorAddressInfoVO) vo;
		boolean qualityEditable = ((CVAddressListUI) getListUI()).isQualityEditable();
		String type = ((CVAddressListUI) getListUI()).getType();
		return createUpdateUI(getListUI(), info.getId(), false, qualityEditable, type);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#deleteVO(java.lang.Object)
	 */
	protected void deleteVO(Object o) throws ServerActionException {

	}

	/**
	 * Opens any address by id in the combined CVAddressUI, whatever the caller's type. The id is
	 * normalised by StringUtil.removeVOID first; a null or empty result gives the missing-id
	 * message, and an id the server does not know gives NotFound, with no tab opened in either
	 * case. The record is fetched on the calling thread before any tab appears.
	 */
	public static void showCustomerVendorAddress(Component parentWindow, String id,
			final boolean qualityEditable) {
		id = StringUtil.removeVOID(id);
		if (id != null && !id.equals("")) {
			try {
				final CustomerVendorAddressVO vo = AddressServerActionManager.getInstance()
						.getCustomerVendorAddressById(id);
				if (vo == null) {
					CommonUI.showMessage(parentWindow, AddressUtil.getString(
							"CVAddressActionManager.NotFound", id));
					return;
				}

				// The tab is shown empty first. The UI value object is built on a background
				// thread, and applying it, the revalidate, the repaint and the hiding of the
				// waiting dialog run on the event thread.
				final CVAddressUI ui = new CVAddressUI();

				MainUI.getInstance().showTab(ui);
				Thread thread = new Thread() {
					public void run() {
						final CVAddressUIVO uiVO = new CVAddressUIVO(vo, qualityEditable);
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								ui.setVO(uiVO);
								ui.revalidate();
								ui.repaint();
								WaitingUI.getInstance().setVisible(false);
							}
						});
					}
				};
				thread.start();
				// The waiting dialog is shown after the thread starts, but its hide is queued with
				// invokeLater, so if this method runs on the event thread the queued hide cannot
				// run before this show.
				WaitingUI.getInstance().setVisible(true);
			} catch (ServerActionException ex) {
				ClientUtil.showException(parentWindow, ex);
				return;
			}
		} else {
			CommonUI.showMessage(parentWindow, AddressUtil
					.getString("UWCVAddressUICarriePane.MissingAddressID"));
		}
	}

	/**
	 * Picks the UI class and the server lookup with the same separate rule, so screen and data
	 * always match. For example, with the setting on and type VENDOR, a VendorUI is filled from
	 * getVendorById; with type ALL the rule is false, so CVAddressUI(ALL) is filled from
	 * getCustomerVendorAddressById. DetailThread runs queryFromServer and receives its result; a
	 * missing record is passed on as null rather than wrapped.
	 */
	public static void showCustomerVendorAddress(final Component parentWindow, final String id,
			final boolean qualityEditable, final String type) {
		String finalID = StringUtil.removeVOID(id);
		if (finalID == null || finalID.equals("")) {
			CommonUI.showMessage(parentWindow, AddressUtil
					.getString("UWCVAddressUICarriePane.MissingAddressID"));
			return;
		}

		boolean separete = CompanySettingsUtil.isSeparateCVAddress(parentWindow)
				&& !type.equals(Constant.CVAddressType.ALL);
		CVAddressUI ui = null;
		if (separete) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				ui = new CustomerUI();
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				ui = new VendorUI();
			} else {
				ui = new DepartmentUI();
			}
		} else {
			ui = new CVAddressUI(type);
		}

		final String fId = finalID;
		new DetailThread(parentWindow, ui) {
			public Object queryFromServer() throws ServerActionException {
				CustomerVendorAddressVO vo = null;
				if (separete) {
					if (type.equals(Constant.CVAddressType.CUSTOMER)) {
						vo = AddressServerActionManager.getInstance().getCustomerById(fId);
					} else if (type.equals(Constant.CVAddressType.VENDOR)) {
						vo = AddressServerActionManager.getInstance().getVendorById(fId);
					} else {
						vo = AddressServerActionManager.getInstance().getDepartmentById(fId);
					}
				} else {
					vo = AddressServerActionManager.getInstance().getCustomerVendorAddressById(fId);
				}
				// Wrapping happens inside queryFromServer, so building the CVAddressUIVO is part
				// of the background work too.
				return vo == null ? null : new CVAddressUIVO(vo, qualityEditable);
			}
		}.execute();
	}

	/**
	 * Runs the lookup, the UI construction and setVO on a new thread, and posts only showTab and
	 * the dialog changes to the event thread. Each of the three outcomes (not found, found, server
	 * error) posts a runnable that hides the waiting dialog, so it closes on every path.
	 */
	public static void showCustomerVendorAddressInThread(final Component parent, final String voID,
			final boolean qualityEditable) {
		final String finalID = StringUtil.removeVOID(voID);
		if (finalID == null || finalID.equals("")) {
			CommonUI.showMessage(parent, AddressUtil
					.getString("UWCVAddressUICarriePane.MissingAddressID"));
			return;
		}

		Thread thread = new Thread() {

			public void run() {
				// The show is posted instead of being called directly because run() executes off
				// the event thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						WaitingUI.getInstance().setVisible(true);
					}
				});
				try {
					final CustomerVendorAddressVO vo = AddressServerActionManager.getInstance()
							.getCustomerVendorAddressById(finalID);
					if (vo == null) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								WaitingUI.getInstance().setVisible(false);
								CommonUI.showMessage(parent, AddressUtil.getString(
										"CVAddressActionManager.NotFound", finalID));
							}
						});

					} else {
						final CVAddressUI ui = new CVAddressUI();
						ui.setVO(new CVAddressUIVO(vo, qualityEditable));
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								MainUI.getInstance().showTab(ui);
								WaitingUI.getInstance().setVisible(false);
							}
						});
					}
				} catch (final ServerActionException ex) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							WaitingUI.getInstance().setVisible(false);
							ClientUtil.showException(parent, ex);
						}
					});
				}
			}
		};
		thread.start();
	}

	/**
	 * @param qualityEditable
	 *            true for editing quality information
	 * @param type
	 *            customer / vendor
	 * @return null if happensing exception
	 */
	public static ClientUI createUpdateUI(Component parent, String id, boolean isAdd,
			boolean qualityEditable, String type) {
		try {
			CustomerVendorAddressVO vo = getAddressVO(parent, type, id);
			AccountingSettingsVO accVO = CompanySettingServerActionManager.getInstance()
					.getAccountingSettings();
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			UWCVAddressGeneralPane generalPane = new UWCVAddressGeneralPane(accVO, vo, isAdd);
			boolean separate = CompanySettingsUtil.isSeparateCVAddress(parent)
					&& !Constant.CVAddressType.ALL.equals(type);
			boolean customer = type.equals(Constant.CVAddressType.CUSTOMER);
			if (separate) {
				if (customer) {
					steps.add(generalPane);
					steps.add(new UWCVAddressMultilingualTablePane(vo));
					steps.add(new UWCVAddressCustomerInfoPane(vo));
					steps.add(new UWCVAddressContactTablePane(vo, type));
					steps.add(new UWCVAddressUICarriePane(vo));
				} else if (type.equals(Constant.CVAddressType.VENDOR)) {
					steps.add(generalPane);
					steps.add(new UWCVAddressMultilingualTablePane(vo));
					steps.add(new UWCVAddressVendorInfoPane(vo, qualityEditable));
					steps.add(new UWCVAddressContactTablePane(vo, type));
					steps.add(new UWCVAddressUICarriePane(vo));
				} else {
					steps.add(generalPane);
					steps.add(new UWCVAddressUICarriePane(vo));
				}
			} else {
				steps.add(generalPane);
				steps.add(new UWCVAddressMultilingualTablePane(vo));
				steps.add(new UWCVAddressCustomerInfoPane(vo));
				steps.add(new UWCVAddressVendorInfoPane(vo, qualityEditable));
				steps.add(new UWCVAddressContactTablePane(vo, type));
				steps.add(new UWCVAddressUICarriePane(vo));
			}
			// The finish action holds the shared vo that the panes edited, and submitToServer
			// sends it through updateAddress using the same type and quality flag the wizard was
			// built with.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

				public Object submitToServer() throws ServerActionException {
					updateAddress(parent, (CustomerVendorAddressVO) this.vo, type, qualityEditable);
					// The id is compared without regard to case with the company's own id, and the
					// print cache is cleared only when the edited address is the company itself.
					if (id.equalsIgnoreCase(CompanySettingServerActionManager.getInstance()
							.getCompanyId())) {
						PrintPageEvents.clearCache(); // edit company in vendor/customer
					}
					// The record is reloaded after the update, so the returned view shows what the
					// server stored, and that same reloaded copy is used to create the
					// manufacturer.
					CustomerVendorAddressVO result = getAddressVO(parent, type, id);
					// A failed manufacturer creation only shows its error inside
					// createMfrFromCVAddress; the address update still counts as done and the view
					// is still returned.
					if (generalPane.isCreateMfg()) {
						createMfrFromCVAddress(parent, result);
					}
					return new CVAddressUIVO(result, qualityEditable);
				}

				// Returns a new empty UI of the matching class, which the update framework
				// presumably fills with the object returned by submitToServer.
				public ClientUI getDetailUI() {
					return CVAddressActionManager.getAddressUI(parent, type);
				}
			};
			return UpdateUIFactory.createUpdateUI(getUpdateText(parent, type), steps, finishAction);
		} catch (ServerActionException se) {
			ClientUtil.showException(parent, se);
			return null;
		}
	}

	/**
	 * Picks the wizard title using the same separate rule and type mapping as the pane selection,
	 * so the title always names the kind of record being edited.
	 */
	static String getUpdateText(Component parent, String type) {
		if (CompanySettingsUtil.isSeparateCVAddress(parent)
				&& !Constant.CVAddressType.ALL.equals(type)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				return AddressUtil.getString("CVAddressActionManager.UpdateCustomer");
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				return AddressUtil.getString("CVAddressActionManager.UpdateVendor");
			} else {
				return AddressUtil.getString("CVAddressActionManager.UpdateDepartment");
			}
		} else {
			return AddressUtil.getString("CVAddressActionManager.UpdateCustomerVendor");
		}
	}

	/**
	 * @param qualityEditable
	 *            true for updating quality information
	 * @throws ServerActionException
	 */
	public static void updateAddress(Component parent, CustomerVendorAddressVO vo, String type,
			boolean qualityEditable) throws ServerActionException {
		boolean separate = CompanySettingsUtil.isSeparateCVAddress(parent)
				&& !Constant.CVAddressType.ALL.equals(type);
		if (separate) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				AddressServerActionManager.getInstance().updateCustomer(vo);
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				if (qualityEditable) {
					AddressServerActionManager.getInstance().updateVendorQualityInfo(vo);
				} else {
					AddressServerActionManager.getInstance().updateVendor(vo);
				}
			} else {
				AddressServerActionManager.getInstance().updateDepartment(vo);
			}
		} else {
			if (!qualityEditable) {
				AddressServerActionManager.getInstance().updateCustomerVendorAddress(vo);
			} else {
				AddressServerActionManager.getInstance().updateAddressQualityInfo(vo);
			}
		}
	}

	/**
	 * Maps type to UI class the same way as the four-argument showCustomerVendorAddress; any type
	 * other than CUSTOMER or VENDOR in separate mode gives a DepartmentUI.
	 */
	public static ClientUI getAddressUI(Component parent, String type) {
		boolean separate = CompanySettingsUtil.isSeparateCVAddress(parent)
				&& !Constant.CVAddressType.ALL.equals(type);
		if (separate) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				return new CustomerUI();
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				return new VendorUI();
			} else {
				return new DepartmentUI();
			}
		} else {
			return new CVAddressUI(type);
		}
	}

	/**
	 * Returns whatever the chosen server lookup returns, null included, and lets
	 * ServerActionException propagate; createUpdateUI hands the result straight to its panes
	 * without a null check.
	 */
	public static CustomerVendorAddressVO getAddressVO(Component parent, String type, String id)
			throws ServerActionException {
		boolean separate = CompanySettingsUtil.isSeparateCVAddress(parent)
				&& !Constant.CVAddressType.ALL.equals(type);
		CustomerVendorAddressVO vo = null;
		if (separate) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				vo = AddressServerActionManager.getInstance().getCustomerById(id);
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				vo = AddressServerActionManager.getInstance().getVendorById(id);
			} else {
				vo = AddressServerActionManager.getInstance().getDepartmentById(id);
			}
		} else {
			vo = AddressServerActionManager.getInstance().getCustomerVendorAddressById(id);
		}
		return vo;
	}

	/**
	 * Copies the address into a new ManufacturerAddressVO under the same id and sends it to the
	 * server as a new manufacturer address. Address maps to addressOne and address2 to addressTwo;
	 * the other fields keep their names. Returns true on success; on a server error it shows the
	 * exception and returns false.
	 */
	public static boolean createMfrFromCVAddress(Component parent, CustomerVendorAddressVO result) {
		ManufacturerAddressVO newVO = new ManufacturerAddressVO();
		newVO.setId(result.getId());
		newVO.setName(result.getName());
		newVO.setAddressOne(result.getAddress());
		newVO.setAddressTwo(result.getAddress2());
		newVO.setCity(result.getCity());
		newVO.setComments(result.getComments());
		newVO.setCountry(result.getCountry());
		newVO.setCountryCode(result.getCountryCode());
		newVO.setEmail(result.getEmail());
		newVO.setFax(result.getFax());
		newVO.setOrigin(result.getOrigin());
		newVO.setPhone(result.getPhone());
		newVO.setPhone2(result.getPhone2());
		newVO.setState(result.getState());
		newVO.setWebSite(result.getWebSite());
		newVO.setZip(result.getZip());
		// The contact set is built and assigned only when the source has contacts; otherwise newVO
		// keeps whatever contacts its constructor gives it.
		if (result.getContacts() != null && !result.getContacts().isEmpty()) {
			Set<ManufacturerContactVO> contacts = new HashSet<ManufacturerContactVO>();
			for (Object o : result.getContacts()) {
				// Elements of getContacts() are cast to CustomerVendorContactVO, so the source
				// collection must hold only that type.
				CustomerVendorContactVO cvItem = (CustomerVendorContactVO) o;
				ManufacturerContactVO item = new ManufacturerContactVO();
				// A fresh key is made for each contact, copying the source key's id and item
				// values, so the manufacturer contact never shares the customer-vendor contact's
				// key object.
				ManufacturerContactPK pk = new ManufacturerContactPK();
				pk.setId(cvItem.getPk().getId());
				pk.setItem(cvItem.getPk().getItem());
				item.setPk(pk);
				item.setComments(cvItem.getComments());
				item.setEmail(cvItem.getEmail());
				item.setFax(cvItem.getFax());
				item.setMobile(cvItem.getMobile());
				item.setName(cvItem.getName());
				item.setPhone(cvItem.getPhone());
				contacts.add(item);
			}
			newVO.setContacts(contacts);
		}
		try {
			AddressServerActionManager.getInstance().addManufacturerAddress(newVO);
			return true;
		} catch (ServerActionException ex1) {
			ClientUtil.showException(parent, ex1);
		}
		return false;
	}

	/**
	 * Defaults to CUSTOMER, so with the separate setting on this checks only the customer records.
	 */
	public static boolean isAddressExistent(String id) {
		return isAddressExistent(id, Constant.CVAddressType.CUSTOMER);
	}

	/**
	 * The setting is read with a null parent. In combined mode, or for type ALL, the general
	 * existence call is used and a server error is only printed and reported as false. Otherwise
	 * DEPARTMENT and CUSTOMER have their own checks, and every other type, VENDOR included, falls
	 * through to the vendor check.
	 */
	public static boolean isAddressExistent(String id, String type) {
		if (!CompanySettingsUtil.isSeparateCVAddress(null)
				|| type.equals(Constant.CVAddressType.ALL)) {
			boolean existent = true;
			try {
				existent = AddressServerActionManager.getInstance().isAddressExistent(id);
			} catch (ServerActionException se) {
				se.printStackTrace();
				existent = false;
			}
			return existent;
		}
		if (type.equals(Constant.CVAddressType.DEPARTMENT)) {
			return isDepartmentExistent(id);
		} else if (type.equals(Constant.CVAddressType.CUSTOMER)) {
			return isCustomerExistent(id);
		}
		return isVendorExistent(id);
	}

	/**
	 * The three per-kind checks show a server error without a parent component and report false,
	 * so a caller cannot tell a missing record from a failed call.
	 */
	public static boolean isCustomerExistent(String id) {
		try {
			return AddressServerActionManager.getInstance().isCustomerExist(id);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return false;
	}

	public static boolean isVendorExistent(String id) {
		try {
			return AddressServerActionManager.getInstance().isVendorExist(id);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return false;
	}

	public static boolean isDepartmentExistent(String id) {
		try {
			return AddressServerActionManager.getInstance().isDepartmentExist(id);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return false;
	}

	/**
	 * Always uses the combined existence call, whatever the setting. When the id is unknown it
	 * shows the addressid message and puts focus back on the field; on a server error it shows the
	 * exception and returns false.
	 */
	public static boolean isAddressExistent(Component parent, JTextField txt) {
		boolean existent = true;
		try {
			existent = AddressServerActionManager.getInstance().isAddressExistent(txt.getText());
			if (!existent) {
				CommonUI.showMessage(parent, AddressUtil.getString(
						"CVAddressActionManager.addressid", txt.getText()));
				txt.requestFocus();
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			existent = false;
		}
		return existent;
	}

	/**
	 * Existence follows the type-aware rules of isAddressExistent(id, type), but the message
	 * follows the setting alone. For example, with the setting on and type ALL, the combined check
	 * runs and the NotExist message gets getProperty(ALL), which is "". Only the combined-mode
	 * branch moves focus to the field.
	 */
	public static boolean isAddressExistent(Component parent, JTextField txt, String type) {
		boolean existent = true;
		existent = isAddressExistent(txt.getText(), type);
		if (!existent) {
			if (CompanySettingsUtil.isSeparateCVAddress(parent)) {
				String property = getProperty(type);
				CommonUI.showMessage(parent, GeneralUtil
						.getString("CommonUI.NotExist", property));
			} else {
				CommonUI.showMessage(parent, AddressUtil.getString(
						"CVAddressActionManager.addressid", txt.getText()));
				txt.requestFocus();
			}
		}
		return existent;
	}

	/**
	 * Returns the display label for a type; any type other than the three listed, ALL included,
	 * yields "".
	 */
	static String getProperty(String type) {
		if (type.equals(Constant.CVAddressType.CUSTOMER)) {
			return AddressUtil.getString("CVAddressActionManager.Customer");
		} else if (type.equals(Constant.CVAddressType.VENDOR)) {
			return AddressUtil.getString("CVAddressActionManager.Vendor");
		} else if (type.equals(Constant.CVAddressType.DEPARTMENT)) {
			return AddressUtil.getString("CVAddressActionManager.Department");
		}
		return "";
	}

	/**
	 * Same as the text-field variant but with a plain id, so no focus change is made.
	 */
	public static boolean isAddressExistent(Component parent, String id) {
		boolean existent = true;
		try {
			existent = AddressServerActionManager.getInstance().isAddressExistent(id);
			if (!existent) {
				CommonUI.showMessage(parent, AddressUtil.getString(
						"CVAddressActionManager.addressid", id));
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			existent = false;
		}
		return existent;
	}

	/**
	 * Starts at false so a server error yields false; the not-a-customer message appears only when
	 * the server answers no, while an error shows the exception instead.
	 */
	public static boolean isCustomer(Component parent, String id) {
		boolean existent = false;
		try {
			existent = AddressServerActionManager.getInstance().isCustomer(id);
			if (!existent) {
				CommonUI.showMessage(parent, AddressUtil.getString(
						"CVAddressActionManager.addressidcusomer", id));
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
		return existent;
	}

	/**
	 * Same pattern as isCustomer but checks the vendor role and uses the vendor message.
	 */
	public static boolean isVendor(Component parent, String id) {
		boolean existent = false;
		try {
			existent = AddressServerActionManager.getInstance().isVendor(id);
			if (!existent) {
				CommonUI.showMessage(parent, AddressUtil.getString(
						"CVAddressActionManager.addressidvendor", id));
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
		return existent;
	}

	/**
	 * @return the name of the address, or null if it is missing, not found or the same as cv
	 */
	public static String getName(String id, CustomerVendorAddressVO cv, Component parent) {
		if (id == null || id.equals("")) {
			CommonUI.showMessage(parent, AddressUtil
					.getString("CVAddressActionManager.MissingAddressID"));
			return null;
		}
		CustomerVendorAddressInfoVO infoVo = null;
		try {
			infoVo = AddressServerActionManager.getInstance().getCustomerVendorInfoVoById(id);
		} catch (ServerActionException e) {
			e.printStackTrace();
			return null;
		}
		if (infoVo == null) {
			CommonUI.showMessage(parent, AddressUtil.getString(
					"CVAddressActionManager.addressid", id));
			return null;
		}
		if (cv == null || !cv.getId().equalsIgnoreCase(id)) {
			return infoVo.getName();
		}
		return null;
	}

	/**
	 * Shows a dialog for every failure: missing id, unknown id and server error. Each returns
	 * null.
	 */
	public static String getName(Component parent, String id) {
		if (id == null || id.equals("")) {
			CommonUI.showMessage(parent, AddressUtil
					.getString("CVAddressActionManager.MissingAddressID"));
			return null;
		}
		try {
			CustomerVendorAddressInfoVO cv = AddressServerActionManager.getInstance()
					.getCustomerVendorInfoVoById(id);

			if (cv != null) {
				return cv.getName();
			} else {
				CommonUI.showMessage(parent, AddressUtil.getString(
						"CVAddressActionManager.addressid", id));
			}
			return null;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}

	/**
	 * Never shows a dialog: a missing id, an unknown id and a server error all give "", so callers
	 * can put the result straight into a field.
	 */
	public static String getNameNotShowDia(String id) {
		if (id == null || id.equals("")) {
			return "";
		} else {
			try {
				CustomerVendorAddressInfoVO cv = AddressServerActionManager.getInstance()
						.getCustomerVendorInfoVoById(id);
				if (cv == null) {
					return "";
				}
				return cv.getName();
			} catch (ServerActionException se) {
				se.printStackTrace();
			}
			return "";
		}
	}

	/**
	 * Validates the id typed in txt and, when it is valid, stores it in vo's bean property named
	 * key and shows the record's name in the name field. If the typed id matches the stored value,
	 * ignoring case, it returns true at once with no server call. Every failure ends by focusing
	 * txt and selecting its text. In combined mode it delegates to the boolean overload with
	 * isCustomer true only for CUSTOMER, so VENDOR and DEPARTMENT are both checked against the
	 * vendor role.
	 */
	public static boolean checkName(Component parent, String property, JTextField txt,
			String type, Object vo, String key, JTextField name) {
		if (CompanySettingsUtil.isSeparateCVAddress(parent)) {
			String id = txt.getText();
			if (id == null || id.equals("")) {
				CommonUI.showMessage(parent, AddressUtil.getString(
						"CVAddressActionManager.misssingid", property));
				txt.requestFocus();
				return false;
			}
			try {
				// The property named key must hold a String for this cast; reflection failures are
				// caught by the Exception handler below and shown like server errors.
				String oldId = (String) ReflectUtil.getObjectBeanValue(vo, key);
				if (id.equalsIgnoreCase(oldId)) {
					return true;
				}
				boolean existent = false;
				// Any type other than CUSTOMER or VENDOR is checked, and later fetched, as a
				// department.
				if (type.equals(Constant.CVAddressType.CUSTOMER)) {
					existent = AddressServerActionManager.getInstance().isCustomerExist(id);
				} else if (type.equals(Constant.CVAddressType.VENDOR)) {
					existent = AddressServerActionManager.getInstance().isVendorExist(id);
				} else {
					existent = AddressServerActionManager.getInstance().isDepartmentExist(id);
				}
				if (existent) {
					// The record is fetched after the existence check only to get its name; if it
					// is null despite the check, the does-not-exist message is shown.
					CustomerVendorAddressVO cv = null;
					if (type.equals(Constant.CVAddressType.CUSTOMER)) {
						cv = AddressServerActionManager.getInstance().getCustomerById(id);
					} else if (type.equals(Constant.CVAddressType.VENDOR)) {
						cv = AddressServerActionManager.getInstance().getVendorById(id);
					} else {
						cv = AddressServerActionManager.getInstance().getDepartmentById(id);
					}
					if (cv != null) {
						ReflectUtil.setBeanValue(vo, key, id);
						name.setText(cv.getName());
						return true;
					} else {
						CommonUI.showMessage(parent, property + " "
								+ AddressUtil.getString("CVAddressActionManager.ID") + " " + "\""
								+ id + "\"" + " "
								+ AddressUtil.getString("CVAddressActionManager.doesnotexist"));
					}
				} else {
					CommonUI.showMessage(parent, property + " "
							+ AddressUtil.getString("CVAddressActionManager.ID") + " " + "\"" + id
							+ "\"" + " "
							+ AddressUtil.getString("CVAddressActionManager.doesnotexist"));
				}
			} catch (Exception se) {
				ClientUtil.showException(parent, se);
			}
			txt.requestFocus();
			txt.selectAll();
			return false;
		} else {
			boolean isCustomer = type.equals(Constant.CVAddressType.CUSTOMER);
			return checkName(parent, property, txt, isCustomer, vo, key, name);
		}

	}

	/**
	 * @param property
	 *            : "From"/"To"
	 */
	public static boolean checkName(Component parent, String property, JTextField txt,
			boolean isCustomer, Object vo, String key, JTextField name) {
		String id = txt.getText();
		if (id == null || id.equals("")) {
			CommonUI.showMessage(parent, AddressUtil.getString(
					"CVAddressActionManager.misssingid", property));
			txt.requestFocus();
			return false;
		} else {
			try {
				String oldId = (String) ReflectUtil.getObjectBeanValue(vo, key);
				if (id.equalsIgnoreCase(oldId)) {
					return true;
				}
				CustomerVendorAddressInfoVO cv = AddressServerActionManager.getInstance()
						.getCustomerVendorInfoVoById(id);
				if (cv != null) {
					boolean existent;
					String text;
					if (isCustomer) {
						existent = AddressServerActionManager.getInstance().isCustomer(id);
						text = AddressUtil.getString("CVAddressActionManager.Customer");
					} else {
						existent = AddressServerActionManager.getInstance().isVendor(id);
						text = AddressUtil.getString("CVAddressActionManager.Vendor");
					}
					if (existent) {
						ReflectUtil.setBeanValue(vo, key, id);
						name.setText(cv.getName());
						return true;
					}
					CommonUI.showMessage(parent, property + " "
							+ AddressUtil.getString("CVAddressActionManager.ID") + " " + "\"" + id
							+ "\"" + " "
							+ AddressUtil.getString("CVAddressActionManager.isnot") + " " + text
							+ ".");
				} else {
					CommonUI.showMessage(parent, property + " "
							+ AddressUtil.getString("CVAddressActionManager.ID") + " " + "\"" + id
							+ "\"" + " "
							+ AddressUtil.getString("CVAddressActionManager.doesnotexist"));
				}
			} catch (Exception se) {
				ClientUtil.showException(parent, se);
			}
			txt.requestFocus();
			txt.selectAll();
			return false;
		}
	}

	/**
	 * With the setting on, the type picks the customer, vendor or department totals, and any other
	 * type, ALL included, gives null. With the setting off, the combined totals call is used for
	 * every type. A server error is shown and null is returned.
	 */
	public static CustomerVendorAddressTotalInfo getCVAddressTotalInfo(String vendorId, String type) {
		try {
			if (CompanySettingsUtil.isSeparateCVAddress(null)) {
				if (type.equals(Constant.CVAddressType.CUSTOMER)) {
					return AddressServerActionManager.getInstance().getCustomerTotalInfo(vendorId);
				} else if (type.equals(Constant.CVAddressType.VENDOR)) {
					return AddressServerActionManager.getInstance().getVendorTotalInfo(vendorId);
				} else if (type.equals(Constant.CVAddressType.DEPARTMENT)) {
					return AddressServerActionManager.getInstance().getDepartmentTotalInfo(vendorId);
				} else {
					return null;
				}
			} else {
				return AddressServerActionManager.getInstance().getCVAddressTotalInfo(vendorId);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return null;
	}

	/**
	 * A server error is shown in a dialog and null is returned; the language-code overload below
	 * only prints the error.
	 */
	public static CustomerVendorAddressInfoVO getCustomerVendorAddressInfoVO(String id) {
		try {
			return AddressServerActionManager.getInstance().getCustomerVendorInfoVoById(id);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return null;
	}

	/**
	 * The language code is passed through unchanged, and a server error is only printed before
	 * null is returned.
	 */
	public static CustomerVendorAddressInfoVO getCustomerVendorAddressInfoVO(String id,
			String languageCode) {
		try {
			return AddressServerActionManager.getInstance().getCustomerVendorInfoVoById(id,
					languageCode);
		} catch (ServerActionException se) {
			se.printStackTrace();
		}
		return null;
	}

}
