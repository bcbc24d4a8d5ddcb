/*
 * Standalone loader that rebuilds the ejb_method and permission_method tables over JDBC from a
 * properties file. Each key has the form Module.method, and each value starts with a permission id
 * followed by a colon. A first pass empties both tables and inserts every module and method pair.
 * A second pass looks up the generated ii id of each pair and links it to its permission, so the
 * passes must run in this order. Any exception is printed and stops the run, and the connection is
 * closed in the finally block.
 */
package com.obriren.bb2.permission;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class LoadEjb_method
{
    public LoadEjb_method()
    {
        
    }

    public static void main(String[] args)
    {
        Connection conn = null;
        try
        {
            Class.forName("com.mysql.jdbc.Driver");
            conn = DriverManager.getConnection("jdbc:mysql://localhost:3307/bb2_test", "root", "<password>");
            Statement stm = conn.createStatement();
            // Link rows are cleared along with the methods, so no leftover permission_method row
            // refers to an old method id.
            stm.executeUpdate("delete from ejb_method");
            stm.executeUpdate("delete from permission_method");
            PreparedStatement initEjbMethodStm = conn.prepareStatement("insert into ejb_method (ejb_name,method_name) value(?,?)");
            PreparedStatement lookUpEjbMethodStm = conn.prepareStatement("select ii from ejb_method where ejb_name = ? and method_name = ?");
            PreparedStatement initPermissionMethodStm = conn.prepareStatement("insert into permission_method value(?,?)");
            InputStream in = new FileInputStream(new File("E:\\workspace\\ejb\\permission.properties"));
            Properties systemPermissions = new Properties();
            systemPermissions.load(in);
            in.close();
            for (Object item : systemPermissions.keySet())
            {
                String[] module_Method = item.toString().split("\\.");
                String module = module_Method[0];
                // A trailing "Bean" is dropped, so the key "AccountBean.create" gives module
                // "Account" and method "create"; a key without a dot throws and ends the run
                // through the outer catch.
                module = module.endsWith("Bean")?module.substring(0,module.length() - 4):module;
                String method = module_Method[1];
                initEjbMethodStm.setString(1,module);
                initEjbMethodStm.setString(2,method);
                initEjbMethodStm.executeUpdate();
            }
            for (Object item : systemPermissions.keySet())
            {
                String[] module_Method = item.toString().split("\\.");
                String module = module_Method[0];
                module = module.endsWith("Bean")?module.substring(0,module.length() - 4):module;
                String method = module_Method[1];
                // Only the text before the first colon is used: a value "ADMIN:anything" links the
                // method to permission "ADMIN".
                String permission = systemPermissions.getProperty(item.toString()).split(":")[0];
                lookUpEjbMethodStm.setString(1,module);
                lookUpEjbMethodStm.setString(2,method);
                ResultSet rs = lookUpEjbMethodStm.executeQuery();
                // Relies on the first pass having inserted this module and method pair, so the
                // lookup finds its row.
                rs.next();
                int methodId = rs.getInt(1);
                initPermissionMethodStm.setString(1,permission);
                initPermissionMethodStm.setInt(2,methodId);
                initPermissionMethodStm.executeUpdate();
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (conn != null)
            {
                try
                {
                    conn.close();
                }
                catch(SQLException e)
                {
                }
            }
        }
    }

}
