/*
 * Looks up configuration strings in layers: keys stored through setString come first, then
 * registered Properties in the order they were registered, then Java system properties, then the
 * caller's default. The typed getters convert whatever string that lookup finds, and
 * showProperties prints each layer with its keys sorted. All state is static, so registrations are
 * shared across the whole program.
 */
package oracle.qsma;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public final class QsmaProperties {
    private static Vector m_bundles = new Vector();
    private static Properties m_private = new Properties();

    QsmaProperties() {}

    /**
     *  load a properties file and add it to the list
     */

    static synchronized public void registerProperties(String file) {
        File f = new File( file );
        Properties p = new Properties();
        // A file that cannot be opened or loaded is reported on standard output and not added,
        // leaving the list unchanged.
        try {
            FileInputStream in = new FileInputStream( f );
            try {
                p.load( in );
            } finally {
                // Closing in finally releases the file even when load throws partway through.
                in.close();
            }
            m_bundles.addElement(p);
        } catch (IOException e) {
            System.out.println(e);
        }
        return;
    }

    /**
     *  add a Properties to the list
     */

    static synchronized public void registerProperties(Properties p) {
        m_bundles.addElement(p);
    }

    static public void setString(String key, String value) throws Exception {
        m_private.put(key,value);
    }
    
    /**
     * get a string from the properties
     */

    static public String getString(String key, String dflt) {
        Enumeration e = m_bundles.elements();
        String value;

        value = m_private.getProperty(key);
        if (value != null) {
            return(value);
        }
        // The first bundle holding the key wins, so earlier registrations shadow later ones.
        while (e.hasMoreElements()) {
            Properties p = (Properties) e.nextElement();
            value = p.getProperty(key);
            if (value != null) {
                return(value);
            }
        }

        value = System.getProperty(key,dflt);
        if ( value == null ) {
            value = dflt;
        }
        return(value);
    }

    /**
     * get an integer from the properties
     */

    static public int getInteger(String key, int dflt) throws QsmaException {
        // The default is turned into text and parsed back by the same path as a found value, so a
        // missing key with dflt 5 yields "5" and then 5.
        return(QsmaString.parseInt(getString(key,Integer.toString(dflt))));
    }

    /**
     * get a float from the properties
     */

    static public float getFloat(String key, float dflt) throws QsmaException {
        return(QsmaString.parseFloat(getString(key,Float.toString(dflt))));
    }

    /**
     * get a boolean from the properties
     */

    static public boolean getBoolean(String key, boolean dflt) {
        // Boolean.valueOf is true only for "true" in any letter case, so stored text such as "yes"
        // gives false rather than the default.
        return(Boolean.valueOf(getString(key, new Boolean(dflt).toString())).booleanValue());
    }

    /**
     * flatten a Properties meant to be printed
     */

    static private Vector sortedKeys(Properties p) {
        Vector v = new Vector();
        Enumeration keys = p.propertyNames();

        StringBuffer output = new StringBuffer();
        while (keys.hasMoreElements()) {
            int insert_position;
            output.setLength(0);
            String key = (String) keys.nextElement();

            // Insertion sort: the bare key is compared with each stored "key=value" line and
            // placed before the first one it sorts below, otherwise appended; keys "b" then "a"
            // put the "a" line at index 0.
            insert_position = v.size();
            for (int i = 0; i < v.size(); i++) {
                if (((Comparable) key).compareTo(v.elementAt(i)) < 0) {
                    insert_position = i;
                    break;
                }
            }
            output.append(key);
            output.append("=");
            output.append(p.getProperty(key,""));
            v.insertElementAt(output.toString(), insert_position);
        }

        return v ;
    }

    /**
     * print all properties
     */

    static public void showProperties() {
        Enumeration bundles = null;
        Vector to_print;
        int i;

        bundles = m_bundles.elements();

        System.out.println(">>>Private written contents:");
        to_print = sortedKeys(m_private);
        for (i = 0 ; i < to_print.size() ; i++) {
            String key = (String) to_print.elementAt(i);
            System.out.print("  ");
            System.out.println(key);
        }



        // Each bundle is sorted and printed on its own, so equal keys from different bundles are
        // not merged or ordered against each other.
        System.out.println(">>>Private contents:");
        while (bundles.hasMoreElements()) {
            Properties p = (Properties) bundles.nextElement();
            to_print = sortedKeys(p);
            for (i = 0 ; i < to_print.size() ; i++) {
                String key = (String) to_print.elementAt(i);
                System.out.print("  ");
                System.out.println(key);
            }
        }

        System.out.println(">>>System contents:");
        // Any exception while listing system properties is swallowed, so output simply stops after
        // the last line printed.
        try {
            to_print = sortedKeys(System.getProperties());
            for (i = 0 ; i < to_print.size() ; i++) {
                String key = (String) to_print.elementAt(i);
                System.out.print("  ");
                System.out.println(key);
            }
        } catch (Exception e) {
        }
    }
}
