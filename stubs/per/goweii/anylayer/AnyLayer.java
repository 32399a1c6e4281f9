package per.goweii.anylayer;

import android.content.Context;

/** Replacement for AnyLayer (per.goweii.anylayer, not served): makes the dialog layer. */
public class AnyLayer {

    public static Layer dialog(Context context) {
        return new Layer(context);
    }
}
