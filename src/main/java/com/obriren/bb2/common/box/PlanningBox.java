package com.obriren.bb2.common.box;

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

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Shipping lists, their items, owners and owner attributes, and building shipping list items from
 * sales orders. Paged finders come with matching count methods.
 */
public interface PlanningBox {

    /**
     * Add all the items of a sales order into shipping list
     *
     * @param shipList The object of class ShipListAgent that represents a sales order
     * @return The shipping list number
     * @throws Exception
     */
    public String addShipList(ShipListAgent shipList) throws Exception;


    /**
     * @param shipList The object of class ShipListVO that represents an exist shipping list
     * @return The object of class ShipListVO that represents a shipping list
     * @throws Exception
     */
    public ShipListVO addShipList(ShipListVO shipList) throws Exception;


    /**
     * Delete a shipping list and all the related shipping items by shipping list ID
     *
     * @param shipList The object of class ShipListVO that represents an exist shipping list
     * @throws Exception
     */
    public void deleteShipList(ShipListVO shipList) throws Exception;


    /**
     * Update the ShippingList information in ShipList table
     *
     * @param shipList The object of class ShipListVO that represents an exist shipping list
     * @throws Exception
     */
    public String updateShipList(ShipListVO shipList) throws Exception;

    /**
     * Builds a ShipListItemVOResult for one sales order item, identified by SalesOrderItemPK,
     * together with the soa string.
     */
    public ShipListItemVOResult initShipListItem(String soa, SalesOrderItemPK salesorderItemId) throws Exception;


    /**
     * @param shipListNumber The shipping list ID
     * @return An object of class ShipListVO representing a specific shipping list
     * @throws Exception
     */
    public ShipListVO getShipListByShipListNumber(String shipListNumber) throws Exception;


    /**
     * Documents related to one sales order item, looked up by its SalesOrderItemPK.
     */
    public ShipListItemRelatedDocResult getShipListItemRelatedDocResult(SalesOrderItemPK salesOrderItemPK)
            throws Exception;


    /**
     * Get all of the shipping lists.
     *
     * @return The total number of records
     * @throws Exception
     */
    public int getAllShipListsCount() throws Exception;


    /**
     * Get all of the shipping lists.
     *
     * @param startIndex The index number of the first record in a return query
     * @param maxResults Total amounts of records in a return query
     * @return A collection of ShipListInfoVO
     * @throws Exception
     */
    public Collection<ShipListInfoVO> findAllShipLists(int startIndex, int maxResults) throws Exception;


    /**
     * Get a ShipListInfoVO object by shipping list number which is unique
     *
     * @param shipListNumber The shipping list id that can be used to search a ShipList in Database
     * @return An object of ShipListInfoVO
     * @throws Exception
     */
    public ShipListInfoVO findShipListByShipList(String shipListNumber) throws Exception;


    /**
     * Get a ShipListInfoVO object by shipping list number, shipping list owner or shipping list date
     *
     * @param keyword    The shipping list id that can be used to search a ShipList in Database
     * @param startIndex The index number of the first record in a return query
     * @param maxResults Total amounts of records in a return query
     * @return An object of ShipListInfoVO
     * @throws Exception
     */
    public Collection<ShipListInfoVO> findShipLists(String keyword, int startIndex, int maxResults) throws Exception;


    /**
     * Get a collection of ShipListInfoVO object by shipping list owner
     *
     * @param keyword    The shipping list owner that can be used to search a ShipList in Database
     * @param startIndex The index number of the first record in a return query
     * @param maxResults Total amounts of records in a return query
     * @return An object of ShipListInfoVO
     * @throws Exception
     */
    public Collection<ShipListInfoVO> findShipListsByOwner(String keyword, int startIndex, int maxResults)
            throws Exception;


    /**
     * @param owner The shipping list owner
     * @return The total number of records witch match the specified criteria
     * @throws Exception
     */
    public int getShipListsCountByOwer(String owner) throws Exception;


    /**
     * @param shipListNumber The shipping list Id, such as S0000001
     * @return The total number of records witch match the specified criteria
     * @throws Exception
     */
    public int getShipListsCountById(String shipListNumber) throws Exception;


    /**
     * @param shipListNumber The shipping list Id, such as S0000001
     * @param startIndex     The index number of the first record in a return query
     * @param maxResults     Total amounts of records in a return query
     * @return A collection of ShipListInfoVO
     * @throws Exception
     */
    public Collection<ShipListInfoVO> findShipListsById(String shipListNumber, int startIndex, int maxResults)
            throws Exception;


    /**
     * Add an records into ShipListItem table
     *
     * @param shipListItem The object of ShipListItemVO which represents a specific shipping item record
     * @throws Exception
     */
    public void addShipListItem(ShipListItemVO shipListItem) throws Exception;


    /**
     * @param shipListItem The object of ShipListItemVO which represents a specific shipping item record
     * @throws Exception
     */
    public void deleteShipListItem(ShipListItemVO shipListItem) throws Exception;


    /**
     * @param shipListItem The object of ShipListItemVO which represents a specific shipping item record
     * @throws Exception
     */
    public void updateShipListItem(ShipListItemVO shipListItem) throws Exception;


    /**
     * @param ownerName
     * @return ShipListOwnerVO the object transfer object
     * @throws Exception
     */
    public ShipListOwnerVO addShipListOwner(String ownerName) throws Exception;


