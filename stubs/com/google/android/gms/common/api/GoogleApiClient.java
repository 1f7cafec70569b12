// Stand-in for the Play Games client, not the real one: there is no sign-in service here, so it
// connects at once. It keeps the leaderboard scores and achievement steps that Games hands it,
// so that a run can read them.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {
  private boolean connected;
  public final Map<String, Long> scores = new HashMap<String, Long>();
  public final Map<String, Integer> steps = new HashMap<String, Integer>();

  public void connect() {
    connected = true;
  }

  public boolean isConnected() {
    return connected;
  }
}
