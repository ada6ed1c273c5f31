/*
 * Holds one owner and name pair, each with its own wildcard flag, and caches each string's length
 * whenever it is set through its setter.
 */
package oracle.qsma;

class QsmaSqlExclusion
{
    private boolean m_owner_wild;
    private int m_owner_len;

    private boolean m_name_wild = false;
    private int m_name_len;

    /**
     * These fields are package-visible, so assigning them directly skips the length update that
     * setOwner and setName make.
     */
    String m_owner;
    String m_name;

    QsmaSqlExclusion()
    {
        m_owner_wild = false;
        m_name_len = m_owner_len = 0;
        m_owner = m_name = "";
    }

    boolean getOwnerWild()
    {
        return m_owner_wild;
    }

    void setOwnerWild(boolean value)
    {
        m_owner_wild = value;
    }

    int getOwnerLength()
    {
        return m_owner_len;
    }

    boolean getNameWild()
    {
        return m_name_wild;
    }

    void setNameWild(boolean value)
    {
        m_name_wild = value;
    }

    int getNameLength()
    {
        return m_name_len;
    }

    String getOwner()
    {
        return m_owner;
    }

    void setOwner(String name)
    {
        // The length is read first, so a null name throws before either field changes.
        m_owner_len = name.length();
        m_owner = name;
    }

    String getName()
    {
        return m_name;
    }

    void setName(String name)
    {
        m_name_len = name.length();
        m_name = name;
    }
}
