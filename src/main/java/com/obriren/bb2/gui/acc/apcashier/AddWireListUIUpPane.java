/*
 * Search-criteria panel with the included and excluded vendor ID panes side by side and a 2x2 grid
 * beside them holding due-from date, thru date, company unit and, for the wire variant only,
 * currency. Callers read the controls through the getters. They refill the controls from a saved
 * agent with setVO, which includes currency, or with setPrepayVO, which sets only the IDs and
 * dates. The no-argument constructor builds the form without currency, which is the one the
 * prepayment list uses.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.ApCheckRunItemAgent;
import com.obriren.bb2.common.ApPrepaymentCheckRunItemAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.CustomerVendorIDsPane;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AddWireListUIUpPane extends JPanel {
    private JDatePicker txtToDate;

    private JDatePicker txtFromDate;

    private CustomerVendorIDsPane txtInclude = new CustomerVendorIDsPane();

    private CustomerVendorIDsPane txtExclude = new CustomerVendorIDsPane();

    private CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox();

    /**
     * Always created, but added to the layout only when isWire is true, so setVO still sets a
     * currency on a panel that does not show it.
     */
    private CurrencyComboBox cbCurrency = new CurrencyComboBox(false);

    public AddWireListUIUpPane() {
        this(false);
    }

    public AddWireListUIUpPane(boolean isWire) {
        BorderLayout borderLayout = new BorderLayout();
        borderLayout.setHgap(10);

        this.setLayout(borderLayout);
        
        JPanel panel = new JPanel();
        // One row, two columns: include on the left and exclude on the right, 10 pixels apart.
        GridLayout gridLayout = new GridLayout(1, 2);
        gridLayout.setHgap(10);
        panel.setLayout(gridLayout);
        // Added without a constraint, so BorderLayout puts the ID panes in the center and they
        // take the width the east grid leaves.
        this.add(panel);
        JPanel panel_2 = new JPanel();
        panel_2.setLayout(new BorderLayout());
        panel.add(panel_2);
        
        panel_2.add(txtInclude);
        
        JLabel includeVendorIdsLabel = new JLabel();
        includeVendorIdsLabel.setText(AccountingUtil.getString("AddWireListUIUpPane.IncludeVendorIDs"));
        panel_2.add(includeVendorIdsLabel, BorderLayout.NORTH);
        
        JPanel panel_3 = new JPanel();
        panel_3.setLayout(new BorderLayout());
        panel.add(panel_3);
        
        panel_3.add(txtExclude);
        
        JLabel excludeVendorIdsLabel = new JLabel();
        excludeVendorIdsLabel.setText(AccountingUtil.getString("AddWireListUIUpPane.ExcludeVendorIDs"));
        panel_3.add(excludeVendorIdsLabel, BorderLayout.NORTH);
        
        JPanel panel_1 = new JPanel();
        // Filled row by row: from date and thru date on top, company unit and optional currency
        // below; without the wire option the fourth cell stays empty.
        GridLayout gridLayout_1 = new GridLayout(2, 2);
        gridLayout_1.setHgap(10);
        panel_1.setLayout(gridLayout_1);
        // Placed EAST so the date and unit grid keeps its preferred width while the ID panes
        // stretch.
        this.add(panel_1, BorderLayout.EAST);
        
        
        
        JPanel panel_4 = new JPanel();
        panel_4.setLayout(new BorderLayout());
        panel_1.add(panel_4);
        
        // The from date starts at the first day of the current month from ClientUtil; the thru
        // date uses the picker's default.
        txtFromDate = new JDatePicker(ClientUtil.getMonthFirstDay());
        panel_4.add(txtFromDate);
        
        JLabel dueFromLabel = new JLabel();
        dueFromLabel.setText(AccountingUtil.getString("AddWireListUIUpPane.Duefrom"));
        panel_4.add(dueFromLabel, BorderLayout.WEST);
        
        JPanel panel_5 = new JPanel();
        panel_5.setLayout(new BorderLayout());
        panel_1.add(panel_5);
        
        txtToDate = new JDatePicker();
        panel_5.add(txtToDate);
        
        JLabel thruLabel = new JLabel();
        thruLabel.setText(AccountingUtil.getString("AddWireListUIUpPane.thru"));
        panel_5.add(thruLabel, BorderLayout.WEST);
        
        JPanel panel_6 = new JPanel();
        panel_6.setLayout(new BorderLayout());
        panel_1.add(panel_6);
        
        panel_6.add(cbCompanyUnit);
        
        JLabel coUnitLabel = new JLabel();
        coUnitLabel.setText(AccountingUtil.getString("AddWireListUIUpPane.CompanyUnit"));
        panel_6.add(coUnitLabel, BorderLayout.WEST);
        
        if(isWire){
        	JPanel panel_7 = new JPanel();
            panel_7.setLayout(new BorderLayout());
            panel_1.add(panel_7);
            panel_7.add(cbCurrency);
        }
    }
	public CustomerVendorIDsPane getTxtExclude() {
		return txtExclude;
	}
	public CustomerVendorIDsPane getTxtInclude() {
		return txtInclude;
	}
	public JDatePicker getTxtFromDate() {
		return txtFromDate;
	}
	public JDatePicker getTxtToDate() {
		return txtToDate;
	}
	/**
	 * Neither setVO nor setPrepayVO sets the company unit, so callers read it here or leave it as
	 * it is.
	 */
	public CompanyUnitComboBox getTxtCoUnit() {
		return cbCompanyUnit;
	}
	public CurrencyComboBox getTxtCurrency() {
		return cbCurrency;
	}
	/**
	 * Refills the check run criteria: both ID lists, both dates and currency; the company unit is
	 * not changed.
	 */
	public void setVO(ApCheckRunItemAgent agent){
        getTxtExclude().setText(agent.getExcludeVendorId());
        getTxtInclude().setText(agent.getIncludeVendorId());
        getTxtFromDate().setSelectedDate(agent.getFromDate());
        getTxtToDate().setSelectedDate(agent.getToDate());
        getTxtCurrency().setSelectedItem(agent.getCurrency());
	}
	/**
	 * Prepayment variant: sets only the ID lists and dates, leaving company unit and currency as
	 * they are.
	 */
	public void setPrepayVO(ApPrepaymentCheckRunItemAgent agent){
        getTxtExclude().setText(agent.getExcludeVendorId());
        getTxtInclude().setText(agent.getIncludeVendorId());
        getTxtFromDate().setSelectedDate(agent.getFromDate());
        getTxtToDate().setSelectedDate(agent.getToDate());
	}

}
