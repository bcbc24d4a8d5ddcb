/*
 * Shows one non-conformance report in a detail window: general fields at the top and two tabs
 * below, one for disposition details and pictures and one for related GL transactions. setVO
 * copies every field of a NonConformanceReportVO into the panes. It also rebuilds the quantity
 * table, shows the make-GL button only when a scrap is pending, and disables updating once the NCR
 * is closed. retrieveVO fetches an NCR by key and stores it, and callers then pass it to setVO.
 * The GL tab is filled lazily on its first selection and reset by each setVO. The make-GL button
 * opens a scrap dialog for the current NCR.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.gl.GLRelatedTransactionTable;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class NcrUI extends ClientUI implements DetailUI, NoticeableUI, PrintableDetailUI {
	/**
	 * Field initializers have already created every pane by the time init lays them out here.
	 */
	public NcrUI () {
		super();

		init();
		ClientUtil.setHighlightComponent(generalPane.txtNCRNumber);
		ClientUtil.setHighlightComponent(dispositionPane.txtInspectedQty);
		ClientUtil.setHighlightComponent(dispositionPane.txtPulledQty);
		ClientUtil.setHighlightComponent(dispositionPane.txtPutQty);

		ClientUtil.setupWindow(this);
	}

	private void init () {
		setLayout(new BorderLayout());
		mainPane.setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

		add(windowButtonPane, BorderLayout.SOUTH);
		btnMakeGL.setIcon(IconStore.NEW_ICON);

		add(mainPane, BorderLayout.CENTER);
		mainPane.add(generalPane, BorderLayout.NORTH);
		// The picture pane occupies table-layout cells 1,15 to 7,16 of the disposition pane. setVO
		// later places the quantity table at 1,3.
		dispositionPane.add(picturePane, "1,15,7,16");
		JScrollPane scroll = new JScrollPane(dispositionPane);
		tab.add(scroll,QualityUtil.getString("NcrUI.Information"));
		// The listener below recognizes the GL tab by comparing the selected component to this
		// scroll pane.
		JScrollPane js = new JScrollPane(glTable);
		tab.add(js,QualityUtil.getString("NcrUI.AllGL"));
		mainPane.add(tab, BorderLayout.CENTER);

		windowButtonPane.getLeftButtonPane().add(btnMakeGL);

		windowButtonPane.getUpdateButton().addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				// The update action assumes an NCR has already been loaded into vo.
				ClientUI ui = NcrActionManager.createUpdateUI(NcrUI.this,vo.getNcrNumber());
				MainUI.getInstance().showTab(ui);
			}
		});

		windowButtonPane.getAddButton().addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				ClientUI ui = AddUI.createAddDialog(new NcrAddPane(), QualityUtil.getString("NcrActionManager.AddNewNCR"));
				MainUI.getInstance().showTab(ui);
			}
		});
		btnMakeGL.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				// NcrScrapDialog is modal, so setVisible blocks until the dialog closes.
				NcrScrapDialog scrapDialog = new NcrScrapDialog(NcrUI.this, vo);
				scrapDialog.setVisible(true);
			}
		});

			// the GL tab is loaded lazily, the first time it is selected
			tab.addChangeListener(glTabListener = new ChangeListener() {
		      // The event is ignored, which lets setVO call this directly with null. Once the GL
		      // rows are loaded nothing happens. On a server error glInited stays false, so the
		      // next selection of the GL tab tries again.
		      public void stateChanged(ChangeEvent e) {
		    	  if(glInited) {
		    	  }else {
		    		  if(tab.getSelectedComponent() == js) {
		    			  try {
		    				  Collection<GeneralLedgerVO> allGLs =QualityServerActionManager.getInstance().getTransactionByNCRNumber(vo.getNcrNumber());
		    				  glTable.installTableData(allGLs);
							  glInited = true;
		    			  } catch (ServerActionException ex) {
			    			  ClientUtil.showException(NcrUI.this, ex);
			    		  }
		    		  }
		    	  }
		      }
		    });
	}

	/**
	 * A new settings pane is created on each call and kept. getConcretGenerator uses the most
	 * recent one, which is null until this method has run.
	 */
	public PrintSettingPane getConcretSettingPane() {
		this.printSettingPane = new NCRPrintSettingPane(this);
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		return new NcrPrintGenerator(printSettingPane);
	}

	/**
	 * A null key reloads the NCR already shown. A match replaces vo but does not refresh the
	 * panes. When nothing is found, null is returned and vo is left unchanged. A non-String key
	 * fails the cast with ClassCastException.
	 */
	public Object retrieveVO(Object key)
			throws ServerActionException {

		String pk = null;
		if (key == null)
			pk = vo.getNcrNumber();
		else
			pk = (String) key;

		NonConformanceReportVO tempvo = QualityServerActionManager.getInstance()
				.findNcrById(pk);
		if (tempvo != null) {
			this.vo = tempvo;
			return this.vo;
		}

		return null;
	}


	/**
	 * The lookup text is used unchanged as the NCR key.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * @param vo The vo to set.
	 */
	public void setVO(NonConformanceReportVO vo) {
		// With a null argument, vo is cleared but every displayed field keeps its previous value.
		this.vo = vo;
		if (this.vo != null) {
			
			// The button appears only when the action manager reports quantity still needing scrap
			// for this NCR.
			if(NcrActionManager.getQtyNeedtoScrap(this.vo.getNcrNumber())) {
				btnMakeGL.setVisible(true);
			}
			else {
				btnMakeGL.setVisible(false);
			}
			// Resetting the flag makes the GL table reload for the new NCR. The listener loads it
			// at once if the GL tab is already selected, and otherwise on its next selection.
			glInited = false;
			// A GL tab already on show loads the new NCR's rows at once.
			glTabListener.stateChanged(null);
			windowButtonPane.getLookUpPane().setLookupText(vo.getNcrNumber());
			this.setTitle(new StringBuilder(String.valueOf(vo.getNcrNumber())).append(" ").append(QualityUtil
					.getString("NcrUI.Properties")).toString());
			generalPane.txtDueDate.setText(ClientUtil.getDateLocalString(this.vo
					.getDueDate()));

			BB2Part part = new BB2Part(this.vo.getPartNumber(),
					this.vo.getPartType(), this.vo.getPartFrom());

			generalPane.txtDwg.setBB2Part(part,this.vo.getDrawing());
			generalPane.txtEnteredBy.setText(this.vo.getEnteredBy());


			dispositionPane.txtInspectedQty.setText(ClientUtil.getNumberString(this.vo
					.getInspectedQty()));

			generalPane.txtNCRDate.setText(ClientUtil.getDateLocalString(this.vo
					.getNcrDate()));
			generalPane.partPane.setBB2Part(new BB2Part(this.vo.getPartNumber(),
					this.vo.getPartType(), this.vo.getPartFrom()));
			generalPane.txtPartDesc.setText(this.vo.getPartDescription());
			dispositionPane.txtPartSerialNumber.setText(this.vo.getPartSerialNumber());
			generalPane.txtPONumber.setText(this.vo.getPurchaseOrderNumber());
			dispositionPane.txtProblemDesc.setText(this.vo.getProblemDescription());
			// The previous quantity panel is removed first so that repeated calls do not stack
			// tables. The single table object is then moved into a fresh panel. When the NCR has
			// no quantity rows, no table is shown.
			if(qtyTablePane != null){
				dispositionPane.remove(qtyTablePane);
				qtyTablePane = null;
			}
			if(this.vo.getNonConformanceQuantity().size()>0){
				JPanel tablePane = new JPanel(new BorderLayout ());
				qtyTablePane = tablePane;
				tablePane.add(dispositionPane.table. getTableHeader(), BorderLayout.NORTH);
				dispositionPane.table.setBorder(BorderFactory.createLineBorder(Color.GRAY));
				tablePane.add(dispositionPane.table, BorderLayout.CENTER);
				dispositionPane.add(tablePane, "1,3,7,3");
				dispositionPane.table.installTableData(this.vo.getNonConformanceQuantity());
			}
			// The disposition pane must be revalidated and repainted after the quantity panel is
			// added or removed, or the layout change is not shown.
			dispositionPane.revalidate();
			dispositionPane.repaint();
			generalPane.txtReceiverNumber.setText(this.vo.getReceiverNumber());
			generalPane.revPane.setBB2Part(new BB2Part(this.vo.getPartNumber(),
					this.vo.getPartType(), this.vo.getPartFrom()),
					this.vo.getPartRevision());
			generalPane.txtSONumber.setText(this.vo.getSalesOrderNumber());
			generalPane.txtRtv.setText(this.vo.getRtvNumber());
			generalPane.txtRma.setText(this.vo.getRmaNumber());
			generalPane.txtNCRStatus.setText(this.vo.getStatus());
			generalPane.txtResponsibility.setText(this.vo
					.getResponsibility());
			generalPane.txtNCRNumber.setText(this.vo.getNcrNumber());
			generalPane.txtVendor.setText(this.vo.getVendorId());
			generalPane.txtWONumber.setText(this.vo.getWorkOrderNumber());
			dispositionPane.txtProblemDisposition.setText(this.vo
					.getProblemDisposition());
			dispositionPane.txtApprovalEng.setText(this.vo
					.getDispositionApprovedEng());
			dispositionPane.txtApprovalMfg.setText(this.vo
					.getDispositionApprovedMfg());
			dispositionPane.txtPulledDate.setText(ClientUtil.getDateLocalString(this.vo
					.getPartsPulledFromStockDate()));
			dispositionPane.txtPulledQty.setText(ClientUtil.getNumberString(this.vo
					.getPartsPulledFromStock()));
			dispositionPane.txtPutDate.setText(ClientUtil.getDateLocalString(this.vo
					.getPartPutBackToStockDate()));
			dispositionPane.txtPutQty.setText(ClientUtil.getNumberString(this.vo
					.getPartPutBackToStock()));

			dispositionPane.txtApprovalQA.setText(this.vo
					.getDispositionApprovedQa());

			dispositionPane.txtQAApprovalDate.setText(ClientUtil.getDateLocalString(this.vo
					.getDateApprovedQa()));

			dispositionPane.txtEngApprovalDate.setText(ClientUtil.getDateLocalString(this.vo
					.getDateApprovedEng()));

			dispositionPane.txtMfgApprovalDate.setText(ClientUtil.getDateLocalString(this.vo
					.getDateApprovedMfg()));

			dispositionPane.txtQtyRegrade.setText(ClientUtil.getNumberString(this.vo
					.getQtyRegrade()).toString());
			dispositionPane.txtQtyRework.setText(ClientUtil.getNumberString(this.vo
					.getQtyRework()).toString());
			dispositionPane.txtQtyScrap.setText(ClientUtil.getNumberString(this.vo
					.getQtyScrap()).toString());
			dispositionPane.txtQtyWaiver.setText(ClientUtil.getNumberString(this.vo
					.getQtyWaiver()).toString());

			dispositionPane.txtApproval.setText(this.vo.getClosedOutApproval());
			dispositionPane.txtDate.setText(ClientUtil.getDateLocalString(this.vo.getClosedOutDate()));
			dispositionPane.txtNotes.setText(this.vo.getClosedOutPrivateNotes());
			dispositionPane.txtAccountingCode.setText(this.vo.getRefAcct());

			// This must run after vo is assigned, because it reads the reference numbers from it.
			setComponentPropertiesAfterSettingData();

			picturePane.table.installTableData(this.vo
					.getNcrPictures());

			// The check ignores case, so "closed" or "Closed" also disables the update button.
			if(this.vo.getStatus().equalsIgnoreCase("CLOSED")){
				windowButtonPane.getUpdateButton().setEnabled(false);
			} else {
				windowButtonPane.getUpdateButton().setEnabled(true);
			}


		}
	}

	/**
	 * Each jump button is enabled only when its reference number is present, as judged by
	 * ClientUtil.isNullObject. For example, an NCR with no purchase order number greys out the PO
	 * button.
	 */
	private void setComponentPropertiesAfterSettingData() {

		if (ClientUtil.isNullObject(vo.getVendorId()))
			generalPane.btnVendor.setEnabled(false);
		else
			generalPane.btnVendor.setEnabled(true);

		if (ClientUtil.isNullObject(vo.getWorkOrderNumber()))
			generalPane.btnWO.setEnabled(false);
		else
			generalPane.btnWO.setEnabled(true);

		if (ClientUtil.isNullObject(vo.getSalesOrderNumber()))
			generalPane.btnSO.setEnabled(false);
		else
			generalPane.btnSO.setEnabled(true);

		if (ClientUtil.isNullObject(vo.getPurchaseOrderNumber()))
			generalPane.btnPO.setEnabled(false);
		else
			generalPane.btnPO.setEnabled(true);

		if (ClientUtil.isNullObject(vo.getReceiverNumber()))
			generalPane.btnReceiverNumber.setEnabled(false);
		else
			generalPane.btnReceiverNumber.setEnabled(true);
	}

	public String getOrderDisplayName() {
		return QualityUtil.getString("NcrUI.DisplayName");
	}

	/**
	 * This assumes an NCR has been loaded.
	 */
	public String getOrderID() {
		return vo.getNcrNumber();
	}

	public String getModuelType() {
		return "NCR";
	}

	/**
	 * The standard detail button pane supplies the update, add and lookup controls used in init
	 * and setVO.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);

	JPanel mainPane = new JPanel();
	NcrUIGeneralPane generalPane = new NcrUIGeneralPane();
	JTabbedPane tab = new JTabbedPane();
	
	/**
	 * The pane keeps its computed preferred height but reports a fixed preferred width of 200, so
	 * its widest content does not set the scroll pane's preferred width.
	 */
	NcrUIDispositionPane dispositionPane = new NcrUIDispositionPane () {
		public Dimension getPreferredSize() {
			return new Dimension(200, super.getPreferredSize().height);
		}
	};
	
	NonConformanceReportVO vo = null;

	NCRPrintSettingPane printSettingPane = null;

	NcrUIPicturePane picturePane = new NcrUIPicturePane(this);

	/**
	 * Holds the panel currently wrapping the quantity table, or null when none is shown, so setVO
	 * can remove it.
	 */
	private JPanel qtyTablePane = null;
	
	GLRelatedTransactionTable glTable = new GLRelatedTransactionTable();
	/**
	 * True once the GL rows for the current vo have loaded. setVO clears it.
	 */
	boolean glInited = false;
	/**
	 * Kept so setVO can call the listener directly after switching NCRs.
	 */
	private ChangeListener glTabListener;
	
	/**
	 * setVO shows or hides this button according to whether scrap quantity is still pending.
	 */
	BB2UIButton btnMakeGL = new BB2UIButton(QualityUtil.getString("NcrUI.MakeGL"));


}
