/*
 * Detail window for one currency. setVO fills the code and symbol fields. When the currency
 * differs from the company's currency, it adds the exchange-rate table for the agent's fiscal
 * year. Otherwise it hides the edit button and the fiscal-year selector. Choosing another year
 * reloads the rows through CurrencyActionManager, and edit opens an update tab for that year. Two
 * radio buttons switch between indirect and direct rates by inverting the table cells in place,
 * and the isSelect flags record which form the cells hold. setVO must set a non-null agent before
 * retrieveVO or the listeners run, because they dereference it.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CurrencyAgent;
import com.obriren.bb2.common.CurrencyExchangeVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.FiscalYearComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class CurrencyUI extends ClientUI implements DetailUI {
	
	
	public CurrencyUI() {
		try {
			// An exception from init or setupWindow is only printed, so the window can be left
			// partly built.
			init();
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	BorderLayout layout = new BorderLayout();

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");
	
	/**
	 * Null until setVO is called; retrieveVO, the update listener and the fiscal-year listener all
	 * read it.
	 */
	CurrencyAgent agent = null;

	JTabbedPane jTabbedPane1 = new JTabbedPane();

	DisplayTextField txtCurrency = new DisplayTextField();

	TableLayout mainPaneLayout = new TableLayout();

	JLabel lbCurrency = new JLabel();

	JLabel lbSymbol = new JLabel();

	DisplayTextField txtSymbol = new DisplayTextField();

	JPanel mainPanel = new JPanel();

	CurrencyExchangeTable table = new CurrencyExchangeTable();

	JScrollPane exchangeRateScroll = new JScrollPane();
	
	JPanel formalPane = new JPanel();
	
	/**
	 * Exactly one flag is true after init. It says whether the rate cells currently hold the
	 * indirect (isSelect1) or direct (isSelect2) form.
	 */
	private boolean isSelect1 = false;
	private boolean isSelect2 = false;
	
	final FiscalYearComboBox cbFiscal = new FiscalYearComboBox();
	

	/**
	 * The key is ignored. It reloads the currency already shown, for the year now selected in
	 * cbFiscal, and wraps it with that year in a new agent.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		
		CurrencyAgent returnAgent = new CurrencyAgent();
		CurrencyVO vo = CompanySettingServerActionManager.getInstance().getCurrency(agent.getVo().getCurrency(),cbFiscal.getSelectedFiscalYear().getFy());
		returnAgent.setVo(vo);
		returnAgent.setFiscalYearSettingsVO(cbFiscal.getSelectedFiscalYear());
		return returnAgent;
	}

	public Object getLookUpPK(String text) {
		return text;
	}

	public void setVO(CurrencyAgent o) {
		agent = o;
		// A null agent clears the field and leaves the displayed fields unchanged.
		if(agent == null){
			return;
		}
		CurrencyVO vo = o.getVo();
		txtCurrency.setText(vo.getCurrency());
		// The symbol field is written only when isNullObject rejects the symbol, so an absent
		// symbol keeps any earlier text.
		if(!ClientUtil.isNullObject(vo.getSymbol())){
			txtSymbol.setText(vo.getSymbol());
		}
		try{
			// If loading the company settings throws ServerActionException, the exception is
			// swallowed and neither branch runs.
			CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
			// The match ignores case, so "usd" and "USD" both count as the company currency.
			if(!vo.getCurrency().equalsIgnoreCase(co.getCurrency())){
				JPanel exchangePanel = new JPanel();
				exchangePanel.setBorder(BorderFactory.createEmptyBorder(11, 10, 7, 10));
				exchangePanel.setLayout(new BorderLayout());
				exchangePanel.add(exchangeRateScroll);
				mainPanel.add(exchangePanel, BorderLayout.CENTER);
				exchangeRateScroll.getViewport().add(table);
				// Rows come from the VO's exchange rates for the fiscal year the agent was loaded
				// with.
				table.installTableData(vo.getExchangeRate());
				table.packColumns();
				FiscalYearSettingsVO fy = agent.getFiscalYearSettingsVO();
				cbFiscal.setSelectedItem(fy);
				
			}else{
				// The company currency shows no rate table, so the edit button and year selector
				// are hidden for it.
				windowButtonPane.getUpdateButton().setVisible(false);
				cbFiscal.setVisible(false);
			}
		}catch(ServerActionException e){
		}
		
	}

	private void init() {
		this.setLayout(layout);
		this.setTitle(CompanySettingsUtil.getString("CurrencyUI.Title"));

		lbSymbol.setText(CompanySettingsUtil.getString("UWCurrencyPane.Symbol"));
		lbCurrency.setText(CompanySettingsUtil.getString("UWCurrencyPane.Currency"));

		JPanel generalPanel = new JPanel();
		generalPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		generalPanel.setLayout(mainPaneLayout);
		
		jTabbedPane1.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		jTabbedPane1.add(generalPanel, CompanySettingsUtil.getString("CurrencyUI.General"));

		generalPanel.add(lbCurrency, null);
		generalPanel.add(txtCurrency, null);
		generalPanel.add(lbSymbol, null);
		generalPanel.add(txtSymbol, null);

		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(jTabbedPane1, BorderLayout.NORTH);
		
		
		add(mainPanel,BorderLayout.CENTER);
		final JRadioButton exchangeWay1 = 
			new JRadioButton(CompanySettingsUtil.getString("CurrencyUI.IndirectExchangeMethod"));
		final JRadioButton exchangeWay2 = 
			new JRadioButton(CompanySettingsUtil.getString("CurrencyUI.DirectExchangeMethod"));
		
		ButtonGroup btGroup = new ButtonGroup();
		btGroup.add(exchangeWay1);
		btGroup.add(exchangeWay2);
		// Indirect is the default and the flags match it, so clicking the indirect button first
		// does nothing.
		exchangeWay1.setSelected(true);
		exchangeWay2.setSelected(false);
		isSelect1 = true;
		isSelect2 = false;
		formalPane.setLayout(new GridLayout(1,2));
		formalPane.add(exchangeWay1);
		formalPane.add(exchangeWay2);
		
		windowButtonPane.getLeftButtonPane().add(cbFiscal);
		// A label of blanks pads the left button pane after the year selector.
		windowButtonPane.getLeftButtonPane().add(new JLabel("                  "));
		add(windowButtonPane, BorderLayout.SOUTH);
		
		windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				FiscalYearSettingsVO fyVo = cbFiscal.getSelectedFiscalYear();
				// The chosen year is stored in the shared agent before the update UI is built from
				// it.
				agent.setFiscalYearSettingsVO(fyVo);
				ClientUI ui = CurrencyActionManager.createUpdateUI(null,agent, true);
				MainUI.getInstance().showTab(ui);
			}
			
		});
		
		cbFiscal.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				FiscalYearSettingsVO fyVo = cbFiscal.getSelectedFiscalYear();
				String fy = fyVo.getFy();
				// The reload uses the agent's currency code and the newly selected year, and it
				// replaces every row in the table.
				Collection<CurrencyExchangeVO> data = CurrencyActionManager.getCurrencyExchangeTable(agent.getVo().getCurrency(),fy);
				table.installTableData(data);
				table.packColumns();
				
			}
			
		});
		
		// Both buttons go through methods that invert only when the method actually changes.
		exchangeWay1.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				
					doChangeExchangeRate1(evt);
					
			}
		});
		
		exchangeWay2.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
			
					doChangeExchangeRate2(evt);
					
			}
		});

	}
	// Switches to the indirect method by inverting the rates in columns 3 and 4
	private void doChangeExchangeRate1(ActionEvent evt) {
		// Inverting only when switching methods keeps repeated clicks from flipping rates back.
		// Example: 8.0000 becomes 1/8 = 0.1250 at scale 4, rounding half up. A zero rate
		// makes divide throw ArithmeticException, and a null cell throws NullPointerException.
		if(!isSelect1){
			int i = table.getTableModel().getRowCount();
			for(int j =0; j<i;j++){
				BigDecimal exchange = (BigDecimal) table.getValueAt(j, 3);
				BigDecimal aduitExchange = (BigDecimal) table.getValueAt(j, 4);
				table.setValueAt(BigDecimal.ONE.divide(exchange,4,BigDecimal.ROUND_HALF_UP),j,3);
				table.setValueAt(BigDecimal.ONE.divide(aduitExchange,4,BigDecimal.ROUND_HALF_UP),j,4);
			}
			isSelect1 = true;
			isSelect2 = false;
		}else {
			return;
		}	
	}
	// Switches to the direct method by inverting the rates in columns 3 and 4
	private void doChangeExchangeRate2(ActionEvent evt) {
		// The same inversion as the indirect switch, since 1/(1/x) gives x back up to rounding.
		// For example, 0.1250 becomes 8.0000, but 3 becomes 0.3333 and then 3.0003, so toggling
		// back and forth can drift the last digit.
		if(!isSelect2){
			int i = table.getTableModel().getRowCount();
			for(int j =0; j<i;j++){
				BigDecimal exchange = (BigDecimal) table.getValueAt(j, 3);
				BigDecimal aduitExchange = (BigDecimal) table.getValueAt(j, 4);
				table.setValueAt(BigDecimal.ONE.divide(exchange,4,BigDecimal.ROUND_HALF_UP),j,3);
				table.setValueAt(BigDecimal.ONE.divide(aduitExchange,4,BigDecimal.ROUND_HALF_UP),j,4);
			}
			isSelect2 = true;
			isSelect1 = false;
		}else {
			return;
		}
		
	}

}
