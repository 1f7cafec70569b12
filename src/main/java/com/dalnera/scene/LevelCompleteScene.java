/*
 * Records a completed level and shows a results overlay in which the score counts up and three
 * star objects change state as score thresholds pass. The constructor prepares the background and
 * the three stars built from starRegion. finishLevel adds this level's counts to lifetime totals
 * in the "play_games" preferences, and submits them with this level's achievement steps when a
 * Games client is connected. It then stores the best score and stars in the level's page of the
 * "levels" preferences, and builds the title, score and high score texts, three buttons and two
 * arrows. Two callbacks drive the timing: one registered with 2.5f may show an ad and sets
 * entryDone, and a repeating one animates the score and picks the high score message. When the
 * game is not yet rated, a rating dialog is posted to the UI thread at the end.
 */
package com.dalnera.scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.NumberOne.BunnyRun1.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.game.GameScene;
import com.dalnera.manager.GameManager;

import org.andengine.c.b.b;
import org.andengine.c.e.f;
import org.andengine.c.f.b_2;
import org.andengine.c.f.c;
import org.andengine.opengl.d.e;

public final class LevelCompleteScene extends b {
  private float centerX;

  /**
   * Score stored for this level before this call, as text; it stays "0" for a first completion, so
   * the count-up then reports a new high score for any positive score.
   */
  private String bestScore = "0";
  /**
   * False while the overlay is entering; in this class it is set to true only by the callback
   * registered with 2.5f at the start of finishLevel.
   */
  boolean entryDone = false;
  GoogleApiClient googleApiClient;
  private Activity activity;

  /**
   * Stars built once in the constructor at x 350, 450 and 550; finishLevel resets their aM values
   * to 0, 1 and 1, and the score callback sets star2 and star3 to 0 as the thresholds are passed.
   */
  private f star1;
  private f star2;
  private f star3;

  public LevelCompleteScene(final e pVertexBufferObjectManager) {
    super(0, 0, GameManager.getInstance().cameraWidth, GameManager.getInstance().cameraWidth,
        pVertexBufferObjectManager);
    this.a(org.andengine.g.a.c.a_2.i);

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

    star1 = new f(350f, 250f, GameManager.getInstance().starRegion,
        pVertexBufferObjectManager);
    star2 = new f(450f, 250f, GameManager.getInstance().starRegion,
        pVertexBufferObjectManager);
    star3 = new f(550f, 250f, GameManager.getInstance().starRegion,
        pVertexBufferObjectManager);
    c(star1);
    c(star2);
    c(star3);
  }

