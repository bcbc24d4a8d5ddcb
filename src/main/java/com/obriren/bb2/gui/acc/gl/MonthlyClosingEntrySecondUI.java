/*
 * Shows the general-ledger months from the latest open fiscal year in a table and lets the user
 * close a selected open month or reopen a selected closed one. The constructor adds the table and
 * buttons to the parent dialog's infoPane and buttonPane, then loads the months from the
 * accounting server. A selection listener enables at most one of the two action buttons, based on
 * the selected month's status. Each button's handler calls the server, disposes the dialog, shows
 * a result message and logs the user out. The Previous button replaces this dialog with the
 * first-step dialog.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PreviousButton;
import com.obriren.bb2.gui.swing.StatusRenderer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.ElementAttribute;

public class MonthlyClosingEntrySecondUI extends MonthlyClosingEntryUI {
	private HyperElementTable table = new HyperElementTable();
	/**
	 * Registers the two column attributes for BB2Node rows on the existing table field and returns
	 * that same instance rather than building a new table.
	 */
	public HyperElementTable getGlMonthTable(){
		table.registerElementClassAttributes(BB2Node.class, initTableAttributes());
		table.initExtendColumn();
		return table;
	}
	/**
	 * Builds the month-id column, bound to client property bb2.monthYear and centered, and the
	 * status column, bound to bb2.status and drawn by StatusRenderer; both header texts come from
	 * company settings resources.
	 */
	public static List<ElementAttribute> initTableAttributes() {
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.monthYear", CompanySettingsUtil.getString("Glmonth.Id"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", CompanySettingsUtil.getString("Glmonth.status"), false, new StatusRenderer()));
		return attributes;
	}
	/** Constructor. */
	public MonthlyClosingEntrySecondUI() {
		super();
		// By this point the parent constructor has built infoPane and buttonPane, which
		// initComponent fills. initData runs last so that rows are installed only after the
		// columns are registered.
		initComponent();
		initData();
	}
	/** Initialize Components. */
	public void initComponent() {
    	   JPanel closePane = new JPanel();
		   closePane.setLayout(new BorderLayout());
		   closePane.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		   JLabel lbClosed = new JLabel(AccountingUtil.getString("MonthlyClosingEntrySecondUI.closeMonth"));
		   closePane.add(lbClosed, BorderLayout.WEST);
		   infoPane.add(closePane, BorderLayout.NORTH);
	       JScrollPane scrolltable = new JScrollPane();
 
           // The table goes into the viewport before its columns are registered at the
           // getGlMonthTable call below; this works because that call returns the same instance.
           scrolltable.getViewport().add(table, null);
           
           final BB2UIButton btnClose = new BB2UIButton();
           btnClose.setText(AccountingUtil.getString("MonthlyClosingEntrySecondUI.closeButton"));
           btnClose.setMnemonic('C');
           
           final BB2UIButton btnAuti = new BB2UIButton();
           btnAuti.setText(AccountingUtil.getString("MonthlyClosingEntrySecondUI.auticloseButton"));
           btnAuti.setMnemonic('R');
           // Both buttons stay disabled until the selection listener sees a single selected month.
           btnClose.setEnabled(false);
           btnAuti.setEnabled(false);
           table = this.getGlMonthTable();
           table.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
			@Override
			public void selectionChanged(final DataBoxSelectionEvent dataBoxSelectionEvent) {
				// Both buttons are reset first, so an empty selection leaves neither enabled. For
				// example, selecting one CLOSED month enables only btnAuti, and selecting two rows
				// enables neither.
				btnClose.setEnabled(false);
				btnAuti.setEnabled(false);
				final GlMonthVO vo = (GlMonthVO) table.getSelectedObject();
				if (vo != null) {
					// Status is compared with the literal "CLOSED"; any other status value enables
					// the close button instead.
					if (vo.getStatus().equals("CLOSED")) {
						btnAuti.setEnabled(table.getDataBox().getSelectionModel().size() == 1);
					} else {
						btnClose.setEnabled(table.getDataBox().getSelectionModel().size() == 1);
					}
				}
			}
		});
           infoPane.add(scrolltable,BorderLayout.CENTER);
	       PreviousButton btnPrev = new PreviousButton();
		   buttonPane.getRightLeftButtonPane().add(btnPrev);
		   buttonPane.getRightLeftButtonPane().add(btnAuti);
		   buttonPane.getRightLeftButtonPane().add(btnClose);
		   btnPrev.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)  {
					// Disposes this dialog before opening a new first-step dialog, so only one
					// step is shown at a time.
					MonthlyClosingEntrySecondUI.this.dispose();
					MonthlyClosingEntryFirstUI ui = new MonthlyClosingEntryFirstUI();
					ui.setVisible(true);
				}
			});
		   btnClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)  {
					closeAccount();
				}
			});
		   btnAuti.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				autiCloseAccount();
			}
		});
	}

	 /** Initialize data. */
    public void initData() {
       // Clears existing rows first so that a reload does not append duplicates.
       table.getDataBox().clear();
       try {
           // Passes 0 and Integer.MAX_VALUE as the range arguments. On a server error, the table
           // stays empty and the exception is shown.
           Collection<GlMonthVO> result =  AccountingServerActionManager.getInstance().findLatestOpenFYGlMonth(0, Integer.MAX_VALUE);
           table.installTableData(result);
       } catch (ServerActionException e) {
           ClientUtil.showException(e);
       }
   }
	/**
	 * Closes the selected month on the server. An already CLOSED month only produces a message and
	 * returns. A server error shows the exception and returns with the dialog still open.
	 * Otherwise the dialog is disposed, the success message is shown and the user is logged out.
	 */
	public void closeAccount() {
		final GlMonthVO vo = (GlMonthVO) table.getSelectedObject();
		if (vo != null) {
			if (vo.getStatus().equals("CLOSED")) {
				CommonUI.showMessage(this, AccountingUtil.getString("MonthlyClosingEntrySecondUI.noneedclose"));
				return;
			}
			try {
				AccountingServerActionManager.getInstance().closingEntryMonthly(vo.getMonthYear());
			} catch (final ServerActionException e) {
				ClientUtil.showException(e);
				return;
			}
		}
		this.dispose();
		// The message is shown with the already disposed dialog as its parent, and logout follows
		// it.
		CommonUI.showMessage(this, AccountingUtil.getString("MonthlyClosingEntrySecondUI.success"));
		MainUIActionManager.logout();
	}
	/**
	 * Reopens the selected closed month on the server, following the same pattern as closeAccount.
	 * An OPEN month only gets a message. The NeedToReOverCarryPL message is shown before the
	 * server call, and success ends in dispose, a message and logout.
	 */
	public void autiCloseAccount() {
		final GlMonthVO vo = (GlMonthVO) table.getSelectedObject();
		if (vo != null) {
			if (vo.getStatus().equals("OPEN")) {
				CommonUI.showMessage(this, AccountingUtil.getString("MonthlyClosingEntrySecondUI.noneedopen"));
				return;
			}
			CommonUI.showMessage(this, AccountingUtil.getString("MonthlyClosingEntrySecondUI.NeedToReOverCarryPL"));
			try {
				AccountingServerActionManager.getInstance().autiClosingEntryMonthly(vo.getMonthYear());
			} catch (final ServerActionException e) {
				ClientUtil.showException(e);
				return;
			}
		}
		this.dispose();
		CommonUI.showMessage(this, AccountingUtil.getString("MonthlyClosingEntrySecondUI.autisuccess"));
		MainUIActionManager.logout();
	}
}
