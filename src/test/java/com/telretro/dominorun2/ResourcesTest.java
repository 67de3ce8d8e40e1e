/*
 * Checks, under Robolectric, that generated ids, manifest values and one video layout agree with
 * the app's resources. The first test walks four R classes by reflection and resolves each id back
 * to its names. The second reads the application info with its meta-data. The third inflates the
 * layout and finds views by id.
 */
package com.telretro.dominorun2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdOfTheFourRClassesNamesItsOwnResource() throws Exception {
        Resources res = app.getResources();
        int count = 0;
        for (Class<?> r : new Class<?>[] {R.class, com.android.vending.billing.R.class,
                com.zenbevio.purchasing.R.class, com.zenbevio.purchasing.googleplay.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    // getInt(null) reads a static field, so every public field of these nested
                    // classes must be a static int or the call throws.
                    int id = field.getInt(null);
                    String where = r.getName() + "." + type.getSimpleName() + "." + field.getName();
                    // The nested class's simple name must equal the resource type, e.g.
                    // R.string.app_name must resolve to "string" and "app_name".
                    assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                    assertEquals(where, field.getName(), res.getResourceEntryName(id));
                    count++;
                }
            }
        }
        // Across all four R classes exactly 160 fields must be seen, so adding or removing any
        // resource fails here.
        assertEquals(4 * 40, count);
    }

    @Test
    public void appStartsWithItsLabelThemeAndPlayServicesVersion() throws Exception {
        PackageManager pm = app.getPackageManager();
        ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(app.getString(R.string.app_name), pm.getApplicationLabel(info).toString());
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // The -1 default makes a missing meta-data entry fail unless the integer resource itself
        // is -1.
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version", -1));
    }

    @Test
    public void videoPlayLayoutInflatesWithEveryView() {
        View play = LayoutInflater.from(app).inflate(R.layout.unityads_view_video_play, null);
        assertTrue(play.findViewById(R.id.unityAdsVideoView) instanceof VideoView);
        for (int id : new int[] {R.id.unityAdsVideoSkipText, R.id.unityAdsVideoBufferingText,
                R.id.unityAdsVideoTimeLeftPrefix, R.id.unityAdsVideoTimeLeftText, R.id.unityAdsVideoTimeLeftSuffix}) {
            assertTrue(app.getResources().getResourceEntryName(id), play.findViewById(id) instanceof TextView);
        }
        LinearLayout countDown = play.findViewById(R.id.unityAdsVideoCountDown);
        // The time-left text must be a direct child of the countdown layout, not just somewhere
        // inside it.
        assertEquals(countDown, play.findViewById(R.id.unityAdsVideoTimeLeftText).getParent());
        View toggle = play.findViewById(R.id.unityAdsAudioToggleView);
        // Both speaker views are searched from the toggle view, so they must be its descendants.
        assertTrue(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerWaves) instanceof ImageView);
        assertEquals(app.getString(R.string.unityads_mute_character),
                ((TextView) toggle.findViewById(R.id.unityAdsMuteButtonSpeakerX)).getText().toString());
    }
}
