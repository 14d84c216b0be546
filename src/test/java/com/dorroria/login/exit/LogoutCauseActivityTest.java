/*
 * Opens LogoutCauseActivity on its own and checks that the picked reasons plus the typed text are
 * joined into the cause extra of the intent that starts LogoutActivity.
 */
package com.dorroria.login.exit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorroria.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutCauseActivityTest {

    @Test
    public void tappedReasonsAndTextBecomeTheCause() {
        LogoutCauseActivity activity = Robolectric.buildActivity(LogoutCauseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_ship);
        assertEquals(6, list.getChildCount());
        assertEquals("会员费太贵", ((TextView) list.getChildAt(1).findViewById(R.id.tv_text1)).getText().toString());

        // Rows 1 and 5 are picked. The cause lists the picked rows in row order, then the text of
        // reason trimmed, all joined with the full-width comma "，", so " abc " becomes "abc".
        list.getChildAt(1).performClick();
        list.getChildAt(5).performClick();
        ((EditText) activity.findViewById(R.id.reason)).setText(" abc ");
        activity.findViewById(R.id.bind_phone).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("会员费太贵，其他，abc", next.getStringExtra("cause"));
    }
}
