/*
 * Lists a part's pictures, one tab each, and lets the user mark one as the main picture, save the
 * selected one as PNG, or delete it on the server. The pictures vector is shared state: tab
 * indexes line up with its entries, and each handler finds its picture through the selected tab
 * index. After a server change, the vector is updated locally and the tabs are rebuilt or trimmed.
 * refresh then has the owning PartUI reload and closes this window once no pictures remain.
 * isReset keeps the tab listener quiet while the tabs are torn down and rebuilt.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Picture;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.RefreshAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PartPictureUI extends ClientUI {
	JPanel mainPane = new JPanel();

	BorderLayout mainPaneLayout = new BorderLayout();

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");
	JTabbedPane tabPane = new JTabbedPane();

	/**
	 * Kept aligned with the tabs by index: deletePic removes from both, and setMasterPic rebuilds
	 * the tabs from it.
	 */
	Vector<BB2Picture> pictures = null;

	BB2UIButton btnSave = new BB2UIButton(EngineeringUtil.getString("PartPictureUI.Save"), IconStore.SAVE_ICON);
	DeleteButton btnDelete = new DeleteButton();
	BB2UIButton btnMasterPic = new BB2UIButton(EngineeringUtil.getString("PartPictureUI.ResetMasterPic"));

	PartUI partUI;

	// suppresses the tab change listener while the tabs are rebuilt
	private boolean isReset = false;

	/**
	 * The caller's vector is stored as is, so deletions here also shrink the caller's list.
	 */
	public PartPictureUI(PartUI partUI, String title, Vector<BB2Picture> pictures) {
		setTitle(title);
		this.partUI = partUI;
		this.pictures = pictures;
		init();
		initData();
		ClientUtil.setupWindow(this);
	}

	private void initData() {
		if (pictures != null) {
			Vector<BB2Picture> largePictures = pictures;
			for (int i = 0; i < largePictures.size(); i++) {
				BB2Picture vo = largePictures.get(i);
				ImageIcon icon = null;
				if (vo.getContext() != null) {
					ByteArrayInputStream in = new ByteArrayInputStream(vo.getContext());
					try {
						// On a read failure the error is shown and the tab still gets added, with
						// no icon; a format ImageIO cannot read shows the not-found image.
						BufferedImage image = ImageIO.read(in);
						// ImageIO.read returns null for a format it has no reader for, which is
						// why null maps to the not-found image.
						icon = image == null ? PartUIData.getNotFoundImage() : new ImageIcon(image);
					} catch (IOException e) {
						ClientUtil.showException(this, e);
					}
				} else {
					icon = PartUIData.getNotFoundImage();
				}

				JPanel panel = new JPanel(new BorderLayout());
				JLabel label = new JLabel(icon);
				label.setOpaque(true);

				label.setBackground(Color.white);

				panel.add(new JScrollPane(label), BorderLayout.CENTER);
				// The tab title is the picture size, for example 800*600, with the main-picture
				// label appended when it applies.
				String title = vo.getWidth() + "*" + vo.getHeight();
				if (vo.isMainPicture()) {
					title += "(" + EngineeringUtil.getString("AddPartPicPane.MainPicture") + ")";
					// The first tab is the one selected once building finishes, so the button
					// starts disabled when that tab holds the main picture.
					if (i == 0) {
						btnMasterPic.setEnabled(false);
					}
				}

				tabPane.add(panel, title);
			}
		}
	}

	private void init() {
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.setLayout(mainPaneLayout);

		add(mainPane, BorderLayout.CENTER);
		mainPane.add(tabPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);

		windowButtonPane.getLeftButtonPane().add(btnMasterPic);
		windowButtonPane.getLeftButtonPane().add(btnSave);
		windowButtonPane.getLeftButtonPane().add(btnDelete);
		btnMasterPic.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				setMasterPic();
			}
		});
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				savePic();
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deletePic();
			}
		});

		// Enables the master button only when the selected picture is not already main. While
		// isReset is set the listener returns at once, since removeAll can leave the selected
		// index at -1.
		tabPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (isReset) {
					return;
				}

				BB2Picture vo = null;
				if (pictures != null && pictures.isEmpty() == false) {
					vo = pictures.get(tabPane.getSelectedIndex());
				}

				if (vo != null && vo.isMainPicture()) {
					btnMasterPic.setEnabled(false);
				} else {
					btnMasterPic.setEnabled(true);
				}
			}
		});
	}

	/**
	 * Raises isReset before the tabs are touched so that removeAll and initData do not run the
	 * listener.
	 */
	private void setMasterPic() {
		this.isReset = true;
		BB2Picture vo = pictures.get(tabPane.getSelectedIndex());
		if (vo.isMainPicture()) {
			return;
		}

		try {
			// The server is changed first. If it fails, the local flags and tabs stay as they were
			// and only the error is shown.
			EngServerActionManager.getInstance().resetMainPartPicture(vo.getId());
			// Mirrors the server change locally so the rebuilt tab titles mark the new main
			// picture.
			resetMainPic(vo);
			tabPane.removeAll();
			initData();
			refresh();
			revalidate();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		// Re-enables the listener once the tabs match the vector again.
		this.isReset = false;
	}

	private void savePic() {
		BB2Picture vo = pictures.get(tabPane.getSelectedIndex());
		JFileChooser chooser = new JFileChooser();
		// The default file name is partNumber_width_height.png, for example P1_800_600.png.
		File file = new File(partUI.vo.getPk().getPartNumber() + "_" + vo.getWidth() + "_" + vo.getHeight() + ".png");
		chooser.setSelectedFile(file);
		SwingUtilities.updateComponentTreeUI(chooser);
		int result = chooser.showSaveDialog(this);
		// Nothing is written if the dialog is cancelled or the picture has no bytes. Otherwise the
		// stored bytes are decoded and written again as PNG.
		if (result == JFileChooser.APPROVE_OPTION && vo.getContext() != null) {
			ByteArrayInputStream in = new ByteArrayInputStream(vo.getContext());
			try {
				BufferedImage image = ImageIO.read(in);
				// Bytes ImageIO cannot decode give null and are skipped without a message.
				if (image != null)
					ClientUtil.saveImageToFile(new ImageIcon(image), chooser.getSelectedFile(), "png");
			} catch (IOException e) {
				ClientUtil.showException(this, e);
			}
		}
	}

	private void deletePic() {
		if (CommonUI.showWarningConfirm(this, EngineeringUtil.getString("PartPictureUI.Areyousuretodelete"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			int i = tabPane.getSelectedIndex();
			BB2Picture vo = pictures.get(i);
			if (vo == null) {
				return;
			}

			try {
				// The server delete comes first. The vector and the tab change only when it
				// succeeds, which keeps their indexes aligned.
				EngServerActionManager.getInstance().deletePartPicture(PartActionManager.createAgent(vo, partUI.vo.getPk()));
				pictures.remove(vo);
				tabPane.remove(tabPane.getSelectedIndex());
				refresh();
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}
	}

	/**
	 * Goes through the parent PartUI's refresh, then shows this window again, or disposes of it
	 * when the last picture has been deleted.
	 */
	private void refresh() {
		ClientUtil.invokeRefresh(partUI, new RefreshAction() {
			public void actionPerformed() {
				PartPictureUI.this.setVisible();
				if (pictures.isEmpty()) {
					PartPictureUI.this.dispose();
				}
			}
		});
	}

	/**
	 * Clears every main flag, then sets it on the chosen entry. Because vo comes from this vector,
	 * exactly one entry is main afterwards.
	 */
	private void resetMainPic(BB2Picture vo) {
		Vector<BB2Picture> largePictures = pictures;
		for (int i = 0; i < largePictures.size(); i++) {
			BB2Picture o = largePictures.get(i);
			if (o.isMainPicture()) {
				o.setMainPicture(false);
			}
		}

		vo.setMainPicture(true);
	}
}
