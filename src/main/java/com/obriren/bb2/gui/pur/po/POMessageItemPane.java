/*
 * Tabbed pane that shows one PO message item's terms in a table layout, with a read-only history
 * of earlier comments and an optional box for new comments. The constructor calls init to build
 * the grid, then setEditable to add or drop the new-comment row, then setVO to fill the fields. A
 * resize listener sizes the comment scroll panes once. getNewComments combines the stored
 * comments, the typed text and the item's current terms into the updated comment history.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PoMessageItemVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartRevDwgPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class POMessageItemPane extends JTabbedPane {

	private TableLayoutEx tableLayout = new TableLayoutEx();
	private JPanel mainPane = new JPanel();
    private PartRevDwgPane partRevDwgPane = new PartRevDwgPane();
	private JTextField txtDescription = new DisplayTextField();
	private JTextField txtQtyOrdered = new DisplayTextField();
	private JTextField txtCostPerUnit = new DisplayTextField();
	private JTextField txtDisc = new DisplayTextField();
	private JTextField txtDatereq = new DisplayTextField();
	private JTextField txtTaxRate = new DisplayTextField();
	private JTextField txtShipVia = new DisplayTextField();
	private JTextArea txtNewComments = new JTextArea();
	private JTextAreaLabel txtOldComments = new JTextAreaLabel();

	private JScrollPane oldCommentScroll = new JScrollPane(txtOldComments);
	private JScrollPane newCommentScroll = new JScrollPane(txtNewComments);
	private JPanel oldCommentsPane = new JPanel(new BorderLayout());
	private JPanel newCommentsPane = new JPanel(new BorderLayout());
	private JLabel lbOldComments = new JLabel(PurchasingUtil.getString("POMessageItemPane.Comments"));

	/**
	 * getNewComments reads this without a null check, so a pane built without an item needs setVO
	 * with a real item before that call.
	 */
	private PoMessageItemVO vo = null;
	/**
	 * Set on the first resize where the scroll pane's size differs from the text area's, so the
	 * one-time sizing in the resize listener does not run again.
	 */
	private boolean done = false;

	/**
	 * The flag goes straight to setVisible: true shows the old-comment label and scroll pane, and
	 * false hides them.
	 */
	public void setHideOldComment(boolean hide) {
		lbOldComments.setVisible(hide);
		oldCommentScroll.setVisible(hide);
	}

	/**
	 * The constraint puts the new-comment panel in grid row 3, spanning columns 0 to 13 and
	 * filling both ways; with false the panel is removed and that row stays empty.
	 */
	public void setEditable(boolean isEditable) {
		if (isEditable)
			mainPane.add(newCommentsPane, "0,3,13,3,f,f");
		else
			mainPane.remove(newCommentsPane);
		WindowUtil.setBackground(this);
	}

	public void setVO(PoMessageItemVO vo) {
		this.vo = vo;
		if (vo == null)
			return;

		// Tab 0 is mainPane, added in init, so it is titled with the item number; this depends on
		// init having run first.
		setTitleAt(0, vo.getPk().getItemNumber());
		PartPK partPK = new PartPK(vo.getPoItem().getPartNumber(), vo.getPoItem()
				.getPartType());
        String rev = vo.getPoItem().getRevision();
        String dwg = vo.getPoItem().getDwg();
        partRevDwgPane.setData(new BB2Part(partPK, "INVENTORY"), rev, dwg);
        
		
		txtDescription.setText(vo.getPoItem().getDescription());
		txtQtyOrdered.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getPoItem()
				.getQuantityOrdered()));
		txtCostPerUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo
				.getCostPerUnit())
				+ "/" + vo.getPoItem().getUnit());
		txtDisc.setText(ClientUtil.getNumberString(vo.getDiscount()));
		// The result reads as the required date, then " + ", the delay, and the localized days
		// word, so a delay of 3 shows the required date plus 3 days.
		txtDatereq.setText(ClientUtil.getDateLocalString(vo.getPoItem().getDateRequired())
				+ " + " + ClientUtil.getNumberString(Integer.valueOf(vo.getDelay())) + " " + PurchasingUtil.getString("POMessageItemPane.Days"));

		// Stored comments may be null; they are treated as empty so that trim works.
		String comments = vo.getComments();
		if (comments == null)
			comments = "";
		txtOldComments.setText(comments.trim());

		txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
		txtShipVia.setText(vo.getShipVia());

		WindowUtil.setBackground(this);
	}

	public POMessageItemPane(PoMessageItemVO vo, boolean isEditable) {
		init();
		setEditable(isEditable);
		setVO(vo);
		
		// On the first qualifying resize, the old-comment scroll pane is set to the text area's
		// preferred size plus 5 pixels of height, and the new-comment scroll pane is set to the
		// same width and 80 pixels high. For example, a text area of 300x48 gives 300x53 and
		// 300x80.
		this.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				if (!oldCommentScroll.getPreferredSize().equals(
					txtOldComments.getPreferredSize())) {

					if (!done) {
						int w = txtOldComments.getPreferredSize().width;
						int h = txtOldComments.getPreferredSize().height;
						oldCommentScroll.setPreferredSize(new Dimension(w, h + 5));
						newCommentScroll.setPreferredSize(new Dimension(w, 80));

						revalidate();
					}
					done = true;
				}
			}
		});		
		
	}

	public POMessageItemPane(PoMessageItemVO vo) {
		this(vo, false);
	}

	public POMessageItemPane() {
		this(null, false);
	}
	
	private void init() {
		mainPane.setBorder(new EmptyBorder(0, 10, 10, 10));
		// -2.0 is the preferred size, -1.0 fills the remaining space
		double[] row = { -2.0, -2.0, -2.0, -2.0 };
		// The 14 columns pair a preferred-size label column with a fill column for its field,
		// seven times over, so a constraint such as "11,1,13,1" lets the date field span columns
		// 11 to 13.
		double[] col = { -2.0, -1.0, -2.0, -1.0,
				-2.0, -1.0, -2.0, -1.0, -2.0, -1.0,
				-2.0, -1.0, -2.0, -1.0 };
		tableLayout.setColumn(col);
		tableLayout.setRow(row);
		tableLayout.setHGap(5);
		
		this.add(mainPane);

		newCommentsPane.add(new JLabel(PurchasingUtil.getString("POMessageItemPane.Pleaseaddyournewcommentshere")),
				BorderLayout.NORTH);
		newCommentsPane.add(newCommentScroll, BorderLayout.CENTER);

		oldCommentsPane.add(lbOldComments, BorderLayout.NORTH);
		txtOldComments.setEditable(false);
		txtOldComments.setLineWrap(true);
		txtOldComments.setWrapStyleWord(false);

		// This is a starting size of 100 wide and at least 25 high, used until the resize listener
		// replaces it with the text area's measured size.
		int h = txtOldComments.getPreferredSize().height;
		int w = 100;
		h = Math.max(25, h);
		oldCommentScroll.setPreferredSize(new Dimension(w, h));
		oldCommentsPane.add(oldCommentScroll, BorderLayout.CENTER);

		txtNewComments.setLineWrap(true);
		txtNewComments.setWrapStyleWord(false);

		mainPane.setLayout(tableLayout);
		mainPane.add(new JLabel(PurchasingUtil.getString("POMessageItemPane.Part")), "0,0");
		mainPane.add(partRevDwgPane, "1,0,5,0");
		mainPane.add(new JLabel(PurchasingUtil.getString("POMessageItemPane.Description")), "6,0");
		mainPane.add(txtDescription, "7,0,13,0");

		mainPane.add(new JLabel(PurchasingUtil.getString("POMessageItemPane.CostUnit")), "0,1");
		mainPane.add(txtCostPerUnit, "1,1");
		mainPane.add(new JLabel(PurchasingUtil.getString("POMessageItemPane.Qty")), "2,1");
		mainPane.add(txtQtyOrdered, "3,1");
		mainPane.add(new JLabel(PurchasingUtil.getString("POMessageItemPane.Disc")), "4,1");
		mainPane.add(txtDisc, "5,1");
		mainPane.add(new JLabel(PurchasingUtil.getString("POMessageItemPane.TaxRate")), "6,1");
		mainPane.add(txtTaxRate, "7,1");
		mainPane.add(new JLabel(PurchasingUtil.getString("POMessageItemPane.ShipVia")), "8,1");
		mainPane.add(txtShipVia, "9,1");
		mainPane.add(new JLabel(PurchasingUtil.getString("POMessageItemPane.DateReq")), "10,1");
		mainPane.add(txtDatereq, "11,1,13,1");

		// The old comments take row 2 across all columns; row 3 is left for setEditable.
		mainPane.add(oldCommentsPane, "0,2,13,2,f,f");

	}

	public PoMessageItemVO getVO() {
		return vo;
	}

	/**
	 * Returns the trimmed stored comments unchanged when nothing was typed. Otherwise it adds a
	 * blank line after any old text, then a header with the current time, the company and the
	 * caller's action word, then the typed text and a summary of cost, discount, tax rate,
	 * ship-via and delay. For example, old "abc" with typed "ok" gives "abc", a blank line, the
	 * header, "ok" and the summary.
	 */
	public String getNewComments(String action) {
		String old = vo.getComments();
		if (old == null)
			old = "";
		old = old.trim();

		String newComments = txtNewComments.getText().trim();
		if (newComments.equals(""))
			return old;

		String result = old;
		if (!old.equals(""))
			result += "\n\n";
		if (!newComments.equals(""))
			newComments += "\n";
		result += "[At " + ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time()) + ", " + ClientContext.getCompany() + " " + action + "]"
				+ "\n" + newComments + PurchasingUtil.getString("POMessageItemPane.CostUnit") + vo.getCostPerUnit() + ", " + PurchasingUtil.getString("POMessageItemPane.Disc")
				+ vo.getDiscount() + ", " + PurchasingUtil.getString("POMessageItemPane.TaxRate") + vo.getTaxRate() + ", " + PurchasingUtil.getString("POMessageItemPane.ShipVia")
				+ vo.getShipVia() + ", " + PurchasingUtil.getString("POMessageItemPane.DelayDays") + vo.getDelay();

		return result;
	}
}
