package oracle.qsma;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
*  This class is used to handle message requests that follow the QSMA
*  message resolution scheme.  A message is identified with a message
*  ID and can have up to nine arguments.  Resources are registered
*  with the class and are searched in the order they were added.
*/
public final class QsmaMessage {

   private Object[] m_arg_stack;
   private String m_message_id;
   private boolean m_header;
   /**
    * Ten slots are allocated, but addArg fills at most nine (indexes 0 to 8), matching
    * placeholders {0} to {8}.
    */
   private static final int m_max_args = 10;
   private int m_arg_count = 0;
   private String m_message_text;
   /**
    * Bundles are searched in registration order, so the first bundle holding an ID wins.
    * Registering a bundle twice adds it twice.
    */
   private static Vector m_resources = new Vector();

   public QsmaMessage() {
      m_arg_stack = new Object[m_max_args];
      m_header = true;
      m_message_text = null;
   }

   public QsmaMessage(String message_id) {
      m_message_id = message_id;
      m_arg_stack = new Object[m_max_args];
      m_header = true;
      m_message_text = null;
   }

   public void reset() {
      m_header = true;
      m_message_text = null;
      clearArgs();
   }

   public void setHeader(boolean flag) {
      m_header = flag;
   }

   public void setMessageId(String message_id) {
      m_message_id = message_id;
   }

   public String getMessageId() {
      return m_message_id;
   }

   public void setMessageText(String message) {
      m_message_text = message;
   }

   public String getMessageText() {
      return m_message_text;
   }

   public String getMessage() {
      // Text is loaded once and cached. reset() clears it so the next call reloads for the current
      // ID.
      if(m_message_text == null)
         m_message_text = loadMessage(m_message_id);
      if(m_header) {
         StringBuffer message = new StringBuffer();
         if(m_message_id == null)
            message.append("NULL_ID");
         else
            message.append(m_message_id);
         message.append(", ");
         message.append(MessageFormat.format(m_message_text, m_arg_stack));
         return message.toString();
      } else {
         return QsmaString.trimTrailing(MessageFormat.format(m_message_text, m_arg_stack));
      }
   }

   public void addArg(Object newarg) {
      // Arguments beyond the ninth are ignored without error.
      if(m_arg_count < m_max_args-1)
         m_arg_stack[m_arg_count++] = newarg;
   }

   public void addArg(int newarg) {
      // With a header, numbers are stored as plain strings, so MessageFormat number patterns do
      // not format them. setHeader must be called before adding numeric args for the choice to
      // apply.
      if(m_header) {
         addArg(String.valueOf(newarg));
      } else {
         Integer arg = new Integer(newarg);
         addArg(arg);
      }
   }

   public void addArg(float newarg) {
      if(m_header) {
         addArg(String.valueOf(newarg));
      } else {
         Float arg = new Float(newarg);
         addArg(arg);
      }
   }

   public void addArg(double newarg) {
      if(m_header) {
         addArg(String.valueOf(newarg));
      } else {
         Double arg = new Double(newarg);
         addArg(arg);
      }
   }

   public void addArg(Exception newarg) {
      String msg = newarg.getMessage();
      // Checked before the null test, so a NullPointerException always reads "Null pointer
      // exception".
      if(newarg instanceof NullPointerException)
         msg = "Null pointer exception";
      if(msg == null)
         msg = "Unknown exception";
      addArg(msg);
   }

   public void clearArgs() {
      // Clears slots 0 to 8, which are the only ones addArg fills.
      m_arg_count = m_max_args - 1;
      while(m_arg_count-- > 0)
         m_arg_stack[m_arg_count] = null;
      m_arg_count = 0;
   }

   /**
   *  <code>loadMessage</code>
   *
   *  This method is used to load the text of a message associated
   *  with the specified message ID.  It is implemented as a static
   *  class method so access to it can be made prior to instantiating
   *  the underlying object; that is, when other classes are being
   *  initialized.  The method is synchronized to prevent any
   *  contentions that may occur accessing the resource bundles from
   *  multiple threads.
   *
   *  @param message_id   the message identifier
   *
   *  @return String
   */
   public static synchronized String loadMessage(String message_id) {
      if(message_id == null)
         return "Message ID is null";
      Enumeration e;
      // A bundle lacking the ID raises MissingResourceException, and the search moves on to the
      // next bundle.
      for(e = m_resources.elements(); e.hasMoreElements();) {
         try {
            ResourceBundle rb = (ResourceBundle) e.nextElement();
            return rb.getString(message_id);
         } catch (MissingResourceException mrex) {
            continue;
         }
      }
      return new StringBuffer().append("No message text for ID: ").append(message_id).toString();
   }

   /**
   *  <code>registerResource</code>
   *
   *  This method is used to add a resource bundle to the list of
   *  resource bundles.  If the bundle can not be loaded for the
   *  default locale, the US locale is tried.
   *
   *  @param    bundleName  the name of the resource bundle to be
   *                        added.
   */
   public static synchronized void registerResource(String bundleName) throws MissingResourceException {
      ResourceBundle rb;
      try {
         rb = ResourceBundle.getBundle(bundleName);
      } catch(Exception ex) {
         // If the US locale also fails, MissingResourceException reaches the caller and no bundle
         // is added.
         rb = ResourceBundle.getBundle(bundleName, Locale.US);
      }
      m_resources.addElement(rb);
   }

}
