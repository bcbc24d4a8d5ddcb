/*
 * Combines an account-number text field with a picker button, and optionally a description field,
 * into one panel. Typing or picking updates the field's tooltip and the shown description. Both
 * come from a class-wide chart-of-accounts cache that is loaded from the server on first use. The
 * static lookups getAccount, getDescriptionForAccount and getTypeForAccount all go through
 * getAllChartofAccounts, so any of them can trigger that load. clearCache empties both cache
 * collections so the next lookup reloads them.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.MultiLanguageAccountsChartVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.picker.AccountTarget;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A component that allows the user to enter an account number in a text field
 * or to pick one with a picker button.
 */
public class AccountPickPane extends JPanel implements HomePageBrowsePane
{
    static
    {
    	// Registers this class together with the name of its static clearCache method, so the
    	// string must match that method's name.
    	MainUIActionManager.registerCache(AccountPickPane.class, "clearCache");
    }
    
    private JTextField textAccount = new JTextField(7);
    private DisplayTextField textDescription = new DisplayTextField();

    private BrowserButton btnPickAccount =
            new BrowserButton(IconStore.PICK_PN_ICON);
    /**
     * Holds the picker's result between the pick and the text update; it is reset to "" after a
     * successful pick so later picks start empty.
     */
    private String accNum = "";
    private String accountType;
    private boolean enableAccountType;
    private String prefix = "";
    private boolean isMuitl = false;
    private String categoryReportType;

    /**
     * Cache keyed by account number, filled together with ALL_ACCOUNT_NUMBER; a repeated account
     * number keeps the last entry loaded.
     */
    private static Map<String, AccountsChartVO> ALL_ACCOUNT_NUMBER_MAP =
            new LinkedHashMap<String, AccountsChartVO>();
    /**
     * An empty collection means "not loaded yet", so getAllChartofAccounts asks the server again
     * whenever it is empty.
     */
    private static Collection<AccountsChartVO> ALL_ACCOUNT_NUMBER =
            new ArrayList<AccountsChartVO>();

    /**
     * Creates an instance of AccountPickPane.
     */
    public AccountPickPane()
    {
        init(true, null, true);
    }

    /**
     * Creates an instance of AccountPickPane.
     * @param accountType the account type used by the picker
     */
    public AccountPickPane(String accountType)
    {
        this(accountType, null);
    }

    /**
     * Creates an instance of AccountPickPane.
     * isMuitl controls whether several accounts can be picked at once.
     */
    public AccountPickPane(boolean btnPickToolVisible, boolean isMuitl)
    {
        this.isMuitl = isMuitl;
        init(btnPickToolVisible, null, true);
    }

    /**
     * Creates an instance of AccountPickPane.
     */
    public AccountPickPane(String accountType, String categoryReportType)
    {
        this.categoryReportType = categoryReportType;
        init(true, accountType, true);
    }

    /**
     * Creates an instance of AccountPickPane.
     */
    public AccountPickPane(String accountType, boolean enableAccountType)
    {
        init(true, accountType, enableAccountType);
    }

    /**
     * Creates an instance of AccountPickPane.
     */
    public AccountPickPane(boolean btnPickToolVisible, String accountType)
    {
        init(btnPickToolVisible, accountType, true);
    }

    /**
     * Creates an instance of AccountPickPane.
     * @param prefix the account number prefix used by the picker
     */
    public AccountPickPane(boolean btnPickToolVisible, String accountType, String prefix)
    {
        // prefix is assigned after init, which is enough because it is only read when the picker
        // opens.
        init(btnPickToolVisible, accountType, true);
        this.prefix = prefix;
    }
    
