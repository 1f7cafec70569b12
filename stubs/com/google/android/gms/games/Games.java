// Stand-in for Play Games, not the real service: a leaderboard keeps its best score and an
// achievement adds up its steps, in the client; a client that is not connected is refused.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
  public static final class Leaderboards {
    public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
      connected(client).scores.merge(leaderboardId, score, Math::max);
    }
  }

  public static final class Achievements {
    public static void increment(GoogleApiClient client, String achievementId, int steps) {
      connected(client).steps.merge(achievementId, steps, Integer::sum);
    }
  }

  private static GoogleApiClient connected(GoogleApiClient client) {
    if (!client.isConnected()) {
      throw new IllegalStateException("GoogleApiClient is not connected");
    }
    return client;
  }
}
