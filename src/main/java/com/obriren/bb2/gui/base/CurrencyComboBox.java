/*
 * Combo box of currency codes taken from the client currency cache. It has either a blank first
 * entry or, without one, the company currency preselected. Each row, and an optional companion
 * exchange-rate field, shows the cached rate as stored in indirect mode and as its reciprocal
 * otherwise. getCustomExchange and setCustomExchange convert between the field text and the stored
 * orientation. A hierarchy listener swaps in a fresh model when the cache no longer equals the
 * held map, keeping the previous selection.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.CurrencyActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CloneableComonent;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.math.BigDecimal;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

public class CurrencyComboBox extends JComboBox implements CloneableComonent {

    /**
     * Maps each currency code to its VO. Model items are these keys, so lookups use the string
     * form of the selected item.
     */
    private Map<String, CurrencyVO> currencies = null;

    private JTextField txtExchangeRate = null;

    /**
     * Guards the rate field so that the first selection after construction does not overwrite it;
     * see init.
     */
    private boolean inited = false;

    private boolean withAll = true;

    public CurrencyComboBox() {
        this(true);
    }

    public CurrencyComboBox(boolean withAll){
        this(withAll,false);
        // Stored after delegating so that cloneComponent can rebuild with the same blank-entry
        // choice.
        this.withAll = withAll;
    }

    public CurrencyComboBox(boolean withAll,boolean withExchangeRateTextField) {
        super();
        init(withAll,withExchangeRateTextField);
    }

    public JTextField getTxtExchangeRate() {
        return txtExchangeRate;
    }

    /**
     * After the normal selection, this fills the rate field from the cache. For example, a stored
     * rate of 0.8 with a decimal length of 4 shows 0.8 in indirect mode, and 1 / 0.8 rounded
     * half-up, which is 1.2500, otherwise.
     */
    public void setSelectedItem(Object anObject) {
        super.setSelectedItem(anObject);
        if(txtExchangeRate!=null) {
            // The lookup key is the string form of the selection, so a null selection looks up
            // "null" and leaves the field as it is.
            CurrencyVO vo = currencies.get(this.getSelectedItem()+"");
            if(vo!=null && inited){
                if (CompanySettingsUtil.isInDirectExchangeRate()){
                    txtExchangeRate.setText(ClientUtil.getNumberStringControlledDecimal(vo.getExchange()));
                }else{
                    txtExchangeRate.setText(ClientUtil.getNumberStringControlledDecimal(BigDecimal.ONE.divide(vo.getExchange(),CompanySettingsUtil.getDecimalLength(),BigDecimal.ROUND_HALF_UP)));
                }
            }
        }
        inited = true;
    }

    /**
     * Returns null when there is no rate field, when the text is not numeric, or when it is zero.
     * Otherwise it returns the typed rate, inverted back to the stored orientation unless in
     * indirect mode; for example, typing 1.25 with 4 decimals returns 0.8000.
     */
    public BigDecimal getCustomExchange(){
        if(txtExchangeRate==null) return null;
        if(ClientUtil.isDoubleDigit(txtExchangeRate.getText(), false)){
            BigDecimal b = new BigDecimal(ClientUtil.getStringControlledDecimal(txtExchangeRate.getText()));
            if(b.compareTo(BigDecimal.ZERO)!=0) {
                if (!CompanySettingsUtil.isInDirectExchangeRate()){
                    return BigDecimal.ONE.divide(b,CompanySettingsUtil.getDecimalLength(),BigDecimal.ROUND_HALF_UP);
                }else {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Shows a rate of the stored orientation in the field as getCustomExchange reads it back
     * (its reciprocal in direct mode).
     */
    public void setCustomExchange(BigDecimal exchange){
        // Requires a box built with the rate field, since txtExchangeRate is null otherwise. Null
        // and zero skip the inversion, which keeps the division from running on them.
        if (exchange != null && exchange.signum() != 0 && !CompanySettingsUtil.isInDirectExchangeRate()){
            exchange = BigDecimal.ONE.divide(exchange,CompanySettingsUtil.getDecimalLength(),BigDecimal.ROUND_HALF_UP);
        }
        txtExchangeRate.setText(ClientUtil.getExchangeRateNumberString(exchange));
    }

    /**
     * The model follows the key order of the cache map. The selections made here happen before the
     * rate field exists, so they never write to it.
     */
    private void init(boolean withAll,boolean withExchangeRateTextField){
        currencies = CurrencyActionManager.getCurrencyCache();
        DefaultComboBoxModel model = new DefaultComboBoxModel(currencies.keySet().
                                                          toArray(new String[0]));
        this.setModel(model);
        if (withAll){
            model.insertElementAt("",0);
            this.setSelectedItem("");
        }else{
            String companyCurrency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
            this.setSelectedItem(companyCurrency);
        }
        // setSelectedItem has just set the flag, so it is cleared again here and the next
        // selection still leaves the field untouched.
        inited = false;
        if(withExchangeRateTextField) {
            txtExchangeRate = new JTextField();
        }

        // Each row shows the rate in the same orientation as the field. Items with no cached VO or
        // no rate, such as the blank entry, show only their own text.
        this.setRenderer(new DefaultListCellRenderer(){
            public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus){
                JLabel component = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                CurrencyVO vo = currencies.get(value+"");
                if (vo!=null && vo.getExchange()!=null){
                    if (CompanySettingsUtil.isInDirectExchangeRate()){
                        component.setText((value==null?"":value)+" "+ClientUtil.getNumberStringControlledDecimal(vo.getExchange()));
                    }else{
                        component.setText((value==null?"":value)+" "+ClientUtil.getNumberStringControlledDecimal(BigDecimal.ONE.divide(vo.getExchange(),CompanySettingsUtil.getDecimalLength(),BigDecimal.ROUND_HALF_UP)));
                    }
                }else{
                    component.setText(value==null?"":value+"");
                }
                return component;
            }
        });

        // Reload the currency list when the cached currencies have changed
        this.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                // Runs on every hierarchy change once MainUI exists. Map equality compares
                // contents, so an unchanged cache skips the rebuild.
                if (MainUI.isInstanced() && !currencies.equals(CurrencyActionManager.getCurrencyCache())){
                    currencies = CurrencyActionManager.getCurrencyCache();
                    final DefaultComboBoxModel model = new DefaultComboBoxModel(currencies.keySet().
                                                                                toArray(new String[0]));
                    if (withAll){
                        model.insertElementAt("",0);
                    }
                    // The selection is read before setModel replaces the model and reapplied
                    // afterward, which also goes through the overridden setSelectedItem and so can
                    // refresh the rate field.
                    String oldCurrency = (String)getSelectedItem();
                    setModel(model);
                    setSelectedItem(oldCurrency);
                }
            }
        });
    }

    /**
     * The clone keeps the blank-entry setting and the selection but gets no rate field and none of
     * the field's text.
     */
    public JComponent cloneComponent() throws Exception {
        CurrencyComboBox newBox = new CurrencyComboBox(withAll);
        newBox.setSelectedItem(this.getSelectedItem());
        return newBox;
    }
}
