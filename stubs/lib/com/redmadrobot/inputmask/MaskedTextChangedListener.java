// Stand-in for the input-mask library's installer (not served here): fields take only the digits
// a mask such as "[00999]" allows (0 a required digit, 9 an optional one), and the listener is
// told whether the required ones are there.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class MaskedTextChangedListener {

    public interface ValueListener {
        void onTextChanged(boolean complete, String value);
    }

    private MaskedTextChangedListener() {
    }

    public static void installOn(EditText field, String mask, ValueListener listener) {
        int required = 0;
        int optional = 0;
        for (char c : mask.toCharArray()) {
            if (c == '0') required++;
            if (c == '9') optional++;
        }
        final int min = required;
        final int max = required + optional;
        field.addTextChangedListener(new TextWatcher() {
            private boolean editing;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing) return;
                // Keeps digits only and never inserts the mask's literal characters, as the
                // library would.
                String digits = s.toString().replaceAll("\\D", "");
                if (digits.length() > max) digits = digits.substring(0, max);
                if (!digits.equals(s.toString())) {
                    editing = true;
                    s.replace(0, s.length(), digits);
                    editing = false;
                }
                if (listener != null) listener.onTextChanged(digits.length() >= min, digits);
            }
        });
    }
}
