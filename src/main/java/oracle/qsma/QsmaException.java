package oracle.qsma;

import java.sql.SQLException;

/**
 * This class declares a Java exception for QSMATool using an existing QsmaMessage object.
 */
public class QsmaException  extends Exception
{
  /**
   * Severity code for an informational message.
   */
  public static final int INFO = 1;

  /**
   * Severity code for a warning message.
   */
  public static final int WARNING = 2;

  /**
   * Severity code for a error message.
   */
  public static final int ERROR = 3;

  /**
   * Severity code for a fatal message.
   */
  public static final int FATAL = 4;

  /**
   * Exception message.
   */
  private QsmaMessage m_message;

  /**
   * Exception severity level.<br>
   * Default is error severity (<code>QsmaException.ERROR</code>).
   */
  private int         m_severity;


  /**
   * Constructor that creates an empty <code>QsmaException</code> object.
   */
  public QsmaException()
  {
    // Call parent
    super();

    // Set the default message
    m_message = new QsmaMessage();

    // Default is error severity
    m_severity = QsmaException.ERROR;
  }


  /**
   * Constructor that creates a <code>QsmaException</code> object with message included.<br>
   * Default severity level is <code>ERROR</code> for the new object.
   *
   * @param   message
   *          message input element
   */
  public QsmaException(QsmaMessage message)
  {
    // No text is given to Throwable, so getMessage depends entirely on m_message.
    super();

    // Set the message
    m_message = message;

    // Default is error severity
    m_severity = QsmaException.ERROR;
  }


  /**
   * Constructor that creates a <code>QsmaException</code> object with message
   * and severity included.
   *
   * @param   message
   *          message input element
   * @param   severity
   *          severity level
   */
  public QsmaException(QsmaMessage message, int severity)
  {
    // Severity is not range-checked. A value outside INFO..FATAL makes every is* test return
    // false.
    super();

    // Set the message
    m_message = message;

    // Set the severity level
    m_severity = severity;
  }


  /**
   * Set severity level for the exception.
   *
   * @param   severity
   *          severity level for the exception
   */
  public void setSeverity(int severity) {m_severity = severity;}


  /**
   * Get severity level for the exception.
   *
   * @return  severity level for the exception
   */
  public int getSeverity() {return m_severity;}


  /**
   * Return true if the exception is an informational exception.
   *
   * @return  true if the exception is an informational exception
   */
  public boolean isInformational() {return m_severity == QsmaException.INFO;}


  /**
   * Return true if the exception is a warning.
   *
   * @return  true if the exception is a warning
   */
  public boolean isWarning() {return m_severity == QsmaException.WARNING;}


  /**
   * Return true if the exception is a error.
   *
   * @return  true if the exception is a error
   */
  public boolean isError() {return m_severity == QsmaException.ERROR;}


  /**
   * Return true if the exception is a fatal exception.
   *
   * @return  true if the exception is a fatal exception
   */
  public boolean isFatal() {return m_severity == QsmaException.FATAL;}


  /**
   * Return the <code>QsmaException</code> exception message.
   *
   * @return  the message associated to this exception
   */
  public String getMessage() {
          // A null message, from the constructor or setQsmaMessage(null), falls back to
          // Throwable's message. That is null, because every constructor calls super() with no
          // text.
          if (m_message != null)
                  return m_message.getMessage();
          return super.getMessage();
  }


  /**
   * Return the <code>QsmaException</code> exception message object.
   *
   * @return  the message object associated to this exception
   */
  public QsmaMessage getQsmaMessage() {return m_message;}


  /**
   * Set the message object associated to this exception.
   *
   * @param   message
   *          the message object associated to this exception
   */
  public void setQsmaMessage(QsmaMessage message) {m_message = message;}


  /**
   * Translate an <code>Exception</code> to a <code>QsmaException</code> when necessary.
   * A <code>QsmaException</code> or <code>SQLException</code> is returned unchanged to
   * the caller.  Any other exception is wrapped in a <code>QsmaException</code> carrying
   * the exception class name and message.
   *
   * @param   exc
   *          exception
   *
   * @return  the original or translated exception
   */
  public static Exception translateException(Exception exc) {
          // SQLException passes through unchanged so callers keep the vendor error code, such as
          // the 942 check in QsmaDatabase.deleteData.
          if (exc instanceof QsmaException)
                  return exc;
          if (exc instanceof SQLException)
                  return exc;
          // The class name and the original message become two separate arguments, and the message
          // argument may be null.
          QsmaMessage msg = new QsmaMessage("QSM-00581");
          msg.addArg(exc.getClass().getName());
          msg.addArg(exc.getMessage());
          return new QsmaException(msg);
  }
}
