/*
 * Shows the cost totals for one work order item's parts in a grid. Row 0 holds the average costs
 * and row 1 the standard costs, each for BOM, issued and shortage. Rows 2 and 3 optionally hold a
 * cost-control block: control cost, over-cost, reviewer, review date and an HTML review
 * description with an approve button. The constructor flag decides whether init places components
 * in rows 2 and 3. setVO then fills the fields from a WorkOrderItemPartDetailResult and deletes
 * those two layout rows unless the result is a cost alarm and the block is shown. The approve
 * button's listener reads the result that setVO stored.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemPartDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import twaver.TWaverUtil;

public class WorkOrderItemPartDetailTotalPane extends JPanel
{
    private DisplayTextField               txtShortageAvgCost = new DisplayTextField();
    private DisplayTextField               txtIssuedAvgCost = new DisplayTextField();
    private DisplayTextField               txtBOMAvgCost = new DisplayTextField();

    private DisplayTextField               txtShortageStdCost = new DisplayTextField();
    private DisplayTextField               txtIssuedStdCost = new DisplayTextField();
    private DisplayTextField               txtBOMStdCost = new DisplayTextField();
    

    private DisplayTextField               txtTotalControlCost = new DisplayTextField();
    private DisplayTextField               txtReviewed = new DisplayTextField();
    private DisplayTextField               txtReviewedDate = new DisplayTextField();
    /**
     * The anonymous subclass reports the preferred size of a fresh single-line JTextField. The
     * HTML description pane and its button therefore take one text row in the grid instead of
     * growing with their content.
     */
    private ReviewdDescriptionPane      txtReviewdDesc = new ReviewdDescriptionPane()
    {
        @Override
        public Dimension getPreferredSize()
        {
            return new JTextField().getPreferredSize();
        }
    };
    private DisplayTextField               txtOverCost = new DisplayTextField();
    // -2.0 = preferred size, -1.0 = fill
    private TableLayoutEx                 layout = new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0}, new double[]{-2.0, -2.0, -2.0, -2.0}, 5, 5);
    /**
     * Set once by the constructor. init reads it to decide whether to add the cost-control
     * components, and setVO reads it to decide whether to fill them or drop their rows.
     */
    private boolean showCostControlPane = true;
    private WorkOrderItemPartDetailResult result = null;

    /**
     * The flag is assigned before init runs because init branches on it when building rows 2 and
     * 3.
     */
    public WorkOrderItemPartDetailTotalPane(boolean showCostControlPane)
    {
        this.showCostControlPane = showCostControlPane;
        init();
    }

    /**
     * Keeps the result for the approve button's listener, fills either the cost-control block or
     * removes its rows, then always fills the six cost fields.
     */
    public void setVO(WorkOrderItemPartDetailResult result)
    {
        this.result = result;

        // The block is filled only when both conditions hold. A cost alarm on a pane built without
        // the block takes the else branch, just like a result with no alarm.
        if (result.isCostAlarm() && showCostControlPane)
        {
            // Control cost and over-cost are formatted with two decimal digits, while the six cost
            // fields below use ClientUtil.getNumberString.
            this.txtTotalControlCost.setText(ClientUtil.getNumberStringWithTwoDigits(result.getTotControlCost()));
            this.txtOverCost.setText(ClientUtil.getNumberStringWithTwoDigits(result.getDiffCost()));
            this.txtReviewed.setText(result.getReviewedBy());
            this.txtReviewedDate.setText(ClientUtil.getTimeLocalString(result.getReviewedDate()));
            this.txtReviewdDesc.setText(result.getReviewedDesc());
            this.txtReviewdDesc.setToolTipText(result.getReviewedDesc());
            this.txtReviewdDesc.getButton().setEnabled(true);

            // A separate read-only pane copies the description's content type and text, so it
            // renders the same HTML. It sits in a scroll pane and serves as the hover popup that
            // shows the whole description the one-row field may cut off.
            final JTextPane pane = new JTextPane();
            pane.setEditable(false);
            pane.setContentType(txtReviewdDesc.getTextPane().getContentType());
            pane.setText(txtReviewdDesc.getText());
            final JScrollPane scroll = new JScrollPane(pane);
            // mouseEntered shows the popup at the pointer and keeps the returned menu in m, so
            // mouseExited can hide that same menu.
            txtReviewdDesc.getTextPane().addMouseListener(new MouseAdapter()
            {
                JPopupMenu m = null;

                @Override
                public void mouseEntered(MouseEvent e)
                {
                    m = TWaverUtil.showPopupComponet(scroll,txtReviewdDesc.getTextPane(),e.getPoint());
                }

                @Override
                public void mouseExited(MouseEvent e)
                {
                    m.setVisible(false);
                }
            });
        }
        else
        {
            // Row 3 is deleted before row 2 so the second index still points at the intended row.
            // With rows 0 to 3, deleting 3 leaves 0 to 2, and deleting 2 leaves the two cost rows.
            // Deleting row 2 first would shift the old row 3 down to index 2.
            layout.deleteRow(3);
            layout.deleteRow(2);
        }

        // These cost fields are filled on both branches, so they show values whether or not the
        // cost-control rows remain.
        this.txtBOMAvgCost.setText(ClientUtil.getNumberString(this.result.getBomCost()));
        this.txtShortageAvgCost.setText(ClientUtil.getNumberString(this.result.getShortageCost()));
        this.txtIssuedAvgCost.setText(ClientUtil.getNumberString(this.result.getIssuedCost()));
        
        this.txtBOMStdCost.setText(ClientUtil.getNumberString(this.result.getBomStdCost()));
        this.txtShortageStdCost.setText(ClientUtil.getNumberString(this.result.getShortageStdCost()));
        this.txtIssuedStdCost.setText(ClientUtil.getNumberString(this.result.getIssuedStdCost()));
        
        
    }

    /**
     * The layout has six columns alternating label (preferred width) and field (fill), four
     * preferred-height rows, and 5-pixel gaps. A constraint string "c,r" places a component at
     * column c, row r.
     */
    private void init()
    {
        this.setLayout(layout);

        this.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.BOMAvgCost")), "0,0");
        // Each cost field is wrapped in a PermissionPanel keyed on "VIEW_INVENTORY_COST". The
        // cost-control fields in rows 2 and 3 are added without such a wrapper.
        this.add(new PermissionPanel("VIEW_INVENTORY_COST", this.txtBOMAvgCost), "1,0");
        this.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.IssuedAvgCost")), "2,0");
        this.add(new PermissionPanel("VIEW_INVENTORY_COST", this.txtIssuedAvgCost), "3,0");
        this.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShortageAvgCost")), "4,0");        
        this.add(new PermissionPanel("VIEW_INVENTORY_COST", this.txtShortageAvgCost), "5,0");
        
        
        
        this.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailUI.BOMStdCost")), "0,1");
        this.add(new PermissionPanel("VIEW_INVENTORY_COST", this.txtBOMStdCost), "1,1");
        this.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.IssuedStdCost")), "2,1");
        this.add(new PermissionPanel("VIEW_INVENTORY_COST", this.txtIssuedStdCost), "3,1");
        this.add(new JLabel(WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShortageStdCost")), "4,1");        
        this.add(new PermissionPanel("VIEW_INVENTORY_COST", this.txtShortageStdCost), "5,1");
        
        if (showCostControlPane)
        {
            this.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemCostControlPane.TotalControlCost")), "0,2");
            this.add(this.txtTotalControlCost, "1,2");
            this.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemCostControlPane.OverCost")), "2,2");
            this.add(this.txtOverCost, "3,2");
            this.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemCostControlPane.ReviewedBy")), "4,2");
            this.add(this.txtReviewed, "5,2");
            this.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemCostControlPane.ReviewedDate")), "0,3");
            this.add(this.txtReviewedDate, "1,3");
            this.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemCostControlPane.ReviewedDesc")), "2,3");
            // The constraint "3,3,5,3" spans the description from column 3 to column 5 of row 3,
            // filling the rest of that row.
            this.add(this.txtReviewdDesc, "3,3,5,3");

            this.txtOverCost.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);

            // The listener is attached only when the block is built. It sends the description's
            // current text (HTML markup, since the pane's content type is text/html), the stored
            // result's work order item key, and this pane to the review action.
            this.txtReviewdDesc.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    WorkOrderActionManager.reviewOverCostWOItem(txtReviewdDesc.getText(), result.getWoItemPk(), WorkOrderItemPartDetailTotalPane.this);
                }
            });
        }
    }

    /**
     * Shows a read-only HTML text pane in the center with an approve button on the east. The outer
     * class uses setText, getText, the text pane and the button to fill it, build the popup and
     * hook the review action.
     */
    private class ReviewdDescriptionPane extends JPanel
    {
        private BB2UIButton btnReview = new BB2UIButton(IconStore.APPROVE_ICON);
        private JTextPane txtDescription = new JTextPane();

        public ReviewdDescriptionPane()
        {
            super();
            setLayout(new BorderLayout());

            add(txtDescription);
            add(btnReview, BorderLayout.EAST);

            // The text pane takes the button's background and an underline border, so it reads as
            // a display field beside the button.
            txtDescription.setBackground(btnReview.getBackground());
            txtDescription.setBorder(UnderlineBorder.INSTANCE);
            txtDescription.setEditable(false);
            // With "text/html", setText parses the string as HTML and getText returns HTML markup.
            // The popup copy and the review action both receive that markup.
            txtDescription.setContentType("text/html");
        }

        public void setText(String text)
        {
            txtDescription.setText(text);
        }

        public String getText()
        {
            return txtDescription.getText();
        }

        public void addActionListener(ActionListener listener)
        {
            btnReview.addActionListener(listener);
        }

        public JTextPane getTextPane()
        {
            return txtDescription;
        }

        public BB2UIButton getButton()
        {
            return btnReview;
        }
    }
}
