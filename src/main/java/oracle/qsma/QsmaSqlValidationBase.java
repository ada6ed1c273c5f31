/*
 * Supplies default validation for parsed SQL. It holds per-run settings (client name and type,
 * default owner, filters, flags and four generic parameters) and keeps valid and invalid counters.
 * It accepts every table and column and rejects every function. Subclasses override the validate
 * methods and read the settings through the getters. The Vector returned by getObjects is the live
 * field, so anything a subclass appends stays there for the life of the instance.
 */
package oracle.qsma;

import java.util.Vector;

public class QsmaSqlValidationBase implements QsmaSqlValidation
{
  public QsmaSqlValidationBase()
  {
    // Strings start empty rather than null, so callers can call length() or equals() on the
    // getters' results at once. The default table reference and the filters stay null until they
    // are set.
    m_valid_count = 0;
    m_invalid_count = 0;
    m_client_type = "";
    m_client_name = "";
    m_param2 = 0;
    m_param1 = 0;
    m_param4 = "";
    m_param3 = "";
    m_check_null_table = false;
    m_default_table_ref = null;
    m_default_owner = "";
    // Starts empty and is never replaced, so every getObjects call returns this same Vector.
    m_objects = new Vector();
    m_filters = null;
  }

  public void setParam1(int param1)
  {
    m_param1 = param1;
  }

  public int getParam1()
  {
    return m_param1;
  }

  public void setParam2(int param2)
  {
    m_param2 = param2;
  }

  public int getParam2()
  {
    return m_param2;
  }

  public void setParam3(String param3)
  {
    m_param3 = param3;
  }

  public String getParam3()
  {
    return m_param3;
  }

  public void setParam4(String param4)
  {
    m_param4 = param4;
  }

  public String getParam4()
  {
    return m_param4;
  }

  /**
   * The caller's Vector is stored by reference, so later changes to it affect validation. In
   * QsmaSqlValidationTarget a null or empty filter list means no filtering.
   */
  public void setFilters(Vector filters)
  {
    m_filters = filters;
  }

  public Vector getFilters()
  {
    return m_filters;
  }

  public Vector getObjects()
  {
    return m_objects;
  }

  public void setNoSignal(boolean value)
  {
    m_nosignal = value;
  }

  public boolean getNoSignal()
  {
    return m_nosignal;
  }

  public void setCheckNullTable(boolean value)
  {
    m_check_null_table = value;
  }

  public boolean getCheckNullTable()
  {
    return m_check_null_table;
  }

  public void setPartialValidation(boolean value)
  {
    m_partial_validation = value;
  }

  public boolean getPartialValidation()
  {
    return m_partial_validation;
  }

  public void setClientName(String value)
  {
    m_client_name = value;
  }

  public String getClientName()
  {
    return m_client_name;
  }

  public void setClientType(String value)
  {
    m_client_type = value;
  }

  public String getClientType()
  {
    return m_client_type;
  }

  public void setDefaultOwnerName(String name)
  {
    m_default_owner = name;
  }

  public String getDefaultOwnerName()
  {
    return m_default_owner;
  }

  /**
   * Each call builds a new QsmaSqlTableRef and replaces any earlier one; the getter returns it
   * typed as QsmaSqlEntity.
   */
  public void setDefaultTableReference(String owner, String name,
    String link)
  {
    m_default_table_ref = new QsmaSqlTableRef();
    m_default_table_ref.setName(name);
    m_default_table_ref.setOwnerName(owner);
    m_default_table_ref.setLinkName(link);
  }

  public QsmaSqlEntity getDefaultTableReference()
  {
    return m_default_table_ref;
  }

  public int getInvalidCount()
  {
    return m_invalid_count;
  }

  public int getValidCount()
  {
    return m_valid_count;
  }

  public void setInvalidCount(int count)
  {
    m_invalid_count = count;
  }

  /**
   * With setInvalidCount, this can reset a run's totals, for example to 0, before the increment
   * methods count again.
   */
  public void setValidCount(int count)
  {
    m_valid_count = count;
  }

  public void incrementValid()
  {
    m_valid_count++;
  }

  public void incrementInvalid()
  {
    m_invalid_count++;
  }

  /**
   * Accepts any table and any column without a lookup but reports every function as invalid;
   * QsmaSqlValidationTarget overrides all three.
   */
  public boolean validateTable(QsmaSqlEntity table_ref)
    throws Exception
  {
    return true;
  }

  public boolean validateColumn(QsmaSqlEntity table_ref, QsmaSqlEntity column_ref)
    throws Exception
  {
    return true;
  }

  public boolean validateFunction(QsmaSqlEntity function)
    throws Exception
  {
    return false;
  }

  private int m_valid_count;
  private int m_invalid_count;
  /**
   * These two flags get their defaults here rather than in the constructor; both start false.
   */
  private boolean m_partial_validation = false;
  private boolean m_nosignal = false;
  private boolean m_check_null_table;
  private QsmaSqlTableRef m_default_table_ref;
  private Vector m_objects;
  private Vector m_filters;
  private int m_param1;
  private int m_param2;
  private String m_param3;
  private String m_param4;
  private String m_default_owner;
  private String m_client_name;
  private String m_client_type;
}
