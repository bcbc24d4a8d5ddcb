package com.obriren.bb2.gui.addr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Tab that lists the sales codes of one address, loaded in the background when the tab is shown.
 */
public class AddressUISalesCodePane extends JPanel {

	private JPanel mainPane = new JPanel();

	private AddressSalesCodeTable table = new AddressSalesCodeTable();

	/** The address whose sales codes the table holds; null until a load has succeeded. */
	private String loadedAddressID = null;

	public AddressUISalesCodePane() {
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPane.setLayout(new BorderLayout());
		mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
		this.add(mainPane, BorderLayout.CENTER);
	}

	/**
	 * Queries the server unless the table already holds the sales codes of this address. A failed
	 * query leaves the address unloaded, so the next call tries again.
	 */
	public void loadData(final String addressID) {
		// A null address has nothing to load, and the same address again would only repeat the
		// last successful query.
		if (addressID == null || addressID.equals(loadedAddressID)) {
			return;
		}
		AbstractDetailThread thread = new AbstractDetailThread(this) {

			@Override
			public Object queryFromServer() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSalesCodeByAddressId(addressID);
			}

			@Override
			public void actionPerformed(Object vo) throws Exception {
				table.installTableData(vo);
				// Recorded only after the data is installed, so a failed query or install leaves
				// the pane ready to retry.
				loadedAddressID = addressID;
			}
		};
		thread.execute();
	}
}
