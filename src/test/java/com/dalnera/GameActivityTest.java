/*
 * Starts GameActivity through Robolectric's setup, then ends levels with GameScene.endLevel and
 * checks the overlay, the stored records, the Play Games totals, the rate dialog and the ad. Time
 * passes by idling the main looper, on which the engine posts a frame every 20 ms. GameManager is
 * one instance for every test, so start resets the flags that tests change before it creates the
 * activity again.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dalnera.game.GameScene;
import com.dalnera.manager.GameManager;
import com.dalnera.scene.GameFinishedScene;
import com.google.android.gms.common.api.GoogleApiClient;

import java.time.Duration;
import java.util.List;

import org.andengine.c.a;
import org.andengine.c.f.b_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** GameActivity started under Robolectric; levels end through GameScene as the gameplay ends them. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
  private final GameManager gm = GameManager.getInstance();
  private GameActivity activity;

  @Before
  public void start() {
    // These two flags survive from the previous test in the singleton, and onCreate does not set
    // them.
    gm.rateLater = false;
    gm.restrictedMode = false;
    // setup runs create, start and resume, so the client is already connected and level 1 is
    // loaded.
    activity = Robolectric.buildActivity(GameActivity.class).setup().get();
  }

  private GameScene scene() {
    // The cast holds because the engine's scene is set only by loadLevel, which always sets a
    // GameScene.
    return (GameScene) gm.engine.scene;
  }

  /** Ends the level as the gameplay does and returns the overlay's children. */
  private List<a> end(int level, int score, int maxScore) {
    gm.loadLevel(level);
    // The last four arguments are coins 3, killed enemies 2, destroyed blocks 1 and found blocks
    // 1. The test checks these totals.
    scene().endLevel(score, maxScore, 3, 2, 1, 1);
    // The overlay is the scene's first child.
    return scene().children.get(0).children;
  }

  private void run(long millis) {
    // Each 20 ms frame updates by 0.02 s, so 1000 ms runs about 50 updates.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Taps an overlay control at its x; the controls stand 20 above the camera's bottom. */
  private boolean tap(float x) {
    // The touch is a release, the only kind an OverlayButton acts on. The result tells whether any
    // touch area handled it.
    return scene().onSceneTouchEvent(new org.andengine.d.a(x, 20, true));
  }

  private static void click(int button) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    // Idling runs the work that the click posts to the main looper.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private SharedPreferences prefs(String name) {
    return activity.getSharedPreferences(name, 0);
  }

  private static String text(List<a> overlay, int index) {
    return ((b_2) overlay.get(index)).text.toString();
  }

  @Test
  public void startFillsGameManagerConnectsAndShowsLevelOne() {
    assertSame(activity, gm.activity);
    assertTrue(gm.googleApiClient.isConnected());
    assertEquals(1, scene().levelNumber);
    assertFalse(gm.levelEnded);
  }

  @Test
  public void levelCompleteRecordsScoreWithStarsFrom60And80Percent() {
    // 299 of 500 is 59.8 percent and gets 1 star, 300 is exactly 60 percent and gets 2, and 400 is
    // 80 percent and gets 3.
    end(1, 299, 500);
    end(2, 300, 500);
    end(3, 400, 500);
    assertTrue(gm.levelEnded);
    assertEquals("299,1;300,2;400,3;", prefs("levels").getString("points0", ""));
  }

  @Test
  public void recordIsReplacedOnlyByAHigherScoreAndPagedBy20() {
    // The lower 200 on level 1 and the equal 300 on level 2 each leave their record unchanged.
    // Only 450 replaces one.
    end(1, 300, 500);
    end(2, 300, 500);
    end(2, 300, 500);
    end(1, 200, 500);
    assertEquals("300,2;300,2;", prefs("levels").getString("points0", ""));
    end(2, 450, 500);
    assertEquals("300,2;450,3;", prefs("levels").getString("points0", ""));
    // Level 21 is stored in page points1, apart from levels 1 to 20.
    end(21, 100, 500);
    assertEquals("100,1;", prefs("levels").getString("points1", ""));
  }

  @Test
  public void playGamesTotalsAreKeptAndSentWhenConnected() {
    end(1, 300, 500);
    end(2, 200, 500);
    SharedPreferences gp = prefs("play_games");
    // Totals add up over levels: score 300 plus 200 is 500, enemies 2 plus 2 is 4, coins 3 plus 3
    // is 6.
    assertEquals(500, gp.getInt("totalScoreGP", 0));
    assertEquals(4, gp.getInt("enemiesKilledGP", 0));
    assertEquals(2, gp.getInt("levelsFinishedGP", 0));
    assertEquals(6, gp.getInt("coinsCollectedGP", 0));
    GoogleApiClient client = gm.googleApiClient;
    assertEquals(6, client.scores.size());
    // A leaderboard keeps the highest submitted value, and the running total 500 is the latest
    // one.
    assertEquals(500L, (long) client.scores.get("leaderboard_total_score"));
    assertEquals(6L, (long) client.scores.get("leaderboard_collected_coins"));
    assertEquals(12, client.steps.size());
    assertEquals(4, (int) client.steps.get("achievement_10_enemies_killed"));
  }

  @Test
  public void nothingIsSentWithoutAConnectedClient() {
    // First the client is a new, unconnected one, then it is null. Neither end sends anything, yet
    // the local total still reaches 600.
    GoogleApiClient connected = gm.googleApiClient;
    gm.googleApiClient = new GoogleApiClient();
    end(1, 300, 500);
    gm.googleApiClient = null;
    end(2, 300, 500);
    assertTrue(connected.scores.isEmpty());
    assertEquals(600, prefs("play_games").getInt("totalScoreGP", 0));
  }

  @Test
  public void scoreCountsUpLightingStarsThenShowsHighScoreLine() {
    List<a> overlay = end(1, 400, 500);
    // Child 2 reads 1 at once, and child 3 reads 1 only after about a second of counting.
    assertEquals(1, overlay.get(2).aM);
    run(1000);
    assertEquals(1, overlay.get(3).aM);
    run(2000);
    assertEquals("Score\t\t\t\n400", text(overlay, 5));
    assertEquals(0, overlay.get(2).aM);
    assertEquals(0, overlay.get(3).aM);
    // The first record for level 1 shows the new-high line and plays the sound once.
    assertEquals(activity.getString(com.NumberOne.BunnyRun1.R.string.newhigh), text(overlay, 6));
    assertEquals(1, gm.newHighScoreSound.plays);

    overlay = end(1, 100, 500);
    run(3000);
    // A lower score shows the stored best, and the sound count stays at 1.
    assertEquals("Highscore 400", text(overlay, 6));
    assertEquals(1, overlay.get(2).aM);
    assertEquals(1, gm.newHighScoreSound.plays);
  }

  @Test
  public void scoreBelow40StillCountsToTheEnd() {
    // 30 is below 40, yet the count still ends at the full score and the sound plays.
    List<a> overlay = end(1, 30, 500);
    run(3000);
    assertEquals("Score\t\t\t\n30", text(overlay, 5));
    assertEquals(1, gm.newHighScoreSound.plays);
  }

  @Test
  public void adAndButtonsWaitFor2Point5Seconds() {
    end(1, 300, 500);
    GameScene level = scene();
    // At 2400 ms no ad has been shown, and a tap on retry at x 200 leaves the same scene.
    run(2400);
    assertEquals(0, activity.interstitialAd.shown);
    tap(200);
    assertSame(level, scene());
    run(200);
    // Passing 2.5 s shows the ad once, and retry then loads a new scene for level 1.
    assertEquals(1, activity.interstitialAd.shown);
    tap(200);
    assertNotSame(level, scene());
    assertEquals(1, scene().levelNumber);
  }

  @Test
  public void nextLoadsTheFollowingLevelAndMenuClosesTheGame() {
    List<a> overlay = end(4, 300, 500);
    // Children 10 and 11 stand at 340 and 460, beside the menu button at 400.
    assertEquals(340f, overlay.get(10).x, 0);
    assertEquals(460f, overlay.get(11).x, 0);
    run(3000);
    // Next at x 600 loads level 5, and the menu at x 400 then finishes the activity.
    tap(600);
    assertEquals(5, scene().levelNumber);
    end(5, 300, 500);
    run(3000);
    tap(400);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void rateDialogLaterOkAndNever() {
    end(1, 300, 500);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    // Later only sets rateLater, so the next end shows no new dialog.
    click(AlertDialog.BUTTON_NEGATIVE);
    assertTrue(gm.rateLater);
    end(1, 300, 500);
    assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

    gm.rateLater = false;
    end(1, 300, 500);
    // Yes stores gameRated and opens the store page. After that, no later end asks again.
    click(AlertDialog.BUTTON_POSITIVE);
    assertTrue(prefs("levels").getBoolean("gameRated", false));
    assertEquals("market://details?id=" + activity.getPackageName(),
        shadowOf(activity).getNextStartedActivity().getDataString());
    dialog = ShadowAlertDialog.getLatestAlertDialog();
    end(1, 300, 500);
    assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void neverStoresGameRated() {
    end(1, 300, 500);
    click(AlertDialog.BUTTON_NEUTRAL);
    assertTrue(prefs("levels").getBoolean("gameRated", false));
  }

  @Test
  public void restrictedModeMovesArrowsAwayAndAsksNoRating() {
    // Restricted mode moves both arrows to x -1000, and no rate dialog is shown.
    gm.restrictedMode = true;
    List<a> overlay = end(1, 300, 500);
    assertEquals(-1000f, overlay.get(10).x, 0);
    assertEquals(-1000f, overlay.get(11).x, 0);
    assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void gameFinishedRecordsAndOnlyItsMenuWorksAtOnce() {
    end(1, 300, 500);
    List<a> overlay = end(GameScene.LAST_LEVEL, 450, 500);
    assertTrue(scene().children.get(0) instanceof GameFinishedScene);
    // Level 80 is stored in page points3. The totals include level 1: score 300 plus 450 is 750,
    // coins 6.
    assertEquals("450,3;", prefs("levels").getString("points3", ""));
    assertEquals(750L, (long) gm.googleApiClient.scores.get("leaderboard_total_score"));
    assertEquals(6L, (long) gm.googleApiClient.scores.get("leaderboard_collected_coins"));
    assertEquals(activity.getString(com.NumberOne.BunnyRun1.R.string.game_finished_title),
        text(overlay, 1));
    assertEquals(activity.getString(com.NumberOne.BunnyRun1.R.string.game_finished),
        text(overlay, 2));
    // Right after the game-finished overlay appears, nothing handles a tap at x 200, while the
    // menu at x 400 closes the activity.
    assertFalse(tap(200));
    assertTrue(tap(400));
    assertTrue(activity.isFinishing());
  }
}
