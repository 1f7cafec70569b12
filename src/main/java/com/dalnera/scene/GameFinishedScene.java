/*
 * Records the result of a completed level, then builds an overlay with two fixed message texts,
 * retry, menu and next buttons, and a pair of arrows. The constructor only prepares the background
 * and copies shared handles from GameManager. finishLevel does the work in a fixed order: it adds
 * this level's counts to lifetime totals in the "play_games" preferences, and submits them with
 * this level's achievement steps when a Games client is connected. It then stores the best score
 * and star count in the level's page of the "levels" preferences, and lays out the widgets before
 * handing this overlay to the game scene. activity, font, vbom and the button regions are read
 * from GameManager, so they must be set before finishLevel runs.
 */
package com.dalnera.scene;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.NumberOne.BunnyRun1.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.game.GameScene;
import com.dalnera.manager.GameManager;

import org.andengine.c.b.b;
import org.andengine.c.f.b_2;
import org.andengine.c.f.c;
import org.andengine.opengl.d.e;

public final class GameFinishedScene extends b {
  /**
   * Horizontal middle of the camera width, set once in the constructor; every text, button and
   * arrow placed in finishLevel is positioned relative to it.
   */
  private float centerX;

  /**
   * Score previously stored for the level, as text; reset to "0" on each finishLevel call and left
   * at "0" when the level has no stored entry yet.
   */
  private String bestScore = "0";
  boolean finished = false;
  GoogleApiClient googleApiClient;
  private Activity activity;

  private org.andengine.c.e.f menuButton;

  public GameFinishedScene(final e pVertexBufferObjectManager) {
    super(0, 0, GameManager.getInstance().cameraWidth, GameManager.getInstance().cameraWidth,
        pVertexBufferObjectManager);

    this.a(org.andengine.g.a.c.a_2.i);

    // Both references are copied once here, so a different client object assigned to GameManager
    // later is not seen; finishLevel tests this copy for null and for a live connection.
    googleApiClient = GameManager.getInstance().googleApiClient;
    activity = GameManager.getInstance().activity;

    float CAMERA_WIDTH = GameManager.getInstance().cameraWidth;
    float CAMERA_HEIGHT = GameManager.getInstance().cameraHeight;
    centerX = CAMERA_WIDTH / 2;

    b bg = new b(this.B() / 2,
        this.D() / 2, CAMERA_WIDTH, CAMERA_HEIGHT,
        pVertexBufferObjectManager);
    bg.a(org.andengine.g.a.c.a_2.b_3);

    bg.h(0.5f);
    c(bg);
    this.h(0f);
  }

