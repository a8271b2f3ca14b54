/*
 * Lists the audio tracks bundled as raw resources, plays one at a time, and lets the user
 * favorite, share, or install a track as the default ringtone, notification or alarm sound.
 * loadRingtones builds the list from parallel string arrays, and RingtoneAdapter calls back into
 * onRingtoneAction and onFavoriteClick. Playback state is spread over the mediaPlayer field, the
 * static currentRingtone, and the lastPosition stored in Preferences, which is the index of the
 * row last started. startPlayback only builds a player when mediaPlayer is null, so every track
 * change calls stopPlayback first to release and null the old one. In playlist mode the completion
 * listener moves on to the next index, and onPause posts a notification while a track is playing.
 */
package com.torberen.mohamed_alaarifi_rihlat_hayat;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.torberen.mohamed_alaarifi_rihlat_hayat.adapter.AppsAdapter;
import com.torberen.mohamed_alaarifi_rihlat_hayat.adapter.RingtoneAdapter;
import com.torberen.mohamed_alaarifi_rihlat_hayat.config.AppConstants;
import com.torberen.mohamed_alaarifi_rihlat_hayat.model.PromoApp;
import com.torberen.mohamed_alaarifi_rihlat_hayat.model.Ringtone;
import com.torberen.mohamed_alaarifi_rihlat_hayat.application.StarterApplication;
import com.torberen.mohamed_alaarifi_rihlat_hayat.util.ImageLoader;
import com.torberen.mohamed_alaarifi_rihlat_hayat.util.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for both adapters: AppsAdapter reports promo-app taps to onAppClick, and
 * RingtoneAdapter reports favorite taps to onFavoriteClick and button taps to onRingtoneAction.
 */
public class MainActivity extends AppCompatActivity implements  AppsAdapter.AppClickListener, RingtoneAdapter.FavoriteListener, RingtoneAdapter.ActionListener{

