/*
 * Shows a currency code and its symbol as a wizard step and writes both back into the currency
 * object when the step is left. The code field is always display-only, while the symbol is
 * editable only when the caller passes false for isShowTable. Leaving succeeds only when a
 * non-null currency was supplied, and it then clears the cache held by CurrencyActionManager.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWCurrencyPane extends JPanel implements UpdateStep {
    CurrencyVO vo = null;

    JPanel upPane = new JPanel();

    DisplayTextField txtCurrency = new DisplayTextField();

    JTextField txtSymbol = null;

    public UWCurrencyPane(CurrencyVO vo, boolean isShowTable) {
        this.setLayout(new BorderLayout());
        upPane.setLayout(new TableLayout());
        upPane.add(new JLabel(CompanySettingsUtil.getString("UWCurrencyPane.Currency")));
        txtCurrency.setColumns(5);
        upPane.add(txtCurrency);
        upPane.add(new JLabel(CompanySettingsUtil.getString("UWCurrencyPane.Symbol")));
        // True gives a read-only display field for the symbol and false an editable text field;
        // beforeLeave reads the symbol from whichever was built.
        if (isShowTable) {
            txtSymbol = new DisplayTextField();
        } else {
            txtSymbol = new JTextField();
        }
        upPane.add(txtSymbol);
        setVo(vo);

        this.add(upPane, BorderLayout.NORTH);
    }

    private void setVo(CurrencyVO vo) {
        // A null currency leaves vo null and both fields empty, which makes beforeLeave refuse to
        // leave the step.
        if (vo == null) {
            return;
        }
        this.vo = vo;
        txtCurrency.setText(vo.getCurrency());
        // When ClientUtil.isNullObject reports the symbol as null, the field is left blank instead
        // of being set.
        if ( !ClientUtil.isNullObject(vo.getSymbol())) {
            txtSymbol.setText(vo.getSymbol());
        }
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#getTitle()
     */
    public String getTitle() {
        return null;
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#getDescription()
     */
    public String getDescription() {
        return null;
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#isFinishable()
     */
    public boolean isFinishable() {
        return true;
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#isCancelable()
     */
    public boolean isCancelable() {
        return true;
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#afterActive()
     */
    public void afterActive() {
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeLeave()
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            vo.setCurrency(txtCurrency.getText());
            vo.setSymbol(txtSymbol.getText());
            // The cache is cleared only after a successful write; the false branch below leaves it
            // untouched.
            CurrencyActionManager.clearCache();
        } else {
            return false;
        }
        return true;
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeCancel()
     */
    public boolean beforeCancel() {
        // Returning true here lets the wizard be cancelled from this step.
        return true;
    }

    public boolean beforeFinish() {
        return true;
    }

    public void doHelp() {
    }
}
