/*
 * Does the vendor database's part as host of the Java stored procedures in
 * oracle.qsma.QsmaDataManager: it opens the server-side session (through the stand-in
 * driver in stubs/ and its settings), calls the procedure named on the command line with
 * the arguments given, commits, and prints the result and OUT parameters or the error message.
 *
 *   QsmaHost procedure [arg ...]     arg: a number, a string, or null
 *
 * A trailing Connection parameter gets null, as on the server; int[] and String[]
 * OUT parameters are created here and printed after the call.
 */
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;

import oracle.jdbc.OracleDriver;
import oracle.qsma.QsmaDataManager;
import oracle.sql.NUMBER;

public class QsmaHost
{
  public static void main(String[] args) throws Exception
  {
    Connection con = new OracleDriver().defaultConnection();
    Method call = null;

    for (Method m : QsmaDataManager.class.getMethods())
    {
      int in = 0;
      for (Class<?> c : m.getParameterTypes())
        if (c == int.class || c == String.class || c == NUMBER.class)
          in++;
      if (m.getName().equals(args[0]) && in == args.length - 1 &&
          (call == null || m.getParameterCount() < call.getParameterCount()))
        call = m;
    }
    if (call == null)
    {
      System.out.println("No procedure " + args[0] + " with " + (args.length - 1) + " arguments");
      return;
    }

    Class<?>[] types = call.getParameterTypes();
    Object[] values = new Object[types.length];
    int a = 1;
    for (int i = 0; i < types.length; i++)
    {
      if (types[i] == int[].class)
        values[i] = new int[1];
      else if (types[i] == String[].class)
        values[i] = new String[1];
      else if (types[i] == Connection.class)
        values[i] = null;
      else if (args[a++].equals("null"))
        values[i] = null;
      else if (types[i] == int.class)
        values[i] = Integer.valueOf(args[a - 1]);
      else if (types[i] == NUMBER.class)
        values[i] = new NUMBER(new java.math.BigDecimal(args[a - 1]));
      else
        values[i] = args[a - 1];
    }

    try
    {
      Object result = call.invoke(null, values);
      if (result != null)
        System.out.println(result);
    }
    catch (InvocationTargetException e)
    {
      System.out.println(e.getCause().getMessage());
    }
    catch (IllegalArgumentException e)
    {
      System.out.println("Cannot pass " + java.util.Arrays.toString(values) + " to " + call.getName());
    }
    con.commit();

    for (int i = 0; i < types.length; i++)
      if (types[i] == int[].class)
        System.out.println("OUT " + (i + 1) + ": " + ((int[]) values[i])[0]);
      else if (types[i] == String[].class)
        System.out.println("OUT " + (i + 1) + ": " + ((String[]) values[i])[0]);
  }
}
