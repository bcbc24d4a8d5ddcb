/*
 * Swing window for laying out a sheet of part labels. The right-hand form collects part number,
 * description, company, PO and SO numbers, numbering and page geometry. Apply copies these values
 * into a grid of LabelPane components inside a white, scrollable preview panel. The paper-size
 * combo resizes that preview to three pixels per millimetre of the chosen sheet, and the
 * part-number browse button fills the description from the engineering server. A shared instance
 * is built during class initialization and handed out by getInstance.
 */
package com.obriren.bb2.gui.tools;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class LabelPrinter extends ClientUI
{
    /**
     * Sheet dimensions with a display name. Width and height are in millimetres, as the standard
     * sizes below show, and both the combo renderer and updatePageSize read them directly.
     */
    private static class PaperSize
    {
		int width = 0;
		int height = 0;
		String name = "";
		
		PaperSize(int width, int height, String name)
		{
			this.width = width;
			this.height = height;
			this.name = name;
		}
	}

	/**
	 * Portrait sheet sizes in millimetres, for example A4 at 210 by 297, in the order they appear
	 * in the combo box.
	 */
	private static final PaperSize PAPER_A4 = new PaperSize(210, 297, "A4");
    private static final PaperSize PAPER_LETTER = new PaperSize(216, 279, "Letter");
    private static final PaperSize PAPER_LEGAL = new PaperSize(216, 356, "Legal");
    private static final PaperSize PAPER_EXECUTIVE = new PaperSize(184, 267, "Executive");
    private static final PaperSize PAPER_B5 = new PaperSize(182, 257, "B5");
	
	// Created after the paper sizes so that its combo box model gets initialized values
	private static final LabelPrinter instance = new LabelPrinter();
	/**
	 * Returns the instance created during static initialization, after the paper sizes it depends
	 * on.
	 */
	public static final LabelPrinter getInstance()
	{
		return instance;
	}

	/**
	 * Widgets and layouts of the window. The constructor wires them together, and apply and
	 * updatePageSize read the text fields and reshape printPane.
	 */
	BorderLayout layout = new BorderLayout();
    JPanel pane = new JPanel();
    JPanel buttonPane = new JPanel();
    FlowLayout buttonPaneLayout = new FlowLayout();
    BB2UIButton btnCancel = new BB2UIButton();
    BB2UIButton btnPrint = new BB2UIButton();
    BorderLayout paneLayout = new BorderLayout();
    JPanel printPane = new JPanel();
    /**
     * Starts as a 1 by 1 grid with no components. apply compares its rows and columns with the
     * requested counts to decide whether the labels must be rebuilt.
     */
    GridLayout printPaneLayout = new GridLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JPanel jPanel1 = new JPanel();
    TableLayout borderLayout1 = new TableLayout();
    JLabel lbPartNumber = new JLabel();
    JTextField txtPartNumber = new JTextField();
    JLabel jLabel1 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();
    JLabel jLabel2 = new JLabel();
    JTextField txtPONumber = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtSONumber = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtStartIndex = new JTextField();
    JLabel jLabel5 = new JLabel();
    JTextField txtTotalCount = new JTextField();
    JLabel jLabel6 = new JLabel();
    BB2UIButton btnApply = new BB2UIButton();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    BrowserButton btnPartDescription = new BrowserButton();
    JLabel jLabel7 = new JLabel();
    JComboBox cbPaperSize = new JComboBox();
    JLabel jLabel8 = new JLabel();
    JTextField txtHorizontalGap = new JTextField();
    JLabel jLabel9 = new JLabel();
    JTextField txtTopMargin = new JTextField();
    JLabel jLabel10 = new JLabel();
    JTextField txtLeftMargin = new JTextField();
    JLabel jLabel11 = new JLabel();
    JTextField txtVerticalGap = new JTextField();
    JLabel jLabel12 = new JLabel();
    JTextField txtRightMargin = new JTextField();
    JLabel jLabel13 = new JLabel();
    JTextField txtBottomMargin = new JTextField();
    JLabel jLabel14 = new JLabel();
    JTextField txtRowCount = new JTextField();
    JLabel jLabel15 = new JLabel();
    JTextField txtColumnCount = new JTextField();
    JLabel jLabel16 = new JLabel();
    JTextField txtCompany = new JTextField();
	
	/**
	 * Sets default values, wires each button and the combo to its handler, and adds the widgets.
	 * It fills the paper-size model last, so the preview is sized only once A4 is selected.
	 */
	public LabelPrinter()
	{   
    	setTitle("2BizBox Label Manager");
		setLayout(layout);
        buttonPane.setLayout(buttonPaneLayout);
        buttonPaneLayout.setAlignment(FlowLayout.RIGHT);
        buttonPaneLayout.setHgap(10);
        buttonPaneLayout.setVgap(10);
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnCancel_actionPerformed(e);
            }
		});
        btnPrint.setText("Print...");
        btnPrint.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnPrint_actionPerformed(e);
            }
        });
        // Padding of 10 pixels on the top, left and right, with none at the bottom above the
        // button row.
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        pane.setLayout(paneLayout);
		printPane.setBackground(Color.white);
        printPane.setLayout(printPaneLayout);
        // Placeholder 1 by 1 grid. apply later replaces its rows, columns and gaps with the form
        // values.
        printPaneLayout.setColumns(1);
        printPaneLayout.setHgap(10);
        printPaneLayout.setRows(1);
        jPanel1.setLayout(borderLayout1);
        jPanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        paneLayout.setHgap(10);
        lbPartNumber.setText("Part #:");
        txtPartNumber.setPreferredSize(new Dimension(100, 22));
        txtPartNumber.setText("X02-02-413");
        jLabel1.setText("Description:");
        txtDescription.setMinimumSize(new Dimension(200, 18));
        txtDescription.setPreferredSize(new Dimension(200, 90));
        txtDescription.setText("");
        txtDescription.setLineWrap(true);
        txtDescription.setRows(5);
        txtDescription.setWrapStyleWord(true);
        jLabel2.setText("PO #:");
        txtPONumber.setText("PO #:");
        jLabel3.setText("SO #:");
        txtSONumber.setText("SO #:");
        jLabel4.setText("Start Index:");
        jLabel5.setText("Total Count:");
        txtStartIndex.setText("1");
        txtTotalCount.setText("10");
        jLabel6.setText(" ");
        btnApply.setText("Apply");
        btnApply.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                apply();
            }
        });
        jPanel2.setLayout(borderLayout2);
        btnPartDescription.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnPartDescription_actionPerformed(e);
            }
        });
        jLabel7.setText("Paper Size:");
		cbPaperSize.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cbPaperSize_actionPerformed(e);
            }
        });
        jLabel8.setText("Top Margin:");
        jLabel9.setText("Bottom Margin:");
        jLabel10.setText("Vertical Gap:");
        jLabel11.setText("Left Margin:");
        jLabel12.setText("Horizontal Gap:");
        jLabel13.setText("Right Margin:");
        txtTopMargin.setText("0");
        txtBottomMargin.setText("0");
        txtLeftMargin.setText("0");
        txtRightMargin.setText("0");
        txtHorizontalGap.setText("10");
        txtVerticalGap.setText("0");
        // Defaults give a 6 by 2 grid, so 12 labels, with a 10-pixel horizontal gap and no
        // margins.
        jLabel14.setText("Row Count:");
        jLabel15.setText("Column Count:");
        txtRowCount.setText("6");
        txtColumnCount.setText("2");
        jLabel16.setText("Company:");
        txtCompany.setText("EXAMPLE COMPANY");
		add(pane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
        buttonPane.add(btnPrint, null);
        buttonPane.add(btnCancel, null);
		pane.add(jScrollPane1, BorderLayout.CENTER);
        pane.add(jPanel1, BorderLayout.EAST);
        // Each caption is added directly before its field, so the form holds caption and field
        // pairs.
        jPanel1.add(lbPartNumber, null);
        jPanel1.add(jPanel2, null);
        jPanel2.add(txtPartNumber, BorderLayout.CENTER);
        jPanel2.add(btnPartDescription, BorderLayout.EAST);
        jPanel1.add(jLabel1, null);
        jPanel1.add(jScrollPane2, null);
        jPanel1.add(jLabel16, null);
        jPanel1.add(txtCompany, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(txtPONumber, null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(txtSONumber, null);
        jPanel1.add(jLabel4, null);
        jPanel1.add(txtStartIndex, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(txtTotalCount, null);
        jPanel1.add(jLabel7, null);
        jPanel1.add(cbPaperSize, null);
        jPanel1.add(jLabel14, null);
        jPanel1.add(txtRowCount, null);
        jPanel1.add(jLabel15, null);
        jPanel1.add(txtColumnCount, null);
        jPanel1.add(jLabel8, null);
        jPanel1.add(txtTopMargin, null);
        jPanel1.add(jLabel9, null);
        jPanel1.add(txtBottomMargin, null);
        jPanel1.add(jLabel11, null);
        jPanel1.add(txtLeftMargin, null);
        jPanel1.add(jLabel13, null);
        jPanel1.add(txtRightMargin, null);
        jPanel1.add(jLabel12, null);
        jPanel1.add(txtHorizontalGap, null);
        jPanel1.add(jLabel10, null);
        jPanel1.add(txtVerticalGap, null);
        jPanel1.add(jLabel6, null);
        jPanel1.add(btnApply, null);
        // The description area and the preview panel sit inside scroll pane viewports, so long
        // text and large sheets can scroll.
        jScrollPane2.getViewport().add(txtDescription, null);
        jScrollPane1.getViewport().add(printPane, null);
        
        btnApply.setIcon(IconStore.OK_ICON);
        btnPrint.setIcon(IconStore.PRINT_ICON);
        btnCancel.setIcon(IconStore.CANCEL_ICON);
		
		// Shows each sheet as name plus size, for example "A4 - (210*297)". Values that are not a
		// PaperSize keep the default text.
		cbPaperSize.setRenderer(new DefaultListCellRenderer()
        {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
			{
				JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

				if (value instanceof PaperSize)
				{
					PaperSize paper = (PaperSize)value;
					String text = paper.name;
					text += " - (" + paper.width + "*" + paper.height + ")";
					
					label.setText(text);
				}

				return label;
			}
		});
		// Adding the first element to an empty DefaultComboBoxModel selects it, so A4 is already
		// selected when updatePageSize runs below.
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		model.addElement(PAPER_A4);
        model.addElement(PAPER_LETTER);
        model.addElement(PAPER_LEGAL);
        model.addElement(PAPER_EXECUTIVE);
        model.addElement(PAPER_B5);
        cbPaperSize.setModel(model);
		
		// Sizes the preview for the initial selection, since no combo event has fired yet.
		updatePageSize();
	}
	
	/**
	 * Multiplies the selected sheet by 3 to get the preview's preferred pixel size, so A4 gives
	 * 630 by 891. With no PaperSize selected the size becomes 0 by 0. revalidate lets the scroll
	 * pane pick up the new size.
	 */
	private void updatePageSize()
	{
		int width = 0;
		int height = 0;
		Object selected = cbPaperSize.getSelectedItem();
		if (selected instanceof PaperSize)
		{
			width = ((PaperSize)selected).width*3;
			height = ((PaperSize)selected).height*3;
		}
		
		printPane.setPreferredSize(new Dimension(width, height));
		printPane.revalidate();
	}
	
	void btnCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	void btnPrint_actionPerformed(ActionEvent e)
	{
	}
	
	/**
	 * Every number is parsed with Integer.valueOf, so an empty or non-numeric field throws
	 * NumberFormatException out of the listener. How much of the apply has already happened
	 * depends on which field fails.
	 */
	void apply()
	{
		int index = Integer.valueOf(txtStartIndex.getText());
		int total = Integer.valueOf(txtTotalCount.getText());
		
		int rowCount = Integer.valueOf(txtRowCount.getText());
		int columnCount = Integer.valueOf(txtColumnCount.getText());
		
		// The grid is rebuilt only when the row or column count differs from the current layout.
		// Rebuilding discards the existing LabelPane components along with their checked state,
		// while an unchanged grid keeps them.
		if(rowCount != printPaneLayout.getRows() || columnCount != printPaneLayout.getColumns())
		{
			printPane.removeAll();
			for(int i=0; i<rowCount; i++)
			{
				for(int j=0; j<columnCount; j++)
				{
					LabelPane label = new LabelPane(this);
					printPane.add(label, null);
				}
			}
		}
		
		// Every label receives the same form text, and numbering follows component order, which is
		// the grid's row-by-row order.
		for(int i=0; i<printPane.getComponentCount(); i++)
		{
			LabelPane label = (LabelPane)printPane.getComponent(i);
			label.txtPartNumber.setText(txtPartNumber.getText());
			label.txtDescription.setText(txtDescription.getText());
			label.txtCompany.setText(txtCompany.getText());
			label.txtPONumber.setText(txtPONumber.getText());
			label.txtSONumber.setText(txtSONumber.getText());
			
			// Unchecked labels get consecutive numbers from the start index until the total is
			// passed. Any checked label, and every label after the numbers run out, shows x and is
			// marked checked, so it stays x on later applies. For example, start 1 and total 10
			// over 12 unchecked labels gives 1 to 10, then x and x.
			if(!label.checked && index<=total)
			{
				label.txtIndex.setText(index + "");
				index++;
			}
			else
			{
				label.txtIndex.setText("x");
				label.checked = true;
				label.repaint();
			}
			
			label.txtTotal.setText(total + "");
		}
		
		// createEmptyBorder takes top, left, bottom and right in that order, so the margin fields
		// are read in that order.
		printPane.setBorder(BorderFactory.createEmptyBorder(Integer.valueOf(txtTopMargin.getText()).intValue(), Integer.valueOf(txtLeftMargin.getText()).intValue(), Integer.valueOf(txtBottomMargin.getText()).intValue(), Integer.valueOf(txtRightMargin.getText()).intValue()));

		int vGap = Integer.valueOf(txtVerticalGap.getText());
		int hGap = Integer.valueOf(txtHorizontalGap.getText());
		printPaneLayout.setHgap(hGap);
		printPaneLayout.setVgap(vGap);
		// Rows and columns are stored only here, after the rebuild check above has compared
		// against the old values. Setting them earlier would hide a size change from that check.
		printPaneLayout.setRows(rowCount);
		printPaneLayout.setColumns(columnCount);

		printPane.revalidate();
		printPane.repaint();
	}

	/**
	 * Looks up the trimmed part number with type "p/a" and copies the returned description. On a
	 * server error the stack trace is printed, the error is shown to the user, and the description
	 * field is left unchanged.
	 */
	void btnPartDescription_actionPerformed(ActionEvent e)
	{
		try
		{
			String pn = txtPartNumber.getText().trim();
			String type = "p/a";
			PartBasicInfo part = EngServerActionManager.getInstance().getPartBasicInfo(new PartPK(pn, type));
			txtDescription.setText(part.getDescription());
		}
		catch (ServerActionException ex)
		{
			ex.printStackTrace();
			CommonUI.showException(this, ex);
		}
	}

	/**
	 * Any selection change resizes the preview to the newly chosen sheet.
	 */
	void cbPaperSize_actionPerformed(ActionEvent e)
	{
		updatePageSize();
	}
}
