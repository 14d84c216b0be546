/*
 * EditText that handles the four D-pad arrows itself by moving focus to the nearest view in that
 * direction, instead of using them for cursor movement inside the text. It searches with
 * FocusFinder in its parent first and then in each ancestor in turn, so a target outside its own
 * container can still be reached. Other keys, and arrows that find no target, go through normal
 * EditText handling.
 */
package com.dorroria.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

public class SwitchFocusEditText extends EditText {

    public SwitchFocusEditText(Context context) {
        super(context);
    }

    public SwitchFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchFocusEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwitchFocusEditText(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Only the four plain arrows count; centre and diagonal D-pad codes return false and keep
     * their default handling.
     */
    private boolean isDirectKeyCode(int keyCode) {
        if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode
            || KeyEvent.KEYCODE_DPAD_UP == keyCode
            || KeyEvent.KEYCODE_DPAD_RIGHT == keyCode
            || KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isDirectKeyCode(keyCode)) {
            int direction;
            // Because only the four arrows reach this switch, the default branch is taken only for
            // DPAD_DOWN.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
                    direction = FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = FOCUS_RIGHT;
                    break;
                default:
                    direction = FOCUS_DOWN;
                    break;
            }

            // Search outward through the ancestors until a next focus target is found
            View nextFocus;
            // The direct parent must be a ViewGroup, or this cast throws ClassCastException.
            ViewGroup parent = (ViewGroup) this.getParent();
            // Example: a field with no neighbour to its right inside its own row layout gets null
            // from the row, so the search repeats in the row's parent and can find a button in
            // another row; the search stops when the next ancestor is not a ViewGroup, such as the
            // window root.
            do {
                nextFocus = FocusFinder.getInstance().findNextFocus(parent, this, direction);
                ViewParent nextParent = parent.getParent();
                parent = nextParent instanceof ViewGroup ? (ViewGroup) nextParent : null;
            } while (nextFocus == null && parent != null);

            // Returning true consumes the key, so the EditText does not also move its cursor.
            if (nextFocus != null) {
                nextFocus.requestFocus();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
