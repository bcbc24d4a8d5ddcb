/*
 * Combo box listing all GL category ids from the server, with an optional leading "ALL" entry
 * shown under a translated label. Once it has a transaction date and a sequence text field, each
 * selection fetches the highest sequence number for that category and date and puts it in the
 * field.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JTextField;

import twaver.swing.TComboBox;

public class GLCategoryComboBox extends TComboBox
{
	JTextField txtSequence = null;
	Date transactionDate = null;
	/**
	 * Static, so all instances share it. Each constructor overwrites it just before the static
	 * getGLCategory reads it to size the list.
	 */
	static boolean isAll = true;
	
	public GLCategoryComboBox()
	{
		this(true);
	}
	
	public GLCategoryComboBox(boolean isAll)
	{
		this(isAll, true);
			
	}
	public GLCategoryComboBox(boolean isAll, boolean needDefaultListener)
	{
		this.isAll = isAll;
		String[] items = getGLCategory();
		// A null list, which comes from a server error, gives an empty model.
		setModel(items == null ? new DefaultComboBoxModel() : new DefaultComboBoxModel(items));
		if(needDefaultListener)
		{
			// The default listener refreshes the sequence field on each selection and shows any
			// failure instead of throwing it.
			addActionListener(new ActionListener()
			{
				
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						setSequence();
					}
					catch (Exception e1)
					{
						ClientUtil.showException(e1);
					}
				}
				
			});
		}
		translate();
	}
	
	public void translate()
	{
		setRenderer(new DefaultListCellRenderer()
		{
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
			{

				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// Only the displayed text changes; the item value stays "ALL".
				if(value != null && ((String)value).equalsIgnoreCase("ALL"))
					this.setText(AccountingUtil.getString("GLCategoryComboBox.ALL"));
				return this;
			}
		});
	}
	/**
	 * Sizes the array to fit the optional "ALL" entry. For example, 3 categories with isAll set
	 * give length 4: ALL, then the three ids in server order. Returns null if the server call
	 * fails.
	 */
	public static String [] getGLCategory()
	{
		String [] glCategoryIDs = (String[])null;
		try
		{
			Collection<GeneralLedgerCategoryVO> glCategoryVOs = AccountingServerActionManager.getInstance().findAllGLCategories(0,Integer.MAX_VALUE);
			Iterator<GeneralLedgerCategoryVO> it = glCategoryVOs.iterator();
			if(isAll)
			{
				glCategoryIDs = new String[glCategoryVOs.size() + 1];
			}
			else
			{
				glCategoryIDs = new String[glCategoryVOs.size()];
			}
			int i = 0;
			if(isAll)
			{
				glCategoryIDs[0] = "ALL";
				i = 1;
			}
			while (it.hasNext())
			{
				GeneralLedgerCategoryVO vo = (GeneralLedgerCategoryVO)it.next();
				glCategoryIDs[i] = vo.getId();
				i++;
			}
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
		return glCategoryIDs;
	}
	public void setSequence() throws Exception
	{
		// Does nothing until both setGLSeqTextField and setTransactionDate have been given
		// non-null values.
		if (transactionDate != null && txtSequence != null)
		{
			String categoryId = getSelectedItem() + "";
			Integer sequence = AccountingServerActionManager.getInstance().getMaxSeqByCategoryId(categoryId, transactionDate);
			txtSequence.setText(ClientUtil.getNumberStringWithoutEndZero(sequence));
		}
	}
	public void setGLSeqTextField(JTextField txtSequence)
	{
		this.txtSequence = txtSequence;
	}

	public void setTransactionDate(Date transactionDate)
	{
		this.transactionDate = transactionDate;
	}
}
