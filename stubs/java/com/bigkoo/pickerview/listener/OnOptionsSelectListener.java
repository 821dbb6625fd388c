// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, package com.bigkoo.pickerview),
// which Maven Central does not serve. Only the members this app calls are provided; the wheels are
// not rebuilt: the options are listed in a plain dialog.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** options1 is the index of the chosen option; options2 and options3 are 0 (one level only). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