    private void init(boolean btnPickToolVisible, String accountType, boolean enableAccountType)
    {
    	this.enableAccountType = enableAccountType;
    	
        // A null-like accountType leaves the field unset, so the picker receives null for it.
        if(!ClientUtil.isNullObject(accountType))
        {
        	this.accountType = accountType;
        }

        this.setLayout(new BorderLayout());
        setbtnPickToolVisible(btnPickToolVisible);
        // Without the pick button the field is read-only and the panel is transparent, so the pane
        // only displays a value.
        if(!btnPickToolVisible)
        {
            textAccount.setEditable(false);
            setOpaque(false);
        }
        
        add(textAccount, BorderLayout.CENTER);
        add(btnPickAccount, BorderLayout.EAST);

        // Every edit to the account text refreshes the tooltip and description, and each refresh
        // performs a cache lookup (the first one loads the whole chart).
        textAccount.getDocument().addDocumentListener(new DocumentListener()
        {
            public void changedUpdate(DocumentEvent e)
            {
                updateText();
            }

            public void insertUpdate(DocumentEvent e)
            {
                updateText();
            }

            public void removeUpdate(DocumentEvent e)
            {
                updateText();
            }
        });

        btnPickAccount.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                pickAccount();
            }
        });
    }

    /**
     * Toggles whether the account description is shown next to the account field.
     */
    public void setShowDescription(boolean showDescription)
    {
        // Rebuilds the layout from scratch. With a description, the account field moves to WEST at
        // its own width and the description fills CENTER.
        this.removeAll();
        if(showDescription)
        {
            add(textAccount, BorderLayout.WEST);
            add(btnPickAccount, BorderLayout.EAST);
            add(textDescription, BorderLayout.CENTER);
        }
        else
        {
            add(textAccount, BorderLayout.CENTER);
            add(btnPickAccount, BorderLayout.EAST);
        }

        ClientUtil.setupWindow(this);
        this.revalidate();
        this.repaint();
    }

    //----------------------------------------------------
    //----------------- private methods ------------------
    //----------------------------------------------------
    private void updateText()
    {
        // Calls this class's own setToolTipText, which puts the tooltip on the text field rather
        // than on the panel.
        this.setToolTipText(textAccount.getText());
        textDescription.setText(getDescriptionForAccount(textAccount.getText()));
    }

    @SuppressWarnings("unchecked")
    private void pickAccount()
    {
    	// isMuitl controls whether several accounts are returned
        if(isMuitl)
        {
	        // Multi-select mode. Each returned item is prepended to accNum followed by a comma, so
	        // picking A then B gives "B,A,".
	        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this),
	        		new PickerTarget[]{new AccountTarget(textAccount.getText(), accountType, enableAccountType, prefix, categoryReportType)},true);
	        ui.setVisible(true);
            ArrayList list = (ArrayList)ui.getSelectedObject();
            if (null!=list&&list.isEmpty()== false)
            {
                Iterator iter = list.iterator();
                while (iter.hasNext())
                {
                  accNum = iter.next()+","+accNum;
                }
            }
            
        }
        else
        {
	        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this),
	        		new AccountTarget(textAccount.getText(), accountType, enableAccountType, prefix, categoryReportType));
	        ui.setVisible(true);
            // Single-select mode returns one account number, or null when nothing was chosen.
            accNum = (String)ui.getSelectedObject();
            
        }
        // Only a non-empty result updates the field, tooltip and description and notifies
        // pickAccountFinished; a cancelled picker changes nothing.
        if (null != accNum && !accNum.equals(""))
        {
            textAccount.setText(accNum);
            this.setToolTipText(accNum);
            textDescription.setText(getDescriptionForAccount(accNum));
            accNum = "";
            pickAccountFinished();
        }
    }

    /**
     * Hook for subclasses, run only after a pick that produced a non-empty value; the field and
     * description already hold the new account.
     */
    protected void pickAccountFinished()
    {
    }

    // -------------------- Getters and setters -------------

    public Object getValue()
    {
        return textAccount.getText();
    }

    public void setValue(Object value)
    {
        // The value must be a String, otherwise the cast throws ClassCastException.
        textAccount.setText((String) value);
        this.setToolTipText((String) value);
    }
    
    public void setText(String text)
    {
        textAccount.setText(text);
        this.setToolTipText(text);
    }
    
    public String getText()
    {
        return textAccount.getText();
    }

    public JTextField getTextField()
    {
        return textAccount;
    }

    public void setTextFieldVisible(boolean setTextFieldVisible)
    {
        textAccount.setVisible(setTextFieldVisible);
    }

    public void setbtnPickToolVisible(boolean setbtnPickToolVisible)
    {
        btnPickAccount.setVisible(setbtnPickToolVisible);
    }

    public BrowserButton getbtnPickTool()
    {
        return btnPickAccount;
    }

    public void requestFocus()
    {
        textAccount.requestFocus();
    }

    /**
     * Overrides the panel's tooltip setter to set the text field's tooltip to a translated text
     * built from the number, type and description. For an empty or null value the previous tooltip
     * stays.
     */
    public void setToolTipText(String accNum)
    {
        if(null != accNum && !accNum.equals(""))
        {
            String strDescription = AccountingUtil.getString("AccountPickPane.AccountType", new String[]
                                                                             { accNum, getTypeForAccount(accNum),
                                                                                     getDescriptionForAccount(accNum) });
            textAccount.setToolTipText(strDescription);
        }
    }

    public static AccountsChartVO getAccount(String accountNumber)
    {
    	// Ensures the cache is loaded before the lookup, even when accountNumber is null; an
    	// unknown number returns null.
    	getAllChartofAccounts();

        if(accountNumber == null)
        {
            return null;
        }
        
        return ALL_ACCOUNT_NUMBER_MAP.get(accountNumber);
    }

    public static String getDescriptionForAccount(String accountNumber)
    {
    	if(accountNumber == null)
        {
            return "";
        }
    	
    	AccountsChartVO result = getAccount(accountNumber);

        if(result == null)
        {
            return "";
        }
    	
    	String language = ClientContext.getLanguageCode();
    	
    	// An account with no language entries yields "" rather than its plain description;
    	// otherwise the entry matching the client language wins. When no entry matches, the plain
    	// description is returned.
    	HashSet<MultiLanguageAccountsChartVO> set = (HashSet<MultiLanguageAccountsChartVO>) result.getMultiLanuageDescription();
    	if(set.isEmpty())
    	{
    		return "";
    	}
    	
    	// prefer the description in the client's language
		for(Iterator<MultiLanguageAccountsChartVO> it = set.iterator(); it.hasNext();)
		{
			MultiLanguageAccountsChartVO vo = it.next();
			if(vo.getPk().getLanguage().equals(language))
			{
				return vo.getDescription();
			}
		}
		
    	return result.getDescription();
    }

    public static String getTypeForAccount(String accountNumber)
    {
    	if(accountNumber == null)
    	{
            return "";
        }
    	
    	AccountsChartVO result = getAccount(accountNumber);

    	if(result == null)
    	{
            return "";
        }
    	
    	return result.getAccountType();
    }

    public static Collection<AccountsChartVO> getAllChartofAccounts()
    {
    	// Loads all charts in one request, using 0 and Integer.MAX_VALUE as the range, then
    	// indexes them by account number in the map.
    	if(ALL_ACCOUNT_NUMBER == null || ALL_ACCOUNT_NUMBER.isEmpty())
        {
            try
            {
            	ALL_ACCOUNT_NUMBER = AccountingServerActionManager.getInstance().findAllAccountsCharts(true, 0, Integer.MAX_VALUE);
                if(ALL_ACCOUNT_NUMBER != null)
                {
                	Iterator<AccountsChartVO> iter = ALL_ACCOUNT_NUMBER.iterator();
                	while(iter.hasNext())
                	{
                		AccountsChartVO item = iter.next();
                		ALL_ACCOUNT_NUMBER_MAP.put(item.getAccountNumber(), item);
                	}
                }
                else
                {
                	// A null reply becomes an empty list, so the next call retries the server.
                	ALL_ACCOUNT_NUMBER = new ArrayList<AccountsChartVO>();
                }
            }
            catch(ServerActionException e)
            {
                // On failure the error is shown and the previous, still empty, collection is
                // returned.
                ClientUtil.showException(e);
            }
        }
    	
    	return ALL_ACCOUNT_NUMBER;
    }
     
    public static void clearCache()
    {
         // Both collections are cleared in place, so the next lookup reloads from the server.
         ALL_ACCOUNT_NUMBER.clear();
         ALL_ACCOUNT_NUMBER_MAP.clear();
    }

    public JTextField getDescriptionTextField()
    {
        return textDescription;
    }
}
