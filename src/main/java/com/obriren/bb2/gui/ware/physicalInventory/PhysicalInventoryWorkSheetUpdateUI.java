/*
 * Swing screen for editing the counts on one page of a physical inventory worksheet and adding
 * parts to that page. Edits made in the table are kept as update agents in a map keyed by row key.
 * The Update button sends them to the server and then opens the detail view for the same worksheet
 * and page. The add pane first sends any pending updates, then adds the new part and reloads the
 * rows. Every reload, whether from the navigator hooks or from an add, ends in setVO, which also
 * drops any unsent edits.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.AddPhysicalInventoryAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PhysicalInventoryListResult;
import com.obriren.bb2.common.PhysicalInventoryPK;
import com.obriren.bb2.common.UpdatePhysicalInventoryAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PhysicalInventoryWorkSheetUpdateUI extends UpdateUI {
	/**
	 * Rows of the current page; changes to their properties feed the agents map through the
	 * listener set up in initTable.
	 */
	HyperElementTable table = PhysicalInventoryActionManager
			.initPhysicalInventoryWorkSheetTable(true, true, false, false);
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help|edit,addCancel");
	JPanel mainPane = new JPanel(new BorderLayout());
	/**
	 * Both navigator hooks fetch rows from the server and hand them to setVO, so moving through
	 * pages or searching discards any edits that were never sent.
	 */
	PhysicalInventoryWorkSheetNavigatePane navigatePane = new PhysicalInventoryWorkSheetNavigatePane(
			true) {
		public void setVOByLookUp(int workSheetNumber, int pageNumber,
				String partNumber, boolean isLookUp)
				throws ServerActionException {

			// Loads every row of the requested page, passing 0 and Integer.MAX_VALUE as the range
			// bounds.
			ArrayList vo = (ArrayList) WarehouseServerActionManager
					.getInstance().findPhysicalInventoryListResults(
							workSheetNumber, pageNumber, 0, Integer.MAX_VALUE);

			int localPageCounts = WarehouseServerActionManager.getInstance()
					.getPhysicalWorkSheetTotalPagesNumber(workSheetNumber);

			PhysicalInventoryWorkSheetUpdateUI.this
					.setVO(new PhysicalInventoryWorkSheetVO(vo, workSheetNumber,
							pageNumber, localPageCounts, partNumber, isLookUp));

		}

		// The query filters by part number only; pageNumber is not used to fetch rows and only
		// goes into the VO for the title and the navigator.
		public void setVOBySearch(int workSheetNumber, int pageNumber,
				String partNumber, boolean isLookUp)
				throws ServerActionException {
			ArrayList vo = (ArrayList) WarehouseServerActionManager
					.getInstance().findPhysicalInventoryListByPartNumber(
							workSheetNumber, partNumber, "", "", 0,
							Integer.MAX_VALUE);

			// The page count always covers the whole worksheet, whichever way the rows were found.
			int localPageCounts = WarehouseServerActionManager.getInstance()
					.getPhysicalWorkSheetTotalPagesNumber(workSheetNumber);

			PhysicalInventoryWorkSheetUpdateUI.this
					.setVO(new PhysicalInventoryWorkSheetVO(vo, workSheetNumber,
							pageNumber, localPageCounts, partNumber, isLookUp));
		}
	};
	/**
	 * Labels sit in row 0 and inputs in row 1 of columns 0 to 4, with the add button in column 5
	 * of row 1.
	 */
	JPanel addPane = new JPanel(new TableLayoutEx(new double[] { -1, -1, -1,
			-1, -1, -2 }, new double[] { -2, -2 }, 5, 5));

	PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
	PartTypeComboBox txtPartType = new PartTypeComboBox();
	JTextField txtLocation = new JTextField();
	JTextField txtTag = new JTextField();
	NumberTextField txtQty = new NumberTextField();
	BB2UIButton btnAdd = new BB2UIButton(IconStore.ADD_ICON);

	/**
	 * Holds at most one pending update per row key, because a later edit of the same row replaces
	 * the earlier agent; it is emptied by setVO and after a flush in btnAdd_Action.
	 */
	private HashMap<PhysicalInventoryPK, UpdatePhysicalInventoryAgent> agents = new HashMap<PhysicalInventoryPK, UpdatePhysicalInventoryAgent>();

	public PhysicalInventoryWorkSheetUpdateUI() {
		// The table listener is registered before the layout is built.
		setTabCloseListener(null);
		initTable();
		init();
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);
	}

	/**
	 * Clears pending agents before loading new rows, so a caller must send the updates first if it
	 * wants to keep them, as btnAdd_Action does.
	 */
	public void setVO(PhysicalInventoryWorkSheetVO vo) {

		agents.clear();
		navigatePane.setData(vo.getWorkSheetNumber(), vo.getPageNumber(), vo
				.getPageCounts(), vo.getPartNumber(), vo.isLookUp());
		// Reads the worksheet and page numbers back from the navigator after setData, so the title
		// shows the values just loaded.
		setTitle(WareHouseUtil
				.getString("PhysicalInventoryWorkSheetUpdateUI.PhysicalInventoryCountforWorkSheet")
				+ " " + navigatePane.getWorkSheetNumber() + " "
				+ WareHouseUtil
						.getString("PhysicalInventoryWorkSheetUpdateUI.Page")
				+ " " + navigatePane.getPageNumber());
		// Empties the table before installing, so rows from the previous page do not stay
		// alongside the new ones.
		table.getDataBox().clear();
		table.installTableData(vo.getVo());
	}

	private void init() {
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);
		windowButtonPane.setHighlightColor(ColorStore.BACKGROUND_UPDATE_UI);
		mainPane.add(new JScrollPane(table));

		JPanel bottomPane = new JPanel(new BorderLayout());
		bottomPane.add(addPane);
		bottomPane.add(navigatePane, BorderLayout.SOUTH);

		mainPane.add(bottomPane, BorderLayout.SOUTH);

		addPane.setBorder(ClientUtil
				.createTitleBorder(
						WareHouseUtil
								.getString("PhysicalInventoryWorkSheetUpdateUI.2AddPartToThisPage"),
						new Insets(-2, 5, 5, 5)));
		addPane.add(
				new JLabel(
						WareHouseUtil
								.getString("PhysicalInventoryWorkSheetUpdateUI.Part")),
				"0,0");
		addPane.add(txtPartNumber, "0,1");
		addPane.add(
				new JLabel(
						WareHouseUtil
								.getString("PhysicalInventoryWorkSheetUpdateUI.PartType")),
				"1,0");
		addPane.add(txtPartType, "1,1");
		addPane.add(
				new JLabel(
						WareHouseUtil
								.getString("PhysicalInventoryWorkSheetUpdateUI.Location")),
				"2,0");
		addPane.add(txtLocation, "2,1");
		addPane.add(
				new JLabel(
						WareHouseUtil
								.getString("PhysicalInventoryWorkSheetUpdateUI.Tag")),
				"3,0");
		addPane.add(txtTag, "3,1");
		addPane.add(
				new JLabel(
						WareHouseUtil
								.getString("PhysicalInventoryWorkSheetUpdateUI.NewOnhandQty")),
				"4,0");
		addPane.add(txtQty, "4,1");
		addPane.add(btnAdd, "5,1");

		WindowUtil.setBackgroundColor(addPane, ColorStore.BACKGROUND_ADD_PANE);

		// listeners
		windowButtonPane.getUpdateButton().addActionListener(
				new ActionListener() {
					// The server update runs only when edits are pending, but the detail view
					// opens in either case; if the update throws, the detail view is not opened
					// and the error is shown instead.
					public void actionPerformed(ActionEvent e) {
						try {
							if (!agents.isEmpty()) {
								WarehouseServerActionManager
										.getInstance()
										.updatePhysicalInventory(
												new ArrayList<UpdatePhysicalInventoryAgent>(
														agents.values()));
							}
							PhysicalInventoryActionManager
									.showPhysicalInventoryDetailUI(
											PhysicalInventoryWorkSheetUpdateUI.this,
											navigatePane.getWorkSheetNumber(),
											navigatePane.getPageNumber(),
											false, navigatePane.getPartNumber(),
											navigatePane.isLookUp());
						} catch (ServerActionException e1) {
							ClientUtil.showException(
									PhysicalInventoryWorkSheetUpdateUI.this, e1);
						}
					}
				});

		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAdd_Action();
			}
		});
	}

	private void initTable() {
		table.getDataBox().addElementPropertyChangeListener(
				new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						// Property names are compared without regard to case; changes to any other
						// property leave the map untouched.
						if (evt.getPropertyName().equalsIgnoreCase(
								"CP:bb2.newOnhand")
								|| evt.getPropertyName().equalsIgnoreCase(
										"CP:bb2.newLocation")
								|| evt.getPropertyName().equalsIgnoreCase(
										"CP:bb2.tagNumber")) {
							// The agent is built from the row's current values, so it carries the
							// location, count and tag together, not just the field that changed.
							UpdatePhysicalInventoryAgent agent = new UpdatePhysicalInventoryAgent();
							PhysicalInventoryListResult result = (PhysicalInventoryListResult) ((BB2Node) evt
									.getSource()).getUserObject();
							agent.setLocation(result.getNewLocation());
							agent.setPhysicalCount(result.getNewOnhand());
							agent.setPk(result.getPk());
							agent.setTagNumber(result.getTagNumber());
							agents.remove(result);
							// Keying by row key means a second edit of the same row overwrites the
							// first agent and does not add another.
							agents.put(result.getPk(), agent);
						}
					}
				});
	}

	/**
	 * Order of steps: check whether the part is already on the worksheet, validate the input, send
	 * pending updates, add, then reload the current view.
	 */
	private void btnAdd_Action() {
		ClientUtil.trimWindowTextFields(this);
		String pn = txtPartNumber.getText();
		String pt = txtPartType.getSelectedItem().toString();
		PartPK partPk = new PartPK(pn, pt);
		String location = txtLocation.getText();
		String tag = txtTag.getText();
		BigDecimal qty = txtQty.getTextNumberZero();

		try {
			// Asks the server which page of this worksheet already holds this part, location and
			// tag.
			int page = WarehouseServerActionManager
					.getInstance()
					.getPageNumberInWorkSheetByPart(partPk, location,
							navigatePane.getWorkSheetNumber(), tag);

			// A nonzero page counts as a duplicate; for example, a result of 3 shows the message
			// with "3" and nothing is added.
			if (page != 0) {
				CommonUI.showMessage(
						this,
						WareHouseUtil
								.getString("PhysicalInventoryWorkSheetUpdateUI.ThisPartHasExistInThisLocation",
										Integer.valueOf(page).toString()));
				return;
			}

		} catch (ServerActionException se) {
			ClientUtil.showException(se);
		}

		// validation
		if (ClientUtil.isNullObject(pn)) {
			CommonUI.showMessage(
					this,
					WareHouseUtil
							.getString("PhysicalInventoryWorkSheetUpdateUI.MissingPart"));
			txtPartNumber.requestFocus();
			return;
		}

		// Existence is checked on the part number and the selected type together, so a known
		// number with the wrong type is refused.
		if (!PartActionManager.isPartExistent(partPk)) {
			CommonUI.showMessage(
					this,
					WareHouseUtil
							.getString("PhysicalInventoryWorkSheetUpdateUI.Part")
							+ pn
							+ " , "
							+ pt
							+ " "
							+ WareHouseUtil
									.getString("PhysicalInventoryWorkSheetUpdateUI.doesnotexist"));
			txtPartNumber.requestFocus();
			return;
		}

		AddPhysicalInventoryAgent agent = new AddPhysicalInventoryAgent();
		agent.setLocation(location);
		agent.setTagNumber(tag);
		agent.setNewOnhand(qty);
		// The new row goes to the worksheet and page currently shown in the navigator.
		agent.setPageNumber(navigatePane.getPageNumber());
		agent.setPartPk(partPk);
		agent.setWorkSheetNumber(navigatePane.getWorkSheetNumber());

		try {
			// Pending edits must be sent before the add, because the reload below goes through
			// setVO, which would drop them.
			if (!agents.isEmpty()) {
				// save the updating agents first
				WarehouseServerActionManager.getInstance()
						.updatePhysicalInventory(
								new ArrayList<UpdatePhysicalInventoryAgent>(
										agents.values()));
			}
			// Cleared so the same edits are not sent again.
			agents.clear();
			WarehouseServerActionManager.getInstance().addPhysicalInventory(
					agent);
			ArrayList result;
			// Reloads the same way the navigator does: by part search when isLookUp is false, and
			// by page when it is true.
			if (!navigatePane.isLookUp()) {
				result = (ArrayList) WarehouseServerActionManager
						.getInstance().findPhysicalInventoryListByPartNumber(
								navigatePane.getWorkSheetNumber(),
								navigatePane.getPartNumber(), "", "", 0,
								Integer.MAX_VALUE);
			} else {
				result = (ArrayList) WarehouseServerActionManager
						.getInstance().findPhysicalInventoryListResults(
								navigatePane.getWorkSheetNumber(),
								navigatePane.getPageNumber(), 0, Integer.MAX_VALUE);
			}

			// The page count is fetched again after the add and passed to the navigator.
			int localPageCounts = WarehouseServerActionManager.getInstance()
					.getPhysicalWorkSheetTotalPagesNumber(
							navigatePane.getWorkSheetNumber());

			// Keeps the worksheet, page, part number and look-up flag, so the user stays on the
			// same view.
			setVO(new PhysicalInventoryWorkSheetVO(result, navigatePane
					.getWorkSheetNumber(), navigatePane.getPageNumber(),
					localPageCounts, navigatePane.getPartNumber(), navigatePane
							.isLookUp()));
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
