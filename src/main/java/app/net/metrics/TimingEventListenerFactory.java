package app.net.metrics;

import i.i_2;
import i.s;

public class TimingEventListenerFactory implements s.b_2 {
  @Override
  public s a(i_2 call) {
    // One listener per call, so the timestamp fields are never shared across calls.
    return new TimingEventListener();
  }
}
