// Stand-in: the input mask's listener that the IP number fields install, which does nothing.
package com.google.android.gms.measurement.internal;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

public final class q implements MaskedTextChangedListener.ValueListener {
    @Override
    public void onTextChanged(boolean complete, String value) {
    }
}
