/*
 * Robolectric tests that drive MainActivity through its views, menu and lifecycle, then check the
 * screen, the media player, preferences, notifications and started intents. MainActivity keeps
 * state in static fields that outlive any one activity, so setUp resets them before each test and
 * makes every shadow MediaPlayer report a length of DURATION ms. Most tests call start(), tap rows
 * through row(), which lays the list out by hand so view holders exist, and use idle() or
 * complete() to run queued main-looper work or move its clock on. Work done off the main thread,
 * such as image loads and the promo request, is awaited with waitFor. The promo list comes from a
 * local HttpServer started by serve(), and MediaStore inserts land in MediaStoreProvider, whose
 * entries the tests inspect.
 */
package com.torberen.mohamed_alaarifi_rihlat_hayat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.sun.net.httpserver.HttpServer;
import com.torberen.mohamed_alaarifi_rihlat_hayat.application.StarterApplication;
import com.torberen.mohamed_alaarifi_rihlat_hayat.config.AppConstants;
import com.torberen.mohamed_alaarifi_rihlat_hayat.util.Preferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Native graphics mode makes drawables really render into bitmaps, which centre() needs in order
 * to read pixel colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Length in milliseconds that every player reports through the media info set in setUp;
     * complete() idles just past it, and the seek bar's max is checked against it.
     */
    private static final int DURATION = 3000;
    /**
     * Expected ARGB values at the centre of the first sound's image and of the logo, as read back
     * by centre().
     */
    private static final int IMAGE_ONE = 0xFF8D6E63;
    private static final int LOGO = 0xFFFF7043;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can drive the lifecycle (pause, resume, stop, destroy) of the activity that
     * start() built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Set only by serve(); tearDown stops it when a test has started one.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Every data source gets the same info, so whichever sound is played reports DURATION ms
        // as its length.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // These statics live as long as the JVM and survive from one test to the next, so each is
        // reset here before the activity reads it.
        MainActivity.isPlaylistMode = false;
        MainActivity.promoApps.clear();
        AppConstants.PROMO_APPS_URL = "";
        // clickCount is private, hence reflection, and because it is static, setInt takes null as
        // its target; resetting it makes the ad schedule count clicks from 1.
        Field clicks = MainActivity.class.getDeclaredField("clickCount");
        clicks.setAccessible(true);
        clicks.setInt(null, 0);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    private void start() {
        // setup() runs create, start and resume, so the list is bound before idle() flushes any
        // work those callbacks posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        // Runs every task already queued on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 400 times at 25 ms, about 10 seconds in all, draining the main looper each
        // time so results posted from other threads get delivered; the final assert fails the test
        // if the condition never held.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.rvRingtones);
        // The list is in no window, so it is measured and laid out by hand at 480x1600; without a
        // layout no view holder exists for the position and findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int position, int id) {
        row(position).findViewById(id).performClick();
        // Lets work posted by the click run before the caller checks the result.
        idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String screenTitle() {
        return text(activity.findViewById(android.R.id.content), R.id.tvTitle);
    }

    private int cardColor(int position) {
        // Reads the card's background as the default colour of its ColorStateList, the value used
        // when no state applies.
        return ((CardView) row(position).findViewById(R.id.containerRingtone)).getCardBackgroundColor().getDefaultColor();
    }

    private int color(int id) {
        return app.getResources().getColor(id);
    }

    private String customToast() {
        // Reads the message from the tv_toast view inside the custom toast's layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The colour at the centre of what an ImageView shows (the placeholder images are solid). */
    private static int centre(View imageView) {
        Drawable drawable = ((ImageView) imageView).getDrawable();
        // Returns 0 while nothing is set yet, so a waitFor on a colour keeps polling instead of
        // failing.
        if (drawable == null) return 0;
        // Draws into an 8x8 bitmap and samples pixel (4, 4); for a solid image that is its colour
        // whatever its real size.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }

    private int resId(View imageView) {
        // Robolectric records which resource a drawable was inflated from, so icons are compared
        // by resource id rather than by pixels.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    private void complete() {
        // Moves the main looper's clock 10 ms past DURATION, so the shadow player reaches its end
        // and the completion listener fires.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(DURATION + 10));
    }

    @Test
    public void startsFromLauncherAndListsTheSounds() throws Exception {
        // Goes through the manifest's launcher intent, as the system does, so this also checks
        // which activity launches first.
        Activity splash = Launcher.launch();
        splash.findViewById(R.id.bStart).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        activity = controller.get();
        idle();

        assertEquals("Sounds", screenTitle());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvRingtones)).getAdapter().getItemCount());
        // "Sound 3" has the fallback form, "Sound " plus the 1-based position, which the
        // short-array test expects on every row.
        String[] titles = {"Morning", "Evening", "Sound 3", "Night"};
        for (int i = 0; i < 4; i++) {
            assertEquals("" + (i + 1), text(row(i), R.id.tvDialing));
            assertEquals(titles[i], text(row(i), R.id.tvTitle));
        }
        // Rows 0 and 1, neither playing nor favourite, get the two different base card colours.
        assertEquals(color(R.color.ringtone_card_bg_one), cardColor(0));
        assertEquals(color(R.color.ringtone_card_bg_two), cardColor(1));
        // Thumbnails by the sound's image, through Glide.
        View thumbnail = row(0).findViewById(R.id.ivRingtone);
        // Glide keeps its Request as the target view's tag, so a Request tag shows the thumbnail
        // was loaded through Glide.
        assertTrue(thumbnail.getTag() instanceof Request);
        waitFor(() -> centre(thumbnail) == IMAGE_ONE);
        // Row 3 has no image, so its thumbnail is hidden rather than left empty.
        assertEquals(View.GONE, row(3).findViewById(R.id.ivRingtone).getVisibility());
        // The serif typeface that the theme gives the views is the bundled font.
        TextView title = row(0).findViewById(R.id.tvTitle);
        assertEquals(Typeface.SERIF, title.getTypeface());
        // A freshly created serif typeface differs from Typeface.SERIF, showing that the static
        // SERIF field was replaced and that the title uses the replacement.
        assertNotEquals(Typeface.create("serif", Typeface.NORMAL), Typeface.SERIF);
    }

    /** MainActivity over resources whose titles, images and comments are shorter than the files. */
    public static class ShortArraysActivity extends MainActivity {
        /**
         * Created on first use, once super.getResources() can return the base resources.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            // Same assets, metrics and configuration as the base, overriding only getStringArray,
            // so every other lookup behaves as usual.
            if (resources == null) resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String[] getStringArray(int id) {
                    return array(id, base.getStringArray(id));
                }
            };
            return resources;
        }

        String[] array(int id, String[] all) {
            // Keeps the files array whole and cuts every other string array to its first two
            // entries, so those arrays have 2 entries against 4 files.
            return id == R.array.ringtones_files ? all : java.util.Arrays.copyOf(all, 2);
        }
    }

    /** MainActivity over two files, the first one's name within the second's. */
    public static class NestedNamesActivity extends ShortArraysActivity {
        @Override
        String[] array(int id, String[] all) {
            // Two files, "sound_one" and "sound_one_b", where the first name is a prefix of the
            // second; the other arrays stay whole.
            return id == R.array.ringtones_files ? new String[]{"sound_one", "sound_one_b"} : all;
        }
    }

    @Test
    public void arraysOfAnotherLengthThanTheFilesGiveFallbackTitlesAndNoImageOrComment() {
        // With 2 titles, images and comments against 4 files, no row takes any of them, not even
        // rows 0 and 1.
        activity = Robolectric.buildActivity(ShortArraysActivity.class).setup().get();
        idle();
        for (int i = 0; i < 4; i++) {
            assertEquals("Sound " + (i + 1), text(row(i), R.id.tvTitle));
            assertEquals(View.GONE, row(i).findViewById(R.id.ivRingtone).getVisibility());
            assertEquals(View.GONE, row(i).findViewById(R.id.ibComment).getVisibility());
        }
    }

    @Test
    public void playsAndStopsASound() {
        start();
        tap(0, R.id.ibPlayer);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.vumeter).getVisibility());
        assertEquals(R.drawable.ic_stop_black_24dp, resId(row(0).findViewById(R.id.ibPlayer)));
        assertEquals(color(R.color.ringtone_card_selected_bg), cardColor(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.containerSB).getVisibility());
        // The bar's max is the player's length in ms, here DURATION from the shadow media info.
        assertEquals(DURATION, ((android.widget.SeekBar) activity.findViewById(R.id.sbTime)).getMax());
        // After a second of looper time the title shows the elapsed seconds in brackets, for
        // example "(1s) Morning"; the pattern allows one digit.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertTrue(screenTitle().matches("\\(\\ds\\) Morning"));

        // Another row's tap stops the first and plays the second.
        tap(1, R.id.ibPlayer);
        assertEquals(View.GONE, row(0).findViewById(R.id.vumeter).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.vumeter).getVisibility());
        // A second tap on the playing row stops it.
        tap(1, R.id.ibPlayer);
        // Stopping leaves mediaPlayer null rather than a paused player, and the screen title
        // returns to the list title.
        assertNull(activity.mediaPlayer);
        assertEquals("Sounds", screenTitle());
        assertEquals(R.drawable.ic_play_arrow_24dp, resId(row(1).findViewById(R.id.ibPlayer)));

        // On completion the row resets.
        tap(2, R.id.ibPlayer);
        // Running past the end fires completion, which hides the row's meter and the seek bar
        // container.
        complete();
        assertEquals(View.GONE, row(2).findViewById(R.id.vumeter).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.containerSB).getVisibility());
        assertEquals("Sounds", screenTitle());
    }

    @Test
    public void seeksToTheBarsProgress() {
        start();
        tap(0, R.id.ibPlayer);
        android.widget.SeekBar bar = activity.findViewById(R.id.sbTime);
        // The progress is set first and a touch is then sent to the bar; after it the player must
        // stand at 1500 ms, half of DURATION.
        bar.setProgress(1500);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        assertEquals(1500, activity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void repeatTurnsLoopingOnAndOff() {
        start();
        tap(0, R.id.ibPlayer);
        View repeat = activity.findViewById(R.id.ibRepeat);
        assertEquals(View.VISIBLE, repeat.getVisibility());
        repeat.performClick();
        // Each tap flips looping, shows a toast and swaps the button's background:
        // ic_repeat_black_24dp when on, ic_repeat_one_black_24dp when off.
        assertTrue(activity.mediaPlayer.isLooping());
        assertEquals("Repeat on", customToast());
        assertEquals(R.drawable.ic_repeat_black_24dp, shadowOf(repeat.getBackground()).getCreatedFromResId());
        repeat.performClick();
        assertFalse(activity.mediaPlayer.isLooping());
        assertEquals("Repeat off", customToast());
        assertEquals(R.drawable.ic_repeat_one_black_24dp, shadowOf(repeat.getBackground()).getCreatedFromResId());
    }

    @Test
    public void playlistPlaysOnUntilTheLastRowAndBackLeavesIt() {
        start();
        // The menu item flips the static isPlaylistMode, which is why setUp resets it.
        shadowOf(activity).clickMenuItem(R.id.action_playlist);
        assertTrue(MainActivity.isPlaylistMode);
        assertEquals("Playlist mode on", ShadowToast.getTextOfLatestToast());
        tap(2, R.id.ibPlayer);
        // Repeat is hidden while playlist mode is on.
        assertEquals(View.GONE, activity.findViewById(R.id.ibRepeat).getVisibility());
        complete();
        // In playlist mode, completion of row 2 starts row 3, sets its title and stores 3 as the
        // last position in Preferences.
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.vumeter).getVisibility());
        assertEquals("Night", screenTitle());
        assertEquals(3, new Preferences(app).getLastPosition());
        // Leaving playlist mode while a sound plays shows the repeat button again.
        shadowOf(activity).clickMenuItem(R.id.action_playlist);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ibRepeat).getVisibility());
        // Turned back on so that row 3's completion runs as the end of a playlist.
        shadowOf(activity).clickMenuItem(R.id.action_playlist);
        // The last row ends it.
        complete();
        // With no row after 3, the playlist stops instead of wrapping round to row 0.
        assertEquals(View.GONE, row(3).findViewById(R.id.vumeter).getVisibility());
        assertEquals("Sounds", screenTitle());

        // Back leaves playlist mode first, and the screen stays.
        activity.onBackPressed();
        // The first back only leaves playlist mode, shows the custom toast, and does not finish
        // the screen.
        assertFalse(MainActivity.isPlaylistMode);
        assertFalse(activity.isFinishing());
        assertEquals("Playlist mode off", customToast());
        // Nothing plays, so there is nothing to repeat.
        assertEquals(View.GONE, activity.findViewById(R.id.ibRepeat).getVisibility());
    }

    @Test
    public void longPressTogglesAFavouriteKeptAcrossARestart() {
        start();
        // A long press on the card toggles the favourite, stored under the file name "sound_two"
        // of the second row.
        row(1).findViewById(R.id.containerRingtone).performLongClick();
        assertEquals("Added to favourites", customToast());
        assertEquals(color(R.color.ringtone_card_favorite_bg), cardColor(1));
        assertTrue(new Preferences(app).getFavorites().contains("sound_two"));

        // Destroying this activity and building a new one shows that the favourite is read back
        // from Preferences.
        controller.pause().stop().destroy();
        start();
        assertEquals(color(R.color.ringtone_card_favorite_bg), cardColor(1));
        row(1).findViewById(R.id.containerRingtone).performLongClick();
        assertEquals("Removed from favourites", customToast());
        assertEquals(color(R.color.ringtone_card_bg_two), cardColor(1));
        assertFalse(new Preferences(app).getFavorites().contains("sound_two"));

        // A name within another's is neither taken for it nor removed with it.
        activity = Robolectric.buildActivity(NestedNamesActivity.class).setup().get();
        // Adds "sound_one_b", the second file of the nested names.
        row(1).findViewById(R.id.containerRingtone).performLongClick();
        activity = Robolectric.buildActivity(NestedNamesActivity.class).setup().get();
        // "sound_one" is not taken for a favourite just because its name lies within
        // "sound_one_b".
        assertEquals(color(R.color.ringtone_card_bg_one), cardColor(0));
        // Two presses add and then remove "sound_one"; the check on row 1 shows that removing it
        // left "sound_one_b" in place.
        row(0).findViewById(R.id.containerRingtone).performLongClick();
        row(0).findViewById(R.id.containerRingtone).performLongClick();
        activity = Robolectric.buildActivity(NestedNamesActivity.class).setup().get();
        assertEquals(color(R.color.ringtone_card_favorite_bg), cardColor(1));
    }

    @Test
    public void commentButtonShowsTheCommentDialog() throws Exception {
        start();
        // Row 1 has no comment, so its comment button is hidden.
        assertEquals(View.GONE, row(1).findViewById(R.id.ibComment).getVisibility());
        tap(0, R.id.ibComment);
        Dialog dialog = dialog();
        assertEquals("Morning", text(dialog.getWindow().getDecorView(), R.id.tvDialogTitle));
        assertEquals("A calm sound to start the day.", text(dialog.getWindow().getDecorView(), R.id.tvDialogContent));
        // The dialog's image loads through Glide, so its colour is polled rather than read once.
        waitFor(() -> centre(dialog.findViewById(R.id.ivRingtone)) == IMAGE_ONE);
        // bExit dismisses the dialog.
        dialog.findViewById(R.id.bExit).performClick();
        assertFalse(dialog.isShowing());

        // A comment and no image: the logo.
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.ibComment).getVisibility());
        tap(2, R.id.ibComment);
        ImageView image = dialog().findViewById(R.id.ivRingtone);
        assertEquals("A sound with a comment and no image.", text(dialog().getWindow().getDecorView(), R.id.tvDialogContent));
        // The logo also loads asynchronously, hence a poll for the LOGO colour.
        waitFor(() -> centre(image) == LOGO);
    }

    @Test
    public void shareCopiesTheSoundOnlyWithTheStoragePermission() {
        start();
        tap(0, R.id.ibSettings);
        dialog().findViewById(R.id.bShare).performClick();
        // Without the grant, the share asks for WRITE_EXTERNAL_STORAGE and goes no further: no
        // copy on external storage and no chooser.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        File copy = new File(Environment.getExternalStorageDirectory(), "com.torberen.mohamed_alaarifi_rihlat_hayat/audio/sound_one.mp3");
        assertFalse(copy.exists());
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog().findViewById(R.id.bShare).performClick();
        assertTrue(copy.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The system MediaStore's part: keeps what is entered and opens the entered file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test sees what the activity inserted; an insert's Uri ends in the 1-based
         * index of its entry here, and the test clears the list before use.
         */
        static final List<ContentValues> entries = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            entries.add(values);
            // Appends the new count to the given Uri, so the third insert returns "<uri>/3".
            return Uri.withAppendedPath(uri, "" + entries.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Turns the last segment back into a list index: "/3" reads entries.get(2), and the
            // file named in that entry's DATA column is opened read-only.
            int index = Integer.parseInt(uri.getLastPathSegment()) - 1;
            return ParcelFileDescriptor.open(new File(entries.get(index).getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Test
    public void setsTheSoundAsRingtoneNotificationAndAlarm() throws Exception {
        MediaStoreProvider.entries.clear();
        // Registers the provider under the "media" authority that MediaStore Uris use, so the
        // activity's inserts reach entries.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // External storage is marked mounted and the storage permission granted before the
        // activity copies files to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        tap(1, R.id.ibSettings);

        // Without the write-settings grant: the dialog leading to the system screen, no copy.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        dialog().findViewById(R.id.ibRingtone).performClick();
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the ask opens the system screen for managing write settings, and nothing is
        // inserted.
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(MediaStoreProvider.entries.isEmpty());

        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        String pkg = app.getPackageName();
        // A copy that fails, here to a folder that a file stands in for: an error, nothing set.
        File blocker = new File(Environment.getExternalStorageDirectory(), pkg + "_ringtones");
        assertTrue(blocker.createNewFile());
        tap(1, R.id.ibSettings);
        dialog().findViewById(R.id.ibRingtone).performClick();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(MediaStoreProvider.entries.isEmpty());
        // Removed so that the loop below can create the folders.
        assertTrue(blocker.delete());
        // Each row gives the button id, the folder suffix after the package name, the MediaStore
        // flag column, the Settings.System key and the expected toast.
        Object[][] types = {
                {R.id.ibRingtone, "_ringtones", MediaStore.Audio.Media.IS_RINGTONE, Settings.System.RINGTONE, "Set as ringtone"},
                {R.id.ibNotification, "_notifications", MediaStore.Audio.Media.IS_NOTIFICATION, Settings.System.NOTIFICATION_SOUND, "Set as notification sound"},
                {R.id.ibAlarm, "_alarms", MediaStore.Audio.Media.IS_ALARM, Settings.System.ALARM_ALERT, "Set as alarm sound"}};
        for (Object[] type : types) {
            tap(1, R.id.ibSettings);
            dialog().findViewById((Integer) type[0]).performClick();
            // Copies go to "<external storage>/<package><suffix>/sound_two", with no extension.
            File copy = new File(Environment.getExternalStorageDirectory(), pkg + type[1] + "/sound_two");
            assertTrue(copy.length() > 0);
            // The newest entry points at that copy and has its type flag set; the setting must end
            // in "/" plus the entry count, the Uri that insert returned.
            ContentValues entry = MediaStoreProvider.entries.get(MediaStoreProvider.entries.size() - 1);
            assertEquals(copy.getAbsolutePath(), entry.getAsString(MediaStore.MediaColumns.DATA));
            assertTrue(entry.getAsBoolean((String) type[2]));
            assertTrue(Settings.System.getString(app.getContentResolver(), (String) type[3]).endsWith("/" + MediaStoreProvider.entries.size()));
            assertEquals(type[4], customToast());
        }
    }

    private void serve(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body length is sent as the content length, so the response is sent with a fixed
            // length.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The activity fetches the promo list from this static URL; setUp resets it for the next
        // test.
        AppConstants.PROMO_APPS_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/apps";
    }

    /**
     * Two complete entries, then "Broken" with an empty description and "x" as its image; only the
     * first two must be listed.
     */
    private static final String APPS = "[{\"title\":\"First\",\"description\":\"One app\",\"image\":\"file:///android_asset/images/image_one.png\",\"package\":\"org.example.first\"},"
            + "{\"title\":\"Second\",\"description\":\"Another\",\"image\":\"file:///android_asset/images/image_two.png\",\"package\":\"org.example.second\"},"
            + "{\"title\":\"Broken\",\"description\":\"\",\"image\":\"x\",\"package\":\"org.example.broken\"}]";

    @Test
    public void promoAppsListCompleteEntriesAndOpenTheStore() throws Exception {
        serve(200, APPS);
        start();
        View container = activity.findViewById(R.id.containerApps);
        waitFor(() -> container.getVisibility() == View.VISIBLE);
        RecyclerView apps = activity.findViewById(R.id.rvApps);
        // Only the two complete entries are kept; "Broken" is dropped.
        assertEquals(2, apps.getAdapter().getItemCount());
        apps.measure(0, 0);
        // Laid out by hand, as in row(), so that view holders exist.
        apps.layout(0, 0, 480, 400);
        View first = apps.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("First", text(first, R.id.tvTitle));
        waitFor(() -> centre(first.findViewById(R.id.ivApp)) == IMAGE_ONE);

        first.findViewById(R.id.containerApp).performClick();
        waitFor(() -> centre(dialog().findViewById(R.id.ivLogo)) == IMAGE_ONE);
        assertEquals("One app\n\nInstall it from the store?", text(dialog().getWindow().getDecorView(), R.id.tvDialogContent));
        dialog().findViewById(R.id.btnRight).performClick();
        // Nothing resolves the store intent yet, so the first app's install button ends in the
        // error toast.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.example.second"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.store";
        info.activityInfo.name = "Store";
        // Registering a resolver for the second app's exact store Uri makes that intent startable,
        // so the second app's install button opens it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, info);
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog().findViewById(R.id.btnRight).performClick();
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void promoSectionStaysHiddenOnErrorOrNoCompleteEntry() throws Exception {
        // A server error, then a 200 whose only entry is incomplete; both must leave the promo
        // section hidden.
        String[][] answers = {{"500", "oops"}, {"200", "[{\"title\":\"Broken\",\"description\":\"\",\"image\":\"x\",\"package\":\"a.b\"}]"}};
        for (String[] answer : answers) {
            serve(Integer.parseInt(answer[0]), answer[1]);
            boolean[] done = {false};
            // The queue's finished listener fires whether the request succeeded or failed, giving
            // a point to wait for before checking that the section stayed hidden.
            StarterApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> done[0] = true);
            start();
            waitFor(() -> done[0]);
            assertEquals(View.GONE, activity.findViewById(R.id.containerApps).getVisibility());
            // Each round destroys its activity and stops its server, so the next round's serve()
            // and start() replace both.
            controller.pause().stop().destroy();
            server.stop(0);
        }
    }

    @Test
    public void rateDialogAnimatesTheStarsAndNamesTheApp() {
        start();
        activity.findViewById(R.id.fab).performClick();
        idle();
        Dialog dialog = dialog();
        assertEquals("Do you like Sound Player? Rate it in the store.", text(dialog.getWindow().getDecorView(), R.id.tvDialogContent));
        // The stars are an AnimationDrawable that is already running once the dialog is shown.
        assertTrue(((AnimationDrawable) ((ImageView) dialog.findViewById(R.id.ivStars)).getDrawable()).isRunning());
        dialog.findViewById(R.id.btnRight).performClick();
        // Nothing resolves the rate intent, so the right button shows the error toast and still
        // closes the dialog.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void interstitialsShowOnTheListedClicksAndTheBannerOnLoad() {
        start();
        // The banner container is shown once the banner loads during start().
        assertEquals(View.VISIBLE, activity.findViewById(R.id.containerAds).getVisibility());
        List<Integer> facebook = new ArrayList<>();
        List<Integer> admob = new ArrayList<>();
        // Records each library's static shows counter before and after every tap on row 0 and
        // notes the click numbers on which it rose; over 33 clicks the expected schedule is 1, 12,
        // 25 for one library and 4, 7, 32 for the other.
        for (int click = 1; click <= 33; click++) {
            int fb = com.facebook.ads.InterstitialAd.shows;
            int gms = com.google.android.gms.ads.InterstitialAd.shows;
            tap(0, R.id.ibPlayer);
            if (com.facebook.ads.InterstitialAd.shows > fb) facebook.add(click);
            if (com.google.android.gms.ads.InterstitialAd.shows > gms) admob.add(click);
        }
        assertEquals(java.util.Arrays.asList(1, 12, 25), facebook);
        assertEquals(java.util.Arrays.asList(4, 7, 32), admob);
    }

    @Test
    public void leavingWhilePlayingPostsANotificationBackToTheSound() {
        start();
        tap(0, R.id.ibPlayer);
        // Pausing while a sound plays posts a notification whose content intent reopens
        // MainActivity.
        controller.pause();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Back to the sound: Morning", shadowOf(notification).getContentTitle().toString());
        Intent back = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        controller.resume();
        tap(0, R.id.ibPlayer);
        // After resuming and stopping the sound, no notification is left.
        assertEquals(0, shadowOf(manager).size());

        // With playlist mode on, the notification refers to the playlist rather than to the sound.
        MainActivity.isPlaylistMode = true;
        tap(1, R.id.ibPlayer);
        controller.pause();
        assertEquals("Back to the playlist", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle().toString());
    }

    @Test
    public void backStopsPlaybackAndReturnsToTheSplash() {
        start();
        tap(0, R.id.ibPlayer);
        // Back with playlist mode off stops and releases the player, starts the splash and
        // finishes this screen.
        activity.onBackPressed();
        assertNull(activity.mediaPlayer);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
