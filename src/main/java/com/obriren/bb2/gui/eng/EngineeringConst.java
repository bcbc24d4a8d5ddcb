/*
 * Caches engineering lookup data fetched from the server: part types with their descriptions,
 * traceable categories and traceable specifications. Each getter loads its cache on first use and
 * keeps it until clearCache or a narrower clear method sets it back to null. A server error is
 * shown to the user and leaves the cache null, so a later call tries again. The two TreeMap
 * builders read through getSpecs and getCats and build a fresh sorted map on each call.
 */
package com.obriren.bb2.gui.eng;

import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.common.TraceableCategoriesVO;
import com.obriren.bb2.common.TraceableSpecsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

public final class EngineeringConst {

    static {
        // Hands the main UI action manager this class and the name of its reset method, so the
        // string must keep matching clearCache.
        MainUIActionManager.registerCache(EngineeringConst.class, "clearCache");
    }

    private static String[] partTypes = null;
    private static Hashtable partTypeDescriptions = null;
    private static Collection cats = null;
    private static Collection specs = null;

    /**
     * Callers get a non-null array on each path: the loaded list, an empty cached array, or a new
     * empty array after an error.
     */
    public static String[] getPartTypes() {
        if (partTypes == null) {
            try {
                // Rows 0 to Integer.MAX_VALUE ask for the whole list in one request.
                Collection c = CompanySettingServerActionManager.getInstance().findAllPartType(0, Integer.MAX_VALUE);
                if (c == null) {
                    // A null reply is cached as an empty array, so nothing is reloaded until a
                    // clear method resets it.
                    return partTypes = new String[0];
                } else {
                    partTypes = new String[c.size()];
                    partTypeDescriptions = new Hashtable();
                    // i advances with the iterator, so partTypes keeps the server's order and each
                    // description is stored under the same part type key.
                    int i = 0;
                    PartTypeVO vo;
                    for (Iterator it = c.iterator(); it.hasNext(); i++) {
                        vo = (PartTypeVO) it.next();
                        partTypes[i] = vo.getPartType();
                        partTypeDescriptions.put(vo.getPartType(), vo.getDescription());
                    }
                }
            } catch (ServerActionException se) {
                ClientUtil.showException(se);
            }
        }
        // partTypes is still null here only when the server call threw; returning a new empty
        // array leaves the cache unset so the next call retries.
        if (partTypes == null) {
            return new String[0];
        } else {
            return partTypes;
        }
    }

    /**
     * Loads the part types first if the description map has never been filled; a part type with no
     * entry gives null.
     */
    public static String getPartDescription(String partType) {
        if(partTypeDescriptions == null)
            getPartTypes();        
        return (String)partTypeDescriptions.get(partType);
    }   

    /**
     * Fetches all traceable categories on first use; after a server error this returns null and
     * the next call asks again. getSpecs follows the same pattern.
     */
    public static Collection getCats() {
        if (cats == null) {
            try {
                cats = EngServerActionManager.getInstance().findAllTraceableCategories(0, Integer.MAX_VALUE);
            } catch (ServerActionException se) {
                ClientUtil.showException(se);
            }
        }
        return cats;
    }

    public static Collection getSpecs() {
        if (specs == null) {
            try {
                specs = EngServerActionManager.getInstance().findAllTraceableSpecs(0, Integer.MAX_VALUE);
            } catch (ServerActionException se) {
                ClientUtil.showException(se);
            }
        }
        return specs;
    }
    
    /**
     * Builds a new map from quality id to specification text on each call, ordered by id because
     * it is a TreeMap. Specs read with ids 3 then 1 come out keyed 1, 3; if two specs share an id,
     * the later one wins.
     */
    public static java.util.TreeMap<Integer, String> getQualitySpecifications() {
        TreeMap<Integer, String> PART_QUALITY_SPECIFICATIONS = new TreeMap<Integer, String>() {
            {
                Iterator it = EngineeringConst.getSpecs().iterator();
                while (it.hasNext()) {
                    TraceableSpecsVO spec = (TraceableSpecsVO) it.next();
                    put(new Integer(spec.getQualityId().intValue()), spec.getQualitySpecification());
                }
            }
        };
        return PART_QUALITY_SPECIFICATIONS;
    }   

    /**
     * Keys are the first character of each category id, so ids "A1" and "A2" share key 'A' and the
     * later category's text replaces the earlier one.
     */
    public static java.util.TreeMap<Character, String> getCriticalCategories() {
        TreeMap<Character, String> PART_CRITICAL_CATEGORYS = new TreeMap<Character, String>() {
            {
                Iterator it = EngineeringConst.getCats().iterator();
                while (it.hasNext()) {
                    TraceableCategoriesVO cat = (TraceableCategoriesVO) it.next();
                    put(new Character(cat.getCategoryId().charAt(0)), cat.getCriticalityCategory());
                }
            }
        };
        return PART_CRITICAL_CATEGORYS;
    } 

    public final static String PART_MAKEBUYX_MAKE = "MAKE";
    public final static String PART_MAKEBUYX_BUY = "BUY";
    public final static String PART_MAKEBUYX_X = "X";

    /**
     * Resets the three cached lists so each getter reloads on its next call; partTypeDescriptions
     * is left as it is.
     */
    public static void clearCache() {
        partTypes = null;
        cats = null;
        specs = null;
    }

    /**
     * Narrower resets that drop one cache and leave the others loaded.
     */
    public static void clearSpecs(){
        specs = null;
    }
    public static void clearCats(){
        cats = null;
    }
    public static void clearPartTypes(){
        partTypes = null;
    }
}
