/*
 * Builds once, during class initialization, a map from each module name to its box class and its
 * server action manager class. The map is derived by reflection from the fields of
 * Configure.Module. Callers list the names with getModuleNames and then look up either class by
 * name.
 */
package com.obriren.bb2.gui.tools;

import com.obriren.bb2.common.Configure;
import com.obriren.bb2.common.box.CompanyBox;
import com.obriren.bb2.common.box.DocumentBox;
import com.obriren.bb2.common.box.WarehouseBox;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.DocumentServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;

public class ModuleManager
{
    // Module name -> { box class, server action manager class }
    private static Hashtable<String, Class[]> modules = null;

    /**
     * Any exception from getModules, such as a missing class, is only printed. modules then stays
     * null, so every later call throws NullPointerException.
     */
    static
    {
        try
        {
            modules = getModules();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private static Hashtable<String, Class[]> getModules() throws Exception
    {
        Hashtable<String, Class[]> modules = new Hashtable<String, Class[]>();

        // Each declared field is read with get(null), so each must be static with a non-null
        // value. The value's toString gives the module name.
        Field[] fields = Configure.Module.class.getDeclaredFields();
        for (Field field : fields)
        {
            String module = field.get(null).toString();
            // The name is cut at its first "Access" when it ends with that word, so "FooAccess"
            // becomes "Foo".
            if (module.endsWith("Access"))
                module = module.substring(0, module.indexOf("Access"));

            Class[] classes = new Class[2];

            // Warehouse, company and document box classes are matched by lower-case prefix. Any
            // other module needs a class named com.obriren.bb2.common.box.<module>Box, or
            // Class.forName throws and the whole map fails.
            if (module.toLowerCase().startsWith("ware"))
            {
                classes[0] = WarehouseBox.class;
            }
            else if (module.toLowerCase().startsWith("company"))
            {
                classes[0] = CompanyBox.class;
            }
            else if (module.toLowerCase().startsWith("document"))
            {
                classes[0] = DocumentBox.class;
            }
            else
            {
                Class boxClass = Class.forName("com.obriren.bb2.common.box." + module + "Box");
                classes[0] = boxClass;
            }

            // "manage" is tested before "man" because every name starting with manage also starts
            // with man. Swapping the two checks would give manage modules ManServerActionManager.
            if (module.toLowerCase().startsWith("manage"))
            {
                classes[1] = ManageServerActionManager.class;
            }
            else if (module.toLowerCase().startsWith("man"))
            {
                classes[1] = ManServerActionManager.class;
            }
            else if (module.toLowerCase().startsWith("ware"))
            {
                classes[1] = WarehouseServerActionManager.class;
            }
            else if (module.toLowerCase().startsWith("eng"))
            {
                classes[1] = EngServerActionManager.class;
            }
            else if (module.toLowerCase().startsWith("customerservice"))
            {
                classes[1] = CSServerActionManager.class;
            }
            else if (module.toLowerCase().startsWith("human"))
            {
                classes[1] = HRServerActionManager.class;
            }
            else if (module.toLowerCase().startsWith("company"))
            {
                classes[1] = CompanySettingServerActionManager.class;
            }
            else if (module.toLowerCase().startsWith("document"))
            {
                classes[1] = DocumentServerActionManager.class;
            }
            else
            {
                // Unmatched modules fall back to a class named
                // com.obriren.bb2.gui.server.<module>ServerActionManager, which must exist.
                Class serverActionManagerClass = Class.forName("com.obriren.bb2.gui.server." + module + "ServerActionManager");
                classes[1] = serverActionManagerClass;
            }

            // A later field that yields the same module name replaces the earlier entry.
            modules.put(module, classes);
        }

        return modules;
    }

    public static Enumeration<String> getModuleNames()
    {
        // Hashtable gives no guaranteed key order.
        return modules.keys();
    }

    public static Class getBoxClass(String module)
    {
        // Index 0 holds the box class. For an unknown module, get returns null and this line
        // throws NullPointerException.
        return modules.get(module)[0];
    }

    public static Class getGuiClass(String module)
    {
        // Returns the server action manager class stored at index 1. An unknown module throws
        // NullPointerException, as in getBoxClass.
        return modules.get(module)[1];
    }
}
