/*
 * Client-side access to ship-list planning. Ship lists, their items, their owners and owner
 * attributes are added, updated, deleted and looked up through generic helpers inherited from
 * AbstractServerActionManager. Operations that build or initialise items go through invoke with
 * explicit argument arrays. Each method's declared return type decides how the helper's untyped
 * result is cast, so the add and update methods cast the same helpers' results to String or to a
 * VO depending on the overload. Lists are paged with firstIndex and maxLength, and each has a
 * count method taking the same restriction value. A nested holder class creates the single
 * instance on first use.
 */
package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.common.ShipListAgent;
import com.obriren.bb2.common.ShipListInfoVO;
import com.obriren.bb2.common.ShipListItemRelatedDocResult;
import com.obriren.bb2.common.ShipListItemVO;
import com.obriren.bb2.common.ShipListItemVOResult;
import com.obriren.bb2.common.ShipListOwnerAttributeVO;
import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.common.ShipListVO;
import com.obriren.bb2.common.box.PlanningBox;
import com.obriren.bb2.gui.ServerActionException;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class PlanningServerActionManager extends AbstractServerActionManager implements PlanningBox
{
    /**
     * Same lazy holder idiom as the other managers: the instance is built once, when getInstance
     * first reads this field.
     */
    static class PlanningServerActionManagerHolder {
        static PlanningServerActionManager instance = new PlanningServerActionManager();
    }

    public static PlanningServerActionManager getInstance()
    {
        return PlanningServerActionManagerHolder.instance;
    }

    protected String getModuleName()
    {
        return "PlanningAccess";
    }

    //implements PlanningBox
    public String addShipList(ShipListAgent shipListAgent) throws ServerActionException
    {
        // Overloaded with the ShipListVO version below. Java picks an overload by the static
        // argument type, so passing a ShipListAgent takes the String cast and passing a ShipListVO
        // takes the ShipListVO cast.
        return (String) addObject(shipListAgent);
    }

    public ShipListVO addShipList(ShipListVO shipListVO) throws ServerActionException
    {
        return (ShipListVO) addObject(shipListVO);
    }

    public void deleteShipList(ShipListVO shipListVO) throws ServerActionException
    {
        deleteObject(shipListVO);
    }

    public String updateShipList(ShipListVO shipListVO) throws ServerActionException
    {
        // Casts the update result to String, while the owner update below casts to
        // ShipListOwnerVO. Each cast must match what updateObject returns for that argument, or a
        // ClassCastException is thrown.
        return (String) updateObject(shipListVO);
    }

    public ShipListItemVOResult initShipListItem(String shipListNumber, SalesOrderItemPK pk) throws ServerActionException
    {
        // Passes the list number and the item key in that order, with no type array.
        return (ShipListItemVOResult) invoke(new Object[] { shipListNumber, pk });
    }

    public ShipListVO getShipListByShipListNumber(String number) throws ServerActionException
    {
        // getObject is also called with a String key in findShipListByShipList; only the cast
        // differs there, ShipListInfoVO instead of ShipListVO.
        return (ShipListVO) getObject(number);
    }

    public int getAllShipListsCount() throws ServerActionException
    {
        return getAllCount();
    }

    public Collection<ShipListInfoVO> findAllShipLists(int firstIndex, int maxLength) throws ServerActionException
    {
        return (Collection<ShipListInfoVO>) findAllObjects(firstIndex, maxLength);
    }

    public ShipListInfoVO findShipListByShipList(String shipList) throws ServerActionException
    {
        return (ShipListInfoVO) getObject(shipList);
    }

    public Collection<ShipListInfoVO> findShipLists(String likeClause, int firstIndex, int maxLength) throws ServerActionException
    {
        return findObjectsWithRestriction(likeClause, firstIndex, maxLength);
    }

    public Collection<ShipListInfoVO> findShipListsByOwner(String userName, int firstIndex, int maxLength) throws ServerActionException
    {
        return findObjectsWithRestriction(userName, firstIndex, maxLength);
    }

    /**
     * Count companion of findShipListsByOwner; both receive the same userName as their
     * restriction.
     */
    public int getShipListsCountByOwer(String userName) throws ServerActionException
    {
        return getObjectsCountByRestriction(userName);
    }

    public int getShipListsCountById(String likeClause) throws ServerActionException
    {
        return getObjectsCountByRestriction(likeClause);

    }

    public Collection<ShipListInfoVO> findShipListsById(String likeClause, int firstIndex, int maxLength) throws ServerActionException
    {
        return findObjectsWithRestriction(likeClause, firstIndex, maxLength);
    }

    //Ship List Item

    public void addShipListItem(ShipListItemVO shipListItemVO) throws ServerActionException
    {
        // Whatever addObject returns is discarded here, unlike addShipList, which returns it.
        addObject(shipListItemVO);
    }

    public void deleteShipListItem(ShipListItemVO shipListItemVO) throws ServerActionException
    {
        deleteObject(shipListItemVO);
    }

    public void updateShipListItem(ShipListItemVO shipListItemVO) throws ServerActionException
    {
        updateObject(shipListItemVO);
    }

    //Ship List Owner

    public ShipListOwnerVO addShipListOwner(String shipListOwner) throws ServerActionException
    {
        // Takes only the owner's name as a String, yet still casts the result to a full
        // ShipListOwnerVO like the overload below.
        return (ShipListOwnerVO)addObject(shipListOwner);
    }

    public ShipListOwnerVO addShipListOwner(ShipListOwnerVO shipListOwnerVO) throws ServerActionException
    {
        return (ShipListOwnerVO)addObject(shipListOwnerVO);
    }

    public ShipListOwnerVO updateShipListOwner(ShipListOwnerVO shipListOwnerVO) throws ServerActionException
    {
        return (ShipListOwnerVO)updateObject(shipListOwnerVO);
    }

    public void deleteShipListOwner(ShipListOwnerVO shipListOwnerVO) throws ServerActionException
    {
        deleteObject(shipListOwnerVO);
    }

    public boolean isShipListOwnerExistent(String userName) throws ServerActionException
    {
        // Returns the helper's boolean answer for the given user name directly.
        return isObjectExistent(userName);
    }

    public Collection<ShipListOwnerVO> findAllShipListOwners(int firstIndex, int maxLength) throws ServerActionException
    {
        return (Collection<ShipListOwnerVO>)findAllObjects(firstIndex, maxLength);
    }

    public int getAllShipListOwnersCount() throws ServerActionException
    {
        return getAllCount();
    }

    public int getShipListOwnersCountByName(String userName) throws ServerActionException
    {
        return getObjectsCountByRestriction(userName);   
    }

    public Collection<ShipListOwnerVO> findShipListOwnersByName(String userName, int firstIndex, int maxLength) throws ServerActionException
    {
        return findObjectsWithRestriction(userName, firstIndex, maxLength);
    }

    public void addShipListOwnerAttribute(ShipListOwnerAttributeVO shipListOwnerAttributeVO) throws ServerActionException
    {
        // Adds one attribute at a time. constructShipListOwnerAttributes below returns a whole
        // collection of them built from lists.
        addObject(shipListOwnerAttributeVO);
    }

    public void deleteShipListOwnerAttribute(ShipListOwnerAttributeVO shipListOwnerAttributeVO) throws ServerActionException
    {
        deleteObject(shipListOwnerAttributeVO);
    }

    public ShipListOwnerVO getShipListOwnerByName(String userName) throws ServerActionException
    {
        return (ShipListOwnerVO) getObject(userName);
    }

    public Collection<ShipListItemVO> findShipListItems(String shipListNumber, int firstIndex, int maxLength) throws ServerActionException
    {
        return findObjectsWithRestriction(shipListNumber, firstIndex, maxLength);
    }

    /**
     * Returns the item count for shipListNumber, the same restriction that findShipListItems pages
     * through.
     */
    public int getShipListItems(String shipListNumber) throws ServerActionException
    {
        return getObjectsCountByRestriction(shipListNumber);
    }

    public Collection<ShipListOwnerAttributeVO> constructShipListOwnerAttributes(String ownerName, List customers, List vendors, List boms) throws ServerActionException
    {
        // After the owner name, the three raw Lists go in the order customers, vendors, boms, with
        // no type array.
        return (Collection<ShipListOwnerAttributeVO>) invoke(new Object[] {ownerName, customers, vendors, boms});
    }

    /**
     * The nine values and the nine classes must line up position by position. The Lists are raw,
     * so their element types are not checked at compile time.
     */
    public Collection<ShipListItemVOResult> initSOItemsToshiplist(String ownerName, String shipListNumber, java.util.Date startDate, java.util.Date endDate, List soNumberSet, List customerSet, boolean isShipTo, List vendorSet, List bomSet) throws ServerActionException
    {
        // isShipTo is boxed but typed as boolean.class, so the primitive signature is sought.
        return (Collection<ShipListItemVOResult>) invoke(new Object[] { ownerName, shipListNumber, startDate, endDate, soNumberSet, customerSet, Boolean.valueOf(isShipTo), vendorSet, bomSet }, new Class[] { String.class, String.class, java.util.Date.class, java.util.Date.class, List.class, List.class, boolean    .class, List.class, List.class });
    }

    public ShipListItemRelatedDocResult getShipListItemRelatedDocResult(SalesOrderItemPK salesOrderItemPK) throws ServerActionException
    {
        // Passes a single SalesOrderItemPK argument, and invoke gets no type array.
        return (ShipListItemRelatedDocResult) invoke(new Object[] {salesOrderItemPK});
    }

    public Collection<SalesOrderListResult> findSalesOrderListResultsforShipList(String soNumber, String[] custSign, java.util.Date startDate, Date endDate, int firstIndex, int maxLength) throws ServerActionException
    {
        // Date and java.util.Date name the same class here through the import. firstIndex and
        // maxLength are boxed while types lists int.class. The cast is to List, narrower than the
        // declared Collection, so a returned collection that is not a List throws
        // ClassCastException.
        return (List<SalesOrderListResult>) invoke(new Object[] {soNumber, custSign, startDate, endDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[] {String.class, String[].class, java.util.Date.class, java.util.Date.class, int.class, int.class});
    }

    public int getSalesOrderListResultsforShipListCount(String soNumber, String[] custSign, java.util.Date startDate, java.util.Date endDate) throws ServerActionException
    {
        // Takes the same first four values and classes as the paged query above, without the two
        // ints, so both can be called with identical filters. A null result fails when it is
        // unboxed to int.
        return (Integer) invoke(new Object[] {soNumber, custSign, startDate, endDate}, new Class[] {String.class, String[].class, java.util.Date.class, java.util.Date.class});
    }
}
