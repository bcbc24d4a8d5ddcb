/*
 * Shows the credit and debit lines of a general-ledger voucher as rows of one table, and turns
 * those rows back into credit and debit value objects. The chinaAccount flag is fixed at
 * construction and switches setData, setCurrenyVisible and prepareRenderer between this class's
 * own layout and the base class behaviour. setData builds one BB2Node per credit or debit, storing
 * the value object as its user object and copying amounts into client properties.
 * getAllCreditObject and getAllDebitObject later read the same client property keys back, so the
 * keys used in the constructor, in setData and in the getters must stay in step.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AccountDebitVO;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2BigDecimalEditor;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.editor.ExchangeRateEditor;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;
import com.obriren.bb2.gui.swing.renderer.CompanyUnitRenderer;
import com.obriren.bb2.gui.swing.renderer.CurrencyRenderer;
import com.obriren.bb2.gui.swing.renderer.ExchangeRateRenderer;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

public class CreditDebitTable extends BaseCreditDebitTable
{
    /**
     * Fixed for the object's lifetime; it stays false when the table is built from a configuration
     * file.
     */
    private boolean chinaAccount = false;    
    
	/**
	 * Leaves chinaAccount false, so the columns come from the configuration file and setData,
	 * setCurrenyVisible and prepareRenderer take their non-China branches.
	 */
	public CreditDebitTable(String configFile)
	{
		super(configFile);
	}

	public CreditDebitTable(boolean chinaAccount)
	{
		this.chinaAccount = chinaAccount;
        // Columns are declared in list order, each name being the client property key a row's
        // value is stored under and each label coming from the resource bundle; the third argument
        // is false only for the primary key and the account description.
        ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
        // Primary Key   		
        attribute.add(HyperElementTable.createClientProperty("bb2.pk", 
                AccountingUtil.getString("AccountsCreditDebitListResult.Summary"), false));
        attribute.add(HyperElementTable.createClientProperty("bb2.description", 
                AccountingUtil.getString("AccountsCreditDebitListResult.Summary"), true));
        attribute.add(HyperElementTable.createClientProperty("bb2.companyUnitId", 
                AccountingUtil.getString("AccountCredit.CompanyUnitID"), true, new CompanyUnitRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.accountNumber", 
                AccountingUtil.getString("AccountCredit.Account"), true, new ChartOfAccountRenderer()));
        attribute.add(HyperElementTable.createClientProperty("accountDescription", 
        		AccountingUtil.getString("AccountsCreditDebitListResult.Description"), false));
        attribute.add(HyperElementTable.createClientProperty("bb2.currency",
                AccountingUtil.getString("AccountCredit.Currency"), true,new CurrencyRenderer()));         
        attribute.add(HyperElementTable.createClientProperty("bb2.exchange",
                AccountingUtil.getString("AccountCredit.ExchangeRate"), true,null, 
                ExchangeRateRenderer.class.getName(), ExchangeRateEditor.class.getName()));
        // The four amount columns use BB2BigDecimalEditor, configured through the suffix appended
        // to its class name, and are keyed without the bb2. prefix to match the keys setData
        // writes and the getters read.
        attribute.add(HyperElementTable.createClientProperty("originalDebit", 
        		AccountingUtil.getString("AccountDebit.OriginalDebit"), true, null, "", 
        		BB2BigDecimalEditor.class.getName() + "@true|2"));
        attribute.add(HyperElementTable.createClientProperty("debit",
                AccountingUtil.getString("AccountDebit.AccountDebit"), true,null, "",
                BB2BigDecimalEditor.class.getName() + "@true|2"));
        attribute.add(HyperElementTable.createClientProperty("originalCredit", 
        		AccountingUtil.getString("AccountCredit.OriginalCredit"), true, null, "", 
        		BB2BigDecimalEditor.class.getName() + "@true|2"));
        attribute.add(HyperElementTable.createClientProperty("credit",
                AccountingUtil.getString("AccountCredit.AccountCredit"), true,null, "",
                BB2BigDecimalEditor.class.getName() + "@true|2"));
        // The attributes are registered for BB2Node, the element type of every row that setData
        // adds.
        registerElementClassAttributes(BB2Node.class, attribute);
        initExtendColumn();
	}
	
	@Override
    protected void setData(Object data)
    {
		if (chinaAccount)
		{
	        // Rows are added between startBatch and endBatch, so the data box takes them as one
	        // batch rather than one row at a time.
	        getDataBox().startBatch();
			GeneralLedgerVO vo = (GeneralLedgerVO)data;
	        // When no credit shares an item number with a debit, both sets are merged into a
	        // TreeMap keyed by item number, so rows appear in ascending item order with credits
	        // and debits interleaved: credits with items 1 and 3 and a debit with item 2 give rows
	        // 1 credit, 2 debit, 3 credit. Two entries of the same kind with one item number keep
	        // only the one put last.
	        if(isComparable( vo)){
	        	 TreeMap<Integer, Object> map = new TreeMap<Integer, Object>();
	        	 if(vo.getAccountCredit( ) != null){
	                 // The credit set is cast to HashSet, so the voucher must hold a HashSet or a
	                 // subclass of it here.
	                 HashSet set = (HashSet)vo.getAccountCredit( );
	                 Iterator iter = set.iterator( );
	                 AccountCreditVO creditVo = null;
	                 while(iter.hasNext( )){
	                	 creditVo = (AccountCreditVO)iter.next( );	                	 
	                	 map.put(creditVo.getPk( ).getItemNumber( ), creditVo);
	                 }	                 
	             }
	             if(vo.getAccountDebit( ) != null){
	            	 HashSet set = (HashSet)vo.getAccountDebit( );
	            	 Iterator iter = set.iterator( );
	            	 AccountDebitVO debitVO = null;
	            	 while(iter.hasNext( )){
	            		 debitVO = (AccountDebitVO)iter.next( );
	            		 map.put(debitVO.getPk( ).getItemNumber( ), debitVO);
	                 }	                			 
	             }
	             if(map != null){
	            	 Set keys =  map.keySet( );
	            		 Iterator iter = keys.iterator( );
	            		 while(iter.hasNext( )){
	            			 Integer key = (Integer)iter.next( );
	            			 Object obj = map.get(key);            			 
	            			 // The instanceof checks choose which amount pair to copy, and
	            			 // accountDescription is looked up from the account number at load
	            			 // time rather than read from the value object.
	            			 if(obj instanceof AccountCreditVO){
	            				 AccountCreditVO creditVo = (AccountCreditVO)obj;            				 
	 	                    	BB2Node element = new BB2Node( );
	 	                    	element.setUserObject( creditVo );
	 	                    	element.putClientProperty( "accountDescription", AccountPickPane.getDescriptionForAccount( creditVo.getAccountNumber() ) );
	 	                    	element.putClientProperty( "originalCredit", creditVo.getOriginalCredit() );
	 	                    	element.putClientProperty( "credit", creditVo.getCredit() );
	 	                        // beforeRowAdded receives each node after its client properties
	 	                        // are set and before it enters the data box.
	 	                        beforeRowAdded(element);           
	 	                    	getDataBox().addElement(element);
	            			 }
	            			 if(obj instanceof AccountDebitVO){
	            				 AccountDebitVO debitVO = (AccountDebitVO)obj;
	            				 BB2Node element = new BB2Node( );
		                            element.setUserObject( debitVO );
		                            element.putClientProperty( "accountDescription", AccountPickPane.getDescriptionForAccount( debitVO.getAccountNumber() ) );
		                            element.putClientProperty( "originalDebit", debitVO.getOriginalDebit() );
		                            element.putClientProperty( "debit", debitVO.getDebit() );
		                            beforeRowAdded(element);
		                            getDataBox().addElement(element);
	            			 }
	            		 }
	            	 }
	        }else{
	        	 // With colliding item numbers a merge by item number would overwrite entries, so
	        	 // all credits are added first and then all debits, each in the iteration order of
	        	 // its HashSet.
	        	 if(vo.getAccountCredit( ) != null){
	                 HashSet set = (HashSet)vo.getAccountCredit( );
	                 Iterator iter = set.iterator( );
	                 AccountCreditVO creditVo = null;
	                 while(iter.hasNext( )){
	                	 BB2Node element = new BB2Node( );
	                     creditVo = (AccountCreditVO)iter.next( );
	                     element.setUserObject( creditVo );
	                     element.putClientProperty( "accountDescription", AccountPickPane.getDescriptionForAccount( creditVo.getAccountNumber() ) );
	                     element.putClientProperty( "originalCredit", creditVo.getOriginalCredit() );
	                     element.putClientProperty( "credit", creditVo.getCredit() );	          
	                     beforeRowAdded(element);           
	                     getDataBox().addElement(element);
	                 }
	             }
	             if(vo.getAccountDebit( ) != null){
	            	 HashSet set = (HashSet)vo.getAccountDebit( );
	            		 Iterator iter = set.iterator( );
	            		 AccountDebitVO debitVO = null;
	            		 while(iter.hasNext( )){
	            			BB2Node element = new BB2Node( );
	                        debitVO = (AccountDebitVO)iter.next( );
	                        element.setUserObject( debitVO );
	                        element.putClientProperty( "accountDescription", AccountPickPane.getDescriptionForAccount( debitVO.getAccountNumber() ) );
	                        element.putClientProperty( "originalDebit", debitVO.getOriginalDebit() );
	                        element.putClientProperty( "debit", debitVO.getDebit() );
	                        beforeRowAdded(element);
	                        getDataBox().addElement(element);
	            		 }	                			 
	            	 }
	        }
	        getDataBox().endBatch();
		}
		else
		{
			// Non-China tables load their rows through the base class.
			super.setData(data);
		}
    }		
	
    /**
     * Format shows or hides the currency, exchange and original-amount columns, and makes the
     * converted debit or credit column read-only while those columns are shown. In China mode both
     * sides change at once. Otherwise the credit flag picks either the credit side or the debit
     * side, and the bb2.-prefixed column names are used instead of the China layout's names.
     */
    public void setCurrenyVisible(boolean credit,boolean Format)
    {
        getTableModel().getColumnByName("bb2.currency").setVisible(Format);
        getTableModel().getColumnByName("bb2.exchange").setVisible(Format);
        if (chinaAccount)
        {
	        getTableModel().getColumnByName("originalCredit").setVisible(Format);
	        getTableModel().getColumnByName("credit").setEditable(!Format);
	        getTableModel().getColumnByName("originalDebit").setVisible(Format);
	        getTableModel().getColumnByName("debit").setEditable(!Format);
        }
        else
        {
	        if(credit)
	        {
	            getTableModel().getColumnByName("bb2.originalCredit").setVisible(Format);
	            getTableModel().getColumnByName("bb2.credit").setEditable(!Format);
	        }
	        else
	        {
	            getTableModel().getColumnByName("bb2.originalDebit").setVisible(Format);
	            getTableModel().getColumnByName("bb2.debit").setEditable(!Format);
	        }
        }
    }
    
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col)
    {
        Component component=super.prepareRenderer(renderer, row, col);
        // Only non-China tables highlight column 8. The row's user object is read as an
        // AccountCreditVO, and when its alarm value is set the cell turns red and shows the alarm
        // cause as its tooltip.
        if(!chinaAccount)
        {
	        if(col==8)
	        {
	            AccountCreditVO result=(AccountCreditVO)this.getElementByRowIndex(row).getUserObject();
	            if(result.getAlarmValue()==false)
	            {
	                // The renderer component is reset to white before the base renderer runs
	                // again, so a red background from an earlier alarm cell is not carried into
	                // this one.
	                component.setBackground(Color.white);
	                return super.prepareRenderer(renderer, row, col);
	            }
	            component.setBackground(Color.red);
	            ((JComponent)component).setToolTipText(result.getCause());
	        }
        }
        return component;
    }
    

    /**
     * Builds one new AccountCreditVO for each row whose credit client property is non-null; rows
     * loaded from debits in China mode have no credit and are skipped. The result is a
     * LinkedHashSet typed as HashSet, so it keeps row order.
     */
    public HashSet getAllCreditObject()
    {
			LinkedHashSet<Object> result=new LinkedHashSet<Object>();
	        Iterator it=this.getDataBox().iterator();
	        while(it.hasNext())
	        {
	            AccountCreditVO creditVo=new AccountCreditVO();
	            BB2Node element=(BB2Node)it.next();
	            BigDecimal credit=(BigDecimal)element.getClientProperty("credit");
	            if(credit==null)
	            {
	                continue;
	            }
	            creditVo.setCredit((BigDecimal)element.getClientProperty("credit"));
	            creditVo.setPk((AccountCreditDebitPK)element.getClientProperty("bb2.pk"));
	            creditVo.setDescription((String)element.getClientProperty("bb2.description"));
	            creditVo.setAccountNumber((String)element.getClientProperty("bb2.accountNumber"));
	            creditVo.setCompanyUnitId((String)element.getClientProperty("bb2.companyUnitId"));
	            creditVo.setCurrency((String)element.getClientProperty("bb2.currency"));
	            creditVo.setExchange((BigDecimal)element.getClientProperty("bb2.exchange"));
	            creditVo.setOriginalCredit((BigDecimal)element.getClientProperty("originalCredit"));
	            result.add(creditVo);
	        }
	        return result;
    }
    
    /**
     * Mirrors getAllCreditObject for the debit side: rows without a debit client property are
     * skipped, and the rest become new AccountDebitVOs in row order.
     */
    public HashSet getAllDebitObject()
    {
    		LinkedHashSet<Object> result=new LinkedHashSet<Object>();
            Iterator it=this.getDataBox().iterator();
            while(it.hasNext())
            {
                AccountDebitVO debitVo=new AccountDebitVO();
                BB2Node element=(BB2Node)it.next();
                BigDecimal debit=(BigDecimal)element.getClientProperty("debit");
                if(debit==null)
                {
                    continue;
                }
                debitVo.setDebit((BigDecimal)element.getClientProperty("debit"));
                debitVo.setPk((AccountCreditDebitPK)element.getClientProperty("bb2.pk"));
                debitVo.setDescription((String)element.getClientProperty("bb2.description"));
                debitVo.setAccountNumber((String)element.getClientProperty("bb2.accountNumber"));
                debitVo.setCompanyUnitId((String)element.getClientProperty("bb2.companyUnitId"));
                debitVo.setCurrency((String)element.getClientProperty("bb2.currency"));
                debitVo.setExchange((BigDecimal)element.getClientProperty("bb2.exchange"));
                debitVo.setOriginalDebit((BigDecimal)element.getClientProperty("originalDebit"));
                result.add(debitVo);
            }
            return result;
    }
    
	@Override
	public boolean isCellEditable(int row, int column) {
		// Locks amount columns by position, and which indexes are read-only depends on the row's
		// user object type and on whether the table has exactly six columns. For example, a debit
		// row in a six-column table refuses column 5, and a credit row in a wider table refuses
		// columns 6 and 7. Other columns, and rows of any other type, defer to the base class.
		BB2Node element = (BB2Node)getElementByRowIndex(row);
		Integer counts = this.getColumnCount( );
		Object obj = element.getUserObject();
		if(obj instanceof AccountDebitVO){
			if(counts.intValue( ) == 6){
				if(column == 5){
					return false;
				}
			}else{
				if(column == 8 || column ==9){
					return false;
				}
			}			
		}else if(obj instanceof AccountCreditVO){
			if(counts.intValue( ) == 6){
				if(column == 4){
					return false;
				}
			}else{
				if(column == 6 || column == 7){
					return false;
				}
			}
		}
		return super.isCellEditable(row, column);
	}

	// True when no credit shares an item number with any debit
	private boolean isComparable(GeneralLedgerVO vo){
    	Set credits = vo.getAccountCredit( ); 
    	Set debits =  vo.getAccountDebit( ); 
    	// A missing credit or debit set cannot collide, so the sorted merged layout is allowed.
    	if(credits == null || debits == null){
    		return true;
    	}
    	AccountCreditVO credit = null;
    	Iterator creditIter = credits.iterator( );
    	while(creditIter.hasNext( )){
    		credit = (AccountCreditVO)creditIter.next( );
    		AccountDebitVO debit = null;
    		Iterator debitIter = debits.iterator( );
    		while(debitIter.hasNext( )){
    			debit = (AccountDebitVO)debitIter.next( );
    			// Item numbers are compared with equals, so equal Integer values match even when
    			// they are different objects. The first match ends the nested scan, which
    			// otherwise checks every credit against every debit.
    			if(debit.getPk( ).getItemNumber( ).equals(credit.getPk( ).getItemNumber( ))){
    				return false;
    			}
    	    }	    		
    	}
    	return true;
    }
}