  public final void finishLevel(GameScene paramGameScene,
      org.andengine.b.a.b camera, final int levelNumberCompleted,
      final int score, final int maxScore, int coinsCollected, int killedEnemies,
      int destroyedBlocks, int foundBlocks) {
    // Reset at the start of each call so it reads false until the new 2.5f callback has run.
    entryDone = false;
    this.a(new org.andengine.b.b.b.b(2.5f,
        new org.andengine.b.b.b.a_2() {

          @Override
          public void a(
              org.andengine.b.b.b.b pTimerHandler) {
            // The ad flag is a string resource compared with "true"; any other value skips showAd,
            // but entryDone is still set afterwards.
            if (GameManager
                .getInstance()
                .activity
                .getString(
                    R.string.show_ad_in_level_complete_scene)
                .equals("true")) {
              GameManager.getInstance().activity.showAd();
            }
            entryDone = true;
          }
        }));

    GameManager.getInstance().levelEnded = true;

    bestScore = "0";
    // Level results live in the private "levels" file and lifetime totals in "play_games"; the
    // page index is (level - 1) / 20, so level 45 reads "points2".
    final SharedPreferences prefs = GameManager.getInstance().activity
        .getSharedPreferences("levels", Context.MODE_PRIVATE);

    // Each page of 20 levels is stored as "score,stars;" entries
    String stringOfPoints = prefs.getString("points" + (levelNumberCompleted - 1)
                                                       / 20,
        "");
    // Splitting "300,3;" gives one entry, and an empty page gives a single empty string, which is
    // why newEntry also checks the first element.
    String[] arrayOfPoints = stringOfPoints.split(";");

    final SharedPreferences gpPrefs = GameManager.getInstance().activity.getSharedPreferences(
        "play_games", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = gpPrefs.edit();
    // Running totals are the stored sums plus this level's counts; an absent key counts as 0.
    int totalScoreGP = gpPrefs.getInt("totalScoreGP", 0) + score;
    int killedEnemiesGP = gpPrefs.getInt("enemiesKilledGP", 0)
                          + killedEnemies;
    int destroyedBlocksGP = gpPrefs.getInt("blocksDestroyedGP", 0)
                            + destroyedBlocks;
    int foundBlocksGP = gpPrefs.getInt("hiddenBlocksGP", 0) + foundBlocks;
    int coinsCollectedGP = gpPrefs.getInt("coinsCollectedGP", 0) + coinsCollected;
    int finishedLevelsGP = 0;
    // Counts entries in pages 0 to 3 (at most 80 levels). The pages are read before this level's
    // entry is saved, so a first completion here is added after the loop.
    for (int i = 0; i < 4; i++) {
      String levelsPageString = prefs.getString("points" + i, "");
      if (!levelsPageString.equals("")) {

        finishedLevelsGP += levelsPageString.split(";").length;
      }
    }
    // Level 45 is slot 44 % 20 + 1 = 5 of its page, so fewer than five stored entries means this
    // level has no result yet.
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

    // Committed before contacting Games services, so the totals keep accumulating even while
    // disconnected.
    editor.commit();

    if (googleApiClient != null) {
      if (googleApiClient.isConnected()) {

        // Six leaderboards each take a lifetime total under its own string resource id.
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

        // Achievements advance by this level's counts and are skipped when a count is zero; every
        // tier in a group gets the same count, so 3 kills add 3 steps to each of the four kill
        // achievements.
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

    // Star rule example: with maxScore 500, a score of 420 reaches both 300 and 400 and gets 3,
    // 310 gets 2 and 299 gets 1. The score callback below tests its counter against the same 60%
    // and 80% marks.
    if (newEntry) {
      int numberOfStars = 1;
      if (score >= (maxScore * 6f / 10f)) {
        numberOfStars = 2;
        if (score >= (maxScore * 8f / 10f)) {
          numberOfStars = 3;
        }
      }
      stringOfPoints += score + "," + numberOfStars + ";";
    } else {
      // Reads the score half of "score,stars"; only a strictly higher score replaces the entry and
      // its stars.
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

        // Writes every entry back followed by ";", matching the format of the append above.
        stringOfPoints = "";
        for (String level : arrayOfPoints) {
          stringOfPoints += level + ";";
        }
      }
    }

    // Saved in both branches; the page stays unchanged when the old score stands.
    prefs.edit().putString("points" + (levelNumberCompleted - 1) / 20,
        stringOfPoints).commit();

    // Reset before the count starts: star1 at 0 and the other two at 1 until the score callback
    // passes their thresholds.
    star1.aM = 0;
    star2.aM = 1;
    star3.aM = 1;

    b_2 levelCompleteTitleText = new b_2(centerX, 400f,
        GameManager.getInstance().font,
        GameManager.getInstance().activity.getString(R.string.levelcomplete),
        new c(org.andengine.g.a.a.a_2.CENTER), GameManager.getInstance().vbom);

    levelCompleteTitleText.g(0.85f);
    c(levelCompleteTitleText);

    // Left-aligned text starting 150 units left of centerX.
    final b_2 scoreText = new b_2(centerX - 150f, 260f,
        GameManager.getInstance().font, "00000000000000000000", new c(
            org.andengine.g.a.a.a_2.LEFT), GameManager.getInstance().vbom);
    scoreText.g(0.85f);
    scoreText.a("0");
    c(scoreText);

    final b_2 highScoreText = new b_2(centerX, 130f,
        GameManager.getInstance().font, "00000000000000000000", new c(
            org.andengine.g.a.a.a_2.LEFT), GameManager.getInstance().vbom);
    highScoreText.g(0.7f);
    highScoreText.a("");
    c(highScoreText);

    // Repeating timer every 0.05 s. step uses integer division, at least 1: a score of 1000 gives
    // 25 per tick and reaches the score after about 40 ticks, roughly 2 s.
    scoreText.a(new org.andengine.b.b.b.b(.05f, true,
        new org.andengine.b.b.b.a_2() {
          // step is fixed when the callback object is created, from the final score; a score of 30
          // gives 30 / 40 = 0, raised to 1, so the count takes 30 ticks.
          int step = Math.max(1, score
                     / 40);
          int counter = 0;

          public final void a(
              org.andengine.b.b.b.b pTimerHandler) {

            // Thresholds are tested against the running counter, so star2 and star3 change during
            // the count rather than at the end.
            counter += step;

            if (counter >= (maxScore * 6f / 10f)) {
              star2.aM = 0;

              if (counter >= (maxScore * 8f / 10f)) {
                star3.aM = 0;
              }
            }

            // Once counter passes score it is pinned to score, so the last value shown is exactly
            // score; a score of 0 pins on the first tick.
            if (counter > score) {
              counter = score;

              // bestScore still holds the score stored before this call, so beating it selects the
              // newhigh text plus a sound played through a second callback given 0.5f; the sound
              // is skipped when GameManager has none.
              if (score > Integer.parseInt(bestScore)) {
                LevelCompleteScene.this.a(new org.andengine.b.b.b.b(
                    0.5f,
                    new org.andengine.b.b.b.a_2() {

                      public void a(
                          org.andengine.b.b.b.b pTimerHandler) {
                        if (GameManager.getInstance().newHighScoreSound != null) {
                          GameManager.getInstance().newHighScoreSound
                              .e();
                        }

                      }
                    }));
                highScoreText
                    .a(GameManager.getInstance().activity.getString(R.string.newhigh));
              } else {
                // Otherwise shows the highscore label followed by the previously stored score.
                highScoreText
                    .a(GameManager.getInstance().activity
                        .getString(R.string.highscore)
                        + " "
                        + Integer.parseInt(bestScore));
              }

              scoreText.Q();
            }
            // Score label, tab characters and a line break, then the running count; it is set on
            // every tick, including the last one.
            scoreText
                .a(GameManager.getInstance().activity.getString(R.string.score)
                   + "\t\t\t\n"
                   + counter);

          }
        }));

    GameManager gm = GameManager.getInstance();
    e vbom = gm.vbom;

    // Buttons at centerX - 200, centerX and centerX + 200: with centerX 400 they land at 200, 400
    // and 600.
    LevelCompleteLeftButton retryButton = new LevelCompleteLeftButton(this, centerX - 200f,
        gm.retryButtonRegion, vbom, gm, paramGameScene, levelNumberCompleted);
    LevelCompleteCenterButton menuButton = new LevelCompleteCenterButton(this, centerX,
        gm.menuButtonRegion, vbom, gm, levelNumberCompleted, paramGameScene);
    LevelCompleteRightButton nextButton = new LevelCompleteRightButton(this, centerX + 200f,
        gm.nextButtonRegion, vbom, gm, paramGameScene, levelNumberCompleted);

    float leftArrowX = centerX - 60f;
    float rightArrowX = centerX + 60f;

    // Restricted mode places both arrows at x = -1000, left of the scene's 0 to cameraWidth span,
    // and also skips the rating prompt below.
    if (GameManager.getInstance().restrictedMode) {
      leftArrowX = -1000f;
      rightArrowX = -1000f;
    }

    LevelCompleteLeftArrow leftArrow = new LevelCompleteLeftArrow(this,
        leftArrowX,
        gm.leftArrowRegion, vbom);

    LevelCompleteRightArrow rightArrow = new LevelCompleteRightArrow(
        this, rightArrowX, gm.rightArrowRegion,
        vbom);

    c(retryButton);
    c(menuButton);
    c(nextButton);
    leftArrow.g(0.6f);
    rightArrow.g(0.6f);
    c(leftArrow);
    c(rightArrow);

    // Each of the five controls is passed to paramGameScene.a() as well as to this overlay's c().
    paramGameScene.a(retryButton);
    paramGameScene.a(menuButton);
    paramGameScene.a(nextButton);
    paramGameScene.a(leftArrow);
    paramGameScene.a(rightArrow);

    camera.a((org.andengine.b.a.a.a_2) null);
    camera.p = null;

    b(camera.m(), camera.n() + 80f);
    paramGameScene.a(star1);
    paramGameScene.c(this);

    // The prompt appears only when "gameRated" is not stored in the levels preferences, restricted
    // mode is off and Later has not been chosen.
    if (!prefs.getBoolean("gameRated", false)) {
      if (!GameManager.getInstance().restrictedMode) {
        if (!GameManager.getInstance().rateLater) {
          // Dialog building is posted with runOnUiThread because Android requires dialogs to be
          // created and shown on the UI thread.
          GameManager.getInstance().activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
              AlertDialog.Builder ad = new AlertDialog.Builder(
                  activity);
              ad.setMessage(GameManager.getInstance().activity
                  .getString(R.string.rate));
              ad.setNegativeButton("Later",
                  new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(
                        DialogInterface dialog,
                        int which) {
                      // Later only sets GameManager.rateLater and stores nothing, so the prompt
                      // may return once that flag is false again.
                      dialog.cancel();
                      GameManager.getInstance().rateLater = true;
                    }
                  });

              ad.setPositiveButton("OK",
                  new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(
                        DialogInterface dialog,
                        int which) {
                      prefs.edit()
                          .putBoolean("gameRated", true)
                          .commit();
                      GameManager
                          .getInstance()
                          .activity
                          .startActivity(new Intent(
                              Intent.ACTION_VIEW,
                              Uri.parse("market://details?id="
                                        + GameManager
                                            .getInstance()
                                            .activity
                                            .getPackageName())));
                    }
                  });

              ad.setNeutralButton("Never",
                  new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(
                        DialogInterface dialog,
                        int which) {
                      // Never stores gameRated without opening anything, so later calls skip the
                      // prompt just as they do after OK.
                      prefs.edit()
                          .putBoolean("gameRated", true)
                          .commit();

                    }
                  });

              ad.show();
            }
          });
        }
      }
    }

  }
}
