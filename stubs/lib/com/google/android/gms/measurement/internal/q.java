// Stand-in: the input mask's listener that the IP number fields install, which does nothing.
package com.google.android.gms.measurement.internal;

import s4.a_2;

public final class q implements a_2.Listener {
    @Override
    public void onTextChanged(boolean complete, String value) {
    }
}
