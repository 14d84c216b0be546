/*
 * Runs the logout screens under Robolectric and checks their TV behaviour, D-pad handling and
 * name-based resource lookups. The first test opens the log-off flow from a host activity and
 * follows each started intent into the next screen: first the ships screen, then the cause screen.
 * On each it checks the scaled density, the back control and how focus moves the highlight
 * borders. The second test feeds key events to LogoutActivity with the code field focused, and the
 * third resolves layouts, ids, colours and drawables by name through ResourcesUtil.
 */
package com.dorroria.login;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorroria.login.exit.LogoutActivity;
import com.dorroria.login.exit.LogoutCauseActivity;
import com.dorroria.login.exit.LogoutShipsActivity;
import com.dorroria.login.utils.DisplayMetricsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TvScreensTest {

    /**
     * Throws NullPointerException if the screen has no view with this id, which fails the test.
     */
    private static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Used on both the ships and cause screens, so every screen in this flow must have close_ac,
     * tv_back, bind_phone and iv_logout_border.
     */
    private static void tvMode(Activity a) {
        assertEquals(View.GONE, vis(a, R.id.close_ac));
        assertEquals(View.VISIBLE, vis(a, R.id.tv_back));
        a.findViewById(R.id.bind_phone).requestFocus();
        assertEquals(View.VISIBLE, vis(a, R.id.iv_logout_border));
    }

    @Test
    public void tvLogOffScreensShowBackAndFocusBorders() {
        // Writes 0 into DisplayMetricsUtils's static sTempDensity by reflection before any screen
        // is created, so the density checks below start from that value.
        ReflectionHelpers.setStaticField(DisplayMetricsUtils.class, "sTempDensity", 0f);
        // With font scale 1.5, scaledDensity must be 1.5 times density: a density of 2.0 gives
        // 3.0.
        RuntimeEnvironment.setFontScale(1.5f);
        Activity host = Robolectric.setupActivity(Activity.class);
        LoginManage.getInstance().init(host, "", "app");
        LoginManage.getInstance().logOff("a", "c", true);
        // logOff starts its first screen through the host's application, so the intent is taken
        // from the application shadow, not the activity.
        Activity ships = Robolectric.buildActivity(LogoutShipsActivity.class,
                shadowOf(host.getApplication()).getNextStartedActivity()).setup().get();
        DisplayMetrics m = ships.getResources().getDisplayMetrics();
        // Density follows screen width divided by 812: a screen 1624 pixels wide gives 2.0.
        assertEquals(m.widthPixels / 812f, m.density, 1e-6f);
        assertEquals(1.5f * m.density, m.scaledDensity, 1e-4f);
        tvMode(ships);
        // The ships list itself must not be able to take focus.
        assertFalse(ships.findViewById(R.id.rv_ship).requestFocus());

        ships.findViewById(R.id.bind_phone).performClick();
        // The cause screen is started by the ships activity, so its intent comes from that
        // activity's shadow.
        Activity cause = Robolectric.buildActivity(LogoutCauseActivity.class,
                shadowOf(ships).getNextStartedActivity()).setup().get();
        tvMode(cause);
        ViewGroup rows = cause.findViewById(R.id.rv_ship);
        View row0 = rows.getChildAt(0), row1 = rows.getChildAt(1);
        row0.requestFocus();
        // Focusing a row hides the page border with INVISIBLE, not GONE, and shows only that row's
        // iv_border. Moving focus to row 1 turns row 0's border off again.
        assertEquals(View.INVISIBLE, vis(cause, R.id.iv_logout_border));
        assertEquals(View.VISIBLE, row0.findViewById(R.id.iv_border).getVisibility());
        row1.requestFocus();
        assertEquals(View.INVISIBLE, row0.findViewById(R.id.iv_border).getVisibility());
        assertEquals(View.VISIBLE, row1.findViewById(R.id.iv_border).getVisibility());
    }

    @Test
    public void dpadMovesFocusOutOfTheCodeFieldOrLetsTheKeyThrough() {
        // Each D-pad press is consumed (dispatchKeyEvent returns true). Down moves focus from the
        // code field to duanxing and up moves it to close_ac. Left, with text in the field, keeps
        // focus there and moves the caret instead.
        Activity a = Robolectric.setupActivity(LogoutActivity.class);
        EditText code = a.findViewById(R.id.phone_1);
        code.requestFocus();
        assertTrue(a.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_DPAD_DOWN)));
        assertTrue(a.findViewById(R.id.duanxing).isFocused());
        code.requestFocus();
        assertTrue(a.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_DPAD_UP)));
        assertTrue(a.findViewById(R.id.close_ac).isFocused());
        code.requestFocus();
        // The caret starts at the end of "12" (position 2), so pressing left must move it below 2
        // rather than move focus.
        code.setText("12");
        code.setSelection(2);
        assertTrue(a.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_DPAD_LEFT)));
        assertTrue(code.isFocused());
        assertTrue(code.getSelectionStart() < 2);
    }

    @Test
    public void resourcesAreFoundByName() {
        Activity a = Robolectric.setupActivity(Activity.class);
        // Names resolve to the same ids as R, and an unknown layout name gives 0 rather than
        // throwing.
        assertEquals(R.layout.activity_logout, ResourcesUtil.getLayoutId(a, "activity_logout"));
        assertEquals(R.id.bind_phone, ResourcesUtil.getId(a, "bind_phone"));
        // Colour resource c43758D reads back as the opaque ARGB value 0xFF43758D.
        assertEquals(0xFF43758D, ResourcesUtil.getColor(a, ResourcesUtil.getColorId(a, "c43758D")));
        assertNotNull(ResourcesUtil.getDrawable(a, ResourcesUtil.getDrawableId(a, "logo")));
        assertEquals(0, ResourcesUtil.getLayoutId(a, "no_such_layout"));
    }
}
