/*
 * Holds one database object's owner, name, numeric type, id, link and wildcard flag as plain
 * mutable fields with getters and setters.
 */
package oracle.qsma;

public class QsmaSqlObject
{
private String m_owner;
private String m_name;
private int m_type = 0;
private int m_id = 0;
private String m_link;
private boolean m_wildcard;

/**
 * Strings start empty so getters return "" until set.
 */
QsmaSqlObject()
{
  m_link = "";
  m_owner = "";
  m_name = "";
}

public void setOwner(String v) { m_owner = v; }
public String getOwner() { return(m_owner); }

public void setName(String v) { m_name = v; }
public String getName() { return(m_name); }

public void setType(int v) { m_type = v; }
public int getType() { return(m_type); }

public void setWildcard(boolean v) { m_wildcard = v; }
public boolean getWildcard() { return(m_wildcard); }

public void setId(int v) { m_id = v; }
public int getId() { return(m_id); }

public void setLink(String v) { m_link = v; }
/**
 * Only the link getter maps a null set value back to "".
 */
public String getLink() { return((m_link == null ? "" : m_link)); }
}
