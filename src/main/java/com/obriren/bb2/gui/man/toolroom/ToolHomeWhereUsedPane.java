/*
 * Lays out labelled tool number and tool type inputs in a panel inside a SearchActionPane. The
 * constructor builds the components through init, and the class's getSearchResultUI always returns
 * null. getHelpKey returns the class name without its package.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.SearchActionPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Search pane with tool number and tool type fields for the tool where used search; it produces no result UI.
 *
 */
public class ToolHomeWhereUsedPane extends SearchActionPane
{
    /**
     * The fields are created when they are declared, so they already exist before init configures
     * and adds them.
     */
    JLabel lbPartNumber = new JLabel();
    /**
     * The two int arguments are passed to TableLayout, which defines their meaning.
     */
    TableLayout mainPaneLayout = new TableLayout(5, 5);
    JTextField txtPartNumber = new JTextField();
    JPanel mainPane = new JPanel();
    BorderLayout layout = new BorderLayout();
    JLabel lbType = new JLabel();
    ToolTypeComboBox txtType = new ToolTypeComboBox();

    public ToolHomeWhereUsedPane()
    {
        try
        {
            // An exception from building the components is shown to the user and not thrown, so
            // construction completes even if init stops part way.
            init();
        }
        catch (Exception e)
        {
            ClientUtil.showException(e);
        }
    }

    private void init()
    {
        this.setBorder(BorderFactory.createEmptyBorder());
        this.setLayout(layout);
       lbPartNumber.setText(ManufacturingUtil.getString("ToolHomeWhereUsedPane.ToolNumber"));
        // A minimum width of 4 lets the field shrink almost completely, while a preferred width of
        // 150 and height of 22 set its normal size.
        txtPartNumber.setMinimumSize(new Dimension(4, 22));
        txtPartNumber.setPreferredSize(new Dimension(150, 22));
        txtPartNumber.setText("");
        mainPane.setLayout(mainPaneLayout);
        // The horizontal gap of 10 pixels applies between this pane's BorderLayout regions; only
        // CENTER is filled here.
        layout.setHgap(10);
        lbType.setText(ManufacturingUtil.getString("ToolHomeWhereUsedPane.ToolType"));
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(lbPartNumber, BorderLayout.WEST);
        mainPane.add(txtPartNumber, BorderLayout.CENTER);
        mainPane.add(lbType, null);
        mainPane.add(txtType, null);
    }

    public ClientUI getSearchResultUI()
    {
        return null;
    }

    public String getHelpKey()
    {
        // The help key is the simple class name, so renaming the class changes the key.
        return ClientUtil.getClassNameWithoutPackage(this);
    }
}
