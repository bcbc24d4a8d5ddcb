/*
 * Shows MRP results for a list of parts one page at a time. Each part's result is fetched from the
 * server on a background thread, and one item pane is built per part. setVO sorts the incoming
 * part keys and calls updateData. updateData clears the page, then loops over the current page's
 * keys, colouring each title and dropping keys that fail the colour filter in mrpCb. The paging
 * buttons move the shared index and call updateData again, and dealWithButtons recomputes the page
 * count when a load ends. Radio buttons on each item fill shared selection vectors and agent
 * lists, which the add-to-worksheet actions send to the server; a synchronized stop flag lets the
 * stop button or closing the tab end the loading loop.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.common.WorkSheetPartAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.main.MainTabCloseListener;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.ws.PurchaseWorkSheetUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JPopupButton;
import com.obriren.bb2.gui.swing.NavigateButton;
import com.obriren.bb2.gui.swing.TabPaneHeader;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.wo.wws.WorkOrderSheetDetailUI;

import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import twaver.swing.TComboBox;

public class MRPUI extends ClientUI implements PrintableDetailUI
{
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
	/**
	 * Vertical stack holding the title, separator and item pane of every loaded part; the
	 * preferred width is fixed at 100 while the height still comes from the stacked children.
	 */
	JPanel pane = new JPanel(new VerticalLayout()) {
		public Dimension getPreferredSize()
		{
			Dimension size = super.getPreferredSize();
			Dimension s = new Dimension(100, size.height);
			return s;
		}
	};

	JProgressBar progress = new JProgressBar();
	BB2UIButton stopButton = new BB2UIButton();
	JRadioButton rbPO = new JRadioButton(PurchasingUtil.getString("SingleMrpUITables.AddToPurchasingWorkSheet"));
	JRadioButton rbWO = new JRadioButton(PurchasingUtil.getString("MRPUIAddToPOWorkSheetPane.AddToWorkOrderWorkSheet"));
	BB2UIButton btnSelectAll = new BB2UIButton(EngineeringUtil.getString("AuditPartBillFlagUI.SelectAll"));
	BB2UIButton btnUnSelectAll = new BB2UIButton(EngineeringUtil.getString("AuditPartBillFlagUI.UnSelectAll"));
	/**
	 * The same override repeats for all five paging buttons: in the free version each one's
	 * preferred height is forced to FreeUtil.PREFER_HEIGHT, and the width is left unchanged.
	 */
	NavigateButton btnFirst = new NavigateButton(0) {
		public Dimension getPreferredSize()
		{
			Dimension size = super.getPreferredSize();
			if (VersionManager.isFreeVersion())
				size.height = FreeUtil.PREFER_HEIGHT;
			return size;
		}
	};
	NavigateButton btnPrior = new NavigateButton(3) {
		public Dimension getPreferredSize()
		{
			Dimension size = super.getPreferredSize();
			if (VersionManager.isFreeVersion())
				size.height = FreeUtil.PREFER_HEIGHT;
			return size;
		}
	};
	NavigateButton btnNext = new NavigateButton(2) {
		public Dimension getPreferredSize()
		{
			Dimension size = super.getPreferredSize();
			if (VersionManager.isFreeVersion())
				size.height = FreeUtil.PREFER_HEIGHT;
			return size;
		}
	};
	NavigateButton btnLast = new NavigateButton(1) {
		public Dimension getPreferredSize()
		{
			Dimension size = super.getPreferredSize();
			if (VersionManager.isFreeVersion())
				size.height = FreeUtil.PREFER_HEIGHT;
			return size;
		}
	};
	NavigateButton btnGoto = new NavigateButton(4) {
		public Dimension getPreferredSize()
		{
			Dimension size = super.getPreferredSize();
			if (VersionManager.isFreeVersion())
				size.height = FreeUtil.PREFER_HEIGHT;
			return size;
		}
	};
	JTextField txtGoto = new JTextField();
	/**
	 * Page sizes offered to the user; pageLength starts from the first entry, so the first page
	 * always shows 5 items.
	 */
	JComboBox cbPageSize = new JComboBox(new String[]{"5", "20", "50", "100"});
	JTextField txtMessage = new JTextField();
	JTextField txtQuickSearch = new JTextField();
	BB2UIButton btnQuickSearch = new BB2UIButton();

	/**
	 * Hidden and disabled in init and never made visible in this class, but its selected colour
	 * still chooses which items updateData keeps.
	 */
	FilterComboBox mrpCb = new FilterComboBox();

	MrpPrintSettingPane printSettingPane = null;

	/**
	 * Filled by the loader with the result fetched for each kept part, keyed by its part key.
	 */
	private HashMap<PartPK, MrpItemResult> resultCache = new HashMap<PartPK, MrpItemResult>();

	/**
	 * Item panes of the current page only; updateData clears it and the loader adds to it on the
	 * event thread.
	 */
	Vector<MRPUIItemPane> itemPanes = new Vector<MRPUIItemPane>();
	/**
	 * Worksheet agents collected by the per-item PO and WO radio listeners across every page
	 * visited; addAllToPS and addAllToWS send these lists as they stand.
	 */
	ArrayList<WorkSheetPartAgent> itemPOAgents = new ArrayList<WorkSheetPartAgent>();
	ArrayList<WorkSheetPartAgent> itemWOAgents = new ArrayList<WorkSheetPartAgent>();
	/**
	 * True until the first setVO call, which is the only call that stores mrpPartPks.
	 */
	boolean isFirst = true;

	//all parts, used by the quick search
	private Vector<PartPK> mrpPartPks;

	//pagination
	Vector<MrpItemResult> data;
	/**
	 * Sorted keys being paged; the loader removes keys whose result is null or fails the filter,
	 * so the size can shrink as pages are visited.
	 */
	Vector<PartPK> partPks = null;
	/**
	 * Print-checkbox choices carried across pages; getSelectedItem syncs it from the current panes
	 * before each page change.
	 */
	Vector<PartPK> selectedItems = new Vector<PartPK>(); //all selected partPKs

	/**
	 * Keys whose item radio chose PO or WO; a key is moved out of one vector when its pane
	 * switches to the other, and the loader uses both vectors to restore the radios when a page is
	 * revisited.
	 */
	Vector<PartPK> selectedPOItems = new Vector<PartPK>(); //all selected partPKs for PO
	Vector<PartPK> selectedWOItems = new Vector<PartPK>(); //all selected partPKs for WO

	/**
	 * Report settings passed with every server call; its isMinQty flag decides whether minimum
	 * quantity counts as demand.
	 */
	MrpReportAgent agent = null;
	/**
	 * Written on the event thread and read by the loader thread, so access goes through the
	 * synchronized isStop and requestStop.
	 */
	private boolean stop = false;
	int pageLength = new Integer(cbPageSize.getItemAt(0) + "").intValue();
	/**
	 * currentPage is 0-based and pageCount is a total, both set in dealWithButtons; index is the
	 * position in partPks of the page's first key.
	 */
	int currentPage = 0;
	int pageCount = 0;
	private int index = 0;

	/**
	 * Each popup button offers two scopes: the selections on the current page, or every selection
	 * gathered across pages.
	 */
	JPopupButton btnAddToPS = new JPopupButton(PurchasingUtil.getString("SingleMrpUITables.AddtoPurchasingWorkSheet"));
	JMenuItem btnAddCurrentToPS = new JMenuItem(PurchasingUtil.getString("MRPUI.AddCurrentPageSelectedItems"));
	JMenuItem btnAddAllSelectToPS = new JMenuItem(PurchasingUtil.getString("MRPUI.AddAllSelectedItems"));

	JPopupButton btnAddToWS = new JPopupButton(PurchasingUtil.getString("MRPUI.AddToWorkOrderWorkSheet"));
	JMenuItem btnAddCurrentToWS = new JMenuItem(PurchasingUtil.getString("MRPUI.AddCurrentPageSelectedItems"));
	JMenuItem btnAddAllSelectToWS = new JMenuItem(PurchasingUtil.getString("MRPUI.AddAllSelectedItems"));

	HashMap<PartPK, MRPUIItemPane> selectPOItemPanes = new HashMap<PartPK, MRPUIItemPane>();
	HashMap<PartPK, MRPUIItemPane> selectWOItemPanes = new HashMap<PartPK, MRPUIItemPane>();

	/**
	 * init builds the layout and wires all listeners before ClientUtil.setupWindow runs over the
	 * finished component tree.
	 */
	public MRPUI()
	{
		super();
		init();
		ClientUtil.setupWindow(MRPUI.this);

		btnAddToPS.setForeground(Color.PINK);
		btnAddToWS.setForeground(Color.orange);
	}
	private void init()
	{

		// Font.BOLD is reached through a font instance here; it is the static style constant.
		rbPO.setFont(rbPO.getFont().deriveFont(rbPO.getFont().BOLD));
		rbWO.setFont(rbWO.getFont().deriveFont(rbWO.getFont().BOLD));
		rbPO.setForeground(Color.PINK);
		rbWO.setForeground(Color.orange);

		mrpCb.setVisible(false);
		mrpCb.setEnabled(false);

		stopButton.setIcon(ClientUtil.getIcon("stop.png")); // NOI18N
		stopButton.setText(PurchasingUtil.getString("SingleMrpUITables.Stop"));
		stopButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				stopButton_actionPerformed(e);
			}
		});
		stopButton.setVisible(false);
		progress.setVisible(false);
		progress.setString("0%");
		progress.setStringPainted(true);

		setTitle(PurchasingUtil.getString("SingleMrpUITitle.MRPbyAllShortage"));
		// Closing the tab sets the stop flag so a running loader leaves its loop; tabClosing
		// returning true never blocks the close.
		setTabCloseListener(new MainTabCloseListener() {

			public void tabClosed()
			{
				MRPUI.this.this_windowClosed();
			}

			public boolean tabClosing()
			{
				return true;
			}
		});

		TabPaneHeader header = new TabPaneHeader();
		header.setTitle("");
		header.getButtonPane().removeAll();
		header.getButtonPane().setLayout(new VerticalLayout(5));

		JPanel addPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		addPane.add(new JLabel(PurchasingUtil.getString("SingleMrpUITitle.addallcheckeditemsworksheet")));

		addPane.add(btnAddToPS);
		btnAddToPS.getPopupMenu().add(btnAddCurrentToPS);
		btnAddToPS.getPopupMenu().add(btnAddAllSelectToPS);

		addPane.add(btnAddToWS);
		btnAddToWS.getPopupMenu().add(btnAddCurrentToWS);
		btnAddToWS.getPopupMenu().add(btnAddAllSelectToWS);

		header.getButtonPane().add(addPane);

		JPanel optionPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		mrpCb.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
			}
		});
		optionPane.add(mrpCb);
		header.getButtonPane().add(optionPane);

		pane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

		btnFirst.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				btnFirst_actionPerformed(e);
			}
		});
		btnNext.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				btnNext_actionPerformed(e);
			}
		});
		btnPrior.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				btnPrior_actionPerformed(e);
			}
		});
		btnLast.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				btnLast_actionPerformed(e);
			}
		});
		txtGoto.setPreferredSize(new Dimension(40, 22));
		btnGoto.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				btnGoto_actionPerformed(e);
			}
		});
		cbPageSize.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e)
			{
				cbPageSize_itemStateChanged(e);
			}
		});

		txtMessage.setEditable(false);
		txtQuickSearch.setPreferredSize(new Dimension(120, 22));
		btnQuickSearch.setText(PurchasingUtil.getString("SingleMrpUITitle.2Search"));

		buttonPane.getRightButtonPane().add(stopButton);
		buttonPane.getRightButtonPane().add(rbPO);
		buttonPane.getRightButtonPane().add(rbWO);
		buttonPane.getRightButtonPane().add(btnSelectAll);
		buttonPane.getRightButtonPane().add(btnUnSelectAll);
		buttonPane.getRightButtonPane().add(buttonPane.getCloseButton());

		final JPanel mainPane = new JPanel(new BorderLayout(0, 5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		this.add(buttonPane, BorderLayout.SOUTH);
		this.add(mainPane, BorderLayout.CENTER);

		this.add(header, BorderLayout.NORTH);
		JPanel pagingPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JScrollPane scroll = new JScrollPane(pane);
		scroll.getVerticalScrollBar().setUnitIncrement(20);
		mainPane.add(scroll, BorderLayout.CENTER);
		mainPane.add(progress, BorderLayout.SOUTH);
		pagingPane.add(btnFirst, null);
		pagingPane.add(btnPrior, null);
		pagingPane.add(btnNext, null);
		pagingPane.add(btnLast, null);
		pagingPane.add(txtGoto, null);
		pagingPane.add(btnGoto, null);
		pagingPane.add(cbPageSize, null);
		JPanel jPanel1 = new JPanel(new BorderLayout());
		JPanel jPanel2 = new JPanel(new BorderLayout());
		jPanel1.add(jPanel2, BorderLayout.CENTER);
		jPanel1.add(pagingPane, BorderLayout.WEST);
		mainPane.add(jPanel1, BorderLayout.NORTH);
		jPanel2.add(txtMessage, BorderLayout.CENTER);

		JPanel jPanel3 = new JPanel(new BorderLayout());

		jPanel2.add(jPanel3, BorderLayout.EAST);
		jPanel3.add(txtQuickSearch, BorderLayout.WEST);
		jPanel3.add(btnQuickSearch, BorderLayout.CENTER);
		// The top-level PO radio is pushed onto every pane of the current page; those selections
		// fire the item listeners added in updateData, which record the keys and agents.
		rbPO.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				rbWO.setSelected(false);
				for (MRPUIItemPane itemPane : itemPanes)
				{
					itemPane.generalInfoPane.add2POWorkSheetPane.rbPO.setSelected(true);
					itemPane.generalInfoPane.add2POWorkSheetPane.rbWO.setSelected(false);
				}
			}
		});

		rbWO.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				rbPO.setSelected(false);
				for (MRPUIItemPane itemPane : itemPanes)
				{
					itemPane.generalInfoPane.add2POWorkSheetPane.rbWO.setSelected(true);
					itemPane.generalInfoPane.add2POWorkSheetPane.rbPO.setSelected(false);
				}
			}
		});

		// Checks only the panes on the current page; getSelectedItem copies these states into
		// selectedItems when the page changes.
		btnSelectAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				for (MRPUIItemPane itemPane : itemPanes)
				{
					itemPane.generalInfoPane.add2POWorkSheetPane.cbPrint.setSelected(true);
				}
			}
		});

		btnUnSelectAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				for (MRPUIItemPane itemPane : itemPanes)
				{
					itemPane.generalInfoPane.add2POWorkSheetPane.cbPrint.setSelected(false);
				}
			}
		});

		// Enter in the page field clears the root pane's default button, then triggers the goto
		// action.
		txtGoto.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					getRootPane().setDefaultButton(null);
					btnGoto.doClick();
				}
			}
		});

		// Does a case-insensitive substring search on part numbers over mrpPartPks, the list from
		// the first setVO, not the filtered partPks. For example, " ab1 " becomes "AB1" and
		// matches "XAB12". Empty text restores the full list, no match shows a no-data message and
		// leaves the page as it is, and a hit reloads through setVO with the current filter.
		btnQuickSearch.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				String text = txtQuickSearch.getText().trim().toUpperCase();
				Vector<PartPK> data = new Vector<PartPK>();

				// Until setVO has run there is nothing to search.
				if (mrpPartPks == null)
					return;
				if (!text.equals(""))
				{
					Iterator it = mrpPartPks.iterator();
					while (it.hasNext())
					{
						PartPK pk = (PartPK) it.next();

						if (pk.getPartNumber().toUpperCase().contains(text.toUpperCase()))
							data.add(pk);
					}
				}
				else
				{
					data = new Vector<PartPK>(mrpPartPks);
				}
				if (data.size() == 0)
				{
					CommonUI.showNoData(MRPUI.this);
				}
				else
					setVO(data, agent, mrpCb.getSelectedIndex());
			}
		});

		txtQuickSearch.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				getRootPane().setDefaultButton(null);
				btnQuickSearch.doClick();
			}
		});

		btnAddAllSelectToPS.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				addAllToPS();
			}
		});

		btnAddAllSelectToWS.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				addAllToWS();
			}
		});

		btnAddCurrentToPS.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				addCurrentToPS();
			}
		});

		btnAddCurrentToWS.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				addCurrentToWS();
			}
		});

		// Refresh reloads the same agent into a brand-new MRPUI, so paging, filter and selections
		// start over, and shows it in a new tab opened from this one.
		buttonPane.getRefreshButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				if (agent == null)
					return;
				final MRPUI ui = new MRPUI();

				Thread thread = new Thread() {

					public void run()
					{
						try
						{
							SwingUtilities.invokeLater(new Runnable() {

								public void run()
								{
									WaitingUI waiting = WaitingUI.getInstance();
									waiting.setVisible(true);
								}
							});

							// Runs on the worker thread so the event thread stays free while the
							// waiting dialog shows; the dialog is closed again on the event thread
							// in every branch.
							final Collection<PartPK> result = PurchasingServerActionManager.getInstance().getPartPKList(agent);
							if (result == null || result.size() == 0)
							{
								SwingUtilities.invokeLater(new Runnable() {

									public void run()
									{
										WaitingUI.getInstance().dispose();
										// With no parts, the message is shown against the new
										// window, which is then disposed.
										CommonUI.showNoData(ui);
										ui.dispose();
									}
								});
							}
							else
							{
								SwingUtilities.invokeLater(new Runnable() {

									public void run()
									{
										ui.setVO(result, agent, 0);
										WaitingUI.getInstance().dispose();
									}
								});
							}
							MainUI.getInstance().showTab(ui, MRPUI.this);
						}
						catch (ServerActionException ex)
						{
							SwingUtilities.invokeLater(new Runnable() {

								public void run()
								{
									WaitingUI.getInstance().dispose();
								}
							});
							ClientUtil.showException(ui, ex);
						}
					}
				};
				thread.start();
			}
		});

	}

	/**
	 * The index argument selects the filter colour in mrpCb, and a negative value leaves the combo
	 * as it is. The field is then reset to 0, so paging always restarts at the first page.
	 */
	public void setVO(Collection<PartPK> inputResult, MrpReportAgent agent, int index)
	{
		this.index = index;
		this.agent = agent;
		if (index >= 0)
			mrpCb.setSelectedIndex(index);
		// Only changes how the filter entries are labelled, adding the minimum-quantity suffix
		// when the agent counts minimum quantity.
		mrpCb.setShowMinQty(agent.isMinQty());
		this.index = 0;
		// The TreeSet treats keys that compare as 0 as duplicates and keeps the first one added.
		// So keys sharing a part number collapse to one, and a null key compares equal to any key.
		Comparator<PartPK> c = new Comparator<PartPK>() {

			public int compare(PartPK pk1, PartPK pk2)
			{
				if (pk1 != null && pk2 != null)
					return pk1.getPartNumber().compareTo(pk2.getPartNumber());
				return 0;
			}
		};
		Set<PartPK> data = new TreeSet<PartPK>(c);
		data.addAll(inputResult);
		partPks = new Vector<PartPK>(data);

		// Later setVO calls come from quick search with subsets, so only the first call may record
		// the full list.
		if (isFirst)
		{
			//for all records
			mrpPartPks = new Vector<PartPK>(partPks);
			isFirst = false;
		}
		updateData();
		ClientUtil.setupWindow(this);

	}
	private void updateMessage()
	{
		// Runs on the event thread because the loader thread calls it too. The three checks run in
		// order and the last match wins. With 12 keys, page length 5 and index 10, the first check
		// gives 11 to 15 and the third overrides it to 11 to 12. With 3 keys on one page, the
		// second gives 1 to 3.
		SwingUtilities.invokeLater(new Runnable() {

			public void run()
			{
				if (partPks.size() == 0)
				{
					txtMessage.setText(PurchasingUtil.getString("MRPUI.NoRecord"));
					return;
				}
				if (partPks.size() >= pageLength)
				{
					txtMessage.setText(PurchasingUtil.getString("MRPUI.Records") + " " + (index + 1) + " " + PurchasingUtil.getString("MRPUI.to") + " " + (index + pageLength) + "," + PurchasingUtil.getString("MRPUI.Searching") + " " + partPks.size() + " " + PurchasingUtil.getString("MRPUI.Records"));
				}

				if (partPks.size() < pageLength)
				{
					txtMessage.setText(PurchasingUtil.getString("MRPUI.Records") + " " + (index + 1) + " " + PurchasingUtil.getString("MRPUI.to") + " " + (index + partPks.size()) + "," + PurchasingUtil.getString("MRPUI.Searching") + " " + partPks.size() + " " + PurchasingUtil.getString("MRPUI.Records"));
				}
				if (index + pageLength >= partPks.size()) {
					txtMessage.setText(PurchasingUtil.getString("MRPUI.Records") + " " + (index + 1) + " " + PurchasingUtil.getString("MRPUI.to") + " " + partPks.size() + "," + PurchasingUtil.getString("MRPUI.Searching") + " " + partPks.size() + " " + PurchasingUtil.getString("MRPUI.Records"));
				}
			}
		});
	}

	/**
	 * record the selected items of the current page before it is replaced
	 */
	public Vector<PartPK> getSelectedItem()
	{
		// For each pane on the current page, a non-null key from getPrintPartPK is added when the
		// pane's part key is not yet recorded. A null key removes the part key if it was recorded.
		// Keys from pages not currently shown stay untouched.
		PartPK selectdPk = null;
		PartPK oldPk = null;
		for (MRPUIItemPane itemPane : itemPanes)
		{
			selectdPk = itemPane.generalInfoPane.add2POWorkSheetPane.getPrintPartPK();
			oldPk = itemPane.generalInfoPane.partPane.getPartPK();

			if (selectdPk != null && (!selectedItems.contains(oldPk)))
				selectedItems.add(selectdPk);
			else if (selectdPk == null && selectedItems.contains(oldPk))
				selectedItems.remove(oldPk);
		}
		
		return selectedItems;
	}

	/**
	 * Must run on the event thread. It saves the page's selections, clears the page, locks the
	 * controls and starts a loader thread for the page starting at index.
	 */
	private void updateData()
	{
		stop = false;
		rbPO.setSelected(false);
		rbWO.setSelected(false);
		// Has to read the panes before they are removed below, or the checkbox states of the page
		// being left are lost.
		getSelectedItem();
		pane.removeAll();
		pane.revalidate();
		itemPanes.clear();
		disableButtons();
		cbPageSize.setEnabled(false);
		// The progress maximum is the number of keys left on this page; for example, 12 keys, page
		// length 5 and index 10 give 2.
		progress.setMaximum(Math.min(pageLength, partPks.size() - index));
		progress.setMinimum(0);
		progress.setValue(0);
		progress.setVisible(true);
		progress.setFont(progress.getFont().deriveFont(Font.BOLD));
		stopButton.setVisible(true);
		btnFirst.setEnabled(false);
		btnPrior.setEnabled(false);
		btnNext.setEnabled(false);
		btnLast.setEnabled(false);
		updateMessage();
		// With no keys, the method returns before a loader starts, so dealWithButtons does not run
		// from here.
		if (partPks == null || partPks.size() == 0)
		{
			return;
		}
		btnQuickSearch.setEnabled(false);
		// Fetches one result per key until pageLength items are kept or the keys run out. count
		// counts kept items. i advances only when an item is kept, because removing a rejected key
		// shifts the next key into the same position i + index. For example, with keys A, B, C
		// where B is rejected, C moves to B's slot and is read next.
		Thread thread = new Thread() {

			public void run()
			{
				data = new Vector<MrpItemResult>();
				int count = 0;
				int i = 0;
				while (count < pageLength && i + index < partPks.size())
				{
					final PartPK pk = partPks.get(i + index);
					final String message = "<html><b>" + PurchasingUtil.getString("MRPUI.GettingMRPinformationforPart") + " " + "'" + pk.getPartNumber() + "' ..." + "</b></html>";

					// Checked once per key, so a stop takes effect before the next fetch; the
					// break still reaches the final block that restores the controls.
					if (isStop())
					{
						progress.setVisible(false);
						stopButton.setVisible(false);
						break;
					}

					SwingUtilities.invokeLater(new Runnable() {

						public void run()
						{
							progress.setString(PurchasingUtil.getString("MRPUI.GettingMRPinformationforPart") + " " + "'" + pk.getPartNumber() + "'..."); // NOI18N
							pane.revalidate();
						}
					});

					final JLabel separator = new JLabel(" ");
					separator.setOpaque(true);
					separator.setPreferredSize(new Dimension(10, 10));
					// i is 0 only for the first key kept on the page, so the first item gets no
					// separator.
					if (i > 0)
					{
						//separator between items, none before the first one
						SwingUtilities.invokeLater(new Runnable() {

							public void run()
							{
								pane.add(separator, null);
								pane.revalidate();
							}
						});

					}

					final JLabel title = new JLabel();
					title.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
					title.setVerticalAlignment(SwingConstants.CENTER);
					title.setHorizontalAlignment(SwingConstants.CENTER);
					// Shows the 1-based position in the whole list: on the second page of 5, the
					// first item is #6.
					title.setText("<html><b>#" + (count + index + 1) + ".\t" + pk.getPartNumber() + "</b></html>");
					if (VersionManager.isFreeVersion())
					{
						title.setText("#" + (count + index + 1) + ".\t" + pk.getPartNumber());
						title.setFont(FreeUtil.getFont13Bold());
					}

					title.setBackground(Color.green);
					title.setOpaque(true);

					SwingUtilities.invokeLater(new Runnable() {

						public void run()
						{
							pane.add(title, null);
							pane.revalidate();
						}
					});

					final JLabel waiting = new JLabel();
					waiting.setText(message);
					waiting.setVerticalAlignment(SwingConstants.CENTER);
					waiting.setHorizontalAlignment(SwingConstants.CENTER);
					waiting.setForeground(Color.gray);
					waiting.setOpaque(true);

					SwingUtilities.invokeLater(new Runnable() {

						public void run()
						{
							pane.add(waiting, null);
							pane.revalidate();
						}
					});

					try
					{
						// One blocking server call per part.
						final MrpItemResult mrp = PurchasingServerActionManager.getInstance().getMrpItemResult(pk, agent);
						// A null result drops the key without advancing i, so the loop reads the
						// key that moved into its place.
						if (mrp == null)
						{
							partPks.remove(pk);
							updateMessage();
							//remove all the other components.
							SwingUtilities.invokeLater(new Runnable() {

								public void run()
								{
									pane.remove(separator);
									pane.remove(title);
									pane.remove(waiting);
									pane.revalidate();

								}
							});
						}
						if (mrp != null)
						{

							// Demand is on-demand quantity, plus minimum quantity when the agent
							// asks for it; supply is on-hand plus on-order. For example, on-hand
							// 3, on-order 2, on-demand 4 and minimum 2 with the minimum counted
							// gives 5 < 6, so the title is red.
							if (mrp.getPartInventory() != null)
							{
								double we_demand = 0;
								if (agent.isMinQty())
									we_demand = mrp.getPartInventory().getOnDemandQty().doubleValue() + mrp.getPartInventory().getMinQty().doubleValue();
								else
									we_demand = mrp.getPartInventory().getOnDemandQty().doubleValue();
								double we_have = mrp.getPartInventory().getOnhand().add(mrp.getPartInventory().getOnOrderQty()).doubleValue();
								final Color color;
								if (we_have < we_demand)
									color = FilterComboBox.RED;
								else if (we_have == we_demand)
									color = FilterComboBox.YELLOW;
								else
									color = FilterComboBox.GREEN;
								SwingUtilities.invokeLater(new Runnable() {

									public void run()
									{
										title.setBackground(color);
									}
								});

								// Filter rules: RED keeps only shortages, RED1 drops surpluses,
								// YELLOW keeps only exact matches, GREEN1 drops shortages, GREEN
								// keeps only surpluses, and ALL removes nothing.
								boolean remove = false;
								Object selected = mrpCb.getSelectedItem();
								if (FilterComboBox.RED.equals(selected))
									remove = (color != FilterComboBox.RED);
								else if (FilterComboBox.RED1.equals(selected))
									remove = (color == FilterComboBox.GREEN);
								else if (FilterComboBox.YELLOW.equals(selected))
									remove = (color != FilterComboBox.YELLOW);
								else if (FilterComboBox.GREEN1.equals(selected))
									remove = (color == FilterComboBox.RED);
								else if (FilterComboBox.GREEN.equals(selected))
									remove = (color != FilterComboBox.GREEN);

								if (remove)
								{
					                // A rejected key is removed from partPks and its three
					                // placeholder components are taken off the page, and the loop
					                // continues without advancing i.
					                partPks.remove(pk);
									SwingUtilities.invokeLater(new Runnable() {

										public void run()
										{
											pane.remove(separator);
											pane.remove(title);
											pane.remove(waiting);
											pane.revalidate();
										}
									});
									updateMessage();
									continue;
								}

							}
							else
							{ //don't have the part inventory
								// Without inventory no colour can be computed, so such a part
								// survives only the ALL filter.
								if (!FilterComboBox.ALL.equals(mrpCb.getSelectedItem()))
								{
					                partPks.remove(pk);
									SwingUtilities.invokeLater(new Runnable() {

										public void run()
										{
											pane.remove(separator);
											pane.remove(title);
											pane.remove(waiting);
											pane.revalidate();
										}
									});
									updateMessage();
									continue;
								}

							}

							// The item is kept: the position and count advance, and the result is
							// stored for the page and the cache.
							i = i + 1;
							data.addElement(mrp);
							updateMessage();
							resultCache.put(pk, mrp);

							count = count + 1;
							// The item pane is built on the event thread. It replaces the waiting
							// label, gets the selection listeners and gets back any choices made
							// earlier for this part.
							SwingUtilities.invokeLater(new Runnable() {

								public void run()
								{
									progress.setValue(progress.getValue() + 1);
									pane.remove(waiting);
									final MRPUIItemPane itemPane = new MRPUIItemPane(mrp, agent);
									// When this item's PO radio is selected, its key and agent are
									// recorded for PO and taken out of the WO lists. This keeps
									// each part in at most one worksheet target.
									itemPane.generalInfoPane.add2POWorkSheetPane.rbPO.addItemListener(new ItemListener() {

										public void itemStateChanged(ItemEvent e)
										{
											WorkSheetPartAgent agentPO = null;
											PartPK selectdPOPk = null;
											if (itemPane.generalInfoPane.add2POWorkSheetPane.rbPO.isSelected())
											{
												agentPO = itemPane.generalInfoPane.add2POWorkSheetPane.getPOAgent();
												selectdPOPk = agentPO.getPartPk();
												if (!selectedPOItems.contains(selectdPOPk))
												{
													selectedPOItems.add(selectdPOPk);
												}
												if (!itemPOAgents.contains(agentPO))
													itemPOAgents.add(agentPO);
												if (!selectedWOItems.isEmpty())
													selectedWOItems.remove(selectdPOPk);
												if (!itemWOAgents.isEmpty())
												itemWOAgents.remove(agentPO);
											}
										}
									});
									// A changed date updates the delivery date of the agent
									// already stored for this part, found with indexOf, or appends
									// the agent if none is found. This only happens when the part
									// is selected for PO or WO.
									itemPane.generalInfoPane.add2POWorkSheetPane.txtDate.addItemListener(new ItemListener() {

										public void itemStateChanged(ItemEvent e)
										{
											int index = -1;

											WorkSheetPartAgent agent = itemPane.generalInfoPane.add2POWorkSheetPane.getPOAgent();
											if (agent != null)
											{
												PartPK selectdPk = agent.getPartPk();
												if (selectedPOItems.contains(selectdPk))
												{
													index = itemPOAgents.indexOf(agent);
													if (index == -1)
													{
														itemPOAgents.add(agent);
													}
													else
													{
														itemPOAgents.get(index).setDelivery(agent.getDelivery());
													}
												}
											}

											agent = itemPane.generalInfoPane.add2POWorkSheetPane.getWOAgent();
											if (agent != null)
											{
												PartPK selectdPk = agent.getPartPk();
												if (selectedWOItems.contains(selectdPk))
												{
													index = itemWOAgents.indexOf(agent);
													if (index == -1)
													{
														itemWOAgents.add(agent);
													}
													else
													{
														itemWOAgents.get(index).setDelivery(agent.getDelivery());
													}

												}
											}
										}
									});
									// Mirror of the PO listener: the part is recorded for WO and
									// removed from the PO lists.
									itemPane.generalInfoPane.add2POWorkSheetPane.rbWO.addItemListener(new ItemListener() {

										public void itemStateChanged(ItemEvent e)
										{
											WorkSheetPartAgent agentWO = null;
											PartPK selectedWOPk = null;

											if (itemPane.generalInfoPane.add2POWorkSheetPane.rbWO.isSelected())
											{
												agentWO = itemPane.generalInfoPane.add2POWorkSheetPane.getWOAgent();
												selectedWOPk = agentWO.getPartPk();

												if (!selectedWOItems.contains(selectedWOPk))
												{
													selectedWOItems.add(selectedWOPk);
												}
												if (!itemWOAgents.contains(agentWO))
												{
													itemWOAgents.add(agentWO);
												}

												if (!selectedPOItems.isEmpty())
													selectedPOItems.remove(selectedWOPk);
												if (!itemPOAgents.isEmpty())
												itemPOAgents.remove(agentWO);
											}
										}
									});

									itemPanes.addElement(itemPane);
									// The listeners are attached before these restores, so setting
									// a radio here also puts its agent back into the agent lists.
									if (selectedItems.contains(mrp.getPart()))
									{
										itemPane.generalInfoPane.add2POWorkSheetPane.cbPrint.setSelected(true);
									}

									if (selectedPOItems.contains(mrp.getPart()))
									{
										itemPane.generalInfoPane.add2POWorkSheetPane.rbPO.setSelected(true);
									}
									if (selectedWOItems.contains(mrp.getPart()))
									{
										itemPane.generalInfoPane.add2POWorkSheetPane.rbWO.setSelected(true);
									}

									ClientUtil.setupWindow(itemPane);
									pane.add(itemPane, null);
									pane.revalidate();

								}
							});

						}

					}
					catch (Exception ex)
					{
						// Any failure stops loading the rest of the page after the error is
						// reported.
						ClientUtil.showException(ex);
						pane.remove(waiting);
						pane.revalidate();
						break;
					}

				}
				// Runs whether the loop ended normally, stopped or failed, so the controls always
				// come back once a load started.
				SwingUtilities.invokeLater(new Runnable() {

					public void run()
					{
						progress.setVisible(false);
						stopButton.setVisible(false);
						dealWithButtons();
						mrpCb.setEnabled(true);
						btnQuickSearch.setEnabled(true);
					}
				});
			}
		};
		thread.start();
	}

	/**
	 * Synchronized because the loader thread reads the flag while the event thread sets it.
	 */
	private synchronized boolean isStop()
	{
		return stop;
	}

	private synchronized void requestStop()
	{
		stop = true;
	}

	void this_windowClosed()
	{
		requestStop();
	}

	void stopButton_actionPerformed(ActionEvent e)
	{
		progress.setString(PurchasingUtil.getString("MRPUI.Stopping"));
		requestStop();
	}

	void btnFirst_actionPerformed(ActionEvent e)
	{
		// Page changes only move index; updateData saves the current selections before loading.
		index = 0;
		updateData();
	}

	void btnNext_actionPerformed(ActionEvent e)
	{
		index += pageLength;
		updateData();
	}

	void btnPrior_actionPerformed(ActionEvent e)
	{
		// dealWithButtons enables this only when currentPage > 0, so index does not go below 0.
		index -= pageLength;
		updateData();
	}

	void btnLast_actionPerformed(ActionEvent e)
	{
		// Gives the offset of the last page: 12 keys with page length 5 gives 12 % 5 = 2, so index
		// 10, and 10 keys gives index 5.
		if (partPks.size() % pageLength == 0)
			index = partPks.size() - pageLength;
		else
			index = partPks.size() - (partPks.size() % pageLength);
		updateData();
	}

	void cbPageSize_itemStateChanged(ItemEvent e)
	{
		// A combo fires both DESELECTED and SELECTED events; only SELECTED reloads, so a change
		// reloads once, from the first page.
		if (e.getStateChange() == e.SELECTED)
		{
			pageLength = Integer.parseInt(cbPageSize.getSelectedItem().toString());
			btnFirst_actionPerformed(null);
		}
	}

	void btnGoto_actionPerformed(ActionEvent e)
	{
		String text = txtGoto.getText().trim();
		int newCurrentPage = 1;
		try
		{
			// The number is clamped to 1..pageCount: "7" with 3 pages becomes 3, and with page
			// length 5 gives index 10. Text that is not a number restores the current page number
			// instead.
			newCurrentPage = Integer.valueOf(text).intValue();
			newCurrentPage = newCurrentPage < 1 ? 1 : newCurrentPage;
			newCurrentPage = newCurrentPage > pageCount ? pageCount : newCurrentPage;
		}
		catch (NumberFormatException ex)
		{
			CommonUI.showMessage(this, PurchasingUtil.getString("MRPUI.Invalidpage"));
			txtGoto.setText(currentPage + 1 + "");
			return;
		}
		//the entered page number is 1-based
		index = (newCurrentPage - 1) * pageLength;
		updateData();
	}

	private void disableButtons()
	{
		// Keeps the user from paging or filtering while a loader thread is still changing the
		// page.
		btnFirst.setEnabled(false);
		btnPrior.setEnabled(false);
		btnNext.setEnabled(false);
		btnLast.setEnabled(false);
		btnGoto.setEnabled(false);
		txtGoto.setEnabled(false);
		mrpCb.setEnabled(false);

	}

	private void dealWithButtons()
	{
		// Based on the list as it stands after filtering. For example, 12 keys, page length 5 and
		// index 10 give currentPage 2 and pageCount 3, so first and prior are enabled, next and
		// last are disabled, and goto is enabled.
		currentPage = index / pageLength;
		if (partPks.size() % pageLength == 0)
			pageCount = partPks.size() / pageLength;
		else
			pageCount = partPks.size() / pageLength + 1;
		boolean firstButtonEnable = false;
		boolean priorButtonEnable = false;
		boolean nextButtonEnable = false;
		boolean lastButtonEnable = false;
		boolean gotoButtonEnable = false;
		if (currentPage > 0)
			firstButtonEnable = true;
		if (currentPage > 0)
			priorButtonEnable = true;
		if (currentPage < pageCount - 1)
			nextButtonEnable = true;
		if (currentPage < pageCount - 1)
			lastButtonEnable = true;
		if (pageCount > 1)
			gotoButtonEnable = true;
		txtGoto.setText(currentPage + 1 + "");
		btnFirst.setEnabled(firstButtonEnable);
		btnPrior.setEnabled(priorButtonEnable);
		btnNext.setEnabled(nextButtonEnable);
		btnLast.setEnabled(lastButtonEnable);
		btnGoto.setEnabled(gotoButtonEnable);
		txtGoto.setEnabled(gotoButtonEnable);
		cbPageSize.setEnabled(true);
		mrpCb.setEnabled(true);
	}

	private void addAllToPS()
	{
		try
		{
			// Sends the PO agents gathered on every page visited, and opens the worksheet the
			// server returns in a new tab.
			if (itemPOAgents.isEmpty())
			{
				CommonUI.showMessage(this, PurchasingUtil.getString("MRPUI.NoselectedItems"));
				return;
			}
			PurchaseWorkSheetVO vo = PurchasingServerActionManager.getInstance().addPurchaseWorkSheet(itemPOAgents);
			PurchaseWorkSheetUI ui = new PurchaseWorkSheetUI();
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
		}
		catch (ServerActionException e)
		{
			e.printStackTrace();
			CommonUI.showException(this, e);
		}
	}

	private void addCurrentToPS()
	{
		// Uses only the panes on the current page; a pane whose getPOAgent returns null is
		// skipped, and an empty result shows the no-selection message.
		if (itemPanes.isEmpty())
		{
			CommonUI.showMessage(this, PurchasingUtil.getString("MRPUI.NoselectedItems"));
			return;
		}
		ArrayList<WorkSheetPartAgent> list = new ArrayList<WorkSheetPartAgent>();

		for (MRPUIItemPane itemPane : itemPanes)
		{
			WorkSheetPartAgent agent = itemPane.generalInfoPane.add2POWorkSheetPane.getPOAgent();
			if (agent != null)
				list.add(agent);
		}
		if (list.isEmpty())
		{
			CommonUI.showMessage(this, PurchasingUtil.getString("MRPUI.NoselectedItems"));
			return;
		}

		try
		{
			PurchaseWorkSheetVO vo = PurchasingServerActionManager.getInstance().addPurchaseWorkSheet(list);
			PurchaseWorkSheetUI ui = new PurchaseWorkSheetUI();
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
		}
		catch (ServerActionException e)
		{
			e.printStackTrace();
			CommonUI.showException(this, e);
		}
	}

	private void addAllToWS()
	{
		try
		{
			// Same as the PO version, but the WO agents go to the work order server and the result
			// opens as a work order sheet.
			if (itemWOAgents.isEmpty())
			{
				CommonUI.showMessage(this, PurchasingUtil.getString("MRPUI.NoselectedItems"));
				return;
			}
			WorkOrderWorkSheetVO vo = WorkOrderServerActionManager.getInstance().addWorkOrderWorkSheet(itemWOAgents);
			WorkOrderSheetDetailUI ui = new WorkOrderSheetDetailUI();
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
		}
		catch (ServerActionException e)
		{
			e.printStackTrace();
			CommonUI.showException(this, e);
		}
	}

	private void addCurrentToWS()
	{
		// Same as addCurrentToPS, with each pane's WO agent and the work order server.
		if (itemPanes.isEmpty())
		{
			CommonUI.showMessage(this, PurchasingUtil.getString("MRPUI.NoselectedItems"));
			return;
		}
		ArrayList<WorkSheetPartAgent> list = new ArrayList<WorkSheetPartAgent>();

		for (MRPUIItemPane itemPane : itemPanes)
		{
			WorkSheetPartAgent agent = itemPane.generalInfoPane.add2POWorkSheetPane.getWOAgent();
			if (agent != null)
				list.add(agent);
		}

		if (list.isEmpty())
		{
			CommonUI.showMessage(this, PurchasingUtil.getString("MRPUI.NoselectedItems"));
			return;
		}

		try
		{
			WorkOrderWorkSheetVO vo = WorkOrderServerActionManager.getInstance().addWorkOrderWorkSheet(list);
			WorkOrderSheetDetailUI ui = new WorkOrderSheetDetailUI();
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
		}
		catch (ServerActionException e)
		{
			e.printStackTrace();
			CommonUI.showException(this, e);
		}

	}

	public PrintSettingPane getConcretSettingPane()
	{
		// A new settings pane is created and kept on every call. getConcretGenerator reads this
		// field, so it must be called after this method, or it passes null.
		printSettingPane = new MrpPrintSettingPane(this);
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator()
	{
		return new MrpPrintGenerator(printSettingPane);
	}

	/**
	 * Each of the six colours is both a filter choice and the cell colour. The renderer picks the
	 * label for each colour and adds the minimum-quantity suffix while showMinQty is true.
	 */
	static class FilterComboBox extends TComboBox
	{
		static final Color RED = Color.red; //	<
		static final Color RED1 = Color.pink; //	<=
		static final Color YELLOW = Color.yellow; //	=
		static final Color GREEN1 = Color.orange; //	>=
		static final Color GREEN = Color.green; //	>
		static final Color ALL = Color.white; //	all

		boolean showMinQty = true;

		FilterComboBox()
		{
			super(new Color[]{RED, RED1, YELLOW, GREEN1, GREEN, ALL});

			setRenderer(new DefaultListCellRenderer() {

				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
				{
					super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					if (RED.equals(value))
					{
						if (showMinQty)
							setText(PurchasingUtil.getString("SingleMrpUITables.ShowOOOHLTOD") + "+" + PurchasingUtil.getString("SingleMrpUITables.MinQty"));
						else
							setText(PurchasingUtil.getString("SingleMrpUITables.ShowOOOHLTOD"));
						setBackground(RED);
					}
					else if (RED1.equals(value))
					{
						if (showMinQty)
							setText(PurchasingUtil.getString("SingleMrpUITables.ShowOOOHLEOD") + "+" + PurchasingUtil.getString("SingleMrpUITables.MinQty"));
						else
							setText(PurchasingUtil.getString("SingleMrpUITables.ShowOOOHLEOD"));
						setBackground(RED1);
					}
					else if (GREEN.equals(value))
					{
						if (showMinQty)
							setText(PurchasingUtil.getString("SingleMrpUITables.ShowOOOHGTOD") + "+" + PurchasingUtil.getString("SingleMrpUITables.MinQty"));
						else
							setText(PurchasingUtil.getString("SingleMrpUITables.ShowOOOHGTOD"));
						setBackground(GREEN);
					}
					else if (GREEN1.equals(value))
					{

						if (showMinQty)
							setText(PurchasingUtil.getString("SingleMrpUITables.ShowOOOHGEOD") + "+" + PurchasingUtil.getString("SingleMrpUITables.MinQty"));
						else
							setText(PurchasingUtil.getString("SingleMrpUITables.ShowOOOHGEOD"));
						setBackground(GREEN1);
					}
					else if (YELLOW.equals(value))
					{
						if (showMinQty)
							setText(PurchasingUtil.getString("SingleMrpUITables.ShowOOOHEQOD") + "+" + PurchasingUtil.getString("SingleMrpUITables.MinQty"));
						else
							setText(PurchasingUtil.getString("SingleMrpUITables.ShowOOOHEQOD"));
						setBackground(YELLOW);
					}
					else
					{
						// The ALL entry has no colour of its own, so it turns black when selected
						// and is white otherwise.
						if (isSelected)
						{
							this.setBackground(Color.BLACK);
						}
						else
						{
							this.setBackground(ALL);
						}
						setText(PurchasingUtil.getString("MRPUI.All"));
					}


					return this;
				}

			});

			// Starting on ALL means updateData keeps every item until another colour is chosen.
			setSelectedItem(ALL);
			addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e)
				{
					// The closed combo takes the chosen filter's colour as its background.
					setBackground((Color) getSelectedItem());
				}
			});

		}
		public boolean isShowMinQty()
		{
			return showMinQty;
		}

		public void setShowMinQty(boolean showMinQty)
		{
			// Only affects labels drawn after this call; the chosen filter stays the same.
			this.showMinQty = showMinQty;
		}
	}
}
