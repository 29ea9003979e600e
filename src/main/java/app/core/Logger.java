/*
 * Forwards a message to the Android log call that matches a Log priority constant.
 */
package app.core;

import android.util.Log;

public class Logger
{
  
  public static void log(String tag, int level, String message)
  {
    switch (level)
    {
    case Log.DEBUG:
      Log.d(tag, message);
      break;
    case Log.INFO:
      Log.i(tag, message);
      break;
    case Log.WARN:
      Log.w(tag, message);
      break;
    case Log.ERROR:
      Log.e(tag, message);
      break;
    // Unknown levels fall through to verbose, so no message is dropped.
    case Log.VERBOSE:
    default:
      Log.v(tag, message);
      break;
    }
  }
}
