/*
 * Routes add, delete, detail and edit requests from the NCR list to the quality server and the NCR
 * screens, and provides static helpers that other screens call. Detail and edit both reload the
 * report by its NCR number before building a view. createUpdateUI builds a four-step update wizard
 * whose finish action sends the report back through updateNCR. showNCRsOfPart opens a paged list
 * of a part's open NCRs, with a button that widens it to all of the part's NCRs. The two scrap
 * helpers compare the report's scrap quantity with the summed received amounts of the ledger
 * transactions tied to that NCR.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.NCRPictureVO;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class NcrActionManager extends AbstractActionManager
{
	public NcrActionManager(NcrListUI listUI)
	{
		super(listUI);
	}

	@Override
	protected ClientUI getAddUI()
	{
		// The add pane creates the report and then opens the update wizard for it through its
		// getFollowingUI.
		return AddUI.createAddDialog(new NcrAddPane(), QualityUtil.getString("NcrActionManager.AddNewNCR"));
	}

	@Override
	protected void deleteVO(Object vo) throws ServerActionException
	{
		// The cast assumes the list only holds NonConformanceReportVO rows; any other type throws
		// ClassCastException.
		QualityServerActionManager.getInstance().deleteNCR((NonConformanceReportVO) vo);
	}

	@Override
	protected ClientUI getDetailUI(Object valueObject) throws ServerActionException
	{
		final NonConformanceReportVO infoVO = (NonConformanceReportVO)valueObject;
		// Only the NCR number is taken from the list row, and the report shown is the one just
		// fetched from the server.
		NonConformanceReportVO vo = QualityServerActionManager.getInstance().findNcrById(infoVO.getNcrNumber());
		final NcrUI ui = new NcrUI();
		ui.setVO(vo);
		return ui;
	}

	@Override
	protected ClientUI getEditUI(Object vo)
	{
		NonConformanceReportVO ncr = (NonConformanceReportVO) vo;
		// Uses the list UI as the parent so lookup errors appear over the list; returns null when
		// the lookup fails.
		return createUpdateUI(getListUI(), ncr.getNcrNumber());
	}

	/**
	 * Copies the picture's metadata into a document agent. The picture's getIi value becomes the
	 * control number and its NCR number becomes the order number. This client's local IP and
	 * hardware address are stamped on the agent as well.
	 */
	public static MiscDocAgent createAgent(final NCRPictureVO vo)
	{
		MiscDocAgent agent = new MiscDocAgent();
		agent.setControlNumber(vo.getIi());
		agent.setComments(vo.getComments());
		agent.setDocLength(vo.getPictureLength());
		agent.setDocName(vo.getPictureName());
		agent.setExtension(vo.getExtension());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		agent.setOrderNumber(vo.getNcrNumber());
		return agent;
	}

	public static void showNcr(final Component parentComp, final String ncrNumber)
	{
		try
		{
			NonConformanceReportVO vo = QualityServerActionManager.getInstance().findNcrById(ncrNumber);
			// A null result means no report has that number, so a no-data message is shown instead
			// of an empty tab.
			if (vo == null)
			{
				CommonUI.showNoData(parentComp);
			}
			else
			{
				NcrUI ui = new NcrUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		}
		catch (ServerActionException e)
		{
			// Server failures are shown to the user here and are not passed on to the caller.
			ClientUtil.showException(parentComp, e);
		}
	}

	/**
	 * Returns null after showing the error if the report can't be fetched, so callers must accept
	 * a null UI.
	 */
	public static ClientUI createUpdateUI(final Component parent, final String ncrNumber)
	{
		try
		{
			final NonConformanceReportVO vo = QualityServerActionManager.getInstance().findNcrById(ncrNumber);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();

			// The general pane is kept in a variable because the disposition pane also receives
			// it. The four steps are added to the vector in the order general, problem,
			// disposition, close-out.
			UWNcrGeneralPane generalPane = new UWNcrGeneralPane(vo);
			steps.add(generalPane);
			steps.add(new UWNcrProblemPane(vo));
			steps.add(new UWNcrDispositionPane(vo, generalPane));
			steps.add(new UWNcrCloseOutPane(vo));

			// All four steps are built from the same vo instance that is handed to the finish
			// action. submitToServer sends that vo, reached as this.vo, to updateNCR.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent)
			{
				@Override
				public Object submitToServer() throws ServerActionException
				{
					return QualityServerActionManager.getInstance().updateNCR((NonConformanceReportVO) this.vo);
				}

				@Override
				public ClientUI getDetailUI()
				{
					return new NcrUI();
				}
			};

			// The wizard title comes from a resource key formatted with the NCR number.
			return UpdateUIFactory.createUpdateUI(QualityUtil.getString("NcrActionManager.Wizard", ncrNumber), steps, finishAction);
		}
		catch (ServerActionException se)
		{
			ClientUtil.showException(parent, se);
		}
		return null;
	}

	public static void showNCRsOfPart(final PartPK partPk)
	{
		// An anonymous list that replaces the default paging and counting with queries for this
		// part's open NCRs.
		NcrListUI ui = new NcrListUI()
		{
			@Override
			public Collection queryFromServer(final int firstIndex, final int length) throws ServerActionException
			{
				return QualityServerActionManager.getInstance().findOpenNCRsByPartPK(partPk, firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException
			{
				return QualityServerActionManager.getInstance().getOpenNCRsCountByPartPK(partPk);
			}

			@Override
			public int getCountOnQuickSearch(final String searchText) throws ServerActionException
			{
				// Quick search keeps the part type and swaps in the typed text as the part number.
				// For example, with part ("ABC","X") a search for "DEF" counts open NCRs of
				// ("DEF","X").
				return QualityServerActionManager.getInstance().getOpenNCRsCountByPartPK(new PartPK(searchText, partPk.getPartType()));
			}

			@Override
			public Collection getDataOnQuickSearch(final String searchText, final int firstIndex, final int maxLength) throws ServerActionException
			{
				return QualityServerActionManager.getInstance().findOpenNCRsByPartPK(new PartPK(searchText, partPk.getPartType()), firstIndex, maxLength);
			}

			@Override
			public String getQuickSearchTitle(final String searchText)
			{
				// Appends the search text, a comma, the part type and a closing bracket to the
				// resource text.
				return QualityUtil.getString("NcrActionManager.AllNonConformanceReportNCRSearchbyPN") + searchText +","
						+ partPk.getPartType() +"]";
			}
		};
		// Presets the search box to the part's own number, so it matches the initial query.
		ui.setSearchText(partPk.getPartNumber());
		ui.setTitle(QualityUtil.getString("NcrActionManager.OpenNonConformanceReportNCRSearchbyPN") + partPk.getPartNumber() +"," + partPk.getPartType()
				+ "]");
		ui.setHeaderTitle(QualityUtil.getString("NcrActionManager.OpenNonConformanceReportNCRSearchbyPN") + partPk.getPartNumber()
												+ "," + partPk.getPartType() + "]");
		// The button builds a second list with the same structure, but its queries use
		// findNCRsByPart and getNCRSCountByPart, so closed NCRs are included. It also uses the
		// "All" titles.
		ListUIOperationButton btn = new ListUIOperationButton(QualityUtil.getString("NcrActionManager.AllNCRs"));
		btn.addActionListener(new ActionListener()
		{

			public void actionPerformed(final ActionEvent e)
			{
				NcrListUI ui = new NcrListUI()
				{
					@Override
					public Collection queryFromServer(final int firstIndex, final int length) throws ServerActionException
					{
						return QualityServerActionManager.getInstance().findNCRsByPart(partPk, firstIndex, length);
					}

					@Override
					public int getTotalCount() throws ServerActionException
					{
						return QualityServerActionManager.getInstance().getNCRSCountByPart(partPk);
					}

					@Override
					public int getCountOnQuickSearch(final String searchText) throws ServerActionException
					{
						return QualityServerActionManager.getInstance().getNCRSCountByPart(new PartPK(searchText, partPk.getPartType()));
					}

					@Override
					public Collection getDataOnQuickSearch(final String searchText, final int firstIndex, final int maxLength)
							throws ServerActionException
					{
						return QualityServerActionManager.getInstance().findNCRsByPart(new PartPK(searchText, partPk.getPartType()), firstIndex, maxLength);
					}

					@Override
					public String getQuickSearchTitle(final String searchText)
					{
						return QualityUtil.getString("NcrActionManager.AllNonConformanceReportNCRSearchbyPN") + searchText +","
								+ partPk.getPartType() +"]";
					}
				};
				ui.setSearchText(partPk.getPartNumber());
				ui.setTitle(QualityUtil.getString("NcrActionManager.AllNonConformanceReportNCRSearchbyPN") + partPk.getPartNumber() +","
						+ partPk.getPartType() + "]");
				ui.setHeaderTitle(QualityUtil.getString("NcrActionManager.AllNonConformanceReportNCRSearchbyPN") + partPk.getPartNumber()
						+ "," + partPk.getPartType() + "]");
				// Each click opens a new tab; earlier tabs are not reused.
				MainUI.getInstance().showTab(ui);
			}
		});
		// The button is attached before the list tab is shown.
		ui.getOperationPane().addRelationButton(btn);
		MainUI.getInstance().showTab(ui);

	}
	/**
	 * Returns true only when the report exists and the received total differs from its scrap
	 * quantity. For example, with scrap 10, receipts of 4 and 6 sum to 10 and give false, while a
	 * single receipt of 4 gives true. Returns false after showing the error if a server call
	 * fails.
	 */
	public static boolean getQtyNeedtoScrap(final String ncrNumber)
	{

		try
		{
			final NonConformanceReportVO result  = QualityServerActionManager.getInstance().findNcrById(ncrNumber);
			Collection<GeneralLedgerVO> allGLs = QualityServerActionManager.getInstance().getTransactionByNCRNumber(ncrNumber);
			BigDecimal receivedTotal = BigDecimal.ZERO;

			if (!allGLs.isEmpty())
			{
				for (final Iterator iter = allGLs.iterator(); iter.hasNext();)
				{
					final GeneralLedgerVO vo = (GeneralLedgerVO) iter.next();
					// Sums the received amount of every transaction linked to this NCR; with no
					// transactions the total stays zero.
					receivedTotal = receivedTotal.add(vo.getReceived());
				}
			}
			// compareTo ignores BigDecimal scale, so 10 and 10.00 count as equal here.
			if (result == null || receivedTotal.compareTo(result.getQtyScrap()) == 0)
			{
				return false;
			}
			return true;
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
		return false;
	}
	/**
	 * Returns the scrap quantity minus the summed received amounts, for example 10 − 4 = 6. If
	 * receipts exceed the scrap quantity, the result is negative (10 − 12 = −2). Returns zero when
	 * the report is missing or a server call fails.
	 */
	public static BigDecimal getQtyScrap(final String ncrNumber)
	{

		try
		{
			final NonConformanceReportVO result  = QualityServerActionManager.getInstance().findNcrById(ncrNumber);
			final Collection<GeneralLedgerVO> allGLs = QualityServerActionManager.getInstance().getTransactionByNCRNumber(ncrNumber);
			BigDecimal receivedTotal = BigDecimal.ZERO;

			if (!allGLs.isEmpty())
			{
				for (final Iterator iter = allGLs.iterator(); iter.hasNext();)
				{
					final GeneralLedgerVO vo = (GeneralLedgerVO) iter.next();
					receivedTotal = receivedTotal.add(vo.getReceived());
				}
			}
			if (result != null)
			{
				return result.getQtyScrap().subtract(receivedTotal);
			}
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
		return BigDecimal.ZERO;
	}
}
