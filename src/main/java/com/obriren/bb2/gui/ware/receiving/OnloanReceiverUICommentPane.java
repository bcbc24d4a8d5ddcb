package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Customer address block on top with comments and notes below; adjustUI drops the notes when they
 * are empty.
 */
public class OnloanReceiverUICommentPane extends JPanel {
	BorderLayout layout = new BorderLayout();

	CommentNotePane commentNotePane = new CommentNotePane();
	OnloanReceiverUIOrganizationPane addressPane = new OnloanReceiverUIOrganizationPane();

	public OnloanReceiverUICommentPane() {
		super();
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void init() {
		setLayout(layout);
		addressPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil
				.getString("RMAReceiverUICommentPane.CustomerInformation"),
				new Insets(3, 10, 3, 10)));
		add(commentNotePane, BorderLayout.CENTER);
		add(addressPane, BorderLayout.NORTH);
	}

	/**
	 * When there are no comments or notes, the address pane is re-added at CENTER so it fills the
	 * panel. Otherwise the notes pane is put back below the address.
	 */
	public void adjustUI() {
		boolean commentNotePaneIsEmpty = commentNotePane.isEmpty();
		if (commentNotePaneIsEmpty) {
			removeAll();
			add(addressPane, BorderLayout.CENTER);
		} else {
			removeAll();
			add(commentNotePane, BorderLayout.CENTER);
			add(addressPane, BorderLayout.NORTH);
		}
	}
}
