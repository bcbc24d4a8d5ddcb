/*
 * Setup page for choosing the inventory cost valuation method. The current method is loaded from
 * the server's accounting settings. A change in the combo box asks for confirmation, then saves
 * the new method to the server. When the method is STANDARD, two material variance account panes
 * are shown and loaded with the same settings. checkError rebuilds the alarms and locks the combo
 * once a method is set, unless isInit is true. Then the method can be changed again.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import twaver.AlarmSeverity;

/**
 * Setup page for the inventory cost valuation method.
 */
public class PageInventoryCostMethodPane extends SetupPane {
	private InventoryCostMothedComboBox txtMethod = new InventoryCostMothedComboBox();
	private JPanel variancePane = new JPanel(new TableLayout(5, 5));

	private PageMaterialPriceVariancePane materialPriceVariancePane = new PageMaterialPriceVariancePane(this);
	private PageMaterialUsageVariancePane materialUsageVariancePane = new PageMaterialUsageVariancePane(this);
	/**
	 * The last method saved or loaded; the combo box is reset to it when the user cancels a
	 * change.
	 */
	private String inventoryValuationMethod = "";
	private boolean isInit = false;
	
	public PageInventoryCostMethodPane(SetupUI setupUI) {
		this(setupUI, false);
	}
	
	/**
	 * Components are built before initData, which selects the combo item and fills the variance
	 * panes.
	 */
	public PageInventoryCostMethodPane(SetupUI setupUI, boolean isInit) {
		super(setupUI);
		this.isInit  = isInit;
		initComponent();
		initData();
	}

	private void initData() {
		try {
			AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			// A null or empty method adds a blank first item so the combo box can show that no
			// method is chosen yet; the variance accounts stay hidden.
			if (vo.getInventoryValuation() == null || "".equals(vo.getInventoryValuation())) {
				txtMethod.insertItemAt("", 0);
				variancePane.setVisible(false);
			} else {
				if ("STANDARD".equals(vo.getInventoryValuation())) {
					variancePane.setVisible(true);
					materialPriceVariancePane.initData(vo);
					materialUsageVariancePane.initData(vo);
				} else {
					variancePane.setVisible(false);
				}
			}
			
			this.revalidate();
			// The selection is set before the listener is added, so loading the stored method does
			// not open the confirmation dialog.
			txtMethod.setSelectedItem(vo.getInventoryValuation());
			txtMethod.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateInventoryCostMothed();
				}				
			});
			inventoryValuationMethod = vo.getInventoryValuation();	
			checkError(vo);
		} catch (ServerActionException ex) {
			ExceptionWorker worker = new ExceptionWorker(ex);			
			addAlarm(worker.getMessage(), AlarmSeverity.CRITICAL);
		}
	}
	
	private void updateInventoryCostMothed() {
		if (txtMethod.getSelectedItem() == null)
			return;
		String newMethod = txtMethod.getSelectedItem().toString();
		// On OK, fresh settings are fetched from the server and only the valuation method is
		// changed before saving.
		if (CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("PageInventoryCostMethodPane.Confirm", newMethod), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			try {
				AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
				vo.setInventoryValuation(newMethod);
				CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
				inventoryValuationMethod = vo.getInventoryValuation();
				if ("STANDARD".equals(newMethod)) {
					variancePane.setVisible(true);
					materialPriceVariancePane.initData(vo);
					materialUsageVariancePane.initData(vo);
					// After STANDARD is chosen outside initial setup, the method is locked.
					// checkError below applies the same lock to any method that is not blank.
					if (!isInit)
						txtMethod.setEnabled(false);
					this.revalidate();
				} else {
					variancePane.setVisible(false);
				}
				checkError(vo);
			} catch (ServerActionException ex) {
				ClientUtil.showException(this, ex);
			}
		} else {
			txtMethod.setSelectedItem(inventoryValuationMethod);
		}
		
	}

	/**
	 * Alarms are cleared and rebuilt each time. A blank method is critical and re-enables the
	 * combo so it can be set. The variance panes are checked only while visible, that is, when the
	 * method shown is STANDARD. An OK message is added only if nothing was raised.
	 */
	public void checkError(AccountingSettingsVO vo) throws ServerActionException {
		clearAlarm();
		String method = vo.getInventoryValuation();
		if (method == null || method.trim().length() == 0) {
			// 未设置库存成本计价方式。
			addAlarm(CompanySettingsUtil.getString("PageInventoryCostMethodPane.InventoryCostValuationMethoddidnotset"), AlarmSeverity.CRITICAL);
			txtMethod.setEnabled(true);
		} else {
			if (!isInit)
				txtMethod.setEnabled(false);
		}
		if (variancePane.isVisible()) {
			materialPriceVariancePane.checkError(vo);
			materialUsageVariancePane.checkError(vo);
		}
		if (!hasAlarm())
			addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null);
	}

	private void initComponent() {
		centerPane.setLayout(new TableLayoutEx(new double[]{-2.0, -1.0}, new double[]{-2.0, -2.0, -2.0, -2.0, -2.0}, 5, 5));
		centerPane.add(new JLabel(CompanySettingsUtil.getString("PageInventoryCostMethodPane.InventoryCostValuationMethod")), "0,0");
		centerPane.add(txtMethod, "1,0");
		variancePane.add(new JLabel(materialPriceVariancePane.getAccountLabelString()));
		variancePane.add(materialPriceVariancePane);
		variancePane.add(new JLabel(materialUsageVariancePane.getAccountLabelString()));
		variancePane.add(materialUsageVariancePane);
		centerPane.add(variancePane, "0,1,1,1");
		
		JLabel lbWac = new JLabel(CompanySettingsUtil.getString("PageInventoryCostMethodPane.WAC"));
		centerPane.add(lbWac,"0,2,1,2");
		JLabel lbStandard = new JLabel(CompanySettingsUtil.getString("PageInventoryCostMethodPane.STANDARD"));
		centerPane.add(lbStandard,"0,3,1,3");	
		JLabel lbNote = new JLabel(CompanySettingsUtil.getString("PageInventoryCostMethodPane.NOTE"));
		centerPane.add(lbNote,"0,4,1,4");	
		
        // The explanatory labels for the methods and the note are shown in 14-point bold only
        // outside initial setup.
        if(!isInit){
			lbWac.setFont(new Font(FontStyle.getInstance().getNativeFontName(), Font.BOLD, 14));
			lbStandard.setFont(new Font(FontStyle.getInstance().getNativeFontName(), Font.BOLD, 14));
			lbNote.setFont(new Font(FontStyle.getInstance().getNativeFontName(), Font.BOLD, 14));
		}
	}	

	public String getTitle() {
		return StringUtil.removeLastColon(CompanySettingsUtil.getString("PageInventoryCostMethodPane.InventoryCostValuationMethod"));
	}

	@Override
	public String getDescription() {
		return CompanySettingsUtil.getString("PageInventoryCostMethodPane.SetupInventoryCostValuationMethodforthecompany");
	}

	/**
	 * Nothing is pending at commit time; the method is saved to the server as soon as the user
	 * confirms the change.
	 */
	public boolean commit() throws Exception {
		return true;
	}
}
