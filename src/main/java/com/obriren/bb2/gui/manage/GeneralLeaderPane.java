package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.ClosingStatementItemResult;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import twaver.TDataBox;

/**
 * Panel for the general-ledger trial balance. It shows a heading label with the month above a tree
 * table of ledger accounts, followed by a total row. setVO first sets the heading, then fills the
 * tree from the result's generalLedgerBalance list and adds a debit/credit total taken from its
 * totals map.
 */
public class GeneralLeaderPane extends JPanel
{
    private ClosingStatementItemResultNodeHyperTTreeTable tree;

    final JLabel label = new JLabel();

    public GeneralLeaderPane()
    {
        setBorder(new EmptyBorder(10, 0, 0, 0));

        setLayout(new VerticalLayout());

        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder(0, 0, 10, 0));
        panel.setLayout(new BorderLayout());
        add(panel);
        panel.add(label);
        
        JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout());
        

        add(panel1);
		// Hides these columns, so the debit and credit columns stay visible, unlike the table's
		// default set.
		String [] columnName={"addOrSubtract","balance","monthToDate","yearToDate"};
		final TDataBox box=new TDataBox(ManagementUtil.getString("GeneralLeaderPane.GENERALLEDGERTRIALBALANCE"));
		tree = new ClosingStatementItemResultNodeHyperTTreeTable(box,
				columnName);
		// Overrides the width of 300 set by the table constructor.
		tree.getColumnByIndex(0).setPreferredWidth(200);

		panel1.add(tree, BorderLayout.CENTER);
		// The header is placed by hand because the table is not inside a scroll pane that would
		// show it.
		panel1.add(tree.getTableHeader(), BorderLayout.NORTH);


    }
    
	public ClosingStatementItemResultNodeHyperTTreeTable getTree() {
		return tree;
	}

    
    public void setVO(ClosingStatementResult result)
    {
        setTotalMessage(result);

        setTree(result);

    }

    /**
     * The total row follows the account rows because addSingleElement runs after setVO has built
     * the tree.
     */
    private void setTree(ClosingStatementResult result){
    	ClosingStatementItemResult ele=new ClosingStatementItemResult();
    	tree.setVO(result,"generalLedgerBalance");
    	TreeMap map = result.getTotalGeneralLedgerBalance();
		// Key "1" holds the total debit and key "2" the total credit. A missing key gives zero,
		// and any other value is parsed from its toString text, so a value that is not a number
		// would throw.
		ele.setDebit(map.get("1")==null?BigDecimal.ZERO:new BigDecimal(map.get("1").toString()));
		ele.setCredit(map.get("2")==null?BigDecimal.ZERO:new BigDecimal(map.get("2").toString()));
    	tree.addSingleElement(ele,ManagementUtil.getString("GeneralLeaderPane.GENERALLEDGERTRIALBALANCE"));
    }
    
    private void setTotalMessage(ClosingStatementResult result)
    {
        label.setText(new StringBuilder().append(ManagementUtil.getString("GeneralLeaderPane.GENERALLEDGERTRIALBALANCE")).append(" ").append(ClientUtil.getYearMonthString(result.getMonthYear())).toString());
    }
}