  public final void finishLevel(GameScene paramGameScene,
      org.andengine.b.a.b camera, final int levelNumberCompleted,
      final int score, int maxScore, int coinsCollected, int killedEnemies,
      int destroyedBlocks, int foundBlocks) {

    finished = true;
    GameManager.getInstance().levelEnded = true;

    bestScore = "0";
    // The page key comes from integer division: level 25 gives (25 - 1) / 20 = 1, so it reads
    // "points1", while levels 1 to 20 all share "points0".
    final SharedPreferences prefs = GameManager.getInstance().activity
        .getSharedPreferences("levels", Context.MODE_PRIVATE);

    // Each page of 20 levels is stored as "score,stars;" entries
    String stringOfPoints = prefs.getString("points" + (levelNumberCompleted - 1)
                                                       / 20,
        "");
    // split drops trailing empty strings, so "120,2;340,3;" gives two entries, while an empty page
    // gives one empty string, which the newEntry check handles.
    String[] arrayOfPoints = stringOfPoints.split(";");

    final SharedPreferences gpPrefs = GameManager.getInstance().activity.getSharedPreferences(
        "play_games", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = gpPrefs.edit();
    // Each lifetime total is the stored value plus this level's count, with 0 when the key is
    // absent; the keys do not all match the local names, e.g. killedEnemies is kept as
    // "enemiesKilledGP" and foundBlocks as "hiddenBlocksGP".
    int totalScoreGP = gpPrefs.getInt("totalScoreGP", 0) + score;
    int killedEnemiesGP = gpPrefs.getInt("enemiesKilledGP", 0)
                          + killedEnemies;
    int destroyedBlocksGP = gpPrefs.getInt("blocksDestroyedGP", 0)
                            + destroyedBlocks;
    int foundBlocksGP = gpPrefs.getInt("hiddenBlocksGP", 0) + foundBlocks;
    int coinsCollectedGP = gpPrefs.getInt("coinsCollectedGP", 0) + coinsCollected;
    int finishedLevelsGP = 0;
    // Counts stored entries in pages 0 to 3, so at most 80 levels are counted. The pages are read
    // before this level's entry is saved below, so a first completion here is added after the loop.
    for (int i = 0; i < 4; i++) {
      String levelsPageString = prefs.getString("points" + i, "");
      if (!levelsPageString.equals("")) {

        finishedLevelsGP += levelsPageString.split(";").length;
      }
    }
    // 1-based slot inside the page: level 25 gives 24 % 20 + 1 = 5, so a page holding only four
    // entries makes this a new entry.
    int levelPositionInPage = (levelNumberCompleted - 1) % 20 + 1;
    // True when this level has no entry yet; it is then appended below.
    boolean newEntry = arrayOfPoints.length < levelPositionInPage
        || arrayOfPoints[0].equals("");
    if (newEntry) {
      finishedLevelsGP++;
    }
    editor.putInt("levelsFinishedGP", finishedLevelsGP);

    editor.putInt("totalScoreGP", totalScoreGP);
    editor.putInt("coinsCollectedGP", coinsCollectedGP);
    editor.putInt("enemiesKilledGP", killedEnemiesGP);
    editor.putInt("blocksDestroyedGP", destroyedBlocksGP);
    editor.putInt("hiddenBlocksGP", foundBlocksGP);

    // Totals are committed before any Games call, so they keep accumulating across levels even
    // while no client is connected, and the next connected submission sends the summed values.
    editor.commit();

    if (googleApiClient != null) {
      if (googleApiClient.isConnected()) {
        // Leaderboards receive the running totals, whereas the achievement increments below use
        // only this level's counts.
        Games.Leaderboards.submitScore(googleApiClient,
            activity.getString(R.string.leaderboard_total_score),
            totalScoreGP);
        Games.Leaderboards.submitScore(googleApiClient,
            activity.getString(R.string.leaderboard_collected_coins),
            coinsCollectedGP);
        Games.Leaderboards.submitScore(googleApiClient,
            activity.getString(R.string.leaderboard_destroyed_blocks),
            destroyedBlocksGP);
        Games.Leaderboards.submitScore(googleApiClient,
            activity.getString(R.string.leaderboard_killed_enemies),
            killedEnemiesGP);
        Games.Leaderboards.submitScore(googleApiClient,
            activity.getString(R.string.leaderboard_finished_levels),
            finishedLevelsGP);
        Games.Leaderboards.submitScore(googleApiClient,
            activity.getString(R.string.leaderboard_hidden_blocks_found),
            foundBlocksGP);

        // Each group is guarded so a zero count makes no increment call; the same count advances
        // every tier of the group, e.g. 7 coins adds 7 steps to each of the 100, 1000 and 10000
        // coin achievements.
        if (coinsCollected > 0) {
          Games.Achievements
              .increment(
                  googleApiClient,
                  activity.getString(R.string.achievement_100_coins_collected),
                  coinsCollected);
          Games.Achievements
              .increment(
                  googleApiClient,
                  activity.getString(R.string.achievement_1000_coins_collected),
                  coinsCollected);
          Games.Achievements
              .increment(
                  googleApiClient,
                  activity.getString(R.string.achievement_10000_coins_collected),
                  coinsCollected);
        }

        if (killedEnemies > 0) {
          Games.Achievements
              .increment(googleApiClient,
                  activity.getString(R.string.achievement_10_enemies_killed),
                  killedEnemies);
          Games.Achievements
              .increment(googleApiClient,
                  activity.getString(R.string.achievement_100_enemies_killed),
                  killedEnemies);
          Games.Achievements
              .increment(googleApiClient,
                  activity.getString(R.string.achievement_1000_enemies_killed),
                  killedEnemies);
          Games.Achievements
              .increment(googleApiClient,
                  activity.getString(R.string.achievement_5000_enemies_killed),
                  killedEnemies);
        }

        if (foundBlocks > 0) {
          Games.Achievements
              .increment(
                  googleApiClient,
                  activity.getString(R.string.achievement_5_hidden_blocks_found),
                  foundBlocks);
          Games.Achievements
              .increment(
                  googleApiClient,
                  activity.getString(R.string.achievement_10_hidden_blocks_found),
                  foundBlocks);
          Games.Achievements
              .increment(
                  googleApiClient,
                  activity.getString(R.string.achievement_25_hidden_blocks_found),
                  foundBlocks);
          Games.Achievements
              .increment(
                  googleApiClient,
                  activity.getString(R.string.achievement_50_hidden_blocks_found),
                  foundBlocks);
          Games.Achievements
              .increment(
                  googleApiClient,
                  activity.getString(R.string.achievement_100_hidden_blocks_found),
                  foundBlocks);
        }
      }
    }

    if (newEntry) {
      // Stars come from the share of maxScore: with maxScore 1000, a score of 650 reaches 600 but
      // not 800 and gets 2, 850 gets 3, and anything below 600 gets 1. The entry is appended with
      // a trailing ";" to keep the stored format.
      int numberOfStars = 1;
      if (score >= (maxScore * 6f / 10f)) {
        numberOfStars = 2;
        if (score >= (maxScore * 8f / 10f)) {
          numberOfStars = 3;
        }
      }
      stringOfPoints += score + "," + numberOfStars + ";";
    } else {
      // The stored entry is "score,stars" and only the score part is kept; it is replaced only by
      // a strictly higher score, so an equal score leaves the old star count.
      bestScore = arrayOfPoints[(levelNumberCompleted - 1) % 20].split(",")[0];
      if (score > Integer.valueOf(bestScore)) {
        int numberOfStars = 1;
        if (score >= (maxScore * 6f / 10f)) {
          numberOfStars = 2;
          if (score >= (maxScore * 8f / 10f)) {
            numberOfStars = 3;
          }
        }
        arrayOfPoints[(levelNumberCompleted - 1) % 20] = score + ","
                                                         + numberOfStars;

        // Rebuilds the page by writing every entry followed by ";", the same format the append
        // above produces.
        stringOfPoints = "";
        for (String level : arrayOfPoints) {
          stringOfPoints += level + ";";
        }
      }
    }

    // Written back in both branches; the page is unchanged when this score did not beat the stored
    // one.
    prefs.edit().putString("points" + (levelNumberCompleted - 1) / 20,
        stringOfPoints).commit();

    b_2 gameFinishedTitleText = new b_2(centerX, 400f,
        GameManager.getInstance().font,
        GameManager.getInstance().activity.getString(R.string.game_finished_title),
        new c(org.andengine.g.a.a.a_2.CENTER), GameManager.getInstance().vbom);

    gameFinishedTitleText.g(0.75f);
    c(gameFinishedTitleText);

    b_2 gameFinishedText = new b_2(centerX, 220f,
        GameManager.getInstance().font,
        GameManager.getInstance().activity.getString(R.string.game_finished),
        new c(org.andengine.g.a.a.a_2.CENTER), GameManager.getInstance().vbom);

    gameFinishedText.g(0.6f);

    c(gameFinishedText);

    GameManager gm = GameManager.getInstance();
    e vbom = gm.vbom;

    // Buttons sit 200 units either side of centerX: with a camera width of 800 they land at 200,
    // 400 and 600. Each one receives the game scene and the completed level number.
    new FinishedLeftButton(this, centerX - 200f, gm.retryButtonRegion,
        vbom, gm, paramGameScene, levelNumberCompleted);
    menuButton = new FinishedCenterButton(this, centerX, gm.menuButtonRegion, vbom,
        gm, levelNumberCompleted, paramGameScene);
    new FinishedRightButton(this, centerX + 200f, gm.nextButtonRegion,
        vbom, gm, paramGameScene, levelNumberCompleted);

    float leftArrowX = centerX - 60f;
    float rightArrowX = centerX + 60f;

    // In restricted mode both arrows are still created, but at x = -1000, left of the scene's 0 to
    // cameraWidth span, instead of 60 units either side of centerX.
    if (GameManager.getInstance().restrictedMode) {
      leftArrowX = -1000f;
      rightArrowX = -1000f;
    }

    FinishedLeftArrow leftArrow = new FinishedLeftArrow(this, leftArrowX,
        gm.leftArrowRegion, vbom);

    FinishedRightArrow rightArrow = new FinishedRightArrow(this, rightArrowX,
        gm.rightArrowRegion, vbom);

    c(menuButton);
    leftArrow.g(0.6f);
    rightArrow.g(0.6f);
    c(leftArrow);
    c(rightArrow);

    paramGameScene.a(menuButton);
    paramGameScene.a(leftArrow);
    paramGameScene.a(rightArrow);

    camera.a((org.andengine.b.a.a.a_2) null);
    camera.p = null;

    b(camera.m(), camera.n() + 80f);
    paramGameScene.a(this.menuButton);

    // Runs last, once every widget has been created and positioned, passing this overlay to
    // paramGameScene.c().
    paramGameScene.c(this);
  }
}
