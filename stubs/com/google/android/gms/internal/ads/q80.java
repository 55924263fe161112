// Stand-in for a Google Mobile Ads SDK internal: the native ad DeferredTask case 1 renders (u: assets, l: renderer, q(): scale type).
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;
import java.util.Map;

public class q80 {
    public Assets u;
    public Renderer l;

    public ImageView.ScaleType q() {
        return null;
    }

    public static class Assets {
        public View g() {
            return null;
        }

        public Map m() {
            return null;
        }

        public Map p() {
            return null;
        }
    }

    public static class Renderer {
        public void g(Object ad, View view, Map first, Map second, boolean flag, ImageView.ScaleType scaleType, int kind) {
        }
    }
}
