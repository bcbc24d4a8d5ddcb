/*
 * Add form for a new currency, with code and symbol fields. add() normalises the code and rejects
 * it if empty, longer than three characters or already cached. Otherwise it sends a new VO to the
 * server and keeps the result. getCurrency and getFollowingUI read that result, so they are
 * meaningful only after add returns true. The follow-up view edits the new currency's symbol for
 * the current fiscal year, and none is offered when no fiscal year exists.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CurrencyAgent;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CurrencyAddPane extends AddActionPane {
    JLabel jLabel1 = new JLabel();
    JTextField txtCurrency = new JTextField(15);
    VerticalLayout verticalLayout = new VerticalLayout();
    /**
     * Set by add(); stays null until then, or when the server returns nothing.
     */
    CurrencyVO returnVo=null;
    JTextField txtSymbol = new JTextField(5);
    JPanel upPane = new JPanel();
    /**
     * Example: "EUR" passes the length check, while "EURO" (4 characters) is rejected.
     */
    private static final int CURRENCY_MAX_LENGTH = 3;
    public CurrencyAddPane() {
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {

        this.setLayout(new BorderLayout());
        upPane.setLayout(new TableLayout());
        jLabel1.setText(CompanySettingsUtil.getString("CurrencyAddPane.CurrencyName"));
        ClientUtil.setRequisiteLabel(jLabel1);
        upPane.add(jLabel1);
        upPane.add(txtCurrency);
        upPane.add(new JLabel(CompanySettingsUtil.getString("UWCurrencyPane.Symbol")));
        upPane.add(txtSymbol);
        this.add(upPane, BorderLayout.CENTER);
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }



    @Override
    public boolean add() throws Exception {
        // Normalised first, so " usd " becomes "USD" and every check below sees the form that is
        // stored.
        String currency=txtCurrency.getText().toUpperCase().trim();
        if(currency==null||currency.equals("")){
          CommonUI.showMessage(this, CompanySettingsUtil.getString("CurrencyAddPane.missing"));
          txtCurrency.requestFocus();
          return false;
        }
        int length=currency.length();
        if(length>CURRENCY_MAX_LENGTH){
          CommonUI.showMessage(this, CompanySettingsUtil.getString("CurrencyAddPane.IllegalCurrencyNumber"));
          txtCurrency.requestFocus();
          return false;
        }
        // Duplicate check against the client cache, ignoring case; on a match the field is
        // emptied.
        if(CurrencyActionManager.isInCurrencyCache(currency)){
          CommonUI.showMessage(this, CompanySettingsUtil.getString("CurrencyAddPane.Currency", currency));
          txtCurrency.setText("");
          txtCurrency.requestFocus();
          return false;
        }
        CurrencyVO vo = new CurrencyVO();
        vo.setCurrency(currency);
        // The symbol is sent as typed, without trimming.
        vo.setSymbol(txtSymbol.getText());
        try{
            returnVo = CompanySettingServerActionManager.getInstance().addCurrency(vo);
            if(returnVo==null){
                return false;
            }
            // Cleared so the next duplicate check reloads the list and sees the new code.
            CurrencyActionManager.clearCache();
            return true;
        }catch(ServerActionException ex){
            ClientUtil.showException(ex);
        }
        return false;
    }

    public CurrencyVO getCurrency() {
        return returnVo;
    }

    /**
     * Shows the company's currency in a non-editable field; add() still runs its checks on it.
     */
    public void setVO(CompanyVO vo) {
       txtCurrency.setText(vo.getCurrency());
       txtCurrency.setEditable(false);
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        CurrencyAgent agent = new CurrencyAgent();
        agent.setVo(returnVo);
        agent.setFiscalYearSettingsVO(AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings());
        // the rates are kept by fiscal year: before the first one there are none to edit
        if (agent.getFiscalYearSettingsVO() == null)
            return null;
        // Passing false hides the rate table, so the follow-up view only edits the symbol.
        return CurrencyActionManager.createUpdateUI(this,agent,false);

    }

}
