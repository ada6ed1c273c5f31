/*
 * Static text helpers for repeating and filling with a pattern, trimming whitespace at one end,
 * formatting numbers with a DecimalFormat pattern, escaping text into Java-style escapes, and
 * parsing numeric tokens. Each parse method turns a NumberFormatException into a QsmaException
 * carrying message QSM-00575 with the bad token, so callers handle one exception type.
 */
package oracle.qsma;

import java.text.DecimalFormat;
import java.text.FieldPosition;

public class QsmaString
{
  public QsmaString()
  {
  }

  /**
   * An empty sequence or a count of zero or less yields ""; repeat("ab", 3) gives "ababab".
   */
  public static String repeat(String seq, int count)
  {
    if(seq.length() == 0)
      return "";
    StringBuffer buffer = new StringBuffer();
    while(count-- > 0)
      buffer.append(seq);
    return buffer.toString();
  }

  /**
   * Whitespace is judged by Character.isWhitespace; "ab \t" becomes "ab", and an all-whitespace
   * string becomes "".
   */
  public static String trimTrailing(String str)
  {
    char cbuf[] = str.toCharArray();
    int n = str.length();
    for(int i = n - 1; i >= 0 && Character.isWhitespace(cbuf[i]); i--)
      n--;
    return new String(cbuf, 0, n);
  }

  /**
   * i and trim_length advance together, so "  ab" gives new String(cbuf, 2, 2), that is "ab".
   */
  public static String trimLeading(String str)
  {
    char cbuf[] = str.toCharArray();
    int i = 0;
    int n = str.length();
    int trim_length;
    for(trim_length = 0; trim_length < n && Character.isWhitespace(cbuf[i]); trim_length++)
      i++;

    return new String(cbuf, i, n - trim_length);
  }

  /**
   * Appends until at least length characters are held, then cuts to exactly length: fill("ab", 5)
   * builds "ababab" and returns "ababa".
   */
  public static String fill(String seq, int length)
  {
    if(seq.length() == 0)
      return "";
    int seq_length = seq.length();
    StringBuffer buffer = new StringBuffer(length * seq_length);
    for(int i = 0; i < length; i += seq_length)
      buffer.append(seq);

    buffer.setLength(length);
    return buffer.toString();
  }

  /**
   * Uses the default locale's symbols, so "#,##0" on 1234567 gives "1,234,567" in an English
   * locale. The FieldPosition does not change the text.
   */
  public static String formatNumber(String format, int number)
  {
    DecimalFormat formatter = new DecimalFormat(format);
    StringBuffer buffer = new StringBuffer(50);
    formatter.format(number, buffer, new FieldPosition(1));
    return buffer.toString();
  }

  public static String formatNumber(String format, long number)
  {
    DecimalFormat formatter = new DecimalFormat(format);
    StringBuffer buffer = new StringBuffer(50);
    formatter.format(number, buffer, new FieldPosition(1));
    return buffer.toString();
  }

  public static String formatNumber(String format, float number)
  {
    DecimalFormat formatter = new DecimalFormat(format);
    StringBuffer buffer = new StringBuffer(50);
    formatter.format(number, buffer, new FieldPosition(1));
    return buffer.toString();
  }

  public static String formatNumber(String format, double number)
  {
    DecimalFormat formatter = new DecimalFormat(format);
    StringBuffer buffer = new StringBuffer(50);
    formatter.format(number, buffer, new FieldPosition(1));
    return buffer.toString();
  }

  public static String fixEscapes(String source)
  {
    StringBuffer buffer = new StringBuffer(source.length() + 20);
    int i = 0;
    do
    {
      if(i >= source.length())
        break;
      switch(source.charAt(i))
      {
      case 0: // '\0'
        break;

      case 8: // '\b'
        buffer.append("\\b");
        break;

      case 9: // '\t'
        buffer.append("\\t");
        break;

      case 10: // '\n'
        buffer.append("\\n");
        break;

      case 12: // '\f'
        buffer.append("\\f");
        break;

      case 13: // '\r'
        buffer.append("\\r");
        break;

      case 92: // '\\'
        buffer.append("\\\\");
        break;

      default:
      {
        char c;
        if((c = source.charAt(i)) < ' ' || c > '~')
        {
          String prefix = "0000";
          // Padding with "0000" and keeping the last four digits gives a fixed width: 'é' (0xe9)
          // becomes "0000e9", then "00e9".
          String s = prefix + Integer.toString(c, 16);
          StringBuffer sub = new StringBuffer();
          sub.append("\\u");
          s = s.substring(s.length() - 4, s.length());
          sub.append(s);
          buffer.append(sub.toString());
        } else
        {
          buffer.append(c);
        }
        break;
      }
      }
      i++;
    } while(true);
    return buffer.toString();
  }

  /**
   * Byte.parseByte accepts only -128 to 127, so "200" raises QSM-00575 just as non-numeric text
   * does.
   */
  static byte parseByte(String token)
    throws QsmaException
  {
    byte result = 0;
    try
    {
      result = Byte.parseByte(token);
    }
    catch(NumberFormatException e)
    {
      QsmaMessage m = new QsmaMessage("QSM-00575");
      m.addArg(token);
      throw new QsmaException(m);
    }
    return result;
  }

  static short parseShort(String token)
    throws QsmaException
  {
    short result = 0;
    try
    {
      result = Short.parseShort(token);
    }
    catch(NumberFormatException e)
    {
      QsmaMessage m = new QsmaMessage("QSM-00575");
      m.addArg(token);
      throw new QsmaException(m);
    }
    return result;
  }

  static int parseInt(String token)
    throws QsmaException
  {
    int result = 0;
    try
    {
      result = Integer.parseInt(token);
    }
    catch(NumberFormatException e)
    {
      QsmaMessage m = new QsmaMessage("QSM-00575");
      m.addArg(token);
      throw new QsmaException(m);
    }
    return result;
  }

  static long parseLong(String token)
    throws QsmaException
  {
    long result = 0L;
    try
    {
      result = Long.parseLong(token);
    }
    catch(NumberFormatException e)
    {
      QsmaMessage m = new QsmaMessage("QSM-00575");
      m.addArg(token);
      throw new QsmaException(m);
    }
    return result;
  }

  static float parseFloat(String token)
    throws QsmaException
  {
    float result = 0.0F;
    try
    {
      // Float.valueOf also accepts forms such as "1e3" and "NaN"; its Float result is unboxed.
      result = Float.valueOf(token);
    }
    catch(NumberFormatException e)
    {
      QsmaMessage m = new QsmaMessage("QSM-00575");
      m.addArg(token);
      throw new QsmaException(m);
    }
    return result;
  }

  static double parseDouble(String token)
    throws QsmaException
  {
    double result = 0.0D;
    try
    {
      result = Double.valueOf(token);
    }
    catch(NumberFormatException e)
    {
      QsmaMessage m = new QsmaMessage("QSM-00575");
      m.addArg(token);
      throw new QsmaException(m);
    }
    return result;
  }
}
