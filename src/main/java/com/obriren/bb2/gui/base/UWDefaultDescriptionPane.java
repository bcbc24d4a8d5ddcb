/*
 * Base UpdateStep panel that stacks three labelled, scrollable text areas for comments, private
 * notes and BP in one column. Subclasses decide only whether the step may be left. The protected
 * areas let subclasses load and read the text. Every other UpdateStep method has a permissive
 * default: finishing and cancelling are allowed, and title, description and help are empty.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public abstract  class UWDefaultDescriptionPane extends JPanel implements UpdateStep
{
    protected JTextArea txtComments = new JTextArea();
    protected JTextArea txtPrivateNotes = new JTextArea();
    protected JTextArea txtBP = new JTextArea();
    /**
     * One column and six rows, one for each label and text area, with gaps of 5 between cells.
     */
    TableLayoutEx layout = new TableLayoutEx(new double[]{-1},
            new double[]{-2,-2,-2,-2,-2,-2},
            5,5);
    public UWDefaultDescriptionPane()
    {
        init();
    }
    private void init()
    {
        setLayout(layout);
        // Constraints are "column,row": each label sits on an even row and its text area on the
        // odd row below it.
        add(new JLabel(WareHouseUtil.getString("UWShipperDescriptionPane.Comments")),     "0,0");
        add(new JScrollPane(txtComments),                                                 "0,1");
        add(new JLabel(WareHouseUtil.getString("UWShipperDescriptionPane.PrivateNotes")), "0,2");
        add(new JScrollPane(txtPrivateNotes),                                             "0,3");
        add(new JLabel(WareHouseUtil.getString("UWShipperDescriptionPane.BP")),           "0,4");
        add(new JScrollPane(txtBP),                                                       "0,5");
    }
    @Override
    public void afterActive()
    {
    }
    @Override
    public boolean beforeFinish()
    {
        return true;
    }
    /**
     * The only abstract member; every concrete subclass must say whether the user may leave this
     * step.
     */
    @Override
    abstract public boolean beforeLeave();
    @Override
    public String getDescription()
    {
        return "";
    }
    @Override
    public String getTitle()
    {
        return "";
    }
    @Override
    public void doHelp()
    {
    }
    @Override
    public boolean isCancelable()
    {
        return true;
    }
    @Override
    public boolean isFinishable()
    {
        return true;
    }
}