    /**
     * One fixed id is used for the playback notification, so the notify in onPause and the cancel
     * calls in stopPlayback and the completion listener all address the same notification.
     */
    private final static int NOTIFICATION_ID = 830483388;
    /**
     * Static, so the count survives activity recreation within the process. It is incremented once
     * per ringtone action and compared against each ad network's list of click counts.
     */
    private static int clickCount = 0;
    /**
     * Filled once by loadRingtones in onCreate and handed to the adapter as the same list object.
     * Its indices are the adapter positions and the values stored as lastPosition.
     */
    private ArrayList<Ringtone> ringtones = new ArrayList<>();
    private RingtoneAdapter ringtoneAdapter;
    private Toolbar toolbar;
    /**
     * Static flag read by the completion listener, to decide whether to advance, and by onPause,
     * to choose the notification text. onOptionsItemSelected and onBackPressed change it.
     */
    public static boolean isPlaylistMode;
    private NotificationManager notificationManager;
    /**
     * Starts as an unprepared player. Because startPlayback acts only when this field is null, the
     * first track plays only after stopPlayback has released this instance and set the field to
     * null.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    private SeekBar progressSeekBar;
    /**
     * Created on the main thread, so the progress runnables it posts run on the UI thread and can
     * update the seek bar and title directly.
     */
    private Handler handler = new Handler();
    /**
     * Holds the most recently posted progress runnable, so that stopPlayback can remove the
     * pending one.
     */
    private Runnable progressUpdater;
    /**
     * The track that was last selected or advanced to, or null once a non-playlist track has
     * completed. stopPlayback does nothing while it is null.
     */
    private static Ringtone currentRingtone;
    static {
        // Lets AppCompat inflate vector drawables from resources in places such as view
        // backgrounds. The repeat and playlist icons are set that way.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private Preferences preferences;
    private RecyclerView ringtoneRecycler;
    private LinearLayoutManager layoutManager;
    private ImageButton repeatButton;
    private RelativeLayout seekBarContainer;
    /**
     * Only one of the two banner fields is ever created, because the facebook banner block runs
     * only when the AdMob banner block is skipped.
     */
    private com.google.android.gms.ads.AdView adView;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private TextView titleText;
    private MenuItem playlistMenuItem;
    private InterstitialAd fbInterstitialAd;
    private AdView fbAdView;

    /**
     * Creates one Ringtone for each entry of ringtones_files. Titles, images and comments are
     * taken from their arrays only when that array has the same length as the files array. For
     * example, with 3 files and 2 titles, every track gets the fallback title. Uses the
     * preferences field, so it must not run before preferences is assigned.
     */
    private ArrayList<Ringtone> loadRingtones(Context context) {
        ArrayList<Ringtone> rng = new ArrayList<>();
        String[] ringtoneFiles = getResources().getStringArray(R.array.ringtones_files);
        String[] ringtoneTitles = getResources().getStringArray(R.array.ringtones_titles);
        String[] ringtoneImages = getResources().getStringArray(R.array.ringtones_images);
        String[] ringtoneComments = getResources().getStringArray(R.array.ringtones_comments);
        for (int i = 0; i < ringtoneFiles.length; i++) {
            Ringtone ringtone = new Ringtone();
            ringtone.setFileName(ringtoneFiles[i]);
            // Favorites are stored as names wrapped in '|', and the lookup includes the
            // delimiters. A file "a" therefore does not match a stored "|ab|", because "|a|" is
            // not a substring of it.
            if (preferences.getFavorites().contains("|" + ringtone.getFileName() + "|")) ringtone.setFavorite(true); else ringtone.setFavorite(false);
            // The fallback title is the name_song_if_null string plus the 1-based index, so the
            // entry at index 0 gets that string followed by " 1".
            ringtone.setTitle((ringtoneFiles.length != ringtoneTitles.length || ringtoneTitles[i] == null || ringtoneTitles[i].equals("")) ?  (context.getString(R.string.name_song_if_null) + " " + (i + 1)) : ringtoneTitles[i]);
            // A missing image or comment leaves the field unset. The comment and settings dialogs
            // check for null or empty before using it and fall back to the logo or hide the text.
            if (ringtoneFiles.length == ringtoneImages.length && ringtoneImages[i] != null && !ringtoneImages[i].equals("")) ringtone.setImage(ringtoneImages[i]);
            if (ringtoneFiles.length == ringtoneComments.length && ringtoneComments[i] != null && !ringtoneComments[i].equals("")) ringtone.setComment(ringtoneComments[i]);
            rng.add(ringtone);
        }

        return rng;
    }

    /**
     * Inflates the custom toast layout and shows it centered for the long duration. With a null
     * drawable the icon view is hidden. Every call in this class passes null.
     */
    private void showCustomToast(String message, Drawable img) {
        View toastView = getLayoutInflater().inflate(R.layout.custom_toast, null);
        TextView toastMessage = (TextView) toastView.findViewById(R.id.tv_toast);
        ImageView icon = (ImageView) toastView.findViewById(R.id.iv_toast);
        toastMessage.setText(message);
        if (img != null) {
            icon.setImageDrawable(img);
        }
        else icon.setVisibility(View.GONE);
        Toast toast = new Toast(MainActivity.this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Copies the raw sound to storage, registers it in the MediaStore and makes it the system
     * default for the chosen type. Only the first true flag, in the order ringtone, alarm,
     * notification, selects the folder suffix. A null ringtone does nothing.
     * Returns false when nothing was set: a null ringtone, or a failed copy, which is deleted
     * after an error toast.
     */
    private boolean setAsSystemSound(boolean isRingtone, boolean isAlarm, boolean isNotification, Ringtone ringtone) {
        // With a null ringtone nothing is copied or registered, and the final return gives false.
        if (ringtone != null) {
            // The folder name is the package name plus a suffix for the sound type. When all three
            // flags are false, no suffix is added.
            String path = getPackageName();
            if (isRingtone) {
                path += "_ringtones";
            } else if (isAlarm) {
                path += "_alarms";
            } else if (isNotification) {
                path += "_notifications";
            }

            File outputPath;
            // Uses the external storage root only when it is mounted. Otherwise the file goes into
            // the app's cache directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                outputPath = new File(Environment.getExternalStorageDirectory(), path);
            } else {
                outputPath = getCacheDir();
            }

            if (!outputPath.exists()) {
                outputPath.mkdirs();
            }

            File outputFile = new File(outputPath, ringtone.getFileName());

            // A file already present from an earlier call is reused as it is and not copied again.
            // Only the MediaStore registration below is repeated.
            if (!outputFile.exists()) {

                //CREATE THE OUTPUT FILE
                try {
                    // A failure to create the file is only logged. The copy below still runs, and
                    // any error there goes to the catch that deletes the file.
                    outputFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    //WRITE BYTES TO THE FILE FROM RESOURCES
                    InputStream inputStream = getResources().openRawResource(getResources().getIdentifier("raw/" + ringtone.getFileName(), null, getPackageName()));
                    OutputStream outputStream = new FileOutputStream(outputFile);

                    // Copies 1 KB at a time. read returns -1 at the end of the stream, which ends
                    // the loop through the > 0 test.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }

                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();

                } catch(Exception e) {
                    outputFile.delete();
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                    return false;
                }
            }

            //RELOAD MEDIA PROVIDER
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)));

            // Picks the MediaStore audio table for the volume that holds this path, internal or
            // external, so the delete and insert below go to the table that owns the file.
            Uri newUri = MediaStore.Audio.Media.getContentUriForPath(outputFile.getAbsolutePath());

            // Describes the new MediaStore row. Any existing row with the same DATA path is
            // deleted before the insert, so calling this repeatedly for one file does not leave
            // duplicate rows.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, outputFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, ringtone.getFileName());
            values.put(MediaStore.MediaColumns.SIZE, outputFile.length());

            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            // Only one IS_ flag is set, checked in the order ringtone, notification, alarm. The
            // folder suffix checks in the order ringtone, alarm, notification, so with both
            // isAlarm and isNotification true the file goes into the alarms folder but is flagged
            // and installed as a notification.
            if(isRingtone)
                values.put(MediaStore.Audio.Media.IS_RINGTONE, isRingtone);
            else if(isNotification)
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, isNotification);
            else if(isAlarm)
                values.put(MediaStore.Audio.Media.IS_ALARM, isAlarm);

            //REMOVE OLD ENTRY
            getContentResolver().delete(newUri, MediaStore.MediaColumns.DATA + " = ?", new String[]{outputFile.getAbsolutePath()});

            //ADD NEW ENTRY
            Uri newContentUri = getContentResolver().insert(newUri, values);

            // Chooses which system default to overwrite, with notification checked first. The
            // buttons in this class pass exactly one true flag, for example (true, false, false),
            // which gives TYPE_RINGTONE. TYPE_ALL is used only when all three flags are false.
            int userSetting = RingtoneManager.TYPE_RINGTONE;
            if (isNotification) {
                userSetting = RingtoneManager.TYPE_NOTIFICATION;
            } else if (isAlarm) {
                userSetting = RingtoneManager.TYPE_ALARM;
            } else if (isRingtone) {
                userSetting = RingtoneManager.TYPE_RINGTONE;
            } else {
                userSetting = RingtoneManager.TYPE_ALL;
            }

