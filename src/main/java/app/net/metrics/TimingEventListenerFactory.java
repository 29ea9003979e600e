/*
 * Gives each OkHttp call its own TimingEventListener, so timing fields never mix.
 */
package app.net.metrics;

import okhttp3.Call;
import okhttp3.EventListener;

public class TimingEventListenerFactory implements EventListener.Factory {
  @Override
  public EventListener create(Call call) {
    return new TimingEventListener();
  }
}