    /**
     * @return ShipListOwnerVO the object transfer object
     * @throws Exception
     */
    public ShipListOwnerVO addShipListOwner(ShipListOwnerVO shipListOwner) throws Exception;


    /**
     * @param shipListOwner The object of class ShipListOwnerVO
     * @return ShipListOwnerVO the object transfer object
     * @throws Exception
     */
    public ShipListOwnerVO updateShipListOwner(ShipListOwnerVO shipListOwner) throws Exception;


    /**
     * Delete a ShipListOwner and ShipListOwnerAttributes by the ShipListOwner object
     *
     * @param shipListOwner The object of class ShipListOwnerVO
     * @throws Exception
     */
    public void deleteShipListOwner(ShipListOwnerVO shipListOwner) throws Exception;


    /**
     * Can be used in checking the duplication of an owner name
     *
     * @param ownerName The name of a ShipListOwner
     * @return Whether an owner with this name exists
     * @throws Exception
     */
    public boolean isShipListOwnerExistent(String ownerName) throws Exception;


    /**
     * Get all ShipListOwnerVO objects
     *
     * @param startIndex The index number of the first record in a return query
     * @param maxResults Total amounts of records in a return query
     * @return A collection of ShipListOwnerVO objects
     * @throws Exception
     */
    public Collection<ShipListOwnerVO> findAllShipListOwners(int startIndex, int maxResults) throws Exception;


    /**
     * Total for findAllShipListOwners.
     */
    public int getAllShipListOwnersCount() throws Exception;


    /**
     * @param name The name of an owner
     * @return The count of ShipListOwnerVO objects satisfying the criteria
     * @throws Exception
     */
    public int getShipListOwnersCountByName(String name) throws Exception;


    /**
     * @param name       The name of a ShipListOwnerVO
     * @param startIndex The index number of the first record in a return query
     * @param maxResults Total amounts of records in a return query
     * @return A collection of ShipListOwnerVO objects
     * @throws Exception
     */
    public Collection<ShipListOwnerVO> findShipListOwnersByName(String name, int startIndex, int maxResults)
            throws Exception;


    /**
     * Add the attribute into database
     *
     * @param shipListOwnerAttribute The object of ShipListOwnerAttributeVO which represents a specific record
     * @throws Exception
     */
    public void addShipListOwnerAttribute(ShipListOwnerAttributeVO shipListOwnerAttribute) throws Exception;


    /**
     * Delete acttribute from a ShipListOwenr by the ShipListOwnerAttributeVO which represents a specific record
     *
     * @param shipListOwnerAttribute The object of ShipListOwnerAttributeVO which represents a specific record
     * @throws Exception
     */
    public void deleteShipListOwnerAttribute(ShipListOwnerAttributeVO shipListOwnerAttribute) throws Exception;


    /**
     * @param name The name of a ShipListOwnerVO
     * @return The object of ShipListOwnerVO
     * @throws Exception
     */
    public ShipListOwnerVO getShipListOwnerByName(String name) throws Exception;


    /**
     * Get a collection of ShipListItemVO which is contained in a specific ShipList
     *
     * @param shipListNumber The shipping list number, such as S0000001
     * @param startIndex     The index number of the first record in a return query
     * @param maxResults     Total amounts of records in a return query
     * @return A collection of ShipListItemVO objects
     * @throws Exception
     */
    public Collection<ShipListItemVO> findShipListItems(String shipListNumber, int startIndex, int maxResults)
            throws Exception;


    /**
     * Get the number of ShipListItemVO which is contained in a specific ShipList
     *
     * @param shipListNumber The shipping list id that can be used to search a ShipList in Database
     * @return The total count of records
     * @throws Exception
     */
    public int getShipListItems(String shipListNumber) throws Exception;

    /**
     * @param salesorderNumber,shipListCustomerId,from/toShipDate,shippingMethods,productId,plannedDate,deliver,shipListOwners
     * @return
     * @throws Exception
     * @see this method help get info from salesOrder to shipList
     */

    public Collection<ShipListItemVOResult> initSOItemsToshiplist(String salesorderNumber, String shipListCustomerId, Date fromShipDate, Date toShipDate, List shippingMethods, List productId, boolean plannedDate, List deliver, List shipListOwners) throws Exception;

    /**
     * Create a  ShipListOwnerAttributesVO objects to each ShipListItemVO object
     *
     * @param itemId:                     shipping List item id
     * @param shipListOwnerAttributeName: for ShipListOwnerAttribute updating
     * @param shipListQuantityNumber:     for ShipListOwnerAttribute updating
     * @return Collection<ShipListOwnerAttributeVO>
     * @throws Exception
     */
    public Collection<ShipListOwnerAttributeVO> constructShipListOwnerAttributes(String shipListNumber, List itemId, List shipListOwnerAttributeName,
                                                                                 List shipListQuantityNumber) throws Exception;

    /**
     * @param searchIndex,searchText,dateFrom,dateTo
     * @return
     * @throws Exception
     */
    public Collection<SalesOrderListResult> findSalesOrderListResultsforShipList(String searchIndex, String[] searchText, Date dateFrom,
                                                                                 Date dateTo, int startIndex, int maxResults)
            throws Exception;

    /**
     * The countSize of findSalesOrderListResultsforShipList.
     *
     * @return
     * @throws Exception
     */
    public int getSalesOrderListResultsforShipListCount(String searchIndex, String[] searchText, Date dateFrom,
                                                        Date dateTo)
            throws Exception;
}
