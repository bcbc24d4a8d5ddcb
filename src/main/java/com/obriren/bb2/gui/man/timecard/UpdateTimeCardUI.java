/*
 * Shows one employee's open work-order time cards in an editable table and lets the user log that
 * employee onto another work-order item, either by work instruction sequence or by work center.
 * setVO loads the employee and the cards, and each added row gets Setup, Run, Finished and Logoff
 * client flags. An element property listener keeps those flags consistent and collects changed
 * rows in updateMap. doUpdate then sends the logged-off rows, then the remaining changed rows, and
 * finally clicks the refresh button. The isUpdate field is shared state that stops the listener
 * from reacting to its own flag writes.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.Element;

public class UpdateTimeCardUI extends ClientUI implements DetailUI {

	/**
	 * Client property keys set on every table row element; the property-change listener sees them
	 * under a "CP:" prefix, such as "CP:Setup".
	 */
	private static String SETUP = "Setup";
	private static String RUN = "Run";
	private static String FINISHED = "Finished";
	private static String LOGOFF = "Logoff";

	private ButtonGroup buttonGroup = new ButtonGroup();
	private JTextField txtWC = new JTextField();
	private JTextField txtWI = new JTextField();
	private JTextField txtWOItem = new JTextField();
	private JTextField txtWONum = new JTextField();
	/**
	 * Constructed already selected, so a new time card defaults to SETUP status until jrbRun is
	 * chosen; buttonGroup keeps the two exclusive.
	 */
	private JRadioButton jrbSetup = new JRadioButton(null, null, true);
	private JRadioButton jrbRun = new JRadioButton();

	private DisplayTextField txtName = new DisplayTextField();
	private DisplayTextField txtID = new DisplayTextField();

	private HyperElementTable table = new HyperElementTable(
			"/com/obriren/bb2/gui/conf/resource/WorkOrderTimeCardVO.xml");
	private JScrollPane tablePane = new JScrollPane(table);

	private JPanel topPane = new JPanel(new GridLayout(1, 2, 10, 0));
	private JPanel mainPane = new JPanel(new BorderLayout());

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|edit,cancel");

	private JPanel oprationPane = new JPanel();
	private BB2UIButton btnAdd = new BB2UIButton(ManufacturingUtil.getString("TimeCardActionManager.2Add"));

	private BrowserButton btnEmployee = new BrowserButton();

	/**
	 * Both radios are constructed selected, but when added to one ButtonGroup in init the later
	 * selected one (rbWC) is deselected, leaving rbWI as the starting choice.
	 */
	JRadioButton rbWI = new JRadioButton(ManufacturingUtil.getString("TimeCardActionManager.WorkInstructionSeq"), null,
			true);
	JRadioButton rbWC = new JRadioButton(ManufacturingUtil.getString("TimeCardActionManager.WorkCenter"), null, true);

	/**
	 * Employee id of the loaded card; it becomes the employee on new time cards and the query key
	 * in retrieveVO.
	 */
	String id = null;
	EmployeeCardVO vo;

	/**
	 * Keyed by the time card's getIi value, so several edits to the same row leave a single entry;
	 * setVO clears it when new data is loaded.
	 */
	Map<Long, WorkOrderTimeCardVO> updateMap = new HashMap<>();

	/**
	 * Set around each programmatic putClientProperty inside the listener so that write does not
	 * trigger the listener's own logic again.
	 */
	boolean isUpdate = false;

	public UpdateTimeCardUI() {
		init();
		setTitle(ManufacturingUtil.getString("TimeCardActionManager.TimeCard"));
		ClientUtil.setupWindow(this);

	}

	protected void init() {
		btnAdd.setIcon(IconStore.UPDATE_ICON);
		buttonGroup.add(jrbRun);
		buttonGroup.add(jrbSetup);
		JPanel topPane1 = new JPanel(new BorderLayout());
		JPanel topPane2 = new JPanel(new BorderLayout());

		JPanel oprationPane1 = new JPanel(new BorderLayout());
		JPanel oprationPane2 = new JPanel(new BorderLayout());
		JPanel oprationPane3 = new JPanel(new BorderLayout());
		JPanel oprationPane4 = new JPanel(new BorderLayout());
		JPanel oprationPane0 = new JPanel(new GridLayout(1, 2));
		BorderLayout layout = new BorderLayout();
		// Two rows of four cells: labels and the WI/WC radios on the first row, the matching text
		// fields on the second, so each field sits under its caption.
		GridLayout oprationLayout = new GridLayout(2, 4);
		oprationLayout.setHgap(5);
		oprationLayout.setVgap(0);
		setLayout(layout);
		oprationPane.setLayout(new BorderLayout());
		Border borderTop = new EmptyBorder(5, 10, 10, 10);
		Border borderMain = new EmptyBorder(5, 10, 0, 10);

		add(topPane, BorderLayout.NORTH);
		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

		topPane.add(topPane1);
		topPane.add(topPane2);

		mainPane.add(tablePane, BorderLayout.CENTER);
		mainPane.add(oprationPane, BorderLayout.SOUTH);

		JPanel oprationPaneLeft = new JPanel(oprationLayout);
		JPanel oprationPaneRight = new JPanel(new GridLayout(2, 1));
		oprationPane.add(oprationPaneLeft, BorderLayout.CENTER);
		oprationPane.add(oprationPaneRight, BorderLayout.EAST);

		JPanel oprationPane5_1 = new JPanel(new GridLayout(1, 2));
		JPanel oprationPane5_2 = new JPanel(new GridLayout(1, 2));
		oprationPane5_1.add(new JLabel(ManufacturingUtil.getString("TimeCardActionManager.Setup")));
		oprationPane5_1.add(jrbSetup);
		oprationPane5_2.add(new JLabel(ManufacturingUtil.getString("TimeCardActionManager.Run")));
		oprationPane5_2.add(jrbRun);

		oprationPane0.add(oprationPane5_1);
		oprationPane0.add(oprationPane5_2);

		JPanel addPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		addPane.add(btnAdd);

		oprationPaneLeft.add(new JLabel(ManufacturingUtil.getString("TimeCardActionManager.WorkOrderNumber")));
		oprationPaneLeft.add(new JLabel(ManufacturingUtil.getString("TimeCardActionManager.WorkOrderItem")));
		oprationPaneLeft.add(rbWI);
		oprationPaneLeft.add(rbWC);
		ButtonGroup group = new ButtonGroup();
		group.add(rbWI);
		group.add(rbWC);
		// Starts disabled to match rbWI being the selected radio; the two listeners below then
		// enable only the field of the selected radio.
		txtWC.setEnabled(false);
		rbWI.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtWI.setEnabled(rbWI.isSelected());
				txtWC.setEnabled(rbWC.isSelected());
			}
		});

		rbWC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtWI.setEnabled(rbWI.isSelected());
				txtWC.setEnabled(rbWC.isSelected());
			}
		});

		oprationPaneLeft.add(oprationPane1);
		oprationPaneLeft.add(oprationPane2);
		oprationPaneLeft.add(oprationPane3);
		oprationPaneLeft.add(oprationPane4);

		oprationPaneRight.add(oprationPane0);
		oprationPaneRight.add(addPane);

		topPane.setBorder(borderTop);
		mainPane.setBorder(borderMain);
		oprationPane.setBorder(new TitledBorder(ManufacturingUtil.getString("TimeCardActionManager.logintoNewWorkCenter")));

		JPanel employeePane = new JPanel(new BorderLayout());
		employeePane.add(txtID, BorderLayout.CENTER);
		employeePane.add(btnEmployee, BorderLayout.EAST);

		JLabel lblEmployeeId = new JLabel();
		lblEmployeeId.setText(ManufacturingUtil.getString("TimeCardActionManager.EmployeeID"));
		topPane1.add(lblEmployeeId, BorderLayout.WEST);
		topPane1.add(employeePane, BorderLayout.CENTER);
		JLabel lblName = new JLabel();
		lblName.setText(ManufacturingUtil.getString("TimeCardActionManager.Name"));
		topPane2.add(lblName, BorderLayout.WEST);
		topPane2.add(txtName, BorderLayout.CENTER);

		oprationPane1.add(txtWONum, BorderLayout.CENTER);
		oprationPane2.add(txtWOItem);
		oprationPane3.add(txtWI);
		oprationPane4.add(txtWC);

		btnAdd.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				addEmployeeCardVO();
			}

		});

		// Commits the table edits through doUpdate.
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				doUpdate();
			}

		});
		btnEmployee.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				EmployeeActionManager.showEmployeeCard(UpdateTimeCardUI.this, txtID.getText());
			}

		});
		table.setEditable(true);
		// Seeds the flags of each new row from its VO: a status equal to "SETUP" in any case gives
		// Setup true and Run false, any other status gives Run true; Logoff and Finished always
		// start false.
		table.getDataBox().addDataBoxListener(new DataBoxAdapter() {

			@Override
			public void elementAdded(DataBoxEvent event) {
				WorkOrderTimeCardVO vo = (WorkOrderTimeCardVO) event.getElement().getUserObject();
				boolean isSetup = vo.getStatus().equalsIgnoreCase("SETUP");
				event.getElement().putClientProperty(SETUP, isSetup);
				event.getElement().putClientProperty(RUN, !isSetup);
				event.getElement().putClientProperty(LOGOFF, Boolean.FALSE);
				event.getElement().putClientProperty(FINISHED, Boolean.FALSE);
			}

		});

		// Keeps Setup/Run mutually exclusive and Finished implying Logoff, and records changed rows
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				// Return at once for changes made by this listener itself, which would otherwise
				// undo or cascade into the change being handled.
				if (isUpdate)
					return;
				Element node = (Element) evt.getSource();
				// Only flag changes that carry an old value are handled here; quantity edits are
				// handled after this block.
				if (evt.getOldValue() != null
						&& ((evt.getPropertyName().equalsIgnoreCase("CP:" + RUN))
								|| (evt.getPropertyName().equalsIgnoreCase("CP:" + SETUP)) || (evt
								.getPropertyName().equalsIgnoreCase("CP:" + FINISHED)) || (evt
								.getPropertyName().equalsIgnoreCase("CP:" + LOGOFF)))) {
					boolean oldValue = ((Boolean) (evt.getOldValue())).booleanValue();
					// Setup cannot be cleared directly: unticking it (old true) puts it back to
					// true. Ticking it (old false) clears Run, so a row in Run that gets Setup
					// ticked ends with Setup true and Run false.
					if (evt.getPropertyName().equalsIgnoreCase("CP:" + SETUP)) {
						if (oldValue) {
							isUpdate = true;
							node.putClientProperty(SETUP, Boolean.TRUE);
							isUpdate = false;
						} else {
							isUpdate = true;
							node.putClientProperty(RUN, Boolean.FALSE);
							isUpdate = false;
						}
					}
					// Mirror of the Setup rule: Run cannot be unticked, and ticking it clears
					// Setup.
					if (evt.getPropertyName().equalsIgnoreCase("CP:" + RUN)) {

						if (oldValue) {
							isUpdate = true;
							node.putClientProperty(RUN, Boolean.TRUE);
							isUpdate = false;
						} else {
							isUpdate = true;
							node.putClientProperty(SETUP, Boolean.FALSE);
							isUpdate = false;
						}
					}
					// Logoff follows the new Finished value (!oldValue): ticking Finished also
					// ticks Logoff, and unticking Finished unticks Logoff.
					if (evt.getPropertyName().equalsIgnoreCase("CP:" + FINISHED)) {
						isUpdate = true;
						node.putClientProperty(LOGOFF, !oldValue);
						isUpdate = false;
					}
					// Unticking Logoff (old true) also clears Finished, since a row cannot be
					// finished without logging off.
					if (evt.getPropertyName().equalsIgnoreCase("CP:" + LOGOFF)) {
						if (oldValue) {
							isUpdate = true;
							node.putClientProperty(FINISHED, Boolean.FALSE);
							isUpdate = false;
						}
					}
					// When Setup and Run disagree, the row's status is written back to its VO as
					// "SETUP" or "RUN" and the row is queued; this also queues rows whose Finished
					// or Logoff flag changed.
					if (!node.getClientProperty(SETUP).equals(node.getClientProperty(RUN))) {

						WorkOrderTimeCardVO wcvo = (WorkOrderTimeCardVO) node.getUserObject();
						wcvo.setStatus(node.getClientProperty(SETUP).equals(Boolean.valueOf(true)) ? "SETUP"
								: "RUN");
						updateMap.put(wcvo.getIi(), wcvo);
					}
				}
				// Quantity or reject quantity edits queue the row whatever its flags are.
				if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.quantity") || evt.getPropertyName().equalsIgnoreCase("CP:bb2.rejectQty")) {
					WorkOrderTimeCardVO wcvo = (WorkOrderTimeCardVO) node.getUserObject();

					updateMap.put(wcvo.getIi(), wcvo);
				}
			}

		});

		HyperLinkAction action = new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				doRFC(row, column);
			}
		};
		table.setHyperAction("bb2.I18n:manufacturing:" + "TimeCardActionManager.RFC", action);
		ClientUtil.setupEnterKey(oprationPane, btnAdd);
	}

	/**
	 * Rows with Logoff ticked are sent to logOffTimeCard with their Finished flag and taken out of
	 * updateMap, so they are not also sent to updateTimeCard. The remaining queued rows are then
	 * sent. A failure in either call is shown, and the next step still runs.
	 */
	protected void doUpdate() {
		Iterator it = table.getDataBox().iterator();
		ArrayList<WorkOrderTimeCardVO> removeData = new ArrayList<>();
		while (it.hasNext()) {
			Element node = (Element) it.next();
			// The flag is read through toString and Boolean.valueOf, so it is treated as true only
			// when its text is "true".
			if (Boolean.valueOf(node.getClientProperty(LOGOFF).toString())) {
				WorkOrderTimeCardVO wcvo = (WorkOrderTimeCardVO) node.getUserObject();
				wcvo.setFinished((Boolean) node.getClientProperty(FINISHED));
				removeData.add(wcvo);
				updateMap.remove(wcvo.getIi());
			}
		}
		if (!removeData.isEmpty()) {
			try {
				ManServerActionManager.getInstance().logOffTimeCard(removeData);
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
		if (!updateMap.isEmpty()) {
			try {
				ManServerActionManager.getInstance().updateTimeCard(new ArrayList(updateMap.values()));
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}

		// The refresh runs even after a failed server call.
		buttonPane.getRefreshButton().doClick();
	}

	/**
	 * Validates the entry fields, checks on the server that the work-order item exists, asks
	 * before logging onto a finished sequence, then adds a time card for the current employee
	 * starting now and refreshes.
	 */
	protected void addEmployeeCardVO() {
		ClientUtil.trimWindowTextFields(this);
		// The || chain stops at the first check that returns true. The sequence field is checked
		// only when rbWI is selected, and the work center field only when rbWC is selected.
		if (ClientUtil.isNullString(ManufacturingUtil.getString("UpdateTimeCardUI.WONumber"), txtWONum, this)
				|| ClientUtil.isNullString(ManufacturingUtil.getString("UpdateTimeCardUI.WOItem"), txtWOItem, this)
				|| (rbWI.isSelected() && ClientUtil.isNullString(ManufacturingUtil.getString("UpdateTimeCardUI.WISeq"), txtWI, this))
				|| (rbWC.isSelected() && ClientUtil.isNullString(ManufacturingUtil.getString("UpdateTimeCardUI.WC"), txtWC, this)))
			return;
		WorkOrderTimeCardVO vo = new WorkOrderTimeCardVO();

		String woNumber = txtWONum.getText();
		String woItem = txtWOItem.getText();
		String wi = txtWI.getText();
		String wc = txtWC.getText();
		boolean unfinish = false;

		try {
			if (!(WorkOrderServerActionManager.getInstance().isWorkOrderItemExist(new WorkOrderItemPK(woNumber, woItem)))) {
				CommonUI.showMessage(
						this,
						ManufacturingUtil.getString("UpdateTimeCardUI.CannfindWO") + " " + woNumber + "." + woItem);
				return;
			}
			// Only a work instruction sequence is checked for being finished. Answering YES sets
			// unfinish, which is passed to addTimeCard; any other answer abandons the add.
			if (rbWI.isSelected()) {
				if (WorkOrderServerActionManager.getInstance().isWorkOrderWorkInstructionSequencesFinished(
						new WorkOrderWorkInstructionSequencePK(woNumber, woItem, wi))) {
					int result = CommonUI.showWarningConfirm(this, "Sequece had been finished, continue?",
							JOptionPane.YES_NO_OPTION, new Object[] { "YES", "NO" }, "NO");
					if (result != JOptionPane.YES_OPTION)
						return;
					unfinish = true;

				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return;
		}
		vo.setWorkOrderNumber(woNumber);
		vo.setWorkOrderItemNumber(woItem);
		// Only one of sequence or work center is set on the VO, matching the selected radio.
		if (rbWI.isSelected()) {
			vo.setWorkInsctructionSequence(wi);
		} else {
			vo.setWorkCenter(wc);
		}
		vo.setStatus(jrbSetup.isSelected() ? "SETUP" : "RUN");
		vo.setEmployeeId(id);
		vo.setTimeOn(BB2TimeFactory.getBB2Time());
		try {
			ManServerActionManager.getInstance().addTimeCard(vo, unfinish);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return;
		}
		buttonPane.getRefreshButton().doClick();

	}

	/**
	 * Expects the two-element array that retrieveVO builds, employee card first and time cards
	 * second; arrays of any other length are ignored.
	 */
	public void setVO(Object[] o) {
		if (o.length != 2)
			return;
		setVO((EmployeeCardVO) o[0], (Collection) o[1]);
	}

	/**
	 * A null card returns before anything is cleared, so the screen keeps its earlier data.
	 * Otherwise any pending edits in updateMap are discarded and the table is reloaded with tc.
	 */
	public void setVO(EmployeeCardVO vo, Collection tc) {
		if (vo == null)
			return;
		updateMap.clear();
		txtWONum.requestFocus();
		this.vo = vo;
		id = vo.getId();
		txtID.setText(vo.getId());
		txtName.setText(vo.getLastName() + " " + vo.getFirstName());
		table.installTableData(tc);
	}

	/**
	 * Loads the employee card and that employee's open time cards over the full 0 to
	 * Integer.MAX_VALUE range, then fills the screen; a server error is shown and the screen is
	 * left unchanged.
	 */
	public void setVO(String id) {
		try {
			EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeCardById(id);
			Collection tc = ManServerActionManager.getInstance().findOpenTimeCardsById(id, 0, Integer.MAX_VALUE);
			setVO(vo, tc);

		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

	}

	/**
	 * Opens a request-for-change add dialog for the time card in the clicked row, shown as a main
	 * window tab; the column is not used.
	 */
	protected void doRFC(int row, int column) {
		WorkOrderTimeCardVO vo = (WorkOrderTimeCardVO) table.getElementByRowIndex(row).getUserObject();

		AddUI ui = AddUI.createAddDialog(new TimeCardAddRFCPane(vo),
				ManufacturingUtil.getString("TimeCardActionManager.2AddWorkInstructionRequestforChange"));
		MainUI.getInstance().showTab(ui);
	}

	/**
	 * The key is ignored: the time cards are fetched again for the stored id, paired with the
	 * stored card, and null is returned when no employee has been loaded yet.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return vo != null ? new Object[] {
				vo,
				ManServerActionManager.getInstance()
						.findOpenTimeCardsById(id, 0, Integer.MAX_VALUE) } : null;

	}

	/**
	 * No lookup key is offered for this screen.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}

}
