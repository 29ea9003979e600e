/*
 * Keeps one process-wide holder for an Android Context, created when getInstance first touches the
 * nested class.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;

public class ContextHolder
{
  
  public static class InstanceHolder
  {
    @SuppressLint("StaticFieldLeak")
    public static final ContextHolder instance = new ContextHolder();
  }
  
  public Context context;

  public static ContextHolder getInstance()
  {
    return InstanceHolder.instance;
  }
}