            // Changing the system default needs the write-settings permission, which is why every
            // button calls ensureWriteSettings before calling this method.
            RingtoneManager.setActualDefaultRingtoneUri(MainActivity.this, userSetting, newContentUri);
        }
        // True means the copy succeeded and the registration was attempted. The outcome of the
        // insert and of the settings call is not checked.
        return ringtone != null;
    }

    /**
     * Counts one click per ringtone action, before the action runs, and shows an interstitial only
     * when the new count is in that network's configured list. For example, if a list contains 3,
     * the third action of the process triggers it.
     */
    private void countAndShowAds() {
        clickCount++;
        if (fbInterstitialAd != null) {
            if ((fbInterstitialAd.c()) && Arrays.asList(AppConstants.FACEBOOK_INTERSTITIAL_CLICKS).contains(clickCount)) {
                fbInterstitialAd.d();
            }
        }

        if (interstitialAd != null) {
            if (interstitialAd.a() && Arrays.asList(AppConstants.ADMOB_INTERSTITIAL_CLICKS).contains(clickCount)) {
                interstitialAd.b();
            }
        }
    }

    /**
     * While the player is playing, moves the seek bar to the current position in milliseconds and
     * posts a runnable 100 ms later that calls this method again. The chain stops once the player
     * is no longer playing. Each call replaces progressUpdater with a new runnable, so
     * stopPlayback removes the one most recently posted.
     */
    private void updateSeekProgress() {

        if (mediaPlayer.isPlaying()) {
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    updateSeekProgress();
                    // Shows the remaining whole seconds before the title. For example, a duration
                    // of 30000 ms and a position of 12500 ms give 17500 / 1000 = 17, so the title
                    // reads "(17s) " plus the title. Once 999 ms or less remain, the title is no
                    // longer updated.
                    if (mediaPlayer.getCurrentPosition() < mediaPlayer.getDuration() && mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 999)
                        titleText.setText ("(" + (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 1000 + "s) " + currentRingtone.getTitle());
                }
            };

            progressSeekBar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(progressUpdater, 100);
        }
    }

    /**
     * Builds, prepares and starts a player for currentRingtone, but only when mediaPlayer is null,
     * so a call without a prior stopPlayback does nothing. Preparation is synchronous, so the
     * duration is known right away and is used both for the ringtone and as the seek bar maximum
     * in milliseconds. The listeners and the progress loop are set up even if preparation threw.
     */
    private void startPlayback() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                AssetFileDescriptor afd = getResources().openRawResourceFd(getResources().getIdentifier("raw/" + currentRingtone.getFileName(), null, getPackageName()));
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mediaPlayer.prepare();
                afd.close();
                currentRingtone.setDuration(mediaPlayer.getDuration());
                seekBarContainer.setVisibility(View.VISIBLE);
                progressSeekBar.setMax(mediaPlayer.getDuration());
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // The buffering percentage goes into the secondary progress of the same seek
                    // bar.
                    progressSeekBar.setSecondaryProgress(percent);
                }
            });
            // Resets the row and the UI when a track ends, then clears currentRingtone. In
            // playlist mode it plays the next index if there is one. For example, with 5 tracks
            // and lastPosition 3, index 4 starts. With lastPosition 4, 4 + 1 < 5 fails, so
            // playback ends and the notification is cancelled.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    progressSeekBar.setProgress(0);
                    seekBarContainer.setVisibility(View.GONE);
                    currentRingtone.setDuration(0);
                    currentRingtone.setPlaying(false);
                    ringtoneAdapter.notifyDataSetChanged();
                    titleText.setText (getString(R.string.label_main));
                    // The notification is kept in playlist mode because the next track may follow.
                    // The else branch at the end cancels it when the list runs out.
                    if (notificationManager != null && !isPlaylistMode)
                        notificationManager.cancel(NOTIFICATION_ID);
                    repeatButton.setVisibility(View.GONE);
                    currentRingtone = null;
                    if (isPlaylistMode && preferences.getLastPosition() + 1 < ringtones.size()) {
                        // Assigning the next ringtone before stopPlayback matters, because
                        // stopPlayback does nothing while currentRingtone is null. That would
                        // leave the finished player in the field, and startPlayback would then
                        // skip playback.
                        currentRingtone = ringtones.get(preferences.getLastPosition() + 1);
                        if (currentRingtone != null) {
                            preferences.setLastPosition(preferences.getLastPosition() + 1);
                            stopPlayback();
                            repeatButton.setVisibility(View.VISIBLE);
                            currentRingtone.setPlaying(true);
                            titleText.setText (currentRingtone.getTitle());
                            startPlayback();
                            // Inside this branch isPlaylistMode is already true, so the repeat
                            // button always ends up hidden and the menu shows the stop icon.
                            if (currentRingtone.isRepeat()) {
                                repeatButton.setBackgroundResource(R.drawable.ic_repeat_black_24dp);
                            } else
                                repeatButton.setBackgroundResource(R.drawable.ic_repeat_one_black_24dp);

                            if (isPlaylistMode) {
                                repeatButton.setVisibility(View.GONE);
                                playlistMenuItem.setIcon(R.drawable.ic_playlist_stop_black_32dp);
                            }
                            else playlistMenuItem.setIcon(R.drawable.ic_playlist_play_black_32dp);

                            // Clears the playing flag and duration on every other row, so only the
                            // newly started row is marked as playing.
                            for (int y = 0; y < ringtones.size(); y++) {
                                if (y != preferences.getLastPosition()) {
                                    ringtones.get(y).setPlaying(false);
                                    ringtones.get(y).setDuration(0);
                                }
                            }
                            ringtoneAdapter.notifyDataSetChanged();
                            // Scrolls so the row that just started is visible.
                            layoutManager.scrollToPosition(preferences.getLastPosition());
                        }
                    } else
                        if (notificationManager != null)
                        notificationManager.cancel(NOTIFICATION_ID);
                }
            });
            updateSeekProgress();
        }
    }

    /**
     * Does nothing while currentRingtone is null. Otherwise it turns off repeat on that ringtone,
     * cancels the notification unless in playlist mode, and stops, releases and nulls the player,
     * which allows the next startPlayback. It also removes the pending progress runnable. It is
     * shared by track changes, back navigation and onDestroy.
     */
    private void stopPlayback() {
        if (currentRingtone != null) {
            currentRingtone.setRepeat(false);
            if (notificationManager != null && !isPlaylistMode)
                notificationManager.cancel(NOTIFICATION_ID);
            if (mediaPlayer != null) {
                progressSeekBar.setProgress(0);
                seekBarContainer.setVisibility(View.GONE);
                currentRingtone.setDuration(0);
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Returns true only when storage write permission is already granted. Otherwise it requests
     * the permission with request code 1 and returns false, so the tapped action does not run and
     * the user has to tap again after granting.
     */
    private boolean requestStoragePermission() {
        int permissionCheck = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
        return true;
    }

    /**
     * Below API 23 this always returns true. From API 23 on it returns whether the app may write
     * system settings. When it may not, it shows a dialog that leads to the settings screen and
     * returns false, so the caller stops.
     */
    private boolean ensureWriteSettings() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.last_permission))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Open the write settings screens, then the one for this app
                                Intent settingsIntent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                // Starts the general write-settings screen and then the one for
                                // this package, which opens on top of it.
                                startActivity(settingsIntent);
                                Intent intenta = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intenta.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intenta);
                            }
                        })
                        .setNegativeButton("Cancel", null).create().show();
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Requests the promo list as a JSON array through the application's shared request queue. Each
     * element must have title, description, image and package strings, and entries with any of
     * them empty are skipped. Valid entries are appended to the static promoApps list, and the
     * apps section is shown only when that list is not empty.
     */
    private void fetchPromoApps() {

        // Request a JSON array from the promo apps URL.
        JsonArrayRequest promoAppsRequest = new JsonArrayRequest(AppConstants.PROMO_APPS_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {

                            // Loop through the array elements
                            for(int i=0;i<response.length();i++){
                                // Get current json object
                                JSONObject data = (JSONObject) response.get(i);

                                // Get the current app promo (json object)
                                PromoApp promoApp = new PromoApp();
                                // getString throws JSONException when a key is missing. That ends
                                // the loop and reaches the catch, which hides the section, but
                                // entries added before the bad element stay in promoApps.
                                promoApp.setTitle(data.getString("title"));
                                promoApp.setDescription(data.getString("description"));
                                promoApp.setImage(data.getString("image"));
                                promoApp.setPackageName(data.getString("package"));

                                // Keep only entries with all values set
                                if (!promoApp.getTitle().equals("") && !promoApp.getDescription().equals("") && !promoApp.getPackageName().equals("") && !promoApp.getImage().equals(""))
                                {
                                    //Add promo app data to array
                                    promoApps.add(promoApp);
                                }
                            }

                            // The section is shown only if at least one complete entry survived
                            // the filter.
                            if (promoApps.size() > 0)
                            {
                                appsContainer.setVisibility(View.VISIBLE);
                                appsAdapter.notifyDataSetChanged();
                            }
                            else appsContainer.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            appsContainer.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {

                    // Any request or network error hides the apps section.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Hide the apps section when the request fails
                        appsContainer.setVisibility(View.GONE);
                    }
                }
        );

        // Add the request to the RequestQueue
        StarterApplication.getInstance().addToRequestQueue(promoAppsRequest);
    }

    /**
     * Reacts only when the tap came from the row container. It toggles the favorite by editing the
     * '|'-delimited string in preferences. Starting from "", adding ring1 gives "|ring1|", adding
     * ring2 gives "|ring1||ring2|", and removing ring1 gives "|ring2|".
     */
    @Override
    public void onFavoriteClick(int position, View v) {
        if (ringtones.get(position) != null && v.getId() == R.id.containerRingtone) {
            if (ringtones.get(position).isFavorite()) {
                // Removing a favorite deletes this file name from the stored string. Adding one,
                // below, appends it between '|'s.
                String str = preferences.getFavorites().replace("|" + ringtones.get(position).getFileName() + "|", "");
                preferences.setFavorites(str);
                ringtones.get(position).setFavorite(false);
                showCustomToast(getString(R.string.remove_from_favorite), null);

            }
            else {
                // Appends the name without checking the stored string first. This branch runs only
                // when the row is not already marked as a favorite.
                String str = preferences.getFavorites() + "|" + ringtones.get(position).getFileName() + "|";
                preferences.setFavorites(str);
                ringtones.get(position).setFavorite(true);
                showCustomToast(getString(R.string.add_to_favorite), null);
            }
            // Redraws the list so the row's favorite icon matches the new state.
            ringtoneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static, so the fetched entries outlive the activity. onCreate fetches only while this list
     * is empty and otherwise reuses it.
     */
    public static ArrayList<PromoApp> promoApps = new ArrayList<PromoApp>();
    private AppsAdapter appsAdapter;
    private RelativeLayout appsContainer;
    /**
     * Every action counts toward the interstitials first. The button is then identified by view
     * id: the player button toggles playback, the comment button opens a details dialog, and the
     * settings button opens the share and set-as dialog.
     */
    @Override
    public void onRingtoneAction(int position, View v) {

        countAndShowAds();

        if (ringtones.get(position) != null) {

            if (v.getId() == R.id.ibPlayer) {

                // Records the row as current and as lastPosition before stopPlayback. stopPlayback
                // needs a non-null currentRingtone to release the previous player and null the
                // field, which startPlayback requires.
                currentRingtone = ringtones.get(position);
                preferences.setLastPosition(position);
                stopPlayback();
                // The row's own playing flag decides the toggle. Tapping the row that is playing
                // stops it. Tapping any other row releases the old player and starts this one. For
                // example, with row 2 playing, tapping row 2 stops it, while tapping row 5 stops
                // row 2 and plays row 5.
                if (currentRingtone.isPlaying()) {
                    currentRingtone.setPlaying(false);
                    titleText.setText (getString(R.string.label_main));
                    repeatButton.setVisibility(View.GONE);
                } else {
                    repeatButton.setVisibility(View.VISIBLE);
                    currentRingtone.setPlaying(true);
                    titleText.setText (currentRingtone.getTitle());
                    startPlayback();
                    if (currentRingtone.isRepeat()) {
                        repeatButton.setBackgroundResource(R.drawable.ic_repeat_black_24dp);
                    } else
                        repeatButton.setBackgroundResource(R.drawable.ic_repeat_one_black_24dp);
                    // In playlist mode the repeat button stays hidden, because repeat is turned
                    // off whenever that mode is entered.
                    if (isPlaylistMode)
                    {
                        repeatButton.setVisibility(View.GONE);
                        playlistMenuItem.setIcon(R.drawable.ic_playlist_stop_black_32dp);
                    }
                    else playlistMenuItem.setIcon(R.drawable.ic_playlist_play_black_32dp);
                }

                // Clears repeat on every row, including the selected one, and clears the playing
                // flag and duration on every row except the selected one.
                for (int z = 0; z < ringtones.size(); z++) {
                    ringtones.get(z).setRepeat(false);
                    if (z != position) {
                        ringtones.get(z).setPlaying(false);
                        ringtones.get(z).setDuration(0);
                    }
                }
                ringtoneAdapter.notifyDataSetChanged();
            } else if (v.getId() == R.id.ibComment) {
                // Shows the title, the comment when one exists, and the asset image, falling back
                // to the placeholder and then the app logo. The dialog has no title bar and a
                // transparent window background.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_comment);

                Button bExit = (Button) dialog.findViewById(R.id.bExit);
                TextView tvDialogTitle = (TextView) dialog.findViewById(R.id.tvDialogTitle);
                TextView tvDialogContent = (TextView) dialog.findViewById(R.id.tvDialogContent);
                ImageView ivRingtone = (ImageView) dialog.findViewById(R.id.ivRingtone);

                tvDialogTitle.setText(ringtones.get(position).getTitle());

                // Hides the text view when the ringtone has no comment, so no empty block is
                // shown.
                if (ringtones.get(position).getComment() != null && !ringtones.get(position).getComment().equals("")) {
                    tvDialogContent.setText(ringtones.get(position).getComment());
                } else {
                    tvDialogContent.setVisibility(View.GONE);
                }

                //IMAGE
                (ringtones.get(position).getImage() != null && !ringtones.get(position).getImage().equals("") ?
                        ImageLoader.with(MainActivity.this).load("file:///android_asset/images/" + ringtones.get(position).getImage()).placeholder(R.drawable.default_ringtone)
                        : ImageLoader.with(MainActivity.this).load(R.drawable.logo))
                        .centerCrop().into(ivRingtone);

                bExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } else if (v.getId() == R.id.ibSettings) {

                // Dialog for sharing the track or installing it as the default ringtone,
                // notification or alarm sound. Each button works on the ringtone at the tapped
                // position.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_settings);

                Button bExit = (Button) dialog.findViewById(R.id.bExit);
                Button bShare = (Button) dialog.findViewById(R.id.bShare);
                TextView tvDialogTitle = (TextView) dialog.findViewById(R.id.tvDialogTitle);

                ImageButton ibRingtone = (ImageButton) dialog.findViewById(R.id.ibRingtone);
                ImageButton ibNotification = (ImageButton) dialog.findViewById(R.id.ibNotification);
                ImageButton ibAlarm = (ImageButton) dialog.findViewById(R.id.ibAlarm);

                ImageView ivRingtone = (ImageView) dialog.findViewById(R.id.ivRingtone);

                tvDialogTitle.setText(ringtones.get(position).getTitle());

                //IMAGE
                (ringtones.get(position).getImage() != null && !ringtones.get(position).getImage().equals("") ?
                        ImageLoader.with(MainActivity.this).load("file:///android_asset/images/" + ringtones.get(position).getImage()).placeholder(R.drawable.default_ringtone)
                        : ImageLoader.with(MainActivity.this).load(R.drawable.logo))
                        .centerCrop().into(ivRingtone);

                bExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // Copies the raw resource to a fixed folder on external storage with an .mp3
                // extension, overwriting any earlier copy, then offers it to other apps through a
                // chooser. This runs only when the storage permission was already granted.
                bShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (requestStoragePermission()) {
                            InputStream in = null;
                            FileOutputStream fOut = null;

                            try {
                                in = getResources().openRawResource(getResources().getIdentifier("raw/" + ringtones.get(position).getFileName(), null, getPackageName()));

                                File extStore = Environment.getExternalStorageDirectory();
                                // Builds the folder path from the external storage root, a fixed
                                // folder name and an audio subfolder. mkdirs creates any missing
                                // levels.
                                String PATH = extStore.getAbsolutePath() + "/com.torberen.mohamed_alaarifi_rihlat_hayat" + "/audio/";
                                File file = new File(PATH);
                                file.mkdirs();
                                File outputFile = new File(file, ringtones.get(position).getFileName() + ".mp3");
                                fOut = new FileOutputStream(outputFile);
                                byte[] buffer = new byte[1024];
                                int length;
                                // Unlike the copy in setAsSystemSound, this loop stops only at -1,
                                // the end of the stream.
                                while ((length = in.read(buffer)) != -1) {
                                    fOut.write(buffer, 0, length);
                                }
                                Uri uri = Uri.fromFile(outputFile);
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("audio/*");
                                // The file is shared as a file URI with a generic audio MIME type.
                                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_chooser_title)));
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Each stream is closed in its own try, so an error closing one
                                // does not stop the other from being closed.
                                try {
                                    if (in != null)
                                        in.close();
                                } catch (IOException e) {
                                }
                                try {
                                    if (fOut != null)
                                        fOut.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                });

                // All three set-as buttons follow the same chain, storage permission, then
                // write-settings permission, then setAsSystemSound. Any false result stops the
                // chain without a toast. Only the flags differ: (true, false, false) here, (false,
                // false, true) for notification and (false, true, false) for alarm.
                ibRingtone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (requestStoragePermission()) {
                            if (ensureWriteSettings()) {
                                if (setAsSystemSound(true, false, false, ringtones.get(position)))
                                    showCustomToast(getResources().getString(R.string.default_ringtone_set_successfully), null);
                            }
                        }
                    }
                });

                // Same chain as the ringtone button, installing the track as the default
                // notification sound.
                ibNotification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (requestStoragePermission()) {
                            if (ensureWriteSettings()) {
                                if (setAsSystemSound(false, false, true, ringtones.get(position)))
                                    showCustomToast(getResources().getString(R.string.default_notification_set_successfully), null);
                            }
                        }
                    }
                });

                // Same chain as the ringtone button, installing the track as the default alarm
                // sound.
                ibAlarm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (requestStoragePermission()) {
                            if (ensureWriteSettings()) {
                                if (setAsSystemSound(false, true, false, ringtones.get(position)))
                                    showCustomToast(getResources().getString(R.string.default_alarm_set_successfully), null);
                            }
                        }
                    }
                });

                // All three dialogs can be dismissed with the back key or by tapping outside,
                // besides their exit button.
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        }
    }

    /**
     * Shows a dialog for the tapped promo app with its image, which falls back to a placeholder on
     * error, and its description. The left button only dismisses the dialog. The right one opens
     * the app's store page and then dismisses.
     */
    @Override
    public void onAppClick(int position, View view) {
        final PromoApp promoApp = promoApps.get(position);
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_apps);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvDialogContent);
        Button bInstall = (Button) dialog.findViewById(R.id.btnLeft);
        Button bOpen = (Button) dialog.findViewById(R.id.btnRight);
        ImageView ivLogo = (ImageView) dialog.findViewById(R.id.ivLogo);

        ImageLoader.with(MainActivity.this).asBitmap().load(promoApp.getImage())
                .error(R.drawable.no_image_thumbnail).fitCenter().into(ivLogo);

        // A non-empty description is followed by a blank line and the install message. For
        // example, "X" becomes "X\n\n" plus the message. Otherwise only the message is shown.
        tvMessage.setText((promoApp.getDescription() != null && !promoApp.getDescription().equals("") ? promoApp.getDescription() + "\n\n" + getString(R.string.install_app_message) : getString(R.string.install_app_message)));

        bInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the store details page address from the promo app's package name.
                String url = "https://play.google.com/store/apps/details?id=" + promoApp.getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // Starts the view intent only if some activity can handle it, because starting an
                // unresolved intent would throw ActivityNotFoundException. Otherwise an error
                // toast is shown.
                if (getPackageManager().queryIntentActivities(i, 0).size() > 0)
                    startActivity(i);
                else  Toast.makeText(MainActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * In playlist mode, back only leaves playlist mode, and any current track keeps playing.
     * Otherwise it stops playback, opens SplashActivity and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        if (isPlaylistMode) {
            isPlaylistMode = false;
            // The repeat button comes back only if a track is still playing.
            repeatButton.setVisibility(currentRingtone != null && currentRingtone.isPlaying() ? View.VISIBLE : View.GONE);
            playlistMenuItem.setIcon(R.drawable.ic_playlist_play_black_32dp);
            showCustomToast(getResources().getString(R.string.not_playlist_ringtone), null);
        }
        else {
            stopPlayback();
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ads SDK is initialized only when the app id string is not empty.
        if (!"YOUR_ADMOB_APP_ID".equals("")) MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");

        // Must be created before loadRingtones runs below, because that method reads the stored
        // favorites through this field.
        preferences = new Preferences(this);

        appsContainer = (RelativeLayout) findViewById(R.id.containerApps);
        RecyclerView rvApps = (RecyclerView) findViewById(R.id.rvApps);
        repeatButton = (ImageButton) findViewById(R.id.ibRepeat);
        seekBarContainer = (RelativeLayout) findViewById(R.id.containerSB);
        progressSeekBar = (SeekBar) findViewById(R.id.sbTime);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (TextView) findViewById(R.id.tvTitle);

        ringtoneRecycler = (RecyclerView) findViewById(R.id.rvRingtones);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Opens a rating dialog that cannot be cancelled, so it closes only through one of its two
        // buttons.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_vote);
                TextView tvMessage = (TextView) dialog.findViewById(R.id.tvDialogContent);
                Button bVote = (Button) dialog.findViewById(R.id.btnLeft);
                Button bCancel = (Button) dialog.findViewById(R.id.btnRight);
                ImageView stars = (ImageView) dialog.findViewById(R.id.ivStars);
                stars.setImageResource(R.drawable.stars_list);
                final AnimationDrawable frameAnimation = (AnimationDrawable) stars.getDrawable();
                // The star frame animation is started when the dialog is shown and not while it is
                // being built.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        frameAnimation.start();
                    }
                });

                // The app name is inserted into the vote message format.
                tvMessage.setText(String.format(getString(R.string.vote_message), getString(R.string.app_name)));

                bVote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Starts the view intent only when an activity resolves it. Otherwise it shows a
                // short error toast. The dialog is dismissed either way.
                bCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        if (getPackageManager().queryIntentActivities(i, 0).size() > 0)
                            startActivity(i);
                        else Toast.makeText(MainActivity.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // Toggles repeat for the current track and sets looping on the live player to match. This
        // code only makes the button visible together with a non-null currentRingtone.
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (currentRingtone.isRepeat()) {
                    currentRingtone.setRepeat(false);
                    repeatButton.setBackgroundResource(R.drawable.ic_repeat_one_black_24dp);
                    mediaPlayer.setLooping(false);
                    showCustomToast(getResources().getString(R.string.not_repeat_ringtone), null);
                }
                else {
                    currentRingtone.setRepeat(true);
                    showCustomToast(getResources().getString(R.string.repeat_ringtone), null);
                    currentRingtone.setRepeat(true);
                    repeatButton.setBackgroundResource(R.drawable.ic_repeat_black_24dp);
                    mediaPlayer.setLooping(true);
                }
                // Redraws the rows so any repeat indicator matches the new state.
                ringtoneAdapter.notifyDataSetChanged();
            }
        });

        titleText.setText (getString(R.string.label_main));

        setSupportActionBar(toolbar);

        // The adapter gets this same list object, so later changes to its Ringtone objects appear
        // after notifyDataSetChanged without rebuilding the list.
        ringtones = loadRingtones(this);

        ringtoneRecycler.setHasFixedSize(false);
        ringtoneAdapter = new RingtoneAdapter(ringtones,this);
        ringtoneRecycler.setAdapter(ringtoneAdapter);
        ringtoneAdapter.setFavoriteListener((RingtoneAdapter.FavoriteListener) this);
        ringtoneAdapter.setActionListener((RingtoneAdapter.ActionListener) this);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ringtoneRecycler.setLayoutManager(layoutManager);
        // Scrolls back to the row last played, as stored in preferences, when the activity is
        // created.
        layoutManager.scrollToPosition(preferences.getLastPosition());

        // On every touch event while playing, seeks to the seek bar's progress in milliseconds.
        // Returning false lets the SeekBar still handle the drag itself.
        progressSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mediaPlayer.isPlaying()) {
                    SeekBar sb = (SeekBar) v;
                    int playPositionInMillisecconds = sb.getProgress();
                    mediaPlayer.seekTo(playPositionInMillisecconds);
                }
                return false;
            }
        });

        //START FACEBOOK FULL SCREEN ADS
        if (!"YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID".equals("")) {
            // Instantiate an InterstitialAd object.
            fbInterstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

            // Load a new interstitial.
            fbInterstitialAd.a();

            // Set listeners for the Interstitial Ad
            fbInterstitialAd.setAdListener(new InterstitialAdListener() {

                // Handle the Audience Network Events
                @Override
                public void a(Ad ad) {

                }

                @Override
                public void b(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError error) {

                }

                @Override
                public void e(Ad ad) {
                    fbInterstitialAd.a();
                }

                @Override
                public void c(Ad ad) {

                }

                @Override
                public void d(Ad ad) {

                }
            });
        }
        //END FACEBOOK FULL SCREEN ADS

        //START ADMOB FULL SCREEN ADS
        if (!"YOUR_ADMOB_INTERSTITIAL_UNIT_ID".equals("")) {
            // Create the interstitial ad.
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

            // Assign the ad unit id.
            interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

            // Create Ad Request.
            AdRequest.Builder builder;
            // Request non-personalized ads when the user's consent status is NON_PERSONALIZED
            if (ConsentInformation.getInstance(this).e()
                    && ConsentInformation.getInstance(this).f() == ConsentStatus.NON_PERSONALIZED) {
                // Sends "npa" = "1" in the AdMob network extras, so the request asks for
                // non-personalized ads when the stored consent says so.
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras);

            } else {
                builder = new AdRequest.Builder();
            }
            // Declared final so the listener below can call loadAd again with this same request.
            final AdRequest request = builder.a();

            // Load ad.
            interstitialAd.loadAd(request);

            // Set the ad listener
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void a() {
                    super.a();
                }

                @Override
                public void c() {
                    super.c();
                    // Load the next ad.
                    interstitialAd.loadAd(request);
                }
            });
        }
        //END ADMOB FULL SCREEN ADS

        //START ADMOB BANNER ADS
        if (!"YOUR_ADMOB_BANNER_UNIT_ID".equals("")) {
            // The banner goes into a container that is shown only after the listener reports an
            // event, and it is hidden again if loading fails.
            final RelativeLayout containerAds = (RelativeLayout) findViewById(R.id.containerAds);

            adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
            adView.setAdSize(com.google.android.gms.ads.AdSize.g);
            containerAds.addView(adView);

            // Create an ad request.
            AdRequest.Builder builder;
            // Request non-personalized ads when the user's consent status is NON_PERSONALIZED
            if (ConsentInformation.getInstance(this).e()
                    && ConsentInformation.getInstance(this).f() == ConsentStatus.NON_PERSONALIZED) {
                // Same non-personalized extras as for the interstitial request.
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras);

            } else {
                builder = new AdRequest.Builder();
            }
            AdRequest adRequest = builder.a();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            // Set Banner Listener
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void a() {
                    super.a();
                    // Show the banner container.
                    containerAds.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Code to be executed when an ad request fails.
                    containerAds.setVisibility(View.GONE);
                }

                @Override
                public void b() {
                    super.b();
                    // Show the banner container.
                    containerAds.setVisibility(View.VISIBLE);
                }

                @Override
                public void c() {
                    super.c();
                }

                @Override
                public void d() {
                    super.d();
                }
            });
        }
        //END ADMOB BANNER ADS

        //START FACEBOOK BANNER ADS
        else if (!"YOUR_FACEBOOK_BANNER_PLACEMENT_ID".equals(""))
        {
            // The facebook banner is used only when the AdMob banner id string is empty, since
            // this is the else branch of that check.
            final RelativeLayout containerAds = (RelativeLayout) findViewById(R.id.containerAds);
            fbAdView = new AdView(MainActivity.this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.c);
            containerAds.addView(fbAdView);

            // Set a listener to get notified on changes or when the user interact with the ad.
            fbAdView.setAdListener(new AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override

                public void a(Ad ad) {
                    // Show the banner container
                    containerAds.setVisibility(View.VISIBLE);
                }

                @Override
                public void b(Ad ad) {
                }

                @Override
                public void c(Ad ad) {
                }
            });

            // Initiate a request to load an ad.
            fbAdView.a();
        }
        //END BANNER ADS
        

        //START PROMO APPS
        if (!AppConstants.PROMO_APPS_URL.equals("")) {
            // Set up the app RecyclerView
            rvApps.setHasFixedSize(true);
            // The adapter shows the static promoApps list, and this activity handles the taps.
            appsAdapter = new AppsAdapter(promoApps, this);
            rvApps.setAdapter(appsAdapter);
            appsAdapter.setAppClickListener(this);

            //LayoutManager
            rvApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            // Fetches only when nothing was loaded earlier in the process. Otherwise the cached
            // entries are shown right away.
            if (promoApps.size() <= 0) {
                fetchPromoApps();
            } else {
                if (promoApps.size() > 0) {
                    appsContainer.setVisibility(View.VISIBLE);
                    appsAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Without a promo URL the apps section stays hidden, and appsAdapter is never created.
            appsContainer.setVisibility(View.GONE);
        }
        //END PROMO APPS
    }

    /**
     * Keeps a reference to the playlist item so its icon can be swapped when playlist mode
     * changes.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        playlistMenuItem = menu.findItem(R.id.action_playlist);
        return true;
    }

    /**
     * stopPlayback releases and nulls the player when a ringtone is current. Otherwise the player
     * still in the field, such as the initial one, is released on the next line. The ad objects
     * are then cleaned up before the superclass call.
     */
    @Override
    public void onDestroy() {
        stopPlayback();
        if (mediaPlayer != null) mediaPlayer.release();
        if (adView != null) adView.c();
        if (fbInterstitialAd != null) fbInterstitialAd.b();
        super.onDestroy();
    }

    /**
     * The playlist item toggles playlist mode. Entering it turns off repeat and looping on the
     * live player, because a looping player never reaches completion, and completion is what
     * advances to the next track.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toggle playlist mode from the action bar.
        int id = item.getItemId();

        if (id == R.id.action_playlist) {
            if (isPlaylistMode) {
                isPlaylistMode = false;
                repeatButton.setVisibility(currentRingtone != null && currentRingtone.isPlaying() ? View.VISIBLE : View.GONE);
                playlistMenuItem.setIcon(R.drawable.ic_playlist_play_black_32dp);
                Toast.makeText(this, this.getResources().getString(R.string.not_playlist_ringtone), Toast.LENGTH_SHORT).show();
            }
            else {
                isPlaylistMode = true;
                // Resets the repeat icon to its off state so it is correct when the button shows
                // again.
                repeatButton.setBackgroundResource(R.drawable.ic_repeat_one_black_24dp);
                repeatButton.setVisibility(View.GONE);
                if (mediaPlayer != null && currentRingtone != null) {
                    currentRingtone.setRepeat(false);
                    mediaPlayer.setLooping(false);
                }
                playlistMenuItem.setIcon(R.drawable.ic_playlist_stop_black_32dp);
                Toast.makeText(this, this.getResources().getString(R.string.playlist_ringtone), Toast.LENGTH_SHORT).show();
            }
        }

        // The superclass result is returned for every item, including the playlist item already
        // handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * When the app goes to the background with a track actually playing, posts a notification that
     * brings this activity back. The text names the track, or gives the playlist message in
     * playlist mode.
     */
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.b();
        }

        super.onPause();

        if (currentRingtone != null) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    // CLEAR_TOP with SINGLE_TOP reuses the existing activity instead of stacking a
                    // new one. FLAG_CANCEL_CURRENT replaces any pending intent created by an
                    // earlier pause.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_CANCEL_CURRENT);
                    NotificationCompat.InboxStyle bigTextStyle = new NotificationCompat.InboxStyle();
                    Notification notification = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setTicker(getString(R.string.app_name))
                            .setWhen(0L)
                            .setAutoCancel(true)
                            .setContentTitle(isPlaylistMode ? getString(R.string.notification_back_to_playlist) : String.format(getString(R.string.notification_back_to_piste), currentRingtone.getTitle()))
                            .setStyle(bigTextStyle)
                            .setContentIntent(contentIntent)
                            .setContentText(isPlaylistMode ? getString(R.string.notification_back_to_playlist) : String.format(getString(R.string.notification_back_to_piste), currentRingtone.getTitle()))
                            .build();

                    // notificationManager is assigned only here, so the cancel calls in
                    // stopPlayback and the completion listener do nothing until the first pause
                    // with a track playing.
                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }
            }
        }
    }

    /**
     * Request code 1 is the one used by requestStoragePermission. Neither outcome triggers any
     * action here, so after granting, the user must tap the share or set-as button again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                return;
        }
    }

    /**
     * Tells the AdMob banner, when it exists, that the activity has resumed, matching the call
     * made to it in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.a();
        }
    }
}
