/*
 * Shows a modal prompt that offers to open or save a byte array, listing its name, its type with
 * the byte count, and the current server. The static showOpenAndSaveDialog is the entry point: it
 * turns away null or empty data, builds the dialog on the window that holds the caller's
 * component, fills the fields through setData, then shows it. Open closes the dialog and hands the
 * bytes to ClientUtil.createAndOpenFile. Save closes it, asks for a path, adds the type as an
 * extension when it is missing, asks before overwriting, and writes the bytes. Cancel only closes
 * the dialog.
 */
package com.obriren.bb2.gui.tools;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class OpenAndSaveDialog extends JDialog {
    private BB2UIButton btnOpen = new BB2UIButton(QualityUtil.getString("OpenAndSaveDialog.Open"));
    private BB2UIButton btnSave = new BB2UIButton(QualityUtil.getString("OpenAndSaveDialog.Save"));
    private BB2UIButton btnCancel = new BB2UIButton(QualityUtil.getString("OpenAndSaveDialog.Cancel"));
    private DisplayTextField txtName = new DisplayTextField();
    private DisplayTextField txtType = new DisplayTextField();
    private DisplayTextField txtFrom = new DisplayTextField();
    private JLabel lbIcon = new JLabel(IconStore.DOWNLOAD_ICON);
    /**
     * Set once by setData before the dialog is shown and read later by the button handlers, so
     * setData must run before setVisible.
     */
    private byte[] data;
    private String type;
    private String name;
    /**
     * Owner for messages and the file chooser that appear after this dialog has been disposed.
     */
    private Component parent;

    private OpenAndSaveDialog(Window parent) {
        super(parent);
        this.parent = parent;
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        init();
        ClientUtil.setupCancelKey(this, btnCancel);
    }

    /**
     * The caller has already checked data for null, so data.length is safe to read here. The type
     * line is the type followed by ClientUtil's formatting of the length and the word byte in
     * brackets.
     */
    private void setData(byte[] data, String type, String name) {
        this.data = data;
        this.type = type;
        this.name = name;
        txtName.setText(name);
        txtType.setText(type + " [" + ClientUtil.getNumberString(Integer.valueOf(data.length)) + " byte]");
        txtFrom.setText(ClientContext.getServer());
    }

    /**
     * With null or empty data only the no-data message appears and no dialog is built. Because
     * init makes the dialog modal, setVisible blocks until a button or the close box disposes it.
     */
    public static void showOpenAndSaveDialog(Component parent, byte[] data, String type, String name) {
        if (data == null || data.length == 0) {
            CommonUI.showNoData(parent);
            return;
        }
        OpenAndSaveDialog dialog = new OpenAndSaveDialog(ClientUtil.getWindowForComponent(parent));
        dialog.setData(data, type, name);
        dialog.pack();
        ClientUtil.setupWindow(dialog);
        dialog.setVisible(true);
    }

    private void init() {
        txtName.setColumns(20);
        btnOpen.setIcon(IconStore.OPEN_ICON);
        btnSave.setIcon(IconStore.SAVE_ICON);
        btnCancel.setIcon(IconStore.CANCEL_ICON);
        this.setTitle(QualityUtil.getString("OpenAndSaveDialog.DownloadFile"));
        // Modal, so the caller's setVisible call returns only after the user has chosen an action.
        this.setModal(true);
        btnOpen.setMnemonic('O');
        btnSave.setMnemonic('S');
        btnCancel.setMnemonic('C');
        JPanel mainPane = new JPanel(new BorderLayout(0, 10));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel topPane = new JPanel(new BorderLayout());
        JPanel centerPane = new JPanel(new BorderLayout(20, 0));
        JPanel centerRightPane = new JPanel(new TableLayoutEx(new double[]{-2.d, -1.d},
                new double[]{-2.d, -2.d, -2.d},
                10, 5));
        JPanel buttonPane = new JPanel(new TableLayoutEx(new double[]{-1.d, -2.d, -2.d, -2.d},
                new double[]{-2.d}, 10, 5));
        this.add(mainPane);
        mainPane.add(buttonPane, "South");
        mainPane.add(topPane, "North");
        mainPane.add(centerPane);
        topPane.add(new JLabel(QualityUtil.getString("OpenAndSaveDialog.Doyouwanttoopenorsavethisfile")));
        // Column 0 is left empty, so the three buttons follow it in columns 1 to 3.
        buttonPane.add(btnOpen, "1,0");
        buttonPane.add(btnSave, "2,0");
        buttonPane.add(btnCancel, "3,0");
        JPanel centerLeftPane = new JPanel(new BorderLayout());
        centerLeftPane.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        centerPane.add(centerLeftPane, "West");
        centerLeftPane.add(lbIcon);
        centerPane.add(centerRightPane);
        centerRightPane.add(new JLabel(QualityUtil.getString("OpenAndSaveDialog.Name")), "0,0,r,c");
        centerRightPane.add(txtName, "1,0");
        centerRightPane.add(new JLabel(QualityUtil.getString("OpenAndSaveDialog.Type")), "0,1,r,c");
        centerRightPane.add(txtType, "1,1");
        centerRightPane.add(new JLabel(QualityUtil.getString("OpenAndSaveDialog.From")), "0,2,r,c");
        centerRightPane.add(txtFrom, "1,2");
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        btnOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The dialog is disposed before the file is handed off, so this modal dialog is
                // gone by the time the file is opened.
                dispose();
                ClientUtil.createAndOpenFile(parent, name, type, data);
            }
        });
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveFile();
            }
        });
        // Pressing Enter runs Save.
        this.getRootPane().setDefaultButton(btnSave);
        ClientUtil.setupWindow(this);
    }

    private void saveFile() {
        // The dialog is disposed before the chooser opens, so later prompts are owned by parent
        // rather than by this dialog.
        dispose();
        if (data == null || data.length == 0) {
            CommonUI.showNoData(parent);
            return;
        }
        JFileChooser chooser = new JFileChooser();
        // Pre-fills the chooser with the file's own name.
        chooser.setSelectedFile(new File(name));
        int returnVal = chooser.showSaveDialog(parent);
        // Cancelling or closing the chooser ends the save without writing anything.
        if (returnVal != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String fileName = chooser.getSelectedFile().getAbsolutePath();
        if (fileName == null) {
            return;
        }
        // The extension check ignores case. With type "pdf", "/tmp/report.PDF" is kept as it is,
        // while "/tmp/report" becomes "/tmp/report.pdf".
        if (!fileName.toUpperCase().endsWith("." + type.toUpperCase())) {
            fileName = fileName + "." + type;
        }
        File file = new File(fileName);
        // If the path already exists, any answer other than Yes stops the save before the file is
        // touched.
        if (file.exists()) {
            int option = CommonUI.showWarningConfirm(this, fileName + " " + QualityUtil.getString("OpenAndSaveDialog.Aready ExistsOverwriteit"), JOptionPane.YES_NO_OPTION);
            if (option != JOptionPane.YES_OPTION) {
                return;
            }
        }
        if (type.equalsIgnoreCase("pdf")) {
            chooser.setFileFilter(FileChooserManager.PDF_FILTER);
        } else if (type.equalsIgnoreCase("dwf")) {
            chooser.setFileFilter(FileChooserManager.DWF_FILTER);
        } else if (type.equalsIgnoreCase("dwg")) {
            chooser.setFileFilter(FileChooserManager.DWG_FILTER);
        } else if (type.equalsIgnoreCase("zip")) {
            chooser.setFileFilter(FileChooserManager.ZIP_FILTER);
        } else if (type.equalsIgnoreCase("xls")) {
            chooser.setFileFilter(FileChooserManager.XLS_FILTER);
        } else if (type.equalsIgnoreCase("jpeg") || type.equalsIgnoreCase("jpg") ||
                type.equalsIgnoreCase("gif") || type.equalsIgnoreCase("png")) {
            chooser.setFileFilter(FileChooserManager.IMAGE_FILTER);
        }
        // The whole array is written in one call. The success message appears only after the
        // stream has closed, and any exception goes to showException with parent as owner.
        try {
            FileOutputStream output = new FileOutputStream(fileName);
            output.write(data);
            output.close();
            ClientUtil.showMessage(parent, QualityUtil.getString("OpenAndSaveDialog.downloadsuccess"));
        } catch (Exception e) {
            ClientUtil.showException(parent, e);
        }
    }
}
