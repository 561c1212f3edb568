// Stand-in for PhotoDraweeView's tap callback (me.relex:photodraweeview is not served).
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
