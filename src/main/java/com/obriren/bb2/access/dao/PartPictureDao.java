package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartPicture;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartPictureVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * DAO for the pictures of parts, kept in the sg database. A part may have several pictures; at
 * most one of them is its main picture.
 */
public class PartPictureDao extends SgDao {

	public PartPictureDao(BB2Account account) {
		super(account);
	}

	public PartPictureVO addPartPicture(PartPictureVO vo) throws DBAccessException {
		PartPicture po = (PartPicture) PVFactory.getInstance().getPO(vo);
		po = (PartPicture) add(po, null);
		return (PartPictureVO) PVFactory.getInstance().getVO(po);
	}

	public void addPartPicturePO(PartPicture po) throws DBAccessException {
		add(po, null);
	}

	public void updatePartPicture(PartPicture po) throws DBAccessException {
		update(po);
	}

	public void deletePartPicture(PartPicture po) throws DBAccessException {
		delete(po);
	}

	public PartPicture getPartPicturePOByPK(Long ii) throws DBAccessException {
		return (PartPicture) findPoByPk(PartPicture.class, ii);
	}

	/**
	 * All pictures of the part, oldest first.
	 */
	public List findPartPicturesByPk(PartPK pk) throws DBAccessException {
		String hql = "from PartPicture pp where pp.partNumber = :PN and pp.partType = :PA "
			+ " order by pp.ii asc ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	public PartPictureVO getMainPartPicture(PartPK pk) throws DBAccessException {
		String hql = "from PartPicture pp where pp.partNumber = :PN and pp.partType = :PA "
			+ " and pp.mainPicture = :MAIN ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		// Only pictures flagged true count. A part whose flags were all cleared has no main
		// picture until one is set.
		map.put("MAIN", Boolean.TRUE);
		return (PartPictureVO) getVo(hql, map);
	}

	public boolean doesPartHavePic(PartPK pk) throws DBAccessException {
		String hql = "select count(*) from PartPicture pp where pp.partNumber = :PN and pp.partType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return isExist(hql, map);
	}

	/**
	 * Clears the main flag of every picture of the part.
	 */
	public void clearMainPictureFlag(PartPK pk) throws DBAccessException {
		String hql = "update PartPicture set mainPicture = :MAIN "
			+ " where partNumber = :PN and partType = :PA ";
		HashMap map = new HashMap();
		map.put("MAIN", Boolean.FALSE);
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		updateByHql(hql, map);
	}

	/**
	 * Makes the picture the main picture of its part; the part's other pictures lose the flag.
	 */
	public void resetMainPartPicture(Long ii) throws DBAccessException {
		PartPicture po = getPartPicturePOByPK(ii);
		if (po == null)
			return;
		// Clearing covers every picture of the part, this one included, so the flag must be set
		// after it. Reversing the two steps would leave the part without a main picture.
		clearMainPictureFlag(new PartPK(po.getPartNumber(), po.getPartType()));
		// The picture is loaded again after the bulk update. An HQL bulk update goes to the
		// database and does not change objects already loaded.
		po = getPartPicturePOByPK(ii);
		po.setMainPicture(true);
		update(po);
	}

	/**
	 * When the part has pictures but none of them is the main one, its oldest picture becomes the
	 * main picture.
	 */
	public void autosetMainPicture(PartPK pk) throws DBAccessException {
		// A part that has a main picture keeps it. A part with no pictures at all finds nothing
		// below, and nothing changes.
		if (getMainPartPicture(pk) != null)
			return;
		// Lowest ii first, the same order the picture list treats as oldest first.
		String hql = "from PartPicture pp where pp.partNumber = :PN and pp.partType = :PA "
			+ " order by pp.ii asc ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		PartPicture po = (PartPicture) getPo(hql, map);
		if (po != null) {
			po.setMainPicture(true);
			update(po);
		}
	}

	/**
	 * Keys of the parts that have at least one picture, for part numbers starting with pnLike.
	 */
	public Set<PartPK> getPicturePartPKs(String pnLike) throws DBAccessException {
		String hql = "select distinct pp.partNumber, pp.partType from PartPicture pp "
			+ " where pp.partNumber like :PN ";
		HashMap map = new HashMap();
		// The prefix is used as given, without trimming.
		map.put("PN", pnLike + "%");
		List list = queryWithOutOrderBy(hql, map);
		Set<PartPK> result = new HashSet<PartPK>();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] item = (Object[]) it.next();
			result.add(new PartPK((String) item[0], (String) item[1]));
		}
		return result;
	}
}
